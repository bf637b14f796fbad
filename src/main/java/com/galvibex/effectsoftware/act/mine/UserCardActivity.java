/*
 * Shows a user's card as two poster templates in a ViewPager, with a horizontal thumbnail
 * RecyclerView that switches the visible page. initData reads the UserMineInfo extra and passes it
 * to both template fragments through one shared Bundle. The title bar's download and share actions
 * both act on the fragment at the pager's current index, and they proceed only when that
 * fragment's isIvComplete returns true. Download renders that fragment's container through
 * ShareUtils and closes the screen after 2000 ms. Share opens a bottom dialog that offers WeChat
 * Moments, sent through the WeChat SDK, or friend sharing through ShareUtils.shareImage. Thumbnail
 * positions and pager pages correspond one to one by index.
 */
package com.galvibex.effectsoftware.act.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.HouseShareTitleBar;
import com.norvoTro.titlebar.listener.TitleBarLeftClickListener;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.common.CommonShareRvAdapter;
import com.galvibex.effectsoftware.adapter.viewpager.CommonShareVpAdapter;
import com.galvibex.effectsoftware.data.contract.ShareContract;
import com.galvibex.effectsoftware.data.entity.userCard.UserCardRvItem;
import com.galvibex.effectsoftware.data.presenter.SharePresent;
import com.galvibex.effectsoftware.data.response.OperQrCodeInfo;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.galvibex.effectsoftware.fragment.mine.card.UserCardBaseTemplateFragment;
import com.galvibex.effectsoftware.fragment.mine.card.UserCardTemplate1Fragment;
import com.galvibex.effectsoftware.fragment.mine.card.UserCardTemplate2Fragment;
import com.galvibex.effectsoftware.listener.viewpager.DefaultPageChangeListener;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.widget.bottomdialog.NewsPosterBottomDialogView;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class UserCardActivity extends
        AbsTemplateActivity<ShareContract.ShareIView, SharePresent> implements ShareContract.ShareIView,
        CommonShareRvAdapter.CommonShareRvItemClickListener {
    /**
     * Extra key that launchUserCard writes and initData reads back with getParcelableExtra, so
     * both sides must use this same constant.
     */
    public static final String KEY_USER_MINE_INFO = "KEY_USER_MINE_INFO";
    @BindView(R.id.act_user_card_vp)
    ViewPager mViewPager;
    @BindView(R.id.act_user_card_rv)
    RecyclerView mRecyclerView;

    /**
     * Holds the two template thumbnails; a click on one reports its position to
     * onCommonShareRvItemClick.
     */
    private CommonShareRvAdapter<UserCardRvItem> mUserCardRvAdapter;
    private CommonShareVpAdapter<UserCardBaseTemplateFragment> mCommonShareVpAdapter;
    /**
     * Parallel to mUserCardBaseTemplateFragmentList by index: entry 0 is the template 1 thumbnail,
     * entry 1 the template 2 thumbnail.
     */
    private List<UserCardRvItem> mUserCardRvItemList;
    /**
     * Pages shown by the pager; every title-bar action picks its entry with
     * mViewPager.getCurrentItem().
     */
    private List<UserCardBaseTemplateFragment> mUserCardBaseTemplateFragmentList;
    /**
     * Stays null when the intent has no such extra; doDownloadLocal and doShare then return
     * without doing anything.
     */
    private UserMineInfo mUserMineInfo;

    /**
     * Only builds the intent; the caller has to start it.
     */
    public static Intent launchUserCard(Context context, UserMineInfo userMineInfo) {
        Intent intent = new Intent(context, UserCardActivity.class);
        intent.putExtra(KEY_USER_MINE_INFO, userMineInfo);
        return intent;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // getIntent can return null, so the extra is read only when an intent exists.
        if(intent != null) {
            mUserMineInfo = intent.getParcelableExtra(KEY_USER_MINE_INFO);
        }
        // Runs after the extra is read, because initViewPager puts mUserMineInfo into the
        // fragments' arguments.
        initRecyclerView();
        initViewPager();
    }

    @Override
    protected SharePresent createPresenter() {
        return new SharePresent();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The back, download and share handlers are installed only when the helper is a
        // HouseShareTitleBar, which the layout from getTitleBarLayoutRes is expected to provide;
        // with any other helper none of them is set.
        if (mAbsTitleBarHelp instanceof HouseShareTitleBar) {
            ((HouseShareTitleBar) mAbsTitleBarHelp).setOnLeftClickListener(new TitleBarLeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    UserCardActivity.this.finish();
                }
            });
            ((HouseShareTitleBar) mAbsTitleBarHelp).setTitle("选择海报");

            ((HouseShareTitleBar) mAbsTitleBarHelp).setTitleBarDownloadClickListener(new HouseShareTitleBar.TitleBarDownloadClickListener() {

                @Override
                public void onTitleBarDownload(View view) {
                    // The current index is always 0 or 1 here because the pager adapter is backed
                    // by this two-element list.
                    UserCardBaseTemplateFragment fragment = mUserCardBaseTemplateFragmentList.get(mViewPager.getCurrentItem());
                    // Blocks saving a template whose image is not ready and shows the error toast
                    // instead.
                    if (fragment.isIvComplete()) {
                        doDownloadLocal();
                    } else {
                        ToastUtil.showMidleToast(getResources().getString(R.string.str_act_template_error_msg));
                    }
                }
            });
            ((HouseShareTitleBar) mAbsTitleBarHelp).setTitleBarShareClickListener(new HouseShareTitleBar.TitleBarShareClickListener() {

                @Override
                public void onTitleBarShare(View view) {
                    UserCardBaseTemplateFragment fragment = mUserCardBaseTemplateFragmentList.get(mViewPager.getCurrentItem());
                    // Same readiness check as the download handler, applied before the share
                    // dialog opens.
                    if (fragment.isIvComplete()) {
                        doShare();
                    } else {
                        ToastUtil.showMidleToast(getResources().getString(R.string.str_act_template_error_msg));
                    }
                }
            });


        }
    }

    /**
     * Builds two fixed thumbnail items in the same order as the fragments in initViewPager.
     */
    private void initRecyclerView() {
        mUserCardRvItemList = new ArrayList<>();
        UserCardRvItem item = new UserCardRvItem();
        // The first thumbnail starts checked, matching page 0, which the pager shows first.
        item.isChecked = true;
        item.resId = R.mipmap.ic_user_card_template_1;
        mUserCardRvItemList.add(item);

        UserCardRvItem item2 = new UserCardRvItem();
        item2.isChecked = false;
        item2.resId = R.mipmap.ic_user_card_template_2;
        mUserCardRvItemList.add(item2);

        mUserCardRvAdapter = new CommonShareRvAdapter<>(mUserCardRvItemList);
        mUserCardRvAdapter.setOnHouseShareItemClick(this);
        // Horizontal and not reversed, so position 0 is the leftmost thumbnail.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mUserCardRvAdapter);
    }

    private void initViewPager() {
        // One Bundle instance is given to both fragments, so they receive identical arguments,
        // including a null card when no extra was passed.
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_USER_CARD_INFO", mUserMineInfo);

        mUserCardBaseTemplateFragmentList = new ArrayList<>();

        UserCardBaseTemplateFragment fragment1 = new UserCardTemplate1Fragment();
        fragment1.setArguments(bundle);
        mUserCardBaseTemplateFragmentList.add(fragment1);

        UserCardBaseTemplateFragment fragment2 = new UserCardTemplate2Fragment();
        fragment2.setArguments(bundle);
        mUserCardBaseTemplateFragmentList.add(fragment2);

        // The adapter gets the fragment list through the support fragment manager, so page order
        // follows list order.
        mCommonShareVpAdapter = new CommonShareVpAdapter<UserCardBaseTemplateFragment>(getSupportFragmentManager(), mUserCardBaseTemplateFragmentList);
        mViewPager.setAdapter(mCommonShareVpAdapter);
        mViewPager.addOnPageChangeListener(new DefaultPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    @Override
    public void onCommonShareRvItemClick(View view, int position, Object o) {
        // Uses the thumbnail position directly as the page index without animation; for example,
        // tapping the second thumbnail (position 1) shows UserCardTemplate2Fragment.
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    public int getTitleBarLayoutRes() {
        // Layout for the title bar; it has to inflate into a HouseShareTitleBar for initTitleBar
        // to attach its listeners.
        return R.layout.ucrop_layout_house_share_title_bar;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_user_card;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public void onStartLoading(String tag) {
    }

    @Override
    public void onShareActionSuccessful(OperQrCodeInfo info) {
    }

    @Override
    public void onShareActionfail(String errorCode, String errorMsg) {
    }

    @Override
    public void onComplete(String tag) {
    }

    @Override
    public void onFailed(String tag, String msg, String objectId) {
    }

    /**
     * Passes the current template's container to ShareUtils.createCacheBitmap with true, 0 and no
     * callback, then closes the screen.
     */
    private void doDownloadLocal() {
        if (null == mUserMineInfo) {
            return;
        }
        UserCardBaseTemplateFragment userCardBaseTemplateFragment = mUserCardBaseTemplateFragmentList.get(mViewPager.getCurrentItem());
        ShareUtils.createCacheBitmap(userCardBaseTemplateFragment.getFragmentContainer(), true, 0, null);
        // The Handler is created on the main thread, so finish runs there 2000 ms later instead of
        // immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    private void doShare() {
        if (null == mUserMineInfo) {
            return;
        }
        // Final so that the dialog listeners can capture it; the page is fixed when the dialog
        // opens, and later swipes do not change which container is shared.
        final UserCardBaseTemplateFragment userCardBaseTemplateFragment = mUserCardBaseTemplateFragmentList.get(mViewPager.getCurrentItem());

        NewsPosterBottomDialogView newsPosterBottomDialogView = new NewsPosterBottomDialogView(getContext());
        // Moments option: renders the container through ShareUtils.createBitmap, and the callback
        // then builds and sends the WeChat request.
        newsPosterBottomDialogView.setWXCircleistener(new NewsPosterBottomDialogView.IItemListener() {
            @Override
            public void onClickItem() {
                ShareUtils.createBitmap(userCardBaseTemplateFragment.getFragmentContainer(), false, 2, new ShareUtils.SharedToWxMomentListener() {
                    @Override
                    public void onShareToWxMoment(String share) {
                        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID_PLACEHOLDER");
                        // The share address is derived from the user's id and wrapped in a
                        // mini-program object, which becomes the message's initial media object.
                        final String url = ShareUtils.getShareZixun(mUserMineInfo.id);
                        WXMiniProgramObject miniProgramObj = ShareUtils.getWXMiniProgramObject(url);
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        Bitmap bitmap = ShareUtils.userCardPrewToBmp(false);
                        WXImageObject imageObject = new WXImageObject(bitmap);
                        // Replaces the mini-program media object set by the constructor, so the
                        // request carries the image object.
                        msg.mediaObject = imageObject;
                        bitmap.recycle();

                        final SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The transaction string combines a request type built from
                        // "SHARE_TYPE_FROM_MINE" with the user's id.
                        req.transaction = ShareUtils.createRequestString(ShareUtils.createRequestType("SHARE_TYPE_FROM_MINE"), String.valueOf(mUserMineInfo.id));
                        req.message = msg;
                        // Timeline scene means the request targets WeChat Moments, not a chat.
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        iwxapi.sendReq(req);

                        // Closes the screen 2000 ms after the request is handed to WeChat.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2000);
                    }
                });
            }
        });
        // Friend option: uses createCacheBitmap instead of createBitmap and hands the string from
        // its callback, along with the user id and share type, to ShareUtils.shareImage.
        newsPosterBottomDialogView.setWXFriendClickListener(new NewsPosterBottomDialogView.IItemListener() {
            @Override
            public void onClickItem() {
                ShareUtils.createCacheBitmap(userCardBaseTemplateFragment.getFragmentContainer(), false, 2, new ShareUtils.SharedToWxMomentListener() {
                    @Override
                    public void onShareToWxMoment(String share) {
                        ShareUtils.shareImage(getContext(), null, share, mUserMineInfo.id, "SHARE_TYPE_FROM_MINE");
                    }
                });
            }
        });
        // The dialog is shown through XPopup as a custom view; nothing happens until the user
        // picks one of the two options.
        new XPopup.Builder(getContext()).asCustom(newsPosterBottomDialogView).show();
    }

}
