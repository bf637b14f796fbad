/*
 * Shows a bottom share panel for a house list entry with only the copy-link, WeChat friend and
 * WeChat Moments options visible, and acts as the listener for all three. Copying puts the entry's
 * share URL on the clipboard. Both WeChat options build a ShareInfo from the entry's title, photo
 * and share URL and pass it to ShareUtils.shareWeb with the shared loading dialog; they differ
 * only in the description text and the target.
 */
package com.galvibex.effectsoftware.act.helper.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.ToastUtil;

import com.galvibex.effectsoftware.data.entity.ShareInfo;
import com.galvibex.effectsoftware.data.entity.house.HouseListShareBean;
import com.galvibex.effectsoftware.utils.ClipboardUtils;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.widget.bottomdialog.HouseNewsSharedBottomDialogView;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class HouseListShareHelp implements
        HouseNewsSharedBottomDialogView.ICopyLinkListener<HouseListShareBean>,
        HouseNewsSharedBottomDialogView.IWxMonentItemListener<HouseListShareBean>,
        HouseNewsSharedBottomDialogView.IWxFriendItemListener<HouseListShareBean>{
    private Context mContext;
    /**
     * Handed to each shareWeb call made by this helper.
     */
    private LoadingDialog mLoadingDialog;
    public HouseListShareHelp(Context context, LoadingDialog loadingDialog) {
        mContext = context;
        mLoadingDialog = loadingDialog;
    }

    @Override
    public void onCopyLink(HouseListShareBean houseListShareBean) {
        // A null entry only gets a failure toast, and nothing is copied.
        if (houseListShareBean == null){
            ToastUtil.showMidleToast("复制链接失败");
            return;
        }
        doCopyLink(houseListShareBean);
    }

    @Override
    public void onClickWxFriendItem(HouseListShareBean houseListShareBean) {
        doShareH5ToWx(houseListShareBean);
    }

    @Override
    public void onClickWxMonentItem(HouseListShareBean houseListShareBean) {

        final ShareInfo shareInfo = new ShareInfo();
        // For Moments the title carries a fixed suffix and is reused as the description.
        shareInfo.title = houseListShareBean.title + "-蜗牛家";//标题
        shareInfo.des = shareInfo.title ;
        shareInfo.thumb = houseListShareBean.photoUrl;//图片
        shareInfo.webUrl =  houseListShareBean.shareUrl;//Url

        ShareUtils.shareWeb(mContext, shareInfo,mLoadingDialog, SHARE_MEDIA.WEIXIN_CIRCLE);
    }


    /**
     * The anonymous subclass sets option visibility in onCreate after super.onCreate has run, so
     * bill and send-link stay hidden whatever the base class shows by default.
     */
    public void showSharePanel(HouseListShareBean houseListShareBean){
        HouseNewsSharedBottomDialogView<HouseListShareBean> houseNewsSharedBottomDialogView = new HouseNewsSharedBottomDialogView<HouseListShareBean>(mContext, houseListShareBean) {
            @Override
            protected void onCreate() {
                super.onCreate();
                setBillVisble(View.GONE);
                setlSendLinkVisble(View.GONE);
                setWXFriendVisble(View.VISIBLE);
                setlWXMonentVisble(View.VISIBLE);
            }
        };

        // This instance handles the three visible options; no bill or send-link listener is set
        // because those options are hidden.
        houseNewsSharedBottomDialogView.setCopyLinkListener(this);
        houseNewsSharedBottomDialogView.setWXFriendClickListener(this);
        houseNewsSharedBottomDialogView.setWxMonentItemListener(this);
        new XPopup.Builder(mContext)
                .asCustom(houseNewsSharedBottomDialogView)
                .show();
    }

    private void doShareH5ToWx(final HouseListShareBean houseListShareBean){
        // The description reads as an agent label followed by name and phone, with a missing value
        // left blank; for example, a set name and an empty phone give the label, the name and a
        // trailing space.
        StringBuffer des = new StringBuffer();
        des.append("经纪人：")
                .append(TextUtils.isEmpty(houseListShareBean.name) ? "" : houseListShareBean.name)
                .append(" ")
                .append(TextUtils.isEmpty(houseListShareBean.phone) ? "" : houseListShareBean.phone);

        final ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = houseListShareBean.title;//标题
        shareInfo.des = des.toString();
        shareInfo.thumb = houseListShareBean.photoUrl;//图片
        shareInfo.webUrl =  houseListShareBean.shareUrl;//Url

        ShareUtils.shareWeb(mContext, shareInfo,mLoadingDialog, SHARE_MEDIA.WEIXIN);

    }

    private void doCopyLink(HouseListShareBean houseListShareBean) {
        ClipboardUtils.doCopyClipboard(mContext, houseListShareBean.shareUrl);
    }

}
