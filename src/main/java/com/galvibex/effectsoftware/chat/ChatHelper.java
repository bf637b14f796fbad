/*
 * Prepares instant-messaging chat messages for display and keeps the chat's side data in the local
 * database. History pages and newly received messages are wrapped in IMMessageWrapper and
 * decorated: the sender's avatar and nickname are cached in the wrapper's local map, and cellphone
 * numbers become dialer links. The wrappers are then merged into the caller's display list, with
 * time-label entries inserted wherever neighbouring messages are more than five minutes apart.
 * Decorating an incoming message also stores the sender's profile for the logged-in account and
 * posts a ReceiveInfoEvent. Other helpers keep the quick-reply list as a single JSON row and pass
 * keyboard, hide and destroy calls to every function module a ChatFunctionFacade holds.
 */
package com.galvibex.effectsoftware.chat;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import cn.melvetix.utils.data.JsonUtils;

import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.db.DaoFacade;
import com.galvibex.effectsoftware.data.db.PairInfo;
import com.galvibex.effectsoftware.data.db.PairInfoDao;
import com.galvibex.effectsoftware.data.db.ReceivedInfo;
import com.galvibex.effectsoftware.data.db.ReceivedInfoDao;
import com.galvibex.effectsoftware.data.entity.QuickReply;
import com.galvibex.effectsoftware.data.event.ReceiveInfoEvent;
import com.galvibex.effectsoftware.data.im.CustomMsgAttachment;
import com.galvibex.effectsoftware.data.im.CustomMsgData;
import com.galvibex.effectsoftware.data.im.IMMessageWrapper;
import com.galvibex.effectsoftware.data.im.LocalExMsg;
import com.galvibex.effectsoftware.data.im.ParameterizedTypeImpl;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 在线咨询相关辅助方法
 */

public final class ChatHelper {
    public static final String NOT_SUPPORT_MSG_TEXT = "[无法查看该消息，请升级App]";
    private static final String TAG = "ChatHelper";
    /**
     * Gap in milliseconds that triggers a new time label: 300000 ms is 5 minutes. Every
     * list-merging method compares absolute differences against it, so the order of the two times
     * does not matter.
     */
    private static final long TIME_LABEL_INTERVAL = 300000;
    /**
     * One day in milliseconds (86,400,000). createTimeLabelMsg uses it to find the 24 hours before
     * today's midnight, which it labels as yesterday.
     */
    private static final long DAY_OF_MILLISECOND = 1 * 24 * 60 * 60 * 1000;
    /**
     * Keys into each wrapper's local-use map. setLocalText and getLocalText read and write display
     * values under them.
     */
    private static final String KEY_LOCAL_FACE_IMAGE = "key_local_face_image";
    private static final String KEY_LOCAL_NICK_NAME = "key_local_nick_name";
    private static final String KEY_LOCAL_FORMATTED_TEXT = "key_local_formatted_text";
    private static final String KEY_LOCAL_TIME_TEXT = "key_local_time_text";
    /**
     * Indexed directly by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday), so
     * entry 0 only fills the unused slot.
     */
    private static final String[] CH_WEEK = {"未知", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * Shared buffer reused by every createTimeLabelMsg call. It is cleared with setLength(0)
     * before each label is built, and the text is copied out with toString before the method
     * returns.
     */
    private static final StringBuilder STRING_BUILDER = new StringBuilder();


    public static final long MAX_UNIX_TIME_STAMP = 2147454847999L;


    /**
     * 手机号发现正则表达式
     */
    public static final Pattern PATTERN_CELLPHONE_NUMBER = Pattern.compile("((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|166|167|198|199|(147))\\d{8}");

    /**
     * 电话的长度
     */
    private static final int CELLPHONE_NUMBER_LENGTH = 11;


    /**
     * Static helper only; throwing here also blocks instantiation through reflection.
     */
    private ChatHelper() {
        throw new RuntimeException("permission deny");
    }


    /**
     * Stores a display value on the wrapper. An empty or null text removes the key instead of
     * storing it, so readers see "absent" rather than an empty string. The map is created lazily
     * on the first non-empty write.
     */
    private static void setLocalText(IMMessageWrapper msg, CharSequence text, String key) {
        if (msg == null) {
            return;
        }
        Map<String, Object> localExtension = msg.getMapForLocalUse();
        if (TextUtils.isEmpty(text)) {
            if (localExtension != null) {
                localExtension.remove(key);
            }
            return;
        }
        if (localExtension == null) {
            localExtension = new HashMap<>();
            msg.setMapForLocalUse(localExtension);
        }
        localExtension.put(key, text);
    }

    /**
     * Returns the stored value only if it is a CharSequence; a missing map, a missing key or any
     * other value type all yield null.
     */
    private static CharSequence getLocalText(IMMessageWrapper msg, String key) {
        if (msg == null) {
            return null;
        }
        Map<String, Object> localExtension = msg.getMapForLocalUse();
        if (localExtension != null) {
            Object text = localExtension.get(key);
            if (text != null && text instanceof CharSequence) {
                return (CharSequence) text;
            }
        }
        return null;
    }


    public static void setLocalFaceImage(IMMessageWrapper msg, CharSequence faceImage) {
        setLocalText(msg, faceImage, KEY_LOCAL_FACE_IMAGE);
    }


    public static void setLocalNickName(IMMessageWrapper msg, CharSequence nickName) {
        setLocalText(msg, nickName, KEY_LOCAL_NICK_NAME);
    }


    public static CharSequence getLocalNickName(IMMessageWrapper msg) {
        return getLocalText(msg, KEY_LOCAL_NICK_NAME);
    }

    public static CharSequence getLocalFaceImage(IMMessageWrapper msg) {
        return getLocalText(msg, KEY_LOCAL_FACE_IMAGE);
    }


    public static void setLocalTextMsg(IMMessageWrapper msg, CharSequence text) {
        setLocalText(msg, text, KEY_LOCAL_FORMATTED_TEXT);
    }

    /**
     * Falls back to the raw message content when decorateTextMsg stored no spanned text, which
     * happens when no phone number was found. msg must be non-null, because the fallback reads
     * msg.iMMessage.
     */
    public static CharSequence getLocalTextMsg(IMMessageWrapper msg) {
        CharSequence text = getLocalText(msg, KEY_LOCAL_FORMATTED_TEXT);
        if (TextUtils.isEmpty(text)) {
            return msg.iMMessage.getContent();
        }
        return text;
    }

    /**
     * Only time-label wrappers carry this key, so any other wrapper yields an empty string rather
     * than null.
     */
    public static CharSequence getLocalTimeMsg(IMMessageWrapper msg) {
        CharSequence text = getLocalText(msg, KEY_LOCAL_TIME_TEXT);
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text;
    }


    /**
     * 用于获取自定义消息中的 type 字段值
     *
     * @param attachment 自定义消息的 attachment，必须也是自定义 attachment
     * @return 自定义消息的 type
     */
    public static int getCustomMsgDataType(MsgAttachment attachment) throws RuntimeException {
        // -1 signals "no type" both for a null attachment and for a custom attachment without
        // data. An attachment that is not custom is treated as a caller error and throws instead.
        if (attachment == null) {
            return -1;
        }
        //自定义消息，可以查询出类型
        if (!(attachment instanceof CustomMsgAttachment)) {
            throw new RuntimeException("should be CustomMsgAttachment type, actual type is " + attachment.getClass());
        }
        //如果没有data对象，那也只能作废了
        CustomMsgAttachment customAttachment = (CustomMsgAttachment) attachment;
        if (customAttachment.customMsgData == null) {
            return -1;
        }
        return customAttachment.customMsgData.getType();
    }


    /**
     * 从自定义的 attachment 中，解析 customData 字段
     */
    public static <T> CustomMsgData<T> getCustomMsgDataFromAttachment(MsgAttachment attachment) {
        // Unlike getCustomMsgDataType, a non-custom attachment simply yields null here.
        if (attachment == null) {
            return null;
        }
        if (!(attachment instanceof CustomMsgAttachment)) {
            return null;
        }

        return ((CustomMsgAttachment) attachment).customMsgData;

    }


    /**
     * 将历史消息逐条插入到列表头部，并按需插入时间标签
     */
    public static void addHistoryMsgToList(List<IMMessageWrapper> list, List<IMMessage> historyList) {
        // historyList is consumed front to back and each item is inserted at index 0, so
        // historyList.get(0) ends up directly above the existing list and the last item ends up at
        // the very top.
        if (list == null || historyList == null || historyList.isEmpty()) {
            return;
        }
        // if history msg has a already inserted time label, remove the time label and re insert into a suitable location
        IMMessage firstMsg = historyList.get(0);
        // The existing top label is dropped when the incoming first message is within 5 minutes of
        // the message under that label. The merged block is then labelled again by the code below,
        // so two labels never sit on top of each other.
        boolean labelRemoved = false;
        if (!list.isEmpty()) {
            IMMessageWrapper existMsg = list.get(0);
            if (isTimeLabelMsg(existMsg) && Math.abs(firstMsg.getTime() - getFirstTimeLabelTime(list)) <= TIME_LABEL_INTERVAL) {
                list.remove(0);
                labelRemoved = true;
            }
        }

        // Time of the message that anchors the next label. It only advances when a label has been
        // inserted, so a run of close messages is measured against its first message, not against
        // its neighbour.
        long lastMsgTime = firstMsg.getTime();
        IMMessageWrapper firstWrapper = new IMMessageWrapper(firstMsg);
        decorateMsg(firstWrapper);
        list.add(0, firstWrapper);
        //判断是否需要时间
        if (historyList.size() == 1) {
            //只有一条数据的情况
            boolean needTimeLabel = true;

            // Compare against the nearest real message, skipping the new wrapper and local label
            // entries. If the old top label was just removed, or the list held nothing else, a
            // label is always added.
            if (list.size() > 1 && !labelRemoved) {
                //还有其他消息，以列表中第一条非本地消息与该消息的时间间隔决定
                needTimeLabel = false;
                for (IMMessageWrapper msg : list) {
                    if (msg == firstWrapper || msg.iMMessage instanceof LocalExMsg) {
                        continue;
                    }
                    long time = msg.iMMessage.getTime();
                    needTimeLabel = Math.abs(time - firstMsg.getTime()) > TIME_LABEL_INTERVAL;
                    break;
                }
            }

            if (needTimeLabel) {
                list.add(0, createTimeLabelMsg(lastMsgTime));
            }
        } else {
            //有多条数据：间隔超过时间标签间隔时插入时间标签，最后一条消息之上补插时间标签
            int size = historyList.size();
            // Worked example, with historyList times 10:20, 10:18, 10:10. At i=1 the gap is 2
            // minutes, so nothing is inserted and the anchor stays at 10:20. At i=2 the gap is 10
            // minutes, so a 10:20 label goes at index 1, above the 10:18 message. Because this is
            // the last item, a 10:10 label also goes on top.
            for (int i = 1; i < size; i++) {
                IMMessage mineMsg = historyList.get(i);
                IMMessageWrapper wrapper = new IMMessageWrapper(mineMsg);
                decorateMsg(wrapper);
                long mineTime = mineMsg.getTime();
                list.add(0, wrapper);

                long timeIntervals = mineTime - lastMsgTime;
                if (Math.abs(timeIntervals) > TIME_LABEL_INTERVAL) {
                    // Index 1 places the label just below the message inserted a moment ago, above
                    // the group it closes. That group is labelled with its anchor time.
                    list.add(1, createTimeLabelMsg(lastMsgTime));
                    if (i == size - 1) {
                        list.add(0, createTimeLabelMsg(mineTime));
                    }
                } else if (i == size - 1) {
                    // The topmost message always gets a label. When it is close to the anchor, it
                    // shares the anchor's time.
                    list.add(0, createTimeLabelMsg(lastMsgTime));
                } else {
                    //未插入时间标签时，仍以上一个时间标签的时间为基准
                    continue;
                }
                lastMsgTime = mineTime;
            }
        }
    }


    /**
     * 将接收到的消息插入到消息列表的尾部
     * 处理逻辑：与列表中最后一条消息的时间比较，间隔超过时间标签间隔则先添加时间标签
     *
     * @return 如果添加了时间标签，则返回 true, 反之 false
     */
    public static boolean addNewMsgToList(List<IMMessageWrapper> list, IMMessage newMsg) {
        // Returns whether a label was appended, so the caller can tell that two entries were added
        // instead of one.
        if (list == null || newMsg == null) {
            return false;
        }
        // Compared with the time of the last real message. For an empty or label-only list this is
        // 0, so the first message always gets a label.
        long lastMsgTime = getLastTimeLabelTime(list);
        boolean added = false;
        if (Math.abs(newMsg.getTime() - lastMsgTime) > TIME_LABEL_INTERVAL) {
            list.add(createTimeLabelMsg(newMsg.getTime()));
            added = true;
        }
        IMMessageWrapper wrapper = new IMMessageWrapper(newMsg);
        decorateMsg(wrapper);
        list.add(wrapper);

        return added;
    }

    /**
     * 将消息进行预处理，便于后面展示
     */
    private static void decorateMsg(IMMessageWrapper msg) {
        // Local entries such as time labels carry no remote data and are never text messages, so
        // they are left as they are.
        if (msg == null) {
            return;
        }
        IMMessage message = msg.iMMessage;
        if (message instanceof LocalExMsg) {
            return;
        }

        // Only incoming messages carry the sender's avatar and nickname in their remote extension,
        // under fromHeadImg and fromNick.
        if (message != null && message.getDirect() == MsgDirectionEnum.In) {
            //从消息中解析用户头像和昵称信息
            String faceImage = "", nickName = "";
            Map<String, Object> remoteExtension = message.getRemoteExtension();
            if (remoteExtension != null) {
                if (remoteExtension.get("fromClientType") != null) {
                    String fromClientType = String.valueOf(remoteExtension.get("fromClientType"));
                }
                faceImage = (String) remoteExtension.get("fromHeadImg");
                nickName = (String) remoteExtension.get("fromNick");

            }
            if (!TextUtils.isEmpty(faceImage)) {
                setLocalFaceImage(msg, faceImage);
            }
            if (!TextUtils.isEmpty(nickName)) {
                setLocalNickName(msg, nickName);
            }

            // Without a logged-in account, the profile is not persisted. Returning here also skips
            // the text decoration below for this incoming message.
            LoginInfo loginInfo = UserDataCacheManager.getInstance().getLoginInfo();
            if (loginInfo == null) {
                return;
            }
            String curAccount = loginInfo.accid;
            if (TextUtils.isEmpty(curAccount)) {
                return;
            }
            //判断人员信息是否有更新
            if (!TextUtils.isEmpty(faceImage) || !TextUtils.isEmpty(nickName)) {
                // The row is keyed by the current account and the message's session id. The posted
                // event reports whether the stored profile actually changed.
                boolean updateSuc = updateOrSavePersonInfo(curAccount, message, faceImage, nickName);

                EventBus.getDefault().post(new ReceiveInfoEvent(updateSuc));
            }
        }

        // Only text messages get extra decoration. Every other type shows whatever the wrapper
        // already holds.
        MsgTypeEnum type = message.getMsgType();
        switch (type) {
            case text:
                decorateTextMsg(msg);
                break;
            default:
                break;
        }
    }


    /**
     * 用正则表达式识别出的手机号，变色，设置点击事件，处理拨号方法
     */
    private static void decorateTextMsg(IMMessageWrapper wrapper) {
        // Builds a spannable copy of the content only once the first phone number is found, so
        // messages without numbers keep no formatted text.
        IMMessage message = wrapper.iMMessage;
        String msgContent = message.getContent();
        if (TextUtils.isEmpty(msgContent)) {
            return;
        }
        Matcher m = PATTERN_CELLPHONE_NUMBER.matcher(msgContent);
        int start = 0;
        SpannableStringBuilder ssBuilder = null;
        while (m.find()) {
            if (ssBuilder == null) {
                ssBuilder = new SpannableStringBuilder(msgContent);
            }
            String number = m.group();
            //从上次位置之后查找该号码，确定 span 的起始下标
            start = msgContent.indexOf(number, start);
            // Each pattern alternative is three characters followed by 8 digits, so every match is
            // exactly 11 characters long. That is why the span end is start plus
            // CELLPHONE_NUMBER_LENGTH.
            ssBuilder.setSpan(new CellphoneClickableSpan(number, message.getDirect() == MsgDirectionEnum.In),
                    start, start + CELLPHONE_NUMBER_LENGTH, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Moving one past the last hit makes the next indexOf find a repeated number at its
            // next occurrence. For "13800000000 13800000000", the hits are found at 0 and then at
            // 12.
            start++;
        }
        if (ssBuilder != null) {
            setLocalTextMsg(wrapper, ssBuilder);
        }
    }


    /**
     * Builds a local-only wrapper with no real IM message behind it. Its display text is stored
     * under KEY_LOCAL_TIME_TEXT for getLocalTimeMsg to read.
     */
    private static IMMessageWrapper createTimeLabelMsg(long converBeforeTime) {

        LocalExMsg localExMsg = new LocalExMsg();
        // isTimeLabelMsg checks the same type.
        localExMsg.setLocalMsgType(LocalExMsg.LOCAL_MSG_TYPE_TIME_LABEL);

        // Midnight at the start of the current day, in the device time zone. It is the boundary
        // between "today" and everything older.
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTimeInMillis(System.currentTimeMillis());
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        todayCalendar.set(Calendar.MILLISECOND, 0);

        Date today = todayCalendar.getTime();

        Calendar curTimeCalendar = Calendar.getInstance();
        curTimeCalendar.setTimeInMillis(converBeforeTime);

        STRING_BUILDER.setLength(0);

        // Any time at or after today's midnight, including a future time, is shown as time only,
        // for example "09:05".
        if (todayCalendar.before(curTimeCalendar) || today.getTime() == converBeforeTime) {
            //是今天，不写日期
        } else if (converBeforeTime >= todayCalendar.getTimeInMillis() - DAY_OF_MILLISECOND && converBeforeTime < todayCalendar.getTimeInMillis()) {
            //是昨天
            STRING_BUILDER.append("昨天").append(" ");
        } else {
            // Anything before yesterday shows only the weekday name, for example "星期一 09:05",
            // however many weeks ago it was.
            int week = curTimeCalendar.get(Calendar.DAY_OF_WEEK);
            String chWeek;
            // Guards the array lookup; an index outside 0 to 7 falls back to an empty weekday
            // name.
            try {
                chWeek = CH_WEEK[week];
            } catch (Exception e) {
                e.printStackTrace();
                chWeek = "";
            }
            STRING_BUILDER.append(chWeek)
                    .append(" ");
        }

        int hour = curTimeCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = curTimeCalendar.get(Calendar.MINUTE);

        // Zero-pads hours and minutes to two digits, so 9:5 becomes "09:05".
        if (hour < 10) {
            STRING_BUILDER.append(0);
        }
        STRING_BUILDER.append(hour).append(":");
        if (minute < 10) {
            STRING_BUILDER.append(0);
        }
        STRING_BUILDER.append(minute);
        String time = STRING_BUILDER.toString();
        IMMessageWrapper wrapper = new IMMessageWrapper(localExMsg);
        setLocalText(wrapper, time, KEY_LOCAL_TIME_TEXT);
        return wrapper;
    }

    /**
     * Returns the time of the message directly below the first time label. With no list, no label,
     * or a label as the final entry, it returns the current time, which normally keeps
     * addHistoryMsgToList from removing a label.
     */
    private static long getFirstTimeLabelTime(List<IMMessageWrapper> list) {
        if (list == null) {
            return System.currentTimeMillis();
        }
        long firstTimeLabelTime = -1;
        int size = list.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                IMMessageWrapper msg = list.get(i);
                if (isTimeLabelMsg(msg)) {
                    if (i + 1 < size) {
                        firstTimeLabelTime = list.get(i + 1).iMMessage.getTime();
                        break;
                    }
                }
            }
        }
        if (firstTimeLabelTime < 0) {
            return System.currentTimeMillis();
        }
        return firstTimeLabelTime;
    }

    /**
     * Despite its name, this returns the time of the last real (non-local) message, scanning from
     * the end. It returns 0 when there is none.
     */
    private static long getLastTimeLabelTime(List<IMMessageWrapper> list) {
        if (list == null) {
            return 0;
        }
        long lastTimeLabelTime = -1;
        int size = list.size();
        if (size > 0) {
            for (int i = size - 1; i >= 0; i--) {
                IMMessageWrapper msg = list.get(i);
                if (msg.iMMessage != null && !(msg.iMMessage instanceof LocalExMsg)) {
                    lastTimeLabelTime = msg.iMMessage.getTime();
                    break;
                }
            }
        }
        if (lastTimeLabelTime < 0) {
            return 0;
        }
        return lastTimeLabelTime;
    }


    /**
     * A wrapper counts as a label only when it holds a LocalExMsg whose local type is the
     * time-label type set by createTimeLabelMsg.
     */
    private static boolean isTimeLabelMsg(IMMessageWrapper msg) {
        if (msg == null) {
            return false;
        }
        IMMessage message = msg.iMMessage;
        if (message == null) {
            return false;
        }
        return message instanceof LocalExMsg && ((LocalExMsg) message).getLocalMsgType() == LocalExMsg.LOCAL_MSG_TYPE_TIME_LABEL;
    }

    /**
     * 隐藏功能模块，默认隐藏全部
     *
     * @return 如果有功能模块被隐藏，则 return true; 否则 return false
     */
    static boolean hideFunction(ChatFunctionFacade facade) {
        // Hides every module that is currently shown and reports whether at least one was hidden.
        // Callers can use the result to tell whether the action was consumed.
        boolean hideSuc = false;

        for (Map.Entry entry : facade.mMapFunc.entrySet()) {
            IFunction func = (IFunction) entry.getValue();
            if (func != null && func.isShown()) {
                func.hide();
                hideSuc = true;
            }
        }

        return hideSuc;
    }


    /**
     * 存在显示的功能模块
     */
    static boolean existShownFunction(ChatFunctionFacade facade) {
        boolean existShowFunction = false;
        for (Map.Entry entry : facade.mMapFunc.entrySet()) {
            IFunction func = (IFunction) entry.getValue();
            // The cast requires every non-null module in mMapFunc to be an AbstractFunction.
            if (func != null && ((AbstractFunction) func).isShown()) {
                existShowFunction = true;
                break;
            }
        }
        return existShowFunction;
    }


    /**
     * 键盘弹出时，通知功能模块被遮挡
     */
    static void onKeyboardShown(ChatFunctionFacade facade) {

        // Every non-null module is told it is covered while the keyboard is up. It must be an
        // AbstractFunction for the cast to succeed.
        for (Map.Entry entry : facade.mMapFunc.entrySet()) {
            AbstractFunction func = (AbstractFunction) entry.getValue();
            if (func != null) {
                func.onCovered();
            }
        }
    }

    /**
     * 键盘收起时，通知功能模块不再被遮挡
     */
    static void onKeyboardHidden(ChatFunctionFacade facade) {

        // Mirror of onKeyboardShown; the same cast rule applies to every module.
        for (Map.Entry entry : facade.mMapFunc.entrySet()) {
            AbstractFunction func = (AbstractFunction) entry.getValue();
            if (func != null) {
                func.onUncovered();
            }
        }
    }


    /**
     * 逐个销毁功能模块
     */
    static void destroyFunc(ChatFunctionFacade facade) {
        // No null check here, so every value in mMapFunc must be a non-null AbstractFunction when
        // the chat is destroyed.
        for (Map.Entry entry : facade.mMapFunc.entrySet()) {
            ((AbstractFunction) entry.getValue()).onDestroy();
        }
    }

    /**
     * 清除快捷回复
     */
    public static void cleanQuickReply() {
        // Removes all rows stored under the quick_reply key. Entity objects that greenDAO has
        // already loaded stay in its identity scope, because this delete does not detach them.
        DaoFacade.getInstance().getHecDaoSession()
                .getPairInfoDao().queryBuilder()
                .where(PairInfoDao.Properties.Key.eq("quick_reply"))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 保存快捷回复到本地缓存
     */
    public static void saveQuickReplyToDB(List<QuickReply> quickReplies) {
        if (quickReplies == null) {
            return;
        }
        // The whole list is kept as one JSON string in a single key/value row. An empty list is
        // saved as JSON too, while null leaves storage untouched.
        String json = JsonUtils.toJson(quickReplies);

        // Reusing the id of an existing quick_reply row makes save() update that row. A null id
        // inserts a new one, which happens on the first save.
        Long id = null;

        List<PairInfo> infos = DaoFacade.getInstance().getHecDaoSession().getPairInfoDao().
                queryBuilder().
                where(PairInfoDao.Properties.Key.eq("quick_reply")).
                limit(1).
                list();

        if (infos != null && !infos.isEmpty()) {

            PairInfo info = infos.get(0);
            if (info != null) {
                id = info.getId();
            }
        }

        PairInfo pairInfo = new PairInfo(id, "quick_reply", json, System.currentTimeMillis());
        DaoFacade.getInstance().getHecDaoSession().getPairInfoDao().save(pairInfo);

    }

    /**
     * 从本地读取快捷回复信息
     */
    public static ArrayList<QuickReply> loadQuickReplyFromDB() {
        // Return values have distinct meanings: null means nothing was saved, an empty list means
        // an empty value is stored, and otherwise the JSON is parsed back.
        List<PairInfo> infos = DaoFacade.getInstance().getHecDaoSession().getPairInfoDao().
                queryBuilder().
                where(PairInfoDao.Properties.Key.eq("quick_reply")).
                limit(1).
                list();

        if (infos == null || infos.isEmpty()) {
            return null;
        }
        PairInfo info = infos.get(0);
        if (info == null) {
            return null;
        }
        if (TextUtils.isEmpty(info.getValue())) {
            return new ArrayList<>();
        }


        // ParameterizedTypeImpl describes ArrayList<QuickReply>, so the JSON parser builds
        // QuickReply elements instead of generic maps.
        return (ArrayList<QuickReply>) JsonUtils.fromJson(info.getValue(), new ParameterizedTypeImpl(ArrayList.class, new Type[]{QuickReply.class}));
    }


    /**
     * 咨询人员信息更新
     *
     * @param curAccount         当前用户
     * @param consultExtrinsicId 来访人的accid
     * @param faceImage          头像
     * @param nickName           昵称
     * @return 是否有新增或更新
     */
    public static boolean updateOrSavePersonInfo(String curAccount, String consultExtrinsicId, String faceImage, String nickName) {
        // At most one ReceivedInfo row is kept per pair of current account and consultant account.
        ReceivedInfoDao dao = DaoFacade.getInstance().getHecDaoSession().getReceivedInfoDao();

        List<ReceivedInfo> receivedInfos = dao.queryBuilder()
                .where(ReceivedInfoDao.Properties.CurAccount.eq(curAccount),
                        ReceivedInfoDao.Properties.ConsultantAccount.eq(consultExtrinsicId)
                ).limit(1).build().list();

        ReceivedInfo receivedInfo;

        boolean needUpdate = false;
        if (receivedInfos != null && !receivedInfos.isEmpty()) {
            receivedInfo = receivedInfos.get(0);
            String curFaceImage = receivedInfo.getFaceImage();
            if (TextUtils.isEmpty(curFaceImage)) {
                curFaceImage = "";
            }

            // Null and empty are both turned into "" before comparing, so switching between them
            // is not treated as a change. A non-empty stored value is replaced by an empty
            // incoming one.
            if (TextUtils.isEmpty(faceImage)) {
                faceImage = "";
            }
            if (!curFaceImage.equals(faceImage)) {
                receivedInfo.setFaceImage(faceImage);
                needUpdate = true;
            }

            String curNickName = receivedInfo.getFromNick();
            if (TextUtils.isEmpty(curNickName)) {
                curNickName = "";
            }
            if (TextUtils.isEmpty(nickName)) {
                nickName = "";
            }
            if (!curNickName.equals(nickName)) {
                receivedInfo.setFromNick(nickName);
                needUpdate = true;
            }

        } else {
            // A new row is always written, even when both values are empty.
            receivedInfo = new ReceivedInfo(null, curAccount, consultExtrinsicId, "", nickName, faceImage);
            needUpdate = true;
        }
        if (needUpdate) {
            // Writes only when something changed. The return value tells decorateMsg whether the
            // stored profile changed.
            dao.saveInTx(new ReceivedInfo[]{receivedInfo});
        }

        return needUpdate;
    }

    /**
     * 咨询人员信息更新，来访人取消息的会话 id
     */
    public static boolean updateOrSavePersonInfo(String curAccount, IMMessage message, String faceImage, String nickName) {

        // The session id of the message serves as the consultant account key.
        return updateOrSavePersonInfo(curAccount, message.getSessionId(), faceImage, nickName);

    }


    /**
     * 手机号的点击事件
     */
    private final static class CellphoneClickableSpan extends ClickableSpan {

        /**
         * The number as matched by the pattern; onClick dials it unchanged.
         */
        private final String mCellPhoneNumber;
        private final boolean mIsReceivedChatMsg;

        /**
         * @param number            点中的手机号
         * @param isReceivedChatMsg 是否是接收的消息，true 是接收（messageE.getDirect()=MsgDirectionEnum.In），false 是往外写（messageE.getDirect()=MsgDirectionEnum.Out）
         */
        public CellphoneClickableSpan(String number, boolean isReceivedChatMsg) {
            // An empty number would produce a bare "tel:" link, so the constructor refuses it.
            if (TextUtils.isEmpty(number)) {
                throw new NullPointerException("cell phone number can not be empty");
            }
            mCellPhoneNumber = number;
            mIsReceivedChatMsg = isReceivedChatMsg;
        }

        @Override
        public void onClick(View widget) {
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mCellPhoneNumber));

            // 调用系统方法拨打电话
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starting the activity can fail, for example when no app handles tel: links. The
            // failure is reported with a toast instead of crashing.
            try {
                widget.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(widget.getContext(), "拨号失败!", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Links are painted in a fixed opaque blue with an underline, whatever the message
            // direction.
            ds.setColor(0xff418eff);
            ds.setUnderlineText(true);
        }
    }

}
