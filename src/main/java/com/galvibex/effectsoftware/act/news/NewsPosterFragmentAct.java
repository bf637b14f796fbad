/*
 * Receives a news item through its launch intent and shows it as a poster in three template
 * fragments inside a NoScrollViewPager, with a horizontal thumbnail strip for picking the
 * template. initData reads the item and finishes the activity if it is absent; only then are the
 * thumbnail list and pager built, so every later handler relies on mNewsListItem and
 * newsPosterCommonFragments being set. Thumbnail clicks and page changes both act on the fragment
 * at the pager's current index, whose head image is drawn from mPicList. The title bar's download
 * and share buttons check storage permission and the fragment's image state before handing off to
 * doSaveLocalPicture or doShareWxMoment, and both paths close the activity once their bitmap
 * callback runs.
 */
package com.galvibex.effectsoftware.act.news;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.HouseShareTitleBar;
import com.norvoTro.titlebar.listener.TitleBarLeftClickListener;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.NewsPosterThumbRvAdapter;
import com.galvibex.effectsoftware.adapter.viewpager.NewsPosterVpAdapter;
import com.galvibex.effectsoftware.data.contract.ShareContract;
import com.galvibex.effectsoftware.data.entity.news.NewsListItem;
import com.galvibex.effectsoftware.data.entity.news.NewsPosterThumbRvItem;
import com.galvibex.effectsoftware.data.presenter.SharePresent;
import com.galvibex.effectsoftware.data.response.OperQrCodeInfo;
import com.galvibex.effectsoftware.fragment.news.NewsPosterCommonFragment;
import com.galvibex.effectsoftware.fragment.news.NewsPosterTemplate1Fragment;
import com.galvibex.effectsoftware.fragment.news.NewsPosterTemplate2Fragment;
import com.galvibex.effectsoftware.fragment.news.NewsPosterTemplate3Fragment;
import com.galvibex.effectsoftware.listener.viewpager.DefaultPageChangeListener;
import com.galvibex.effectsoftware.utils.CommonUtils;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.widget.NoScrollViewPager;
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

/**
 * description: 资讯海报
 */
public class NewsPosterFragmentAct extends AbsTemplateActivity<ShareContract.ShareIView, SharePresent>
        implements ShareContract.ShareIView, NewsPosterThumbRvAdapter.NewsPosterThumbRvItemClickListener {

    /**
     * Extra key shared by launchIntent and initData; the two must stay identical or initData reads
     * null and finishes at once.
     */
    private final static String KEY_NEW_LIST_INFO = "KEY_NEW_LIST_INFO";

    /**
     * Request code for the storage permission; onRequestPermissionsResult reacts only to this
     * value.
     */
    private final int REQUEST_SDCARD__CODE = 1002;


    //解析出来的数据
    private NewsListItem mNewsListItem = null;

    /**
     * Cycles through mPicList independently of the pager position; only the switch-image click
     * advances it.
     */
    private int mPicIndex = 0; // 当前使用的图片位置
    private List<String> mPicList = new ArrayList<>();

    private long delayMill = 3000;

    @BindView(R.id.act_news_poster_vp)
    NoScrollViewPager mViewPager;

    @BindView(R.id.act_news_poster_rv)
    RecyclerView mRecyclerView;

    /**
     * Thumbnail entries in the same order as the three fragments built in initViewPager, so a
     * thumbnail's position is also a pager index.
     */
    private List<NewsPosterThumbRvItem> newsPosterThumbRvItems = new ArrayList<>();

    {
        {//默认数据
            // Only the first entry starts checked, matching the pager's initial page 0.
            NewsPosterThumbRvItem item = new NewsPosterThumbRvItem();
            item.isChecked = true;
            item.resId = R.mipmap.news_poster_template_thumb_1;
            newsPosterThumbRvItems.add(item);
        }
        {//默认数据
            NewsPosterThumbRvItem item = new NewsPosterThumbRvItem();
            item.isChecked = false;
            item.resId = R.mipmap.news_poster_template_thumb_2;
            newsPosterThumbRvItems.add(item);
        }
        {//默认数据
            NewsPosterThumbRvItem item = new NewsPosterThumbRvItem();
            item.isChecked = false;
            item.resId = R.mipmap.news_poster_template_thumb_3;
            newsPosterThumbRvItems.add(item);
        }
    }

    private NewsPosterThumbRvAdapter newsPosterThumbRvAdapter;
    private NewsPosterVpAdapter newsPosterVpAdapter;

    private List<NewsPosterCommonFragment> newsPosterCommonFragments;


    /**
     * Builds the intent this activity expects; listItem travels as a Serializable extra under
     * KEY_NEW_LIST_INFO.
     */
    public static Intent launchIntent(Context context, NewsListItem listItem) {
        Intent launchIntent = new Intent(context, NewsPosterFragmentAct.class);
        launchIntent.putExtra(KEY_NEW_LIST_INFO, listItem);
        return launchIntent;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The item's thumb becomes mPicList's first entry, the index-0 fallback every image
            // lookup uses.
            mNewsListItem = (NewsListItem) intent.getSerializableExtra(KEY_NEW_LIST_INFO);
            if (mNewsListItem != null) {
                //资讯的展示图片
                mPicList.add(mNewsListItem.thumb);
            }
        }

        // With no item there is no picture for initViewPager's mPicList.get(0), so the activity
        // closes before any view setup.
        if (mNewsListItem == null) {
            finish();
            return;
        }

        initRecyclerView();
        initViewPager();

    }

    private void initRecyclerView() {
        // The activity itself receives thumbnail clicks through onNewsPosterThumbRvItemClick.
        newsPosterThumbRvAdapter = new NewsPosterThumbRvAdapter(newsPosterThumbRvItems);
        newsPosterThumbRvAdapter.setOnHouseShareItemClick(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(newsPosterThumbRvAdapter);
    }

    private void initViewPager() {
        // One Bundle instance is shared as the arguments of all three fragments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_HOUSE_LIST_ITEM", mNewsListItem);
        bundle.putString("KEY_HOUSE_LIST_ITEM_PIC_URL", mPicList.get(0));
        newsPosterCommonFragments = new ArrayList<>();

        NewsPosterCommonFragment fragment1 = new NewsPosterTemplate1Fragment();
        fragment1.setArguments(bundle);
        newsPosterCommonFragments.add(fragment1);

        NewsPosterCommonFragment fragment2 = new NewsPosterTemplate2Fragment();
        fragment2.setArguments(bundle);
        newsPosterCommonFragments.add(fragment2);

        NewsPosterCommonFragment fragment3 = new NewsPosterTemplate3Fragment();
        fragment3.setArguments(bundle);
        newsPosterCommonFragments.add(fragment3);

        // The fragments reach the pager through the support fragment manager.
        newsPosterVpAdapter = new NewsPosterVpAdapter(getSupportFragmentManager(), newsPosterCommonFragments);
        mViewPager.setAdapter(newsPosterVpAdapter);
        // ViewPager does not call onPageSelected for the first page, so page 0's head image is set
        // here directly.
        newsPosterCommonFragments.get(0).changeHeadImage(mPicList.get(0));

        mViewPager.addOnPageChangeListener(new DefaultPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NewsPosterCommonFragment commonFragment = newsPosterCommonFragments.get(position);
                String img;
                // Pages beyond the picture list fall back to the first picture; with one picture,
                // selecting page 2 shows mPicList.get(0).
                if (position >= mPicList.size()) {
                    img = mPicList.get(0);
                } else {
                    img = mPicList.get(position);
                }
                commonFragment.changeHeadImage(img);
            }
        });
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected SharePresent createPresenter() {
        return new SharePresent();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The button listeners are attached only when the helper is a HouseShareTitleBar; any
        // other helper leaves the back, download and share buttons unwired.
        if (mAbsTitleBarHelp instanceof HouseShareTitleBar) {
            ((HouseShareTitleBar) mAbsTitleBarHelp).setOnLeftClickListener(new TitleBarLeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });

            ((HouseShareTitleBar) mAbsTitleBarHelp).setTitle("选择海报");

            ((HouseShareTitleBar) mAbsTitleBarHelp).setTitleBarDownloadClickListener(new HouseShareTitleBar.TitleBarDownloadClickListener() {
                @Override
                public void onTitleBarDownload(View view) {
                    // Without storage permission a request is started and nothing is saved; after
                    // a grant the user must tap again, while a denial closes the activity in
                    // onRequestPermissionsResult.
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(NewsPosterFragmentAct.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUEST_SDCARD__CODE);

                    } else {//用户已经授予权限

                        NewsPosterCommonFragment commonFragment = newsPosterCommonFragments.get(mViewPager.getCurrentItem());
                        // Refuses to capture the current fragment until it reports its image view
                        // complete, showing an error toast instead.
                        if (!commonFragment.isIvComplete()) {
                            ToastUtil.showMidleToast(getResources().getString(R.string.str_act_template_error_msg));
                            return;
                        }
                        doSaveLocalPicture();

                    }
                }
            });
            ((HouseShareTitleBar) mAbsTitleBarHelp).setTitleBarShareClickListener(new HouseShareTitleBar.TitleBarShareClickListener() {
                @Override
                public void onTitleBarShare(View view) {
                    // Same permission gate as the download button; only the follow-up action
                    // differs.
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(NewsPosterFragmentAct.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUEST_SDCARD__CODE);

                    } else {//用户已经授予权限
                        NewsPosterCommonFragment commonFragment = newsPosterCommonFragments.get(mViewPager.getCurrentItem());
                        if (!commonFragment.isIvComplete()) {
                            ToastUtil.showMidleToast(getResources().getString(R.string.str_act_template_error_msg));
                            return;
                        }
                        doShareWxMoment();
                    }
                }
            });
        }
    }


    @Override
    public int getTitleBarLayoutRes() {
        return R.layout.ucrop_layout_house_share_title_bar;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_news_poster;
    }

    @Override
    public void onStartLoading(String tag) {

    }

    @Override
    public void onFailed(String errorType, String errorMsg, String tag) {
        hideLoadDialog();
    }


    @OnClick(R.id.act_news_poster_tv_switch_img)
    public void onClick(View view) {
        if (view.getId() == R.id.act_news_poster_tv_switch_img) {
            // With a single picture there is nothing to rotate to, so the user only gets a toast.
            if (mPicList.size() == 1) {
                ToastUtil.showMidleToast("无图可换啦！");
                return;
            }
            mPicIndex++;
            // Wraps the index; with three pictures, index 2 becomes 3 and is reset to 0.
            if (mPicIndex >= mPicList.size()) {
                mPicIndex = 0;
            }
            // Only the visible fragment is updated; other pages get their image again from
            // onPageSelected when selected.
            NewsPosterCommonFragment commonFragment = newsPosterCommonFragments.get(mViewPager.getCurrentItem());
            commonFragment.changeHeadImage(mPicList.get(mPicIndex));
        }
    }


    /**
     * 弹出分享面板，分享到微信朋友圈或好友
     */
    private void doShareWxMoment() {
        // The dialog offers two targets, each rendering the currently visible fragment when tapped
        // rather than when the dialog opens.
        NewsPosterBottomDialogView dialogView = new NewsPosterBottomDialogView(getContext());
        dialogView.setWXCircleistener(new NewsPosterBottomDialogView.IItemListener() {
            @Override
            public void onClickItem() {
                NewsPosterCommonFragment commonFragment = newsPosterCommonFragments.get(mViewPager.getCurrentItem());
                // The Moments path turns the rendered view into a bitmap, then in the callback
                // builds a mini-program object from the news id and sends an image message to the
                // timeline scene.
                ShareUtils.createBitmap(commonFragment.createImageView(), false, 2, new ShareUtils.SharedToWxMomentListener() {
                    @Override
                    public void onShareToWxMoment(String filePath) {
                        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
                        WXMiniProgramObject miniProgramObj = ShareUtils.getWXMiniProgramObject(ShareUtils.getShareZixun(mNewsListItem.id));
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        Bitmap wxMomentHouseBitmap = ShareUtils.userCardPrewToBmp(false);
                        msg.mediaObject = new WXImageObject(wxMomentHouseBitmap);
                        wxMomentHouseBitmap.recycle();
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The transaction string carries the share type and the news id;
                        // mNewsListItem must be non-null here.
                        req.transaction = ShareUtils.createRequestString(ShareUtils.createRequestType("SHARE_TYPE_FROM_NEWS"), String.valueOf(mNewsListItem.id));
                        req.message = msg;
                        // WXSceneTimeline targets Moments; the friend path below goes through
                        // ShareUtils.shareImage instead of building a request here.
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        api.sendReq(req);
                        // The activity closes 2000 ms after the request is sent rather than
                        // immediately.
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

        dialogView.setWXFriendClickListener(new NewsPosterBottomDialogView.IItemListener() {
            @Override
            public void onClickItem() {
                NewsPosterCommonFragment commonFragment = newsPosterCommonFragments.get(mViewPager.getCurrentItem());
                // The friend path writes a cached bitmap and shares that file path together with
                // the news id and share type.
                ShareUtils.createCacheBitmap(commonFragment.createImageView(), false, 2, new ShareUtils.SharedToWxMomentListener() {
                    @Override
                    public void onShareToWxMoment(String filePath) {
                        ShareUtils.shareImage(getContext(), null, filePath, mNewsListItem.id, "SHARE_TYPE_FROM_NEWS");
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

        // The dialog appears only after both listeners are attached.
        new XPopup.Builder(getContext()).asCustom(dialogView).show();
    }


    //保存海报到本地
    private void doSaveLocalPicture() {
        // Guards the mNewsListItem null case before reaching the pager and fragment list.
        if (mNewsListItem == null) return;
        if (mViewPager != null) {
            NewsPosterCommonFragment commonFragment = newsPosterCommonFragments.get(mViewPager.getCurrentItem());
            // Saving passes true where both share paths pass false; the callback hides the loading
            // dialog and closes the activity once the file is written.
            ShareUtils.createCacheBitmap(commonFragment.createImageView(), true,
                    2, new ShareUtils.SharedToWxMomentListener() {
                        @Override
                        public void onShareToWxMoment(String filePath) {
                            hideLoadDialog();
                            finish();
                        }
                    });
        }

    }


    @Override
    public void onComplete(String tag) {

    }

    @Override
    public void onShareActionSuccessful(OperQrCodeInfo shareCode) {

    }

    @Override
    public void onShareActionfail(String errorMsg, String tag) {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a denial of this request code closes the activity; a grant leaves it open with no
        // further action.
        if (requestCode == REQUEST_SDCARD__CODE && !CommonUtils.isAllPermissionGranted(grantResults)) {
            ToastUtil.showMidleToast("授权外部存储权限失败!");
            finish();
        }
    }

    @Override
    public void onNewsPosterThumbRvItemClick(View view, int position, NewsPosterThumbRvItem listItem) {
        // Jumps without animation; the index matches because thumbnails and fragments share the
        // same order and count.
        mViewPager.setCurrentItem(position, false);
    }
}
