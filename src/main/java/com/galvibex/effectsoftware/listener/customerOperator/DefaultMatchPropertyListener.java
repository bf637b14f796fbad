/*
 * Handles taps on a customer's matched-property list: opening a property's detail screen, sharing
 * it to a WeChat chat as a mini-program card, and opening a share panel. Each handler turns the
 * tapped CustomerMatchPropertyListItem into the house type that the screen or dialog needs. It
 * does this by serializing the item to JSON and parsing it back, so only fields whose JSON names
 * match are carried over. The WeChat request is sent only when the share dialog calls its
 * listener.
 */
package com.galvibex.effectsoftware.listener.customerOperator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import cn.melvetix.utils.data.JsonUtils;

import com.galvibex.effectsoftware.act.House.HouseDetailActivity;
import com.galvibex.effectsoftware.adapter.customer.CustomerDetailMatchPropertyAdapter;
import com.galvibex.effectsoftware.data.entity.customer.CustomerMatchPropertyListItem;
import com.galvibex.effectsoftware.data.entity.house.HouseDetailInfo;
import com.galvibex.effectsoftware.data.entity.house.HouseListItem;
import com.galvibex.effectsoftware.listener.shareOperator.DefaultHouseShareListener;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.widget.bottomdialog.HouseNewsSharedBottomDialogView;
import com.galvibex.effectsoftware.widget.bottomdialog.HouseSharedBottomDialogView;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @Description : 客户匹配房源 监听类  , 分享微信好友，微信朋友圈
 */
public class DefaultMatchPropertyListener implements CustomerDetailMatchPropertyAdapter.ShareToWXClickListener,
        CustomerDetailMatchPropertyAdapter.ShareToWXMomentClickListener, CustomerDetailMatchPropertyAdapter.ItemClickListener {
    /**
     * Used to build the popups, start the detail activity and create the WeChat API. startActivity
     * is called without extra intent flags, so an Activity context is expected.
     */
    private Context mContext;


    public DefaultMatchPropertyListener(Context context) {
        mContext = context;

    }


    @Override
    public void onItemClickListener(int position, CustomerMatchPropertyListItem propertyListItem) {
        // The JSON round trip copies the matching fields into a HouseDetailInfo; position is not
        // used.
        HouseDetailInfo mHouseDetailInfo = JsonUtils.fromJson(JsonUtils.toJson(propertyListItem), HouseDetailInfo.class);
        Intent intent = HouseDetailActivity.launchIntent(mContext,mHouseDetailInfo);
        mContext.startActivity(intent);
    }

    /**
     * 分享微信好友
     *
     * @param position
     * @param propertyListItem 选中item
     */
    @Override
    public void onClickSharedToWX(int position, CustomerMatchPropertyListItem propertyListItem) {
        HouseSharedBottomDialogView mHouseSharedBottomPopupView = new HouseSharedBottomDialogView(mContext, JsonUtils.fromJson(JsonUtils.toJson(propertyListItem), HouseListItem.class));
        new XPopup.Builder(mContext).asCustom(mHouseSharedBottomPopupView).show();

        mHouseSharedBottomPopupView.setSharedToWxListener(new HouseSharedBottomDialogView.SharedToWxListener() {
            @Override
            public void onShareToWx(Bitmap bitmap, HouseListItem item, String price) {

                // A new WeChat API instance is created for each share. The message is a
                // mini-program card that points at the building share page for item.id, uses the
                // price text as its title and takes its thumbnail from the dialog's bitmap.
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                WXMiniProgramObject miniProgramObj = ShareUtils.getWXMiniProgramObject(ShareUtils.getShareBuilding(item.id));
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = price;

                msg.thumbData = ShareUtils.bmpToByteArray(bitmap, false);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "";
                // WXSceneSession sends to a single chat, not to Moments.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.message = msg;
                iwxapi.sendReq(req);

                // new Handler() binds to the calling thread's Looper, so this callback must run on
                // a thread that has one. The dialog closes 2000 ms after the request is sent,
                // whatever the result of the share.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHouseSharedBottomPopupView.dismiss();
                    }
                }, 2000);


            }
        });
    }

    /**
     * 分享微信 朋友圈
     *
     * @param position
     * @param propertyListItem 选中实体
     */
    @Override
    public void onClickSharedToWXMoment(int position, CustomerMatchPropertyListItem propertyListItem) {
        // Sends nothing to WeChat directly; it only converts the item and opens the panel built by
        // showSharePanel.
        showSharePanel(JsonUtils.fromJson(JsonUtils.toJson(propertyListItem), HouseListItem.class));
    }


    private void showSharePanel(HouseListItem item){
        HouseNewsSharedBottomDialogView newsSharedBottomDialogView = new HouseNewsSharedBottomDialogView<>(mContext, item);
        // A single DefaultHouseShareListener instance handles the copy-link, send-link and
        // send-bill actions.
        DefaultHouseShareListener houseShareListener = new DefaultHouseShareListener(mContext);
        newsSharedBottomDialogView.setCopyLinkListener(houseShareListener);
        newsSharedBottomDialogView.setSendLinkListener(houseShareListener);
        newsSharedBottomDialogView.setSendBillListener(houseShareListener);
        new XPopup.Builder(mContext).asCustom(newsSharedBottomDialogView).show();
    }
}
