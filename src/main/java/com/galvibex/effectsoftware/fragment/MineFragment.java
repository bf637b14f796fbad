/*
 * Shows the user's profile page: a header with name, organization, avatar and three counters, and
 * a menu list that opens other screens. Data comes from the presenter's queryUserMine reply, or
 * from an empty UserMineInfo when offline, and goes through initListView, which fills the views,
 * rebuilds the menu and saves name, avatar and the info's JSON in SpManager. mUserMineInfo is the
 * shared state that the card, share, copy-link and send-link actions read later. RxBus events for
 * avatar and user-info changes update both the views and that object. The fragment registers with
 * RxBus in initData and unregisters in onDestroyView, and it checks storage permission before the
 * share-card dialog opens.
 */
package com.galvibex.effectsoftware.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.rxbus.annotation.Subscribe;
import cn.melvetix.rxbus.annotation.Tag;
import cn.melvetix.rxbus.thread.EventThread;
import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.imageloader.CommonImageLoader;
import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.norvoTro.utils.JsonUtils;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.House.HouseSourceActivity;
import com.galvibex.effectsoftware.act.home.FollowUpPlanActivity;
import com.galvibex.effectsoftware.act.mine.CallTaskActivity;
import com.galvibex.effectsoftware.act.mine.PersonalInfoActivity;
import com.galvibex.effectsoftware.act.mine.PersonalSettingActivity;
import com.galvibex.effectsoftware.act.mine.PersonalTroopHouseActivity;
import com.galvibex.effectsoftware.act.mine.UserCardActivity;
import com.galvibex.effectsoftware.act.shop.ShopManagerActivity;
import com.galvibex.effectsoftware.adapter.listView.MineFragmentLvAdapter;
import com.galvibex.effectsoftware.data.contract.QueryUserMineContract;
import com.galvibex.effectsoftware.data.entity.MineFragmentItem;
import com.galvibex.effectsoftware.data.entity.ShareInfo;
import com.galvibex.effectsoftware.data.presenter.QueryUserMinePresenter;
import com.galvibex.effectsoftware.data.response.UserInfo;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.galvibex.effectsoftware.utils.ClipboardUtils;
import com.galvibex.effectsoftware.utils.EasyPermissionUtils;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.utils.SpManager;
import com.galvibex.effectsoftware.widget.ReboundScrollView;
import com.galvibex.effectsoftware.widget.bottomdialog.UserInfoSharedBottomDialogView;
import com.galvibex.effectsoftware.widget.bottomdialog.UserSharedBottomDialogView;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's view, the list's click listener, the permission callback target and the
 * listener for both share bottom dialogs, so all their callbacks run on this instance and read the
 * same mUserMineInfo.
 */
public class MineFragment extends AbsTemplateTitleBarFragment<
                                                    QueryUserMineContract.IQueryUserMineView,
                                                    QueryUserMinePresenter> implements AdapterView.OnItemClickListener,
        QueryUserMineContract.IQueryUserMineView, UserSharedBottomDialogView.SharedToWxListener,
        UserSharedBottomDialogView.SharedToWxMomentListener, EasyPermissions.PermissionCallbacks,
        UserInfoSharedBottomDialogView.ISharedToWxListener, UserInfoSharedBottomDialogView.ICopyLinkListener,
        UserInfoSharedBottomDialogView.ISendLinkListener, UserInfoSharedBottomDialogView.ISendBillListener {

    @BindView(R.id.fragment_mine_scroll_view)
    ReboundScrollView reboundScrollView;
    @BindView(R.id.fragment_mine_lv_user_info)
    ListView mListView;
    @BindView(R.id.fragment_mine_tv_user_service_time)
    TextView mTvServiceExp;
    @BindView(R.id.fragment_mine_tv_user_service_people)
    TextView mTvCustCount;
    @BindView(R.id.fragment_mine_tv_user_service_score)
    TextView mTvOperScore;
    @BindView(R.id.fragment_mine_iv_user_head)
    CircleImageView mCircleImageView;
    @BindView(R.id.fragment_mine_tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.fragment_mine_tv_organ_name)
    TextView mTvOrgan;

    @BindView(R.id.fragment_mine_card_view)
    View mCardCiew;

    @BindView(R.id.guid_container_ll)
    View mGuidContainerView;
    @BindView(R.id.guid_content_rl)
    View mGuidContentRl;


    /**
     * Backing list handed to the adapter, so a click position indexes straight into it; it is
     * cleared and refilled by initListView.
     */
    private List<MineFragmentItem> mineFragmentItemList;
    private MineFragmentLvAdapter mineFragmentLvAdapter;
    /**
     * Null until initListView first runs; the share, copy and send handlers and the RxBus handlers
     * check it before use.
     */
    private UserMineInfo mUserMineInfo;

    /**
     * SpManager key set to false when the guide container is dismissed through know_tv.
     */
    public static final String SHOW_MY_HOUSE_LIGHT = "show_my_house_light";


    @Override
    protected QueryUserMinePresenter createPresenter() {
        return new QueryUserMinePresenter();
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_mine;
    }

    /**
     * Returns this, so the presenter's success and failure callbacks land in
     * onQueryUserMineSuccess and onQueryUserMineFail below.
     */
    @Override
    protected QueryUserMineContract.IQueryUserMineView getIView() {
        return this;
    }

    /**
     * Registers with RxBus before the first load so head and user-info events are not missed. The
     * list and adapter must exist before lazyLoad, because the offline branch there calls
     * initListView straight away. The loading view stays until the presenter replies or the
     * offline branch switches to content.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        RxBus.get().register(this);
        mineFragmentItemList = new ArrayList<>();
        mineFragmentLvAdapter = new MineFragmentLvAdapter(getContext(), mineFragmentItemList);

        mListView.setAdapter(mineFragmentLvAdapter);
        mListView.setOnItemClickListener(this);

        mPageStatusViewLayout.showLoadingStatusView();

        lazyLoad();
    }

    /**
     * Does anything only when both inherited flags isInit and isVisible are true. Online, it asks
     * the presenter to query. Offline, it shows content and, only if nothing has been loaded yet,
     * fills the page from a blank UserMineInfo so counters read "0"; data that is already loaded
     * is left as it is.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (isInit && isVisible) {
            if (NetWorkUtils.isNetAvailable(getContext())) {
                mPresenter.queryUserMine();
            } else {
                showContentStatus();
                if (mUserMineInfo == null) {
                    initListView(new UserMineInfo());
                }
            }
        }
    }

    /**
     * Single place where loaded info reaches the UI and local storage: it caches the object,
     * writes name, avatar URL and the full JSON to SpManager, then redraws the header and rebuilds
     * the menu. The mineType strings set here must match the cases in onItemClick, or taps on
     * those rows fall into the default branch and do nothing.
     */
    private void initListView(UserMineInfo userMineInfo) {
        mUserMineInfo = userMineInfo;

        mTvUserName.setText(userMineInfo.operName);
        SpManager.getInstance().put("fullName", userMineInfo.operName);
        SpManager.getInstance().put("key_user_faceImage", userMineInfo.faceImage);

        SpManager.getInstance().put("KEY_USER_MINE_INFO", JsonUtils.gsonString(mUserMineInfo));

        // Without otherData all three counters show "0". With it, each counter falls back to "0"
        // only when its string is null or empty, so "12" stays "12" and "" becomes "0".
        if (userMineInfo.otherData == null) {
            mTvServiceExp.setText("0");
            mTvCustCount.setText("0");
            mTvOperScore.setText("0");
        } else {
            mTvServiceExp.setText(TextUtils.isEmpty(userMineInfo.otherData.myHouseNum)
                    ? "0" : userMineInfo.otherData.myHouseNum);
            mTvCustCount.setText(TextUtils.isEmpty(userMineInfo.otherData.popularNum)
                    ? "0" : userMineInfo.otherData.popularNum);
            mTvOperScore.setText(TextUtils.isEmpty(userMineInfo.otherData.activation)
                    ? "0" : userMineInfo.otherData.activation);
        }


        // The organization line takes up no space when the name is empty, so the header closes up.
        if (!TextUtils.isEmpty(userMineInfo.orgName)) {
            mTvOrgan.setVisibility(View.VISIBLE);
            mTvOrgan.setText(userMineInfo.orgName);
        } else {
            mTvOrgan.setVisibility(View.GONE);
        }

        loadHead(userMineInfo.faceImage);

        // Clearing first keeps a refresh from adding a second copy of every row.
        mineFragmentItemList.clear();

        MineFragmentItem mineFragmentItem_plan = new MineFragmentItem();
        // Shows done over total; with followCount 3 and followTotalCount 10 the row reads "3/10".
        mineFragmentItem_plan.mineCount = userMineInfo.followCount + "/" + userMineInfo.followTotalCount;
        mineFragmentItem_plan.mineTitle = "跟进计划";
        mineFragmentItem_plan.mineType = "TYPE_ITEM_PLAN";
        mineFragmentItem_plan.isShowRedPoint = "IS_SHOW_RED_POINT_NO";
        mineFragmentItemList.add(mineFragmentItem_plan);

        MineFragmentItem mineFragmentItem_call_out = new MineFragmentItem();
        mineFragmentItem_call_out.mineCount = userMineInfo.callCount + "/" + userMineInfo.callTotalCount;
        // A red point appears only when callCount is above zero; 0 or less gives the NO flag.
        if (userMineInfo.callCount > 0) {
            mineFragmentItem_call_out.isShowRedPoint = "IS_SHOW_RED_POINT_YES";
        } else {
            mineFragmentItem_call_out.isShowRedPoint = "IS_SHOW_RED_POINT_NO";
        }
        mineFragmentItem_call_out.mineTitle = "营销外呼";
        mineFragmentItem_call_out.mineType = "TYPE_ITEM_CALL_OUT";
        mineFragmentItemList.add(mineFragmentItem_call_out);

        MineFragmentItem mineFragmentItem_my_house = new MineFragmentItem();
        mineFragmentItem_my_house.mineCount = "";
        mineFragmentItem_my_house.mineTitle = "我的房源";
        mineFragmentItem_my_house.mineType = "TYPE_ITEM_MY_HOUSE";
        mineFragmentItemList.add(mineFragmentItem_my_house);

        // After all three updateData calls the list holds five rows in this order: plan, call-out,
        // my house, shop manager, setting.
        mineFragmentLvAdapter.updateData(mineFragmentItemList);


        MineFragmentItem mineFragmentItem_shop_manager = new MineFragmentItem();
        mineFragmentItem_shop_manager.mineCount = "";
        mineFragmentItem_shop_manager.mineTitle = "店铺管理";
        mineFragmentItem_shop_manager.mineType = "TYPE_ITEM_SHOP_MANAGER";
        mineFragmentItemList.add(mineFragmentItem_shop_manager);

        mineFragmentLvAdapter.updateData(mineFragmentItemList);

        MineFragmentItem mineFragmentItem_my_setting = new MineFragmentItem();
        mineFragmentItem_my_setting.mineCount = "";
        mineFragmentItem_my_setting.mineTitle = "系统设置";
        mineFragmentItem_my_setting.mineType = "TYPE_ITEM_SETTING";
        mineFragmentItem_my_setting.isShowRedPoint = "IS_SHOW_RED_POINT_NO";
        mineFragmentItemList.add(mineFragmentItem_my_setting);

        mineFragmentLvAdapter.updateData(mineFragmentItemList);

    }

    /**
     * Builds a two-page newbie guide under the label "page", with 600 ms fade-in and fade-out that
     * keep their end state. While it is shown the scroll view jumps to the bottom, and on removal
     * it jumps back to the top. Because every page is set not cancelable everywhere, each page
     * closes only through the next-button id passed with its layout.
     */
    private void initNewGuide() {

        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(600);
        enterAnimation.setFillAfter(true);

        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(600);
        exitAnimation.setFillAfter(true);

        NewbieGuide.with(this)
                    .setLabel("page")
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {
                            Log.e(TAG, "NewbieGuide onShowed: ");
                            reboundScrollView.fullScroll(View.FOCUS_DOWN);
                        }

                        @Override
                        public void onRemoved(Controller controller) {
                            Log.e(TAG, "NewbieGuide  onRemoved: ");
                            reboundScrollView.fullScroll(View.FOCUS_UP);
                        }
                    })
                    .setOnPageChangedListener(new OnPageChangedListener() {
                        @Override
                        public void onPageChanged(int page) {

                        }
                    })
                    .alwaysShow(false)
                    .addGuidePage(GuidePage.newInstance()
                            .setLayoutRes(R.layout.layout_user_guide_my_house, R.id.layout_user_guide_tv_next)
                            .setEverywhereCancelable(false)
                            .setBackgroundColor(getResources().getColor(R.color.color_translucent))
                            .setEnterAnimation(enterAnimation)
                            .setExitAnimation(exitAnimation)
                    )
                    .addGuidePage(GuidePage.newInstance()
                            .setLayoutRes(R.layout.layout_user_guide_shop, R.id.layout_user_guide_shop_tv_next)
                            .setEverywhereCancelable(false)
                            .setBackgroundColor(getResources().getColor(R.color.color_translucent))
                            .setEnterAnimation(enterAnimation)
                            .setExitAnimation(exitAnimation)
                    )
                    .show(); //显示引导页
    }

    /**
     * Unregisters before super tears the views down, so an RxBus event cannot reach updateHead or
     * updateUserInfo once the bound views are gone; this pairs with the register call in initData.
     */
    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    /**
     * Empty or null URLs skip the loader and set the default head at once. Otherwise the same
     * default image serves as placeholder and as error image, so a failed load still shows a head.
     */
    private void loadHead(String url) {
        if (!TextUtils.isEmpty(url)) {
            CommonImageLoader.getInstance()
                    .load(url)
                    .error(R.mipmap.ic_head_image_1)
                    .placeholder(R.mipmap.ic_head_image_1)
                    .into(mCircleImageView);
        } else {
            //默认头像
            mCircleImageView.setImageResource(R.mipmap.ic_head_image_1);
        }
    }

    /**
     * Dispatches by view id. The shared-card button first checks read and write storage
     * permission. If either is missing, it asks with request code 1 and the result comes back
     * through onPermissionsGranted or onPermissionsDenied. Otherwise the card dialog opens at
     * once.
     */
    @OnClick({2131297293, 2131297291, 2131297283, 2131297284, 2131297571})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_mine_iv_edit:
                Intent intent = new Intent(getContext(), PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.fragment_mine_tv_to_miniapp:
                ShareUtils.toWxMiniAppUserIndex(mContext);
                break;
            case R.id.fragment_mine_tv_edit_shared:
                String[] permissions = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                if (EasyPermissionUtils.Holder.getInstance().lacksPermission(getContext(), permissions)) {
                    EasyPermissionUtils.Holder.getInstance().requestPermission(
                            this, "需要读写sd卡权限才可以正常使用", 1, permissions);
                } else {
                    showUserCard();
                }
                break;

            // Hides the guide overlay and saves the flag as false in SpManager.
            case R.id.know_tv:
            mGuidContainerView.setVisibility(View.GONE);
            SpManager.getInstance().put(SHOW_MY_HOUSE_LIGHT, false);
            break;
            default:
                break;
        }
    }

    /**
     * The dialog is built from the current mUserMineInfo, and this fragment is set as all four of
     * its listeners, so its share, copy, send-link and bill buttons call back into the methods
     * below.
     */
    private void showUserCard() {
        UserInfoSharedBottomDialogView infoSharedBottomDialogView = new UserInfoSharedBottomDialogView(getContext(),mUserMineInfo);
        infoSharedBottomDialogView.setSharedToWxListener(this);
        infoSharedBottomDialogView.setCopyLinkListener(this);
        infoSharedBottomDialogView.setSendLinkListener(this);
        infoSharedBottomDialogView.setSendBillListener(this);
        new XPopup.Builder(getContext())
                .asCustom(infoSharedBottomDialogView).show();
    }

    /**
     * The position maps to a row through mineFragmentItemList, the same list the adapter shows,
     * and the row's mineType string chooses the screen to open.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MineFragmentItem mineFragmentItem = mineFragmentItemList.get(position);
        String mineType = mineFragmentItem.mineType;
        switch (mineType) {
            case "TYPE_ITEM_PLAN":
                startActivity(FollowUpPlanActivity.launchIntent(getContext()));
                break;
            case "TYPE_ITEM_TROOP_HOUSE":
                jumpToTroopHouse();
                break;

            case "TYPE_ITEM_MY_HOUSE":
                HouseSourceActivity.startActivity(getContext(), "mine");
                break;

            case "TYPE_ITEM_SHOP_MANAGER":
                startActivity(ShopManagerActivity.launchShopManagerAct(getContext()));
                break;

            case "TYPE_ITEM_CALL_OUT":
                CallTaskActivity.startActivity(mContext);
                break;
            case "TYPE_ITEM_SETTING":
                jumpToPersonalSetting();
                break;
            default:
                break;
        }
    }

    /**
     * Passes the cached info and its projectCount to PersonalTroopHouseActivity, so it reads
     * mUserMineInfo as loaded.
     */
    private void jumpToTroopHouse() {
        startActivity(PersonalTroopHouseActivity.launchIntent(getContext(), mUserMineInfo.projectCount, mUserMineInfo));
    }

    private void jumpToPersonalSetting() {
        startActivity(new Intent(getContext(), PersonalSettingActivity.class));
    }

    /**
     * A null reply shows the empty view and returns, so nothing is cached or written to SpManager.
     */
    @Override
    public void onQueryUserMineSuccess(UserMineInfo userMineInfo) {
        if (userMineInfo == null) {
            mPageStatusViewLayout.showEmptyStatusView();
            return;
        }
        mPageStatusViewLayout.showContentStatusView();
        initListView(userMineInfo);
    }

    /**
     * Shows the error view with the server message; any info loaded earlier stays in
     * mUserMineInfo.
     */
    @Override
    public void onQueryUserMineFail(String errCode, String errMsg) {
        mPageStatusViewLayout.showErrorStatusView(errMsg);
    }

    /**
     * Runs on the main thread for the head-image tag. Strings that start with "http" go through
     * the image loader. Any other string is parsed as a content Uri and decoded with MediaStore
     * into a bitmap. Both branches update the cached faceImage but not SpManager. In the Uri
     * branch the cached value changes before decoding, so it is already updated if decoding throws
     * IOException. An empty or null string is ignored.
     */
    @Subscribe(tags = {@Tag("rxbus_tagupdate_head_image")}, thread = EventThread.MAIN_THREAD)
    public void updateHead(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                if (url.startsWith("http")) {
                    loadHead(url);
                    if (mUserMineInfo != null) {
                        mUserMineInfo.faceImage = url;
                    }
                } else {
                    if (mUserMineInfo != null) {
                        mUserMineInfo.faceImage = url;
                    }
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), Uri.parse(url));
                    mCircleImageView.setImageBitmap(bitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the main thread for the user-info tag. It sets name and the first counter from the
     * event, and it copies exp, operName and serveRegion into the cached info when one exists.
     * Name and avatar keys are always written to SpManager, but the JSON is rewritten only when
     * cached info exists.
     */
    @Subscribe(tags = {@Tag("rxbus_tagupdate_user_info")}, thread = EventThread.MAIN_THREAD)
    public void updateUserInfo(UserInfo info) {
        mTvUserName.setText(info.operName);
        mTvServiceExp.setText(info.exp);

        if (mUserMineInfo != null) {
            mUserMineInfo.exp = info.exp;
            mUserMineInfo.operName = info.operName;
            mUserMineInfo.serveRegion = info.serveRegion;
        }

        SpManager.getInstance().put("fullName", info.operName);
        SpManager.getInstance().put("key_user_faceImage", info.faceImage);

        if (mUserMineInfo != null) {
            SpManager.getInstance().put("KEY_USER_MINE_INFO", JsonUtils.gsonString(mUserMineInfo));
        }
    }

@Override
public void onShareToWx(String s) {
    if (mUserMineInfo == null) {
        return;
    }
}

    /**
     * Sends a WeChat mini-program card to a chat session. Its title uses the name as shown on
     * screen. Its description joins exp, customer count and score, where an empty count or score
     * becomes "0", and ends with intro. The thumbnail comes from the card preview bitmap. The
     * transaction string joins a request type built from SHARE_TYPE_FROM_MINE with the user id, so
     * the reply can be matched to this share. It is called only through onShareToWx(), which has
     * already checked that mUserMineInfo is set.
     */
    private void doShareToWx() {
        //分享小程序
    IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
    WXMiniProgramObject miniProgramObj = ShareUtils.getWXMiniProgramObject(ShareUtils.getSharecard());

    WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObj);
    mediaMessage.title = "您好，我是" + mTvUserName.getText().toString() + "，" + "这是我的店铺";
    mediaMessage.description = new StringBuffer()
            .append(mUserMineInfo.exp)
            .append("年房地产从业经验，")
            .append("已服务过")
            .append(TextUtils.isEmpty(mUserMineInfo.custCount) ? "0" : mUserMineInfo.custCount)
            .append("人，")
            .append("满意度")
            .append(TextUtils.isEmpty(mUserMineInfo.operScore) ? "0" : mUserMineInfo.operScore)
            .append("分，")
            .append(mUserMineInfo.intro)
            .toString();
        Bitmap thumbBmp = ShareUtils.userCardPrewToBmp(true);
    mediaMessage.thumbData = ShareUtils.bmpToByteArray(thumbBmp, false);

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = ShareUtils.createRequestString(ShareUtils.createRequestType("SHARE_TYPE_FROM_MINE"), mUserMineInfo.id);
    req.scene = SendMessageToWX.Req.WXSceneSession;
    req.message = mediaMessage;

    api.sendReq(req);
}

    /**
     * Posts to the WeChat timeline. The message starts as a mini-program object, but mediaObject
     * is then set to an image object made from the card preview bitmap, so the timeline gets the
     * image. The transaction is tagged "img", and the scene is the timeline rather than a chat
     * session.
     */
    @Override
    public void onShareToWxMoment(String s) {
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
        WXMiniProgramObject miniProgramObj = ShareUtils.getWXMiniProgramObject(ShareUtils.getSharecard());

        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObj);
        Bitmap bmp = ShareUtils.userCardPrewToBmp(false);
        WXImageObject imageObject = new WXImageObject(bmp);

        mediaMessage.mediaObject = imageObject;
        bmp.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareUtils.buildTransaction("img");
        req.message = mediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * Any granted request code opens the card dialog; only the storage request in onClick uses
     * this callback.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        showUserCard();
    }

    /**
     * On denial a short toast is shown, and the dialog is not opened.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.showMidleToast("权限获取失败");
    }


    /**
     * Returns quietly when nothing is loaded, so doShareToWx can read mUserMineInfo fields without
     * null checks.
     */
    @Override
    public void onShareToWx() {
        if (mUserMineInfo == null) {
            return;
        }
        doShareToWx();
    }

    /**
     * Unlike the share guard, this one tells the user with a toast when no info is loaded yet.
     */
    @Override
    public void onCopyLink() {
        if (mUserMineInfo == null) {
            ToastUtil.showMidleToast("复制链接失败");
            return;
        }
        doCopyLink();
    }

    @Override
    public void onSendLink() {
        if (mUserMineInfo == null) {
            ToastUtil.showMidleToast("发送链接失败");
            return;
        }
        doSendLink();
    }

    /**
     * Opens UserCardActivity with whatever is cached, which may be null if nothing has loaded yet.
     */
    @Override
    public void onSendBill() {
        startActivity(UserCardActivity.launchUserCard(getContext(), mUserMineInfo));
    }

    /**
     * Copies the card URL to the clipboard through ClipboardUtils.
     */
    private void doCopyLink() {
        ClipboardUtils.doCopyClipboard(getContext(), mUserMineInfo.cardUrl);
    }

    /**
     * Builds a one-line title from name, years of experience, customer count and score, where an
     * empty count or score becomes "0", and adds a fixed suffix. For example, exp 5, custCount ""
     * and operScore "4.8" give "…5年…已服务过0人，满意度4.8分". The avatar URL is the thumbnail and cardUrl
     * is the link. The loading dialog is created on first use and reused after that. The share
     * targets the WeChat moments channel through ShareUtils.shareWeb.
     */
    private void doSendLink() {
        StringBuffer buffer = new StringBuffer()
                .append(mUserMineInfo.operName)
                .append("的个人名片，")
                .append(mUserMineInfo.exp)
                .append("年房地产从业经验，")
                .append("已服务过")
                .append(TextUtils.isEmpty(mUserMineInfo.custCount) ? "0" : mUserMineInfo.custCount)
                .append("人，")
                .append("满意度")
                .append(TextUtils.isEmpty(mUserMineInfo.operScore) ? "0" : mUserMineInfo.operScore)
                .append("分")
                .append(" - 蜗牛家");

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = buffer.toString();
        shareInfo.des = "";
        shareInfo.thumb = mUserMineInfo.faceImage;
        shareInfo.webUrl = mUserMineInfo.cardUrl;

        // The share type and user id travel with the ShareInfo, so ShareUtils can tag this share
        // the same way doShareToWx tags its transaction.
        shareInfo.shareActivation = "SHARE_TYPE_FROM_MINE";
        shareInfo.shareId = mUserMineInfo.id;

        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext());
        }
        ShareUtils.shareWeb(mContext, shareInfo, mLoadingDialog, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    private byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycler) {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

}
