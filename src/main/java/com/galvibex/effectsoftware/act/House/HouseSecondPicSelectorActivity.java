/*
 * Shows the candidate picture URLs from the launch Intent in a three-column grid and requires the
 * user to choose a set number of them before returning the choice. initView builds HousePicSelItem
 * entries from the URL list and the already-selected list, giving each selected entry its 1-based
 * order in checkNum, and passes them to HousePicSelRvAdapter. A tap records the cell position in
 * mCurrentClickPosition and opens HousePicPreviewActivity for a result. onActivityResult then
 * applies the preview's checked or unchecked answer to that recorded item and keeps the order
 * numbers without gaps. The confirm button in the title bar returns the URLs only once at least
 * mMaxImageCount are chosen.
 */
package com.galvibex.effectsoftware.act.House;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.norvoTro.utils.SizeUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.houseShare.HousePicSelRvAdapter;
import com.galvibex.effectsoftware.data.entity.house.HousePicPreviewInfo;
import com.galvibex.effectsoftware.data.entity.house.HousePicSelItem;
import com.galvibex.effectsoftware.widget.centerDialog.HouseShareCenterDialog;
import com.galvibex.effectsoftware.widget.picselrv.HousePicSelItemDecoration;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HouseSecondPicSelectorActivity extends AbsTemplateActivity implements HousePicSelRvAdapter.IShowTipListener,
    HousePicSelRvAdapter.IHousePicSelRvItemClickListener {

    /**
     * Extra keys that initView reads from the launch Intent; launchPicSelActivity fills all three.
     */
    public static final String KEY_HOUSE_PIC_LIST = "KEY_HOUSE_PIC_LIST";
    public static final String KEY_SELECTOR_PIC_LIST = "KEY_SELECTOR_PIC_LIST";
    public static final String KEY_MAX_IMAGE_VIEW_COUNT = "KEY_MAX_IMAGE_VIEW_COUNT";

    /**
     * Boolean extra in the preview result: true leaves the previewed picture checked, and false,
     * also the default when the extra is missing, unchecks it.
     */
    public static final String KEY_PIC_PREVIEW_IS_CHECKED = "KEY_PIC_PREVIEW_IS_CHECKED";

    /**
     * Found by id in the matching view-binding class; initView turns off both refresh and
     * load-more.
     */
    @BindView(R.id.act_house_pic_selector_srf)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.act_house_pic_selector_rv)
    RecyclerView mRecyclerView;

    /**
     * Null until initView runs, which is why the confirm handler tests it first.
     */
    private HousePicSelRvAdapter mHousePicSelRvAdapter;

    /** 适配器数据源 */
    private List<HousePicSelItem> mHousePicSelItemList;

    /**
     * onActivityResult changes the adapter item at this index, so it has to refer to the same item
     * when the preview returns.
     */
    private int mCurrentClickPosition;  // 当前点击的位置

    /**
     * Matched together with HOUSE_PIC_PREVIEW_RESULT_CODE in onActivityResult; other requests are
     * ignored.
     */
    public static final int HOUSE_PIC_PREVIEW_REQUEST_CODE= 1001;

    /**
     * Expected from the preview screen, and also sent by this screen with the chosen URLs when it
     * finishes.
     */
    public static final int HOUSE_PIC_PREVIEW_RESULT_CODE = 1002;

    public static final int MAX_IMAGE_VIEW_COUNT = 9;

    /** 最大支持选择多少张照片-默认是9张 */
    private int mMaxImageCount = MAX_IMAGE_VIEW_COUNT;

    /**
     * Builds the launch Intent: picList holds all candidate URLs, selPicList the ones already
     * picked in order, and maxImageCount how many must be picked; the result arrives through
     * setResult, so start the Intent for a result.
     */
    public static Intent launchPicSelActivity(Context context, ArrayList<String> picList, ArrayList<String> selPicList,
                                              int maxImageCount) {
        Intent intent = new Intent(context, HouseSecondPicSelectorActivity.class);
        intent.putStringArrayListExtra(KEY_HOUSE_PIC_LIST, picList);
        intent.putStringArrayListExtra(KEY_SELECTOR_PIC_LIST, selPicList);
        intent.putExtra(KEY_MAX_IMAGE_VIEW_COUNT, maxImageCount);
        return intent;
    }

    /**
     * Empty; setup is done in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        Intent intent = getIntent();

        mHousePicSelItemList = new ArrayList<>();

        // If there is no Intent, the grid stays empty and the limit stays at 9.
        if (intent != null) {
            mMaxImageCount = intent.getIntExtra(KEY_MAX_IMAGE_VIEW_COUNT, MAX_IMAGE_VIEW_COUNT);
            ArrayList<String> housePicList = intent.getStringArrayListExtra(KEY_HOUSE_PIC_LIST);
            ArrayList<String> selPicList = intent.getStringArrayListExtra(KEY_SELECTOR_PIC_LIST);
            if (housePicList != null && housePicList.size() > 0) {
                for (int i = 0; i < housePicList.size(); i++) {
                    HousePicSelItem housePicSelItem = new HousePicSelItem();
                    String picUrl = housePicList.get(i);
                    // If a URL appears more than once in selPicList, k keeps the index of the last
                    // occurrence.
                    int k = -1;
                    boolean isHasChecked = false;
                    // A null or empty URL is never matched, so it always starts unchecked.
                    if (!TextUtils.isEmpty(picUrl)) {
                        for (int j = 0; j < selPicList.size(); j++) {
                            if (picUrl.equals(selPicList.get(j))) {
                                k = j;
                                isHasChecked = true;
                            }
                        }
                    }

                    if (isHasChecked) {
                        // Converts the 0-based index to a 1-based order: index 0 gives checkNum 1,
                        // and index 4 gives 5.
                        housePicSelItem.checkNum = k + 1;
                        housePicSelItem.isChecked = true;
                    } else {
                        // The same Integer.MIN_VALUE marker is written by onActivityResult when an
                        // item is unchecked.
                        housePicSelItem.checkNum = Integer.MIN_VALUE;   // 默认是不选中状态
                        housePicSelItem.isChecked = false;
                    }
                    housePicSelItem.picUrl = housePicList.get(i);
                    mHousePicSelItemList.add(housePicSelItem);
                }
            }
        }

        // The list is fixed by the Intent, so neither pull gesture does anything here.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadmore(false);

        // The adapter works on the same list instance built above, together with the limit.
        mHousePicSelRvAdapter = new HousePicSelRvAdapter(mHousePicSelItemList, mMaxImageCount);
        mHousePicSelRvAdapter.setIShowTipListener(this);
        mHousePicSelRvAdapter.setIHousePicSelRvItemClickListener(this);
        // The decoration uses the same three columns and a 10 dp gap, so its spacing lines up with
        // the grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new HousePicSelItemDecoration(3, SizeUtils.dp2px(this, 10), false));
        mRecyclerView.setAdapter(mHousePicSelRvAdapter);

    }

    @Override
    protected void initTitleBar() {
        // Title, back and confirm behaviour are installed only for a CommonTitleBarHelp; any other
        // helper gets none of them.
        if (mAbsTitleBarHelp != null && mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("选择图片");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    // Leaves the screen without a result.
                    finish();
                }
            });

            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightText("确定");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightTextVisibility(View.VISIBLE);
            ((CommonTitleBarHelp) mAbsTitleBarHelp).removeRightImage();
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightTextColor(getResources().getColor(R.color.common_color_FF5A00));
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View v) {
                    if (mHousePicSelRvAdapter != null) {
                        ArrayList<String> selPicList = mHousePicSelRvAdapter.getSelPicList();
                        // Example: with a limit of 4 and three chosen, the toast asks for 4
                        // pictures and nothing is returned; 4 or more chosen returns the list.
                        if (selPicList != null && selPicList.size() >= mMaxImageCount) {
                            Intent intent = new Intent();
                            // The caller finds the chosen URLs under this key, with result code
                            // HOUSE_PIC_PREVIEW_RESULT_CODE.
                            intent.putStringArrayListExtra("KEY_HOUSE_SHARE_SEL_PIC_LIST", selPicList);
                            setResult(HOUSE_PIC_PREVIEW_RESULT_CODE, intent);
                            finish();
                        } else {
                            ToastUtil.showMidleToast("该模板需选择" + mMaxImageCount + "张图片");
                        }
                    }
                }
            });
        }
    }

    /**
     * Opens a HouseShareCenterDialog built with the limit through XPopup; the adapter calls
     * onShowTip to show it.
     */
    private void showTip() {
        HouseShareCenterDialog houseShareCenterDialog = new HouseShareCenterDialog(this, mMaxImageCount);
        new XPopup.Builder(getContext()).asCustom(houseShareCenterDialog).show();
    }

    @Override
    public void onShowTip() {
        showTip();
    }

    /**
     * The preview screen receives the picture URL, the limit, the total number chosen, this item's
     * checked flag and its order number, which is Integer.MIN_VALUE when unchecked.
     */
    @Override
    public void onItemClick(int position, HousePicSelItem item) {
        mCurrentClickPosition = position;   // 保存当前点击的item位置，当预览回调的时候会对当前位置的数据进行改变
        HousePicPreviewInfo housePicPreviewInfo = new HousePicPreviewInfo();
        housePicPreviewInfo.imageUrl = item.picUrl;
        housePicPreviewInfo.maxImageCount = mMaxImageCount;
        housePicPreviewInfo.totalSelImageCount = mHousePicSelRvAdapter.getSelectedItemList().size();
        housePicPreviewInfo.isChecked = item.isChecked;
        housePicPreviewInfo.currentSelPosition = item.checkNum;
        startActivityForResult(HousePicPreviewActivity.launchHousePicPreviewActivity(this, housePicPreviewInfo), HOUSE_PIC_PREVIEW_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled previews and unrelated requests fall through, because both codes must match.
        if (resultCode == HOUSE_PIC_PREVIEW_RESULT_CODE && requestCode == HOUSE_PIC_PREVIEW_REQUEST_CODE) {
            if (data != null) {
                boolean isChecked = data.getBooleanExtra(KEY_PIC_PREVIEW_IS_CHECKED, false);

                if (isChecked) {    // 最多只能选择1张图片时，先清除已选中的图片
                    // When only one picture is allowed, the old choice is cleared first, so the
                    // newly checked picture gets checkNum 1.
                    if (mMaxImageCount == 1) {
                        mHousePicSelRvAdapter.getSelectedItemList().clear();
                        mHousePicSelRvAdapter.clearSel();
                    }
                    HousePicSelItem housePicSelItem = mHousePicSelRvAdapter.getHousePicSelItem().get(mCurrentClickPosition);
                    // An already selected item keeps its number; a new one is numbered after the
                    // current count, so with one chosen it becomes 2.
                    if (!mHousePicSelRvAdapter.getSelectedItemList().contains(housePicSelItem)) {
                        housePicSelItem.isChecked = true;
                        housePicSelItem.checkNum = mHousePicSelRvAdapter.getSelectedItemList().size() + 1;
                        mHousePicSelRvAdapter.getSelectedItemList().add(housePicSelItem);
                    }
                } else {
                    HousePicSelItem housePicSelItem = mHousePicSelRvAdapter.getHousePicSelItem().get(mCurrentClickPosition);
                    // Unchecking an item that is not in the selected list only triggers the redraw
                    // below.
                    if (mHousePicSelRvAdapter.getSelectedItemList().contains(housePicSelItem)) {
                        housePicSelItem.isChecked = false;
                        // 将当前position后面的checkNumber统统-1
                        for (HousePicSelItem item : mHousePicSelRvAdapter.getSelectedItemList()) {
                            // Example: with order numbers 1, 2, 3 and 4, unchecking the item
                            // numbered 2 turns 3 into 2 and 4 into 3.
                            if (item.checkNum > housePicSelItem.checkNum) {
                                item.checkNum--;
                            }
                        }
                        // Set after the loop, because the loop compares the other items against
                        // this item's previous number.
                        housePicSelItem.checkNum = Integer.MIN_VALUE;
                        mHousePicSelRvAdapter.getSelectedItemList().remove(housePicSelItem);
                    }
                }

                // A full redraw, because unchecking can renumber many cells.
                mHousePicSelRvAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_house_pic_selector;
    }

    /**
     * No IView, title bar options or presenter are used; the adapter and Activity results drive
     * the whole screen.
     */
    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }
}
