/*
 * Shares a house listing through a bottom panel offering copy link, send link, poster and WeChat
 * friend, with this class as the listener for each. Send link opens a second panel that posts a
 * web share to WeChat Moments or to a WeChat chat. ShareUtils.shareWeb sends it, with a title
 * built from the listing's name, area and optional average price. The WeChat friend and IShareOper
 * share paths open a poster panel instead and send a mini-program message directly through the
 * WeChat SDK, using the bitmap that panel supplies. Each second-level panel dismisses itself 2
 * seconds after sending, and getHouseListItem adapts retail listings so they can use the same
 * flows.
 */
package com.galvibex.effectsoftware.act.helper.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.ToastUtil;
import cn.melvetix.utils.log.QLog;

import com.galvibex.effectsoftware.act.House.HouseShareActivity;
import com.galvibex.effectsoftware.data.entity.ShareInfo;
import com.galvibex.effectsoftware.data.entity.house.HouseListItem;
import com.galvibex.effectsoftware.data.response.retail.RetailListItem;
import com.galvibex.effectsoftware.utils.ClipboardUtils;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.widget.bottomdialog.HouseNewsSharedBottomDialogView;
import com.galvibex.effectsoftware.widget.bottomdialog.HouseSharedBottomDialogView;
import com.galvibex.effectsoftware.widget.bottomdialog.HouseSharedStep2BottomDialogView;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic IShareOper methods and the dialog callbacks share the same handlers in this class.
 */
public class HouseShareHelp implements
        IShareOper<HouseListItem>,
        HouseNewsSharedBottomDialogView.ICopyLinkListener<HouseListItem>,
        HouseNewsSharedBottomDialogView.ISendLinkListener<HouseListItem>,
        HouseNewsSharedBottomDialogView.ISendBillListener<HouseListItem>,
        HouseNewsSharedBottomDialogView.IWxFriendItemListener<HouseListItem>{
    private Context mContext;
    /**
     * Passed to each shareWeb call made by this helper.
     */
    private LoadingDialog mLoadingDialog;
    public HouseShareHelp(Context context,LoadingDialog loadingDialog) {
        mContext = context;
        mLoadingDialog = loadingDialog;
    }

    @Override
    public void onSendLink(HouseListItem houseListItem) {
        // Each of the three dialog callbacks rejects a null item with its own failure toast before
        // doing anything else.
        if (houseListItem == null){
            ToastUtil.showMidleToast("发送链接失败");
            return;
        }
        doSendLink(houseListItem);
    }

    @Override
    public void onCopyLink(HouseListItem houseListItem) {
        if (houseListItem == null){
            ToastUtil.showMidleToast("复制链接失败");
            return;
        }
        doCopyLink(houseListItem);
    }

    @Override
    public void onSendBill(HouseListItem houseListItem) {
        if (houseListItem == null){
            ToastUtil.showMidleToast("发送海报失败");
            return;
        }
        // The poster is produced on a separate screen launched with the listing, not in a dialog.
        Intent intent = HouseShareActivity.launchIntent(mContext, houseListItem);
        mContext.startActivity(intent);
    }

    @Override
    public void onShareToWxItem(HouseListItem houseListItem) {
        // Reached through IShareOper: it opens the same poster panel and sends the same
        // mini-program message as the WeChat friend option, but with an empty transaction string.
        doShareToWXFriend(houseListItem);
    }

    @Override
    public void onClickWxFriendItem(HouseListItem houseListItem) {
        doShareWXMinToWx(houseListItem);
    }

    public void showSharePanel(final HouseListItem houseListItem){
        // Logs the listing's source type, which later travels in web shares as shareActivation.
        QLog.e(houseListItem.fromType);
        // The panel keeps its default option set; all four listeners are attached below.
        HouseNewsSharedBottomDialogView<HouseListItem> houseNewsSharedBottomDialogView = new HouseNewsSharedBottomDialogView<HouseListItem>(mContext,houseListItem);
        houseNewsSharedBottomDialogView.setCopyLinkListener(this);
        houseNewsSharedBottomDialogView.setSendLinkListener(this);
        houseNewsSharedBottomDialogView.setSendBillListener(this);
        houseNewsSharedBottomDialogView.setWXFriendClickListener(this);
        new XPopup.Builder(mContext)
                .asCustom(houseNewsSharedBottomDialogView)
                .show();
    }

    private void doSendLink(final HouseListItem houseListItem){
        // The second panel is shown first and its listeners are attached afterwards; they are only
        // needed once the user taps an option.
        final HouseSharedStep2BottomDialogView houseSharedStep2BottomDialogView = new HouseSharedStep2BottomDialogView(mContext,houseListItem);
        new XPopup.Builder(mContext)
                .asCustom(houseSharedStep2BottomDialogView)
                .show();
        houseSharedStep2BottomDialogView.setSharedToMonentsListener(new HouseSharedStep2BottomDialogView.SharedToMonentsListener() {
            @Override
            public void onShareToWxMonentstep2() {
                // The Moments title is the name, a comma, area and city area run together, then a
                // fixed label, the optional price clause and a fixed suffix; for example, area "A"
                // and city area "B" give "AB" with no separator.
                StringBuffer title = new StringBuffer();
                title.append(houseListItem.boroughName).append("，");
                title.append(TextUtils.isEmpty(houseListItem.areaName) ? "" : houseListItem.areaName);
                title.append(TextUtils.isEmpty(houseListItem.cityArea) ? "" : houseListItem.cityArea).append("楼盘");
                // A boroughAvgprice that is not plain integer text (null, empty or decimal), or is
                // 0 or less, leaves out the average-price clause. For example, 12000 adds
                // "，均价12000元/㎡".
                if (hasAvgPrice(houseListItem.boroughAvgprice)) {
                    title.append("，均价").append(houseListItem.boroughAvgprice).append("元/㎡");
                }
                title.append(" - 蜗牛家");
                final ShareInfo shareInfo = new ShareInfo();
                shareInfo.title = title.toString();//标题
                shareInfo.des = "";
                shareInfo.thumb = houseListItem.boroughThumb;//图片
                shareInfo.webUrl = houseListItem.shareUrl;//Url
                shareInfo.shareId = houseListItem.id;
                shareInfo.shareActivation = houseListItem.fromType;

                ShareUtils.shareWeb(mContext, shareInfo, mLoadingDialog, SHARE_MEDIA.WEIXIN_CIRCLE);
                // Dismissal waits 2000 ms after handing off the share and is posted on the panel's
                // own view.
                houseSharedStep2BottomDialogView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        houseSharedStep2BottomDialogView.dismiss();
                    }
                }, 2000);
            }
        });

        houseSharedStep2BottomDialogView.setSharedToWXListener(new HouseSharedStep2BottomDialogView.SharedToWXListener() {
            @Override
            public void onShareToWxStep2() {
                doShareH5ToWx(houseListItem);
                houseSharedStep2BottomDialogView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        houseSharedStep2BottomDialogView.dismiss();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Opens the poster panel; the share itself happens when the panel calls back with the rendered
     * bitmap and title.
     */
    private void doShareWXMinToWx(final HouseListItem houseListItem){
        final HouseSharedBottomDialogView houseSharedBottomDialogView = new HouseSharedBottomDialogView(mContext,houseListItem);
        new XPopup.Builder(mContext)
                .asCustom(houseSharedBottomDialogView)
                .show();
        houseSharedBottomDialogView.setSharedToWxListener(new HouseSharedBottomDialogView.SharedToWxListener() {
            @Override
            public void onShareToWx(Bitmap bitmap, HouseListItem item, String title) {
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER");
                // The mini-program page is derived from the id of the item passed to the callback,
                // not the item passed to this method.
                WXMiniProgramObject miniProgramObj = ShareUtils.getWXMiniProgramObject(ShareUtils.getShareBuilding(item.id));

                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = title;
                msg.thumbData = ShareUtils.bmpToByteArray(bitmap, false);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction string is built from a fixed code and the listing id, unlike
                // doShareToWXFriend, which sends an empty one.
                req.transaction = ShareUtils.createRequestString("202",item.id);
                // WXSceneSession targets a single chat rather than Moments.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.message = msg;
                api.sendReq(req);
                // new Handler() binds to the calling thread's looper, so the dismissal runs there
                // 2000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        houseSharedBottomDialogView.dismiss();
                    }
                }, 2000);
            }
        });
    }

    private void doShareH5ToWx(final HouseListItem houseListItem){
        // Same title as the Moments share without the fixed label after the area. The description
        // holds the address, blank when it is missing.
        StringBuffer title = new StringBuffer();
        title.append(houseListItem.boroughName).append("，");
        title.append(TextUtils.isEmpty(houseListItem.areaName) ? "" : houseListItem.areaName);
        title.append(TextUtils.isEmpty(houseListItem.cityArea) ? "" : houseListItem.cityArea);
        if (hasAvgPrice(houseListItem.boroughAvgprice)) {
            title.append("，均价").append(houseListItem.boroughAvgprice).append("元/㎡");
        }
        title.append(" - 蜗牛家");

        StringBuffer des = new StringBuffer();
        des.append("地址：")
                .append(TextUtils.isEmpty(houseListItem.boroughAddress) ? "" : houseListItem.boroughAddress);

        final ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = title.toString();//标题
        shareInfo.des = des.toString();
        shareInfo.thumb = houseListItem.boroughThumb;//图片
        shareInfo.webUrl =  houseListItem.shareUrl;//Url
        // The source type and id travel with the share, so ShareUtils receives them alongside the
        // web content.
        shareInfo.shareActivation = houseListItem.fromType;
        shareInfo.shareId = houseListItem.id;

        ShareUtils.shareWeb(mContext, shareInfo,mLoadingDialog, SHARE_MEDIA.WEIXIN);
    }

    private void doCopyLink(HouseListItem houseListItem) {
        ClipboardUtils.doCopyClipboard(mContext, houseListItem.shareUrl);
    }

    /**
     * Parses the whole string as a base-10 int. For example, "12000" passes, while "0", "-5",
     * "12000.5", "" and null all return false, as does a value beyond int range.
     */
    private static boolean hasAvgPrice(String avgPrice) {
        try {
            return Integer.parseInt(avgPrice) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void doShareToWXFriend(final HouseListItem houseListItem){
        final HouseSharedBottomDialogView houseSharedBottomDialogView = new HouseSharedBottomDialogView(mContext,houseListItem);
        new XPopup.Builder(mContext)
                .asCustom(houseSharedBottomDialogView)
                .show();
        houseSharedBottomDialogView.setSharedToWxListener(new HouseSharedBottomDialogView.SharedToWxListener() {
            @Override
            public void onShareToWx(Bitmap bitmap, HouseListItem item, String title) {
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER");
                WXMiniProgramObject miniProgramObj = ShareUtils.getWXMiniProgramObject(ShareUtils.getShareBuilding(item.id));

                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = title;
                msg.thumbData = ShareUtils.bmpToByteArray(bitmap, false);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "";
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.message = msg;
                api.sendReq(req);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        houseSharedBottomDialogView.dismiss();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Copies a retail listing into a HouseListItem so the house share flows can run on it. The
     * retail areaName lands in cityArea and cityName in areaName, so titles put the city before
     * the area. The project code becomes the id used for mini-program links.
     */
    public HouseListItem getHouseListItem(RetailListItem retailListItem){
        HouseListItem houseListItem = new HouseListItem();
        houseListItem.boroughName = retailListItem.projectName;
        houseListItem.cityArea = retailListItem.areaName;
        houseListItem.boroughThumb = retailListItem.boroughThumb;
        houseListItem.boroughType = retailListItem.boroughType;
        houseListItem.boroughFeature = getFeatureList(retailListItem.boroughFeature);
        // The average price is turned into text, so it only shows in titles if that text parses as
        // a positive integer.
        houseListItem.boroughAvgprice = String.valueOf(retailListItem.boroughAvgprice);
        houseListItem.detailUrl = retailListItem.detailUrl;
        houseListItem.shareUrl = retailListItem.shareUrl;
        houseListItem.areaName = retailListItem.cityName;
        houseListItem.boroughAddress = retailListItem.address;
        houseListItem.maxRoomSize = retailListItem.maxRoomSize;
        houseListItem.minRoonSize = retailListItem.minRoomSize;
        houseListItem.areaMax = retailListItem.areaMax;
        houseListItem.areaInterval = retailListItem.areaInterval;
        houseListItem.boroughAddress = retailListItem.address;
        houseListItem.id = retailListItem.projectCode;
        return houseListItem;
    }

    /**
     * Splits on commas with no trimming: "a,b" gives [a, b], "a,,b" keeps an empty middle entry,
     * trailing empties are dropped by split, and null or empty input gives an empty list.
     */
    private List<String> getFeatureList(String boroughFeature) {
        List<String> boroughFeatureList = new ArrayList<>();
        if (!TextUtils.isEmpty(boroughFeature)){
            String[] featureArray = boroughFeature.split(",");
            for (String s : featureArray) {
                boroughFeatureList.add(s);
            }
        }
        return boroughFeatureList;
    }

}
