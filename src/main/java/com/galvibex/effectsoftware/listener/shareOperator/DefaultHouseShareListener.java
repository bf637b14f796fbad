/*
 * Handles the three actions of a house-item share dialog: copying the item's share link to the
 * clipboard, sharing it as a web card to the WEIXIN_CIRCLE target, and opening a poster screen.
 * Each interface callback first rejects a null item with a toast, then delegates. The send-link
 * path builds a title from the item's name, area fields and an optional average price. It packs
 * that title, the thumbnail and the share URL into a ShareInfo and hands it to ShareUtils together
 * with the loading dialog created in the constructor.
 */
package com.galvibex.effectsoftware.listener.shareOperator;

import android.content.Context;
import android.text.TextUtils;

import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.ToastUtil;

import com.galvibex.effectsoftware.act.House.HouseShareActivity;
import com.galvibex.effectsoftware.data.entity.ShareInfo;
import com.galvibex.effectsoftware.data.entity.house.HouseListItem;
import com.galvibex.effectsoftware.utils.ClipboardUtils;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.widget.bottomdialog.HouseNewsSharedBottomDialogView;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 楼盘分享转发统一处理
 */
public class DefaultHouseShareListener implements HouseNewsSharedBottomDialogView.ICopyLinkListener<HouseListItem>, HouseNewsSharedBottomDialogView.ISendLinkListener<HouseListItem>, HouseNewsSharedBottomDialogView.ISendBillListener<HouseListItem> {
    /**
     * Created once from the constructor's context and passed to ShareUtils on every send-link
     * call, so repeated shares from one listener reuse the same dialog.
     */
    protected LoadingDialog mLoadingDialog;

    /**
     * Held for the listener's whole life and used to start the poster activity, copy to the
     * clipboard and share.
     */
    private Context mContext;

    public DefaultHouseShareListener(Context context) {
        mContext = context;
        mLoadingDialog = new LoadingDialog(context);
    }

    /**
     * 发送链接
     */
    @Override
    public void onSendLink(HouseListItem data) {
        if (data == null) {
            ToastUtil.showMidleToast("发送链接失败");
            return;
        }
        // doSendLink is public and does no null check of its own, so callers that bypass this
        // method must pass a non-null item.
        doSendLink(data);
    }

    /**
     * 复制链接
     */
    @Override
    public void onCopyLink(HouseListItem data) {
        if (data == null) {
            ToastUtil.showMidleToast("复制链接失败");
            return;
        }
        doCopyLink(data);
    }

    /**
     * 发送海报
     */
    @Override
    public void onSendBill(HouseListItem data) {
        if (data == null) {
            ToastUtil.showMidleToast("发送海报失败");
            return;
        }
        // The item is handed to HouseShareActivity through the launch intent; no link or title is
        // built on this path.
        mContext.startActivity(HouseShareActivity.launchIntent(mContext, data));
    }

    /**
     * 发送链接处理
     */
    public void doSendLink(HouseListItem data) {
        StringBuffer tileContent = new StringBuffer();
        tileContent.append(data.boroughName);
        tileContent.append("，");
        // areaName and cityArea are joined with no separator, and an empty or null one adds
        // nothing.
        tileContent.append(TextUtils.isEmpty(data.areaName) ? "" : data.areaName);
        tileContent.append(TextUtils.isEmpty(data.cityArea) ? "" : data.cityArea);
        tileContent.append("楼盘");
        // A missing, unparsable, zero or negative boroughAvgprice leaves out the price part.
        // For example, names A, B, C with "12000" give
        // "A，BC楼盘，均价12000元/㎡ - 示例房产".
        if (isPositivePrice(data.boroughAvgprice)) {
            tileContent.append("，均价");
            tileContent.append(data.boroughAvgprice);
            tileContent.append("元/㎡");
        }
        tileContent.append(" - 示例房产");
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = tileContent.toString();
        // The description is always empty; only the title, thumbnail and URL come from the item.
        shareInfo.des = "";
        shareInfo.thumb = data.boroughThumb;
        shareInfo.webUrl = data.shareUrl;

        ShareUtils.shareWeb(mContext, shareInfo, mLoadingDialog, SHARE_MEDIA.WEIXIN_CIRCLE);
    }


    /**
     * Returns true only for text that parses as a double above zero, so "0", "-5", "abc" and empty
     * text all give false and drop the price part of the title.
     */
    private static boolean isPositivePrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return false;
        }
        try {
            return Double.parseDouble(price) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 复制链接处理
     */
    private void doCopyLink(HouseListItem data) {
        // Copies only shareUrl, with none of the title text that doSendLink builds.
        ClipboardUtils.doCopyClipboard(mContext, data.shareUrl);
    }
}
