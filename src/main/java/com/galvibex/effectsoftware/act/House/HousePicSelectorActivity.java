/*
 * Shows a three-column grid of picture URLs passed in through the launch Intent and lets the user
 * pick the required number of them, then returns the chosen list to the caller. initView turns the
 * incoming URL list and the already-selected list into HousePicSelItem entries, storing each
 * selected entry's 1-based order in checkNum, and hands them to HousePicSelRvAdapter. Tapping a
 * cell saves its position in mCurrentClickPosition and opens HousePicPreviewActivity for a result.
 * onActivityResult then checks or unchecks the item at that saved position and renumbers the
 * others. The title bar's right button returns the selection only when at least mMaxImageCount
 * pictures are chosen.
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

public class HousePicSelectorActivity extends AbsTemplateActivity implements HousePicSelRvAdapter.IShowTipListener,
    HousePicSelRvAdapter.IHousePicSelRvItemClickListener {

    /**
     * Intent extra keys read by initView; launchPicSelActivity writes all three, so building the
     * Intent through it keeps the keys consistent.
     */
    public static final String KEY_HOUSE_PIC_LIST = "KEY_HOUSE_PIC_LIST";
    public static final String KEY_SELECTOR_PIC_LIST = "KEY_SELECTOR_PIC_LIST";
    public static final String KEY_MAX_IMAGE_VIEW_COUNT = "KEY_MAX_IMAGE_VIEW_COUNT";

    /**
     * Boolean extra expected in the preview screen's result Intent: true means the previewed
     * picture should end up checked, and false, which is also the default when the extra is
     * absent, means unchecked.
     */
    public static final String KEY_PIC_PREVIEW_IS_CHECKED = "KEY_PIC_PREVIEW_IS_CHECKED";

    /**
     * Both views are looked up by id in the matching view-binding class; refresh and load-more are
     * turned off in initView.
     */
    @BindView(R.id.act_house_pic_selector_srf)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.act_house_pic_selector_rv)
    RecyclerView mRecyclerView;

    /**
     * Created in initView and null before that, which is why the confirm handler checks it before
     * use.
     */
    private HousePicSelRvAdapter mHousePicSelRvAdapter;

    /** 适配器数据源 */
    private List<HousePicSelItem> mHousePicSelItemList;

    /**
     * onActivityResult applies the preview's answer to the adapter item at this position, so the
     * position must still point to the same item when the result arrives.
     */
    private int mCurrentClickPosition;  // 当前点击的位置

    /**
     * onActivityResult acts only when this request code and HOUSE_PIC_PREVIEW_RESULT_CODE both
     * match.
     */
    public static final int HOUSE_PIC_PREVIEW_REQUEST_CODE= 1001;

    /**
     * Result code expected back from the preview screen; this screen also uses it when it returns
     * the chosen list to its own caller.
     */
    public static final int HOUSE_PIC_PREVIEW_RESULT_CODE = 1002;

    public static final int MAX_IMAGE_VIEW_COUNT = 9;

    /** 最大支持选择多少张照片-默认是9张 */
    private int mMaxImageCount = MAX_IMAGE_VIEW_COUNT;

    /**
     * Builds the launch Intent: picList holds every candidate URL, selPicList the URLs already
     * chosen in order, and maxImageCount the number the user must pick; the chosen list comes back
     * through setResult, so start the Intent for a result.
     */
    public static Intent launchPicSelActivity(Context context, ArrayList<String> picList, ArrayList<String> selPicList,
                                              int maxImageCount) {
        Intent intent = new Intent(context, HousePicSelectorActivity.class);
        intent.putStringArrayListExtra(KEY_HOUSE_PIC_LIST, picList);
        intent.putStringArrayListExtra(KEY_SELECTOR_PIC_LIST, selPicList);
        intent.putExtra(KEY_MAX_IMAGE_VIEW_COUNT, maxImageCount);
        return intent;
    }

    /**
     * Left empty; all setup reads the launch Intent in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        Intent intent = getIntent();

        mHousePicSelItemList = new ArrayList<>();

        // Without an Intent the grid stays empty and mMaxImageCount keeps its default of 9.
        if (intent != null) {
            mMaxImageCount = intent.getIntExtra(KEY_MAX_IMAGE_VIEW_COUNT, MAX_IMAGE_VIEW_COUNT);
            ArrayList<String> housePicList = intent.getStringArrayListExtra(KEY_HOUSE_PIC_LIST);
            ArrayList<String> selPicList = intent.getStringArrayListExtra(KEY_SELECTOR_PIC_LIST);
            if (housePicList != null && housePicList.size() > 0) {
                for (int i = 0; i < housePicList.size(); i++) {
                    HousePicSelItem housePicSelItem = new HousePicSelItem();
                    String picUrl = housePicList.get(i);
                    // k ends as the index of the last match in selPicList, so a URL listed twice
                    // there takes its later position.
                    int k = -1;
                    boolean isHasChecked = false;
                    // Null or empty URLs are never matched against selPicList, so they always
                    // start unchecked.
                    if (!TextUtils.isEmpty(picUrl)) {
                        for (int j = 0; j < selPicList.size(); j++) {
                            if (picUrl.equals(selPicList.get(j))) {
                                k = j;
                                isHasChecked = true;
                            }
                        }
                    }

                    if (isHasChecked) {
                        // Order numbers are 1-based: the URL at index 0 of selPicList gets
                        // checkNum 1, and the one at index 2 gets 3.
                        housePicSelItem.checkNum = k + 1;
                        housePicSelItem.isChecked = true;
                    } else {
                        // Integer.MIN_VALUE marks an unchecked item; onActivityResult writes the
                        // same value back when the user unchecks a picture.
                        housePicSelItem.checkNum = Integer.MIN_VALUE;   // 默认是不选中状态
                        housePicSelItem.isChecked = false;
                    }
                    housePicSelItem.picUrl = housePicList.get(i);
                    mHousePicSelItemList.add(housePicSelItem);
                }
            }
        }

        // The grid only shows the fixed list from the Intent, so both pull gestures are disabled.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadmore(false);

        // The adapter receives the same list instance built above, so changes to its items show up
        // after a notify call.
        mHousePicSelRvAdapter = new HousePicSelRvAdapter(mHousePicSelItemList, mMaxImageCount);
        mHousePicSelRvAdapter.setIShowTipListener(this);
        mHousePicSelRvAdapter.setIHousePicSelRvItemClickListener(this);
        // Three columns; the decoration gets the same span count and a 10 dp gap so its spacing
        // matches the grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new HousePicSelItemDecoration(3, SizeUtils.dp2px(this, 10), false));
        mRecyclerView.setAdapter(mHousePicSelRvAdapter);

    }

    @Override
    protected void initTitleBar() {
        // The title, back button and confirm button are set up only when the helper is a
        // CommonTitleBarHelp; with any other helper none of them gets a handler.
        if (mAbsTitleBarHelp != null && mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("选择图片");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    // Back closes the screen without setting a result.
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
                        // Confirm works only when at least mMaxImageCount pictures are chosen:
                        // with a limit of 3 and two chosen, the toast asks for 3 pictures and the
                        // screen stays open.
                        if (selPicList != null && selPicList.size() >= mMaxImageCount) {
                            Intent intent = new Intent();
                            // The caller reads the chosen URLs under this literal key, together
                            // with result code HOUSE_PIC_PREVIEW_RESULT_CODE.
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
     * Shows a HouseShareCenterDialog, built with the limit, through XPopup; the adapter triggers
     * it through onShowTip.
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
     * Gives the preview screen the tapped picture and the current selection state: the total
     * number chosen, whether this picture is checked, and its order number (Integer.MIN_VALUE when
     * unchecked).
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
        // Ignores results from other requests and cancelled previews, because both codes must
        // match.
        if (resultCode == HOUSE_PIC_PREVIEW_RESULT_CODE && requestCode == HOUSE_PIC_PREVIEW_REQUEST_CODE) {
            if (data != null) {
                boolean isChecked = data.getBooleanExtra(KEY_PIC_PREVIEW_IS_CHECKED, false);

                if (isChecked) {    // 最多只能选择1张图片时，先清除已选中的图片
                    // With a limit of one, checking a new picture first drops the earlier choice,
                    // so the new picture always ends up with checkNum 1.
                    if (mMaxImageCount == 1) {
                        mHousePicSelRvAdapter.getSelectedItemList().clear();
                        mHousePicSelRvAdapter.clearSel();
                    }
                    HousePicSelItem housePicSelItem = mHousePicSelRvAdapter.getHousePicSelItem().get(mCurrentClickPosition);
                    // Re-checking an item that is already selected keeps its number; a new item
                    // goes after the current selection, so with two already chosen it gets
                    // checkNum 3.
                    if (!mHousePicSelRvAdapter.getSelectedItemList().contains(housePicSelItem)) {
                        housePicSelItem.isChecked = true;
                        housePicSelItem.checkNum = mHousePicSelRvAdapter.getSelectedItemList().size() + 1;
                        mHousePicSelRvAdapter.getSelectedItemList().add(housePicSelItem);
                    }
                } else {
                    HousePicSelItem housePicSelItem = mHousePicSelRvAdapter.getHousePicSelItem().get(mCurrentClickPosition);
                    // Unchecking an item that is not in the selected list changes nothing except
                    // the redraw below.
                    if (mHousePicSelRvAdapter.getSelectedItemList().contains(housePicSelItem)) {
                        housePicSelItem.isChecked = false;
                        // 将当前position后面的checkNumber统统-1
                        for (HousePicSelItem item : mHousePicSelRvAdapter.getSelectedItemList()) {
                            // Example: with A=1, B=2 and C=3 selected, unchecking B moves C to 2
                            // and leaves A at 1, so the numbers stay without gaps.
                            if (item.checkNum > housePicSelItem.checkNum) {
                                item.checkNum--;
                            }
                        }
                        // Reset only after the loop, because the loop compares the other items
                        // against this item's old number.
                        housePicSelItem.checkNum = Integer.MIN_VALUE;
                        mHousePicSelRvAdapter.getSelectedItemList().remove(housePicSelItem);
                    }
                }

                // Redraws every cell, because several checkNum values may have changed.
                mHousePicSelRvAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_house_pic_selector;
    }

    /**
     * No IView, title bar options or presenter are supplied; the screen works only through the
     * adapter and Activity results.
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
