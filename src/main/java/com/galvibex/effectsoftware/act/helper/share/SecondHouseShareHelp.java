/*
 * Drives the second-hand house share flow. A bottom panel built in showSharePanel calls back into
 * this helper, which checks the house bean and then does one of three things: copies its share
 * URL, opens a poster screen, or opens a further dialog that sends the listing to WeChat. WeChat
 * shares take one of two routes. A web-page share goes through ShareUtils.shareWeb with the shared
 * mLoadingDialog, and a mini-program card goes straight through the WeChat SDK with a thumbnail
 * bitmap supplied by the dialog. Each dialog opened for a WeChat share is closed 2000 ms after its
 * share request is issued, not at once.
 */
package com.galvibex.effectsoftware.act.helper.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.ToastUtil;
import cn.melvetix.utils.log.QLog;

import com.galvibex.effectsoftware.act.House.HouseSecondShareActivity;
import com.galvibex.effectsoftware.data.entity.ShareInfo;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.utils.ClipboardUtils;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.widget.bottomdialog.HouseNewsSharedBottomDialogView;
import com.galvibex.effectsoftware.widget.bottomdialog.SecondHouseSharedBottomDialogView;
import com.galvibex.effectsoftware.widget.bottomdialog.SecondHouseSharedStep2BottomDialogView;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Description : 二手房分享Hepler
 */
public class SecondHouseShareHelp implements IShareOper<SecondHouseListBean.SimpleSecondHouseBean>,
        HouseNewsSharedBottomDialogView.ICopyLinkListener<SecondHouseListBean.SimpleSecondHouseBean>,
        HouseNewsSharedBottomDialogView.ISendLinkListener<SecondHouseListBean.SimpleSecondHouseBean>,
        HouseNewsSharedBottomDialogView.ISendBillListener<SecondHouseListBean.SimpleSecondHouseBean>,
        HouseNewsSharedBottomDialogView.IWxFriendItemListener<SecondHouseListBean.SimpleSecondHouseBean>,
        HouseNewsSharedBottomDialogView.IWxMonentItemListener<SecondHouseListBean.SimpleSecondHouseBean> {

    /**
     * Used to build every popup, start the poster activity and create the WeChat API.
     */
    private Context mContext;
    /**
     * Passed through to ShareUtils.shareWeb for both web-page shares; this class never shows or
     * hides it itself.
     */
    private LoadingDialog mLoadingDialog;

    public SecondHouseShareHelp(Context context, LoadingDialog loadingDialog) {
        mContext = context;
        mLoadingDialog = loadingDialog;

    }


    /**
     * Send-link entry: a null bean only shows a failure toast; otherwise it opens the step-2
     * dialog that offers moments or chat.
     */
    @Override
    public void onSendLink(SecondHouseListBean.SimpleSecondHouseBean secondHouseBean) {
        if (secondHouseBean == null) {
            ToastUtil.showMidleToast("发送链接失败");
            return;
        }
        doSendLink(secondHouseBean);
    }

    /**
     * A null bean gets a failure toast; otherwise the bean's shareUrl is copied to the clipboard.
     */
    @Override
    public void onCopyLink(SecondHouseListBean.SimpleSecondHouseBean secondHouseBean) {
        if (secondHouseBean == null) {
            ToastUtil.showMidleToast("复制链接失败");
            return;
        }
        doCopyLink(secondHouseBean);
    }


    /**
     * Logs the bean and opens HouseSecondShareActivity for it; nothing is sent to WeChat from
     * here.
     */
    @Override
    public void onSendBill(SecondHouseListBean.SimpleSecondHouseBean secondHouseBean) {
        if (secondHouseBean == null) {
            ToastUtil.showMidleToast("发送海报失败");
            return;
        }
        QLog.e("house news list item " + secondHouseBean.toString());
        mContext.startActivity(HouseSecondShareActivity.launchIntent(mContext, secondHouseBean));
    }

    /**
     * Opens the mini-program share dialog through doShareToWXFriend, whose body matches
     * doShareWXMinToWx.
     */
    @Override
    public void onShareToWxItem(SecondHouseListBean.SimpleSecondHouseBean secondHouseBean) {
        doShareToWXFriend(secondHouseBean);
    }

    @Override
    public void onClickWxFriendItem(SecondHouseListBean.SimpleSecondHouseBean secondHouseBean) {
        doShareWXMinToWx(secondHouseBean);
    }

    /**
     * The moments item takes the same path as the friend item, so the mini-program card is still
     * sent to a chat session (WXSceneSession), not to moments.
     */
    @Override
    public void onClickWxMonentItem(SecondHouseListBean.SimpleSecondHouseBean secondHouseBean) {
        doShareWXMinToWx(secondHouseBean);
    }


    /**
     * Registers this helper for copy link, send link, send bill and the WeChat-friend click; no
     * setter for the moments item is called here.
     */
    public void showSharePanel(SecondHouseListBean.SimpleSecondHouseBean secondHouseBean) {
        HouseNewsSharedBottomDialogView bottomDialogView = new HouseNewsSharedBottomDialogView<>(mContext, secondHouseBean);
        bottomDialogView.setCopyLinkListener(this);
        bottomDialogView.setSendLinkListener(this);
        bottomDialogView.setSendBillListener(this);
        bottomDialogView.setWXFriendClickListener(this);
        XPopup.Builder builder = new XPopup.Builder(mContext);
        // Listeners are set before asCustom wraps the view in an XPopup and show displays it.
        builder.asCustom(bottomDialogView).show();
    }


    /**
     * 复制链接
     *
     * @param secondHouseBean
     */
    private void doCopyLink(SecondHouseListBean.SimpleSecondHouseBean secondHouseBean) {
        // Copies shareUrl unchanged; the null check happens in onCopyLink, so callers of this
        // method must pass a non-null bean.
        ClipboardUtils.doCopyClipboard(mContext, secondHouseBean.shareUrl);
    }

    /**
     * @param secondHouseBean
     */
    private void doSendLink(SecondHouseListBean.SimpleSecondHouseBean secondHouseBean) {
        // Opens the step-2 dialog, whose two buttons are handled by the listeners attached below:
        // one shares the page to moments, the other to a WeChat chat.
        SecondHouseSharedStep2BottomDialogView step2BottomDialogView = new SecondHouseSharedStep2BottomDialogView(mContext, secondHouseBean);
        XPopup.Builder builderStep2Dialog = new XPopup.Builder(mContext);
        builderStep2Dialog.asCustom(step2BottomDialogView).show();

        step2BottomDialogView.setSharedToMonentsListener(new SecondHouseSharedStep2BottomDialogView.SharedToMonentsListener() {
            @Override
            public void onShareToWxMonentstep2() {
                // Builds the moments share from the bean: its title, an empty description, its
                // image url as thumbnail and shareUrl as the link.
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.title = secondHouseBean.title;
                shareInfo.des = "";
                shareInfo.thumb = secondHouseBean.url;
                shareInfo.webUrl = secondHouseBean.shareUrl;
                shareInfo.shareId = secondHouseBean.id;
                //设置分享类型
                shareInfo.shareActivation = secondHouseBean.shareActivation;
                // WEIXIN_CIRCLE sends the page to moments through the Umeng share API.
                ShareUtils.shareWeb(mContext, shareInfo, mLoadingDialog, SHARE_MEDIA.WEIXIN_CIRCLE);
                // The step-2 dialog is closed 2000 ms later through its own view's message queue,
                // not right after the share call.
                step2BottomDialogView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        step2BottomDialogView.dismiss();
                    }
                }, 2000);
            }
        });

        step2BottomDialogView.setSharedToWXListener(new SecondHouseSharedStep2BottomDialogView.SharedToWXListener() {
            @Override
            public void onShareToWxStep2() {
                // The chat share builds its ShareInfo in doShareH5ToWx, which adds the address as
                // description.
                doShareH5ToWx(secondHouseBean);
                step2BottomDialogView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        step2BottomDialogView.dismiss();
                    }
                }, 2000);
            }
        });
    }


    /**
     * 根据小程序外链分享
     *
     * @param secondHouseBean
     */
    private void doShareWXMinToWx(final SecondHouseListBean.SimpleSecondHouseBean secondHouseBean) {
        final SecondHouseSharedBottomDialogView bottomDialogView = new SecondHouseSharedBottomDialogView(mContext, secondHouseBean);
        XPopup.Builder builderStep1Dialog = new XPopup.Builder(mContext);
        builderStep1Dialog.asCustom(bottomDialogView).show();

        bottomDialogView.setSharedToWxListener(new SecondHouseSharedBottomDialogView.SharedToWxListener() {
            @Override
            public void onShareToWx(Bitmap shareBitmap, SecondHouseListBean.SimpleSecondHouseBean secondHouseBean, String title) {
                // A new IWXAPI is created on every tap, using the app id string fixed in this
                // class.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "wx2835d85faddc757d");
                WXMiniProgramObject miniProgramObj = null;
                // The mini-program object is built from the path ShareUtils derives from the house
                // id; the bean used here is the one the dialog passes back, which shadows the
                // outer parameter.
                miniProgramObj = ShareUtils.getWXMiniProgramObject(ShareUtils.getShareSecondBuilding(secondHouseBean.id));

                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = title;

                // The bitmap handed back by the dialog becomes the card thumbnail bytes.
                msg.thumbData = ShareUtils.bmpToByteArray(shareBitmap, false);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction tags the request with a type derived from shareActivation plus
                // the house id; the WeChat SDK returns this string in its response.
                req.transaction = ShareUtils.createRequestString(ShareUtils.createRequestType(secondHouseBean.shareActivation), secondHouseBean.id);
                // WXSceneSession sends to a single chat, whichever item opened this dialog.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.message = msg;
                api.sendReq(req);
                // new Handler() binds to the looper of the calling thread, here the thread that
                // ran the click callback, and closes the dialog 2000 ms after sendReq.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomDialogView.dismiss();
                    }
                }, 2000); // 延迟时间

            }
        });

    }

    /**
     * 根据H5链接分享到微信
     *
     * @param secondHouseBean
     */
    private void doShareH5ToWx(SecondHouseListBean.SimpleSecondHouseBean secondHouseBean) {

        StringBuffer title = new StringBuffer();
        title.append(secondHouseBean.title).append(" - 蜗牛家");
        StringBuffer desc = new StringBuffer();
        // The description is the address label followed by the bean's address; a null address is
        // appended as the text "null".
        desc.append("地址：").append(secondHouseBean.address);

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = secondHouseBean.title;
        shareInfo.des = desc.toString();
        shareInfo.thumb = secondHouseBean.url;
        shareInfo.webUrl = secondHouseBean.shareUrl;
        shareInfo.shareId = secondHouseBean.id;
        shareInfo.shareActivation = secondHouseBean.shareActivation;
        // WEIXIN targets a chat rather than moments; otherwise the fields match the moments share
        // in doSendLink, except for the address description.
        ShareUtils.shareWeb(mContext, shareInfo, mLoadingDialog, SHARE_MEDIA.WEIXIN);
    }


    /**
     * 分享到微信好友
     *
     * @param secondHouseBean
     */
    private void doShareToWXFriend(SecondHouseListBean.SimpleSecondHouseBean secondHouseBean) {
        // Same flow as doShareWXMinToWx: shows the first-step dialog and sends the mini-program
        // card to a chat once the dialog hands back a bitmap and title.
        final SecondHouseSharedBottomDialogView bottomDialogView = new SecondHouseSharedBottomDialogView(mContext, secondHouseBean);
        XPopup.Builder builderStep1Dialog = new XPopup.Builder(mContext);
        builderStep1Dialog.asCustom(bottomDialogView).show();

        bottomDialogView.setSharedToWxListener(new SecondHouseSharedBottomDialogView.SharedToWxListener() {
            @Override
            public void onShareToWx(Bitmap shareBitmap, SecondHouseListBean.SimpleSecondHouseBean secondHouseBean, String title) {
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "wx2835d85faddc757d");
                WXMiniProgramObject miniProgramObj = null;
                miniProgramObj = ShareUtils.getWXMiniProgramObject(ShareUtils.getShareSecondBuilding(secondHouseBean.id));
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = title;
                msg.thumbData = ShareUtils.bmpToByteArray(shareBitmap, false);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = ShareUtils.createRequestString(ShareUtils.createRequestType(secondHouseBean.shareActivation), secondHouseBean.id);
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.message = msg;
                api.sendReq(req);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomDialogView.dismiss();
                    }
                }, 2000); // 延迟时间
            }
        });
    }


}
