/*
 * Receives batches of incoming IM messages from the NIM SDK, posts unread-count refresh signals,
 * shows one custom notification built from the first message of the batch, and then processes a
 * copy of the batch on an IO thread. The background pass sorts messages by time and needs a
 * logged-in account id. For each incoming one-to-one message it stores sender profile data from
 * the remote extension, looks for phone numbers in text messages, and records the consulted house
 * from consult-house custom messages in the local database. getNotificationTitle and
 * getNotificationDes turn message and custom data types into display strings for the notification.
 * Results leave the class through RxBus tags, EventBus events, the notification manager and the
 * DAO.
 */
package com.galvibex.effectsoftware.common;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.utils.log.QLog;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.chat.ChatHelper;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.db.ChatConsultHouse;
import com.galvibex.effectsoftware.data.db.ChatConsultHouseDao;
import com.galvibex.effectsoftware.data.db.DaoFacade;
import com.galvibex.effectsoftware.data.event.ReceiveInfoEvent;
import com.galvibex.effectsoftware.data.im.BuildingHeadlinesMessage;
import com.galvibex.effectsoftware.data.im.ConsultHouse;
import com.galvibex.effectsoftware.data.im.ConsultantCallTip;
import com.galvibex.effectsoftware.data.im.CustomMsgData;
import com.galvibex.effectsoftware.data.im.FollowUpRecord;
import com.galvibex.effectsoftware.data.im.HouseDYMessage;
import com.galvibex.effectsoftware.data.im.ReportFeedBackMessage;
import com.galvibex.effectsoftware.data.im.SystemMessage;
import com.galvibex.effectsoftware.data.im.WXTalk;
import com.galvibex.effectsoftware.data.request.ChatMobileRequest;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.utils.DateUtils;
import com.galvibex.effectsoftware.utils.NotificationUtils;
import com.galvibex.effectsoftware.utils.notification.NoticeCancelBroadcastReceiver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 接收IM服务器消息
 */
final class GlobalIMMessageObserver implements Observer<List<IMMessage>> {

    private final String TAG = "GlobalIMMessageObserver";

    /**
     * Orders messages by ascending time so the background pass handles a batch oldest first; a
     * null message sorts ahead of a non-null one.
     */
    private Comparator<IMMessage> mComparatorMsg = new Comparator<IMMessage>() {
        @Override
        public int compare(IMMessage o1, IMMessage o2) {
            if (o1 == null) {
                return -1;
            } else if (o2 == null) {
                return 1;
            }
            if (o1.getTime() == o2.getTime()) {
                return 0;
            } else if (o1.getTime() < o2.getTime()) {
                return -1;
            } else {
                return 1;
            }
        }
    };

    /**
     * Builds one log string from the content, sender nick and attachment of each message; returns
     * an empty string for a null or empty list so log calls need no null checks.
     */
    private String messageToString(List<IMMessage> imMessages){
        if(imMessages==null||imMessages.isEmpty()){
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (IMMessage imMessage : imMessages) {
            stringBuilder.append("content: ")
                    .append(imMessage.getContent())
                    .append(" nickName: ")
                    .append(imMessage.getFromNick())
                    .append("attachContent: "+imMessage.getAttachment());
        }
        return stringBuilder.toString();
    }

    @Override
    public void onEvent(List<IMMessage> imMessages) {
        // Returning on an empty batch also protects sendNotification, which reads element 0.
        if (imMessages == null || imMessages.isEmpty()) {
            return;
        }
        QLog.t(TAG).i("GlobalIMMessageObserver->onEvent with: list = [" + messageToString(imMessages) + "]");
        //发送消息到消息列表刷新消息未读数
        RxBus.get().post("rxbus_tagrefresh_total_unread_msg_count","");
        //发送消息到我的跟进-微信商机，消息处于未读状态
        RxBus.get().post("RX_BUS_TAG_UPDATE_WXTALK_UNREADCOUNT","");


        // The notification is built synchronously on the delivering thread, before the background
        // work starts; the SDK list itself is passed and later put into the click intent.
        sendNotification((ArrayList)imMessages);

        // A copy goes to the background pipeline because onReceivedMsgInternal sorts its argument
        // in place; the list already used for the notification keeps its delivery order.
        List<IMMessage> list = new ArrayList<>();
        list.addAll(imMessages);
        // Observable.just emits the copy once on the io scheduler, so the database queries and DAO
        // writes in onReceivedMsgInternal run off the caller's thread.
        Observable.just(list).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<IMMessage>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                QLog.t(TAG).i("GlobalIMMessageObserver->onError: " + android.util.Log.getStackTraceString(e));
            }

            @Override
            public void onNext(List<IMMessage> imMessages) {
                QLog.t(TAG).i("GlobalIMMessageObserver->onNext with: imMessages = [" + messageToString(imMessages) + "]");
                onReceivedMsgInternal(imMessages);
            }
        });
    }

    /**
     * Shows one notification for the whole batch, taking text, time and ids from its first message
     * while the full batch travels in the click intent.
     */
    private void sendNotification(ArrayList<IMMessage> list) {
        int totalIMNums;//消息数量
        NotificationUtils builder;
        RemoteViews remoteViews;//自定义消息通知栏
        PendingIntent pendingIntent; //跳转到对应界面
        PendingIntent cancelPendingIntent;//通知栏消息删除

        IMMessage imMessage = list.get(0);
        builder = new NotificationUtils(GlobalApp.getInstance());
        remoteViews = new RemoteViews(GlobalApp.getInstance().getPackageName(), R.layout.customer_msg_notification);

        Intent intent = new Intent(GlobalApp.getInstance(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", list);
        // The first message's hashCode is the request code of both PendingIntents and the
        // notification id, so a later batch whose first message gives the same hash replaces this
        // notification and, through FLAG_UPDATE_CURRENT, its intent extras.
        pendingIntent = PendingIntent.getActivity(GlobalApp.getInstance()
                , imMessage.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //消息通知栏被清除事件
        Intent cancelIntent = new Intent(GlobalApp.getInstance(), NoticeCancelBroadcastReceiver.class);
        cancelIntent.setAction(NoticeCancelBroadcastReceiver.NOTICE_CANCEL);
        // The delete broadcast carries the same id that is passed to notify below, tying it to
        // this notification.
        cancelIntent.putExtra("id", imMessage.hashCode());
        cancelPendingIntent = PendingIntent.getBroadcast(GlobalApp.getInstance(), imMessage.hashCode(), cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Headline text is the custom-message title when one exists, otherwise the description; a
        // plain text message has no title, so its headline becomes the nick, a colon and the text.
        String content = TextUtils.isEmpty(getNotificationTitle(imMessage)) ? getNotificationDes(imMessage.getFromNick(),imMessage):getNotificationTitle(imMessage);
        String contentDes = getNotificationDes(imMessage.getFromNick(),imMessage);
        // getNotificationDes returns null only for a null message; the empty string is used for
        // the HTML conversion below instead.
        if(contentDes == null){
            contentDes = "";
        }

        if(!TextUtils.isEmpty(content)){
            // Newlines become <br> because Html.fromHtml treats raw line breaks as ordinary
            // whitespace.
            content = content.replaceAll("\n", "<br>");
        }
        Spanned spanned;
        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists from API 24; older releases
        // use the single-argument overload.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            spanned = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(content);
        }
        if(!TextUtils.isEmpty(contentDes)){
            contentDes = contentDes.replaceAll("\n", "<br>");
        }
        Spanned spannedDes;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            spannedDes = Html.fromHtml(contentDes, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spannedDes = Html.fromHtml(contentDes);
        }
        // Tapping the title area of the custom layout fires the same intent as tapping the
        // notification itself.
        remoteViews.setOnClickPendingIntent(R.id.ll_root_notification_title, pendingIntent);
        remoteViews.setTextViewText(R.id.tv_notification_title, "示例应用");
        remoteViews.setTextViewText(R.id.tv_notification_time, DateUtils.getMessageDateStr(imMessage.getTime()));
        // With no title the headline already shows the description, so the second line is hidden
        // rather than showing the same text twice.
        remoteViews.setViewVisibility(R.id.tv_notification_content_des, TextUtils.isEmpty(getNotificationTitle(imMessage)) ? View.GONE : View.VISIBLE);
        remoteViews.setTextViewText(R.id.tv_notification_content_title, spanned);
        remoteViews.setTextViewText(R.id.tv_notification_content_des, spannedDes);

        // The badge count starts from the SDK's total unread count across all sessions.
        totalIMNums = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        //自定义消息通知栏显示
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        builder.setContentIntent(pendingIntent);
        builder.setDeleteIntent(cancelPendingIntent);
        builder.setWhen(imMessage.getTime());
        // The sound is a raw resource addressed by package name and resource id.
        builder.setSound(Uri.parse("android.resource://com.galvibex.effectsoftware/" + R.raw.notification));
        // The system-level title is the custom title or, when there is none, the fixed app label;
        // the description is the body.
        Notification notification = builder.getNotification(!TextUtils.isEmpty(getNotificationTitle(imMessage)) ? getNotificationTitle(imMessage):"示例应用", spannedDes, R.mipmap.ic_launcher);
        QLog.d("未读数：" + totalIMNums);
        // Any exception from the badge step is caught and printed, so the notification is still
        // posted below, keeping the notification built before the badge step.
        try {
            //对于小米 需要判断系统通知是否显示
            if("xiaomi".equals(GlobalApp.getInstance().getIconBadgeNumManager().getLauncherTypeByName(GlobalApp.getInstance()))
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && builder.getManager().getActiveNotifications().length > 0){
                // On the xiaomi launcher from API 23, when notifications are already active, the
                // badge uses this batch's size instead of the total; 3 new messages give a badge
                // of 3 even with 10 unread.
                totalIMNums = list.size();
            }
            notification = GlobalApp.getInstance().getIconBadgeNumManager().setIconBadgeNum(GlobalApp.getInstance(),
                    notification, totalIMNums);
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.getManager().notify(imMessage.hashCode(), notification);
    }

    /**
     * Returns the title of the four announcement-style custom types; an unparseable custom
     * attachment or any other custom type falls through to the default and gives an empty string,
     * as do other message types and a null type, while a null message gives null.
     */
    private String getNotificationTitle(IMMessage message) {
        if (message == null) {
            return null;
        }


        MsgTypeEnum messageType = message.getMsgType();
        if (messageType == null) {
            return "";
        }
        switch (messageType) {
            case custom:
                CustomMsgData customMsgData = ChatHelper.getCustomMsgDataFromAttachment(message.getAttachment());
                if (customMsgData != null) {
                    switch (customMsgData.getType()) {
                        case CustomMsgData.TYPE_SYSTEM_MESSAGE: //置业顾问公告
                          return  ((SystemMessage) customMsgData.getData()).title;
                        case CustomMsgData.TYPE_REPORT_FEEDBACK: // 报备状态反馈
                             return ((ReportFeedBackMessage) customMsgData.getData()).title;
                        case CustomMsgData.TYPE_BUILDING_BUILDINGHEADLINES://楼市头条
                          return  ((BuildingHeadlinesMessage) customMsgData.getData()).title;
                        case CustomMsgData.TYPE_HOUSE_DY_MSG: //楼市动态
                          return  ((HouseDYMessage) customMsgData.getData()).title;
                    }
                }
            default:
                break;
        }
        return "";
    }

    /**
     * Builds the one-line body text: chat messages are prefixed with the sender's fromNick and a
     * full-width colon when it is present, custom types map to bracketed labels or their data
     * content, and unsupported types ask the user to upgrade. The nick parameter is used only in
     * the custom fallbacks.
     */
    private String getNotificationDes(String nick, IMMessage message) {
        if (message == null) {
            return null;
        }
        MsgTypeEnum messageType = message.getMsgType();
        if (messageType == null) {
            return "";
        }
        String fromNick = message.getFromNick();
        QLog.t(TAG).i("getLastChatMsg nick: " + nick
                + " message: " + message.getContent()
                + " fromNick: " + fromNick
                + " type: " + message.getMsgType());
        switch (messageType) {
            case text:
                if(TextUtils.isEmpty(fromNick)){
                    return message.getContent();
                } else {
                    return fromNick + "：" + message.getContent();
                }

            // Without a sender nick an image message shows its content; with a nick it shows a
            // fixed image label instead.
            case image:
                if(TextUtils.isEmpty(fromNick)){
                    return message.getContent();
                } else {
                    return fromNick + "：[图片]" ;
                }

            case custom:
                CustomMsgData customMsgData = ChatHelper.getCustomMsgDataFromAttachment(message.getAttachment());
                // Unparseable custom data shows only the nick and the colon.
                if (customMsgData == null) {
                    return nick + "：";
                }
                QLog.t(TAG).i("getLastChatMsg customerType: " + customMsgData.getType());
                switch (customMsgData.getType()) {
                    case CustomMsgData.TYPE_CONSULT_HOUSE: //购房咨询
                        if(TextUtils.isEmpty(fromNick)){
                            return "[购房咨询]";
                        } else {
                            return fromNick + "：[购房咨询]";
                        }
                    case CustomMsgData.TYPE_CONSULTANT_CARD: //置业顾问个人卡片
                        if(TextUtils.isEmpty(fromNick)){
                            return   "[置业顾问个人卡片]";
                        } else {
                            return   fromNick +"：[置业顾问个人卡片]";
                        }
                    case CustomMsgData.TYPE_CONSULTANT_CALL_TIP:
                        if(TextUtils.isEmpty(fromNick)){
                            return  ((ConsultantCallTip) customMsgData.getData()).content;
                        } else {
                            return fromNick + "："+((ConsultantCallTip) customMsgData.getData()).content;
                        }
                    case CustomMsgData.TYPE_CONSULTANT_BUSY_TIP: //置业顾问拨打电话
                        if(TextUtils.isEmpty(fromNick)){
                            return    ((ConsultantCallTip) customMsgData.getData()).content;
                        } else {
                            return fromNick + "："+((ConsultantCallTip) customMsgData.getData()).content;
                        }
                    case CustomMsgData.TYPE_FOLLOW_UP_RECORD: //跟进记录
                        // Follow-up records always carry the same fixed prefix, whatever the
                        // sender nick.
                        return   "跟进记录："+((FollowUpRecord) customMsgData.getData()).content;
                    case CustomMsgData.TYPE_SYSTEM_MESSAGE: //置业顾问公告
                        String type = ((SystemMessage)customMsgData.getData()).type;
                        boolean isRobCustomer;
                        // isRobCustomer is true only when type equals "1004"; a failed equality
                        // check falls through to default, and both outcomes return the message
                        // content.
                        switch (type.hashCode()) {
                            case 1507427:
                                if (type.equals("1004")) {
                                    isRobCustomer = true;
                                    break;
                                }
                            default:
                                isRobCustomer = false;
                                break;
                        }
                        if (isRobCustomer) {
                            return ((SystemMessage)customMsgData.getData()).content;
                        } else {
                            return ((SystemMessage)customMsgData.getData()).content;
                        }
                    case CustomMsgData.TYPE_REPORT_FEEDBACK: // 报备状态反馈
                        return ((ReportFeedBackMessage) customMsgData.getData()).content;

                    case CustomMsgData.TYPE_BUILDING_BUILDINGHEADLINES://楼市头条
                        return  ((BuildingHeadlinesMessage) customMsgData.getData()).content;
                    case CustomMsgData.TYPE_HOUSE_DY_MSG: //楼市动态
                        return  "楼市动态："+((HouseDYMessage) customMsgData.getData()).content;
                    case CustomMsgData.TYPE_WX_TALK: //微信商机
                        return  "微信商机："+((WXTalk) customMsgData.getData()).content;
                    default:
                        return  nick + "：[无法查看该消息，请升级App]";

                }
            // Only types other than text, image and custom reach here, because every branch of the
            // custom switch returns.
            default:
                return "[无法查看该消息，请升级App]";
        }
    }

    /**
     * Background half of onEvent; the list is sorted in place, so callers pass a list they own.
     */
    void onReceivedMsgInternal(List<IMMessage> imMessages) {
        if (imMessages == null || imMessages.isEmpty()) {
            return;
        }

        // Sorting first applies updates oldest to newest, so the last write to a consultant's row
        // comes from the newest message in the batch.
        Collections.sort(imMessages, mComparatorMsg);

        // Without a cached login and its IM account id there is no owner for the database rows, so
        // the whole batch is ignored.
        LoginInfo loginInfo = UserDataCacheManager.getInstance().getLoginInfo();
        if (loginInfo == null) {
            return;
        }

        String imAccount = loginInfo.accid;

        if (TextUtils.isEmpty(imAccount)) {
            return;
        }

        for (IMMessage imMessage : imMessages) {

            // Only incoming one-to-one messages are handled; group sessions and this account's own
            // outgoing messages are skipped.
            if (imMessage == null || imMessage.getSessionType() != SessionTypeEnum.P2P || imMessage.getDirect() != MsgDirectionEnum.In) {
                continue;
            }
            // Profile data from the extension is stored for each qualifying message before type
            // handling; types other than text and custom get only this step.
            handleRemoteExtension(imAccount, imMessage);
            QLog.t(TAG).i("GlobalIMMessageObserver->onReceivedMsgInternal msgType:  "+imMessage.getMsgType());
            switch (imMessage.getMsgType()) {
                case text:
                    dealTextMsg(imAccount, imMessage);
                    break;
                case custom:
                    dealCustomMsg(imAccount, imMessage);
                    break;
            }
        }
    }


    private void openRawMusicS(Context context) {
        MediaPlayer mp = MediaPlayer.create(context, R.raw.notification);
        mp.start();   //创建MediaPlayer并开始播放
    }


    /**
     * Remembers which house the user is consulting with each consultant: one row per current
     * account and session id, created or updated from a consult-house message and posted on RxBus
     * only when something changed.
     */
    private void dealCustomMsg(String imAccount, IMMessage imMessage) {
        CustomMsgData customMsgData = ChatHelper.getCustomMsgDataFromAttachment(imMessage.getAttachment());
        if (customMsgData == null || customMsgData.getType() != CustomMsgData.TYPE_CONSULT_HOUSE) {
            return;
        }

        QLog.i(TAG, "GlobalIMMessageObserver->dealCustomMsg customMsgData: " + customMsgData);
        Object data = customMsgData.getData();
        if (!(data instanceof ConsultHouse)) {
            return;
        }

        ConsultHouse consultHouse = (ConsultHouse) data;
        ChatConsultHouseDao dao = DaoFacade.getInstance().getHecDaoSession().getChatConsultHouseDao();

        ChatConsultHouse chatHouse;
        // Only the first row matching the current account and the consultant's session id is read
        // and updated.
        List<ChatConsultHouse> list = dao
                .queryBuilder()
                .where(ChatConsultHouseDao.Properties.CurAccount.eq(imAccount), ChatConsultHouseDao.Properties.ConsultantAccount.eq(imMessage.getSessionId()))
                .limit(1).build().list();

        if (list == null || list.isEmpty()) {
            // First consult with this consultant: a new row with a null key, written below by
            // saveInTx.
            chatHouse = new ChatConsultHouse(null, imAccount, imMessage.getSessionId(), consultHouse.getHouseId(),consultHouse.getName());
        } else {
            chatHouse = list.get(0);

            // Different house: both id and name are replaced, with an empty incoming name stored
            // as an empty string; a stored id of 12 and an incoming id of 15 always lead to a
            // save.
            if (chatHouse.getHouseId() != consultHouse.getHouseId()) {
                //楼盘ID不相同
                chatHouse.setHouseId(consultHouse.getHouseId());
                chatHouse.setHouseName(TextUtils.isEmpty(consultHouse.getName())==true?"":consultHouse.getName());
            } else {
                // Same house: names are compared after mapping null and empty to an empty string,
                // so null against empty counts as unchanged and returns without saving or posting.
                String nowName = TextUtils.isEmpty(chatHouse.getHouseName()) == true ? "" : chatHouse.getHouseName();
                String sendName = TextUtils.isEmpty(consultHouse.getName()) == true ? "" : consultHouse.getName();
                boolean isSame = nowName.equals(sendName);
                if(isSame){
                    return;
                }
                chatHouse.setHouseName(sendName);
            }
        }
        // Saving happens before the post, so subscribers receive a row that is already stored.
        dao.saveInTx(chatHouse);

        //发送咨询楼盘信息
        RxBus.get().post("rxbus_tagreceived_consult_house_msg", chatHouse);
    }

    /**
     * Looks for cell phone numbers in an incoming text and fills a ChatMobileRequest with the last
     * one found, the sender client type from the extension and the consulted house id when a row
     * exists.
     */
    private void dealTextMsg(String imAccount, IMMessage imMessage) {
        String content = imMessage.getContent();

        QLog.i(TAG, "GlobalIMMessageObserver->dealTextMsg with: imAccount = [" + imAccount + "], imMessage = [" + imMessage + "]");

        Map<String, Object> remoteExtension = imMessage.getRemoteExtension();
        String clientType = "";
        if (remoteExtension != null && remoteExtension.get("fromClientType") != null) {
            clientType = String.valueOf(remoteExtension.get("fromClientType"));
        }

        if (TextUtils.isEmpty(content)) {
            return;
        }
        List<String> phoneList = null;
        Matcher matcher = ChatHelper.PATTERN_CELLPHONE_NUMBER.matcher(content);
        // Collects every match in order; the list is created lazily, so null means no number was
        // found.
        while (matcher.find()) {
            if (phoneList == null) {
                phoneList = new ArrayList<>();
            }
            phoneList.add(matcher.group());
        }

        if (phoneList == null) {
            return;
        }

        long houseId = 0;
        ChatConsultHouse chatHouse;
        List<ChatConsultHouse> list = DaoFacade.getInstance().getHecDaoSession().getChatConsultHouseDao()
                .queryBuilder()
                .where(ChatConsultHouseDao.Properties.CurAccount.eq(imAccount), ChatConsultHouseDao.Properties.ConsultantAccount.eq(imMessage.getSessionId()))
                .limit(1).build().list();

        if (list != null && !list.isEmpty()) {
            chatHouse = list.get(0);
            houseId = chatHouse.getHouseId();
        }
        ChatMobileRequest request = new ChatMobileRequest();
        // houseId stays 0 when no consult row exists, and the request's houseId then keeps its
        // default.
        if (houseId != 0) {
            request.houseId = houseId;
        }
        request.fromClientType = clientType;
        // When the text holds several numbers, the last match is used; two numbers give the
        // second.
        request.mobile = phoneList.get(phoneList.size() - 1);
    }

    /**
     * Reads the sender avatar and nick from the remote extension and, when at least one is
     * present, saves them through ChatHelper and posts a ReceiveInfoEvent carrying whether a
     * refresh is needed.
     */
    private void handleRemoteExtension(String imAccount, IMMessage imMessage) {
        if (imMessage == null) return;

        String clientType = "";
        String faceImg = "";
        String nick = "";

        Map<String, Object> remoteExtension = imMessage.getRemoteExtension();
        if (remoteExtension != null) {
            if (remoteExtension.get("fromClientType") != null) {
                clientType = String.valueOf(remoteExtension.get("fromClientType"));
            }

            faceImg = (String) remoteExtension.get("fromHeadImg");
            nick = (String) remoteExtension.get("fromNick");
        }

        QLog.i(TAG, "GlobalIMMessageObserver->onReceivedMsgInternal with: faceImage = [" + faceImg + "], fromNick = [" + nick + "]");

        // With both fields missing or empty there is nothing to store, so no event is posted.
        if (TextUtils.isEmpty(faceImg) && TextUtils.isEmpty(nick)) {
            return;
        }

        boolean needRefresh = ChatHelper.updateOrSavePersonInfo(imAccount, imMessage, faceImg, nick);
        EventBus.getDefault().post(new ReceiveInfoEvent(needRefresh));
    }
}
