/*
 * Shows one house's detail for the id passed in the intent. initData starts both the detail
 * request and the share-detail request through the presenter. The view callbacks then fill the
 * page, and the edit, price, status and share actions issue further presenter calls. Price and
 * status results post RefreshSecondHouseList on EventBus, and this page, subscribed for its
 * lifetime, fetches its detail again on that event. mHouseDetail stays null until the first detail
 * arrives and gates editing, the more dialog and failure handling. The detail is also stored in
 * the SecondHandHouseModel singleton before the edit page or price dialog opens.
 */
package com.galvibex.effectsoftware.act.House;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.helper.share.SecondHouseShareHelp;
import com.galvibex.effectsoftware.adapter.recycler.HouseOwnerPhoneAdapter;
import com.galvibex.effectsoftware.data.contract.secondhouse.HouseSourceDetailContract;
import com.galvibex.effectsoftware.data.entity.house.NewHouseDetail;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.event.RefreshSecondHouseList;
import com.galvibex.effectsoftware.data.model.SecondHandHouseModel;
import com.galvibex.effectsoftware.data.presenter.secondhouse.HouseSourceDetailPresent;
import com.galvibex.effectsoftware.data.request.BoroughEsfShareRequest;
import com.galvibex.effectsoftware.data.request.house.UpdateKeyOrPriceRequest;
import com.galvibex.effectsoftware.utils.PhoneCallUtils;
import com.galvibex.effectsoftware.utils.TitleBarSetting;
import com.galvibex.effectsoftware.widget.OnItemClickListener;
import com.galvibex.effectsoftware.widget.bottomdialog.HouseDetailMoreDialogView;
import com.galvibex.effectsoftware.widget.bottomdialog.SecondHousePriceDialog;
import com.galvibex.effectsoftware.widget.centerDialog.UpdateHouseStateDialog;
import com.lxj.xpopup.XPopup;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房源详情（房源列表 HouseSourceFragment 进入）：房源基本信息、业主电话、小区信息和图文详情；
 * 可编辑房源、改价、改状态/删除、分享。
 */
public class NewHouseDetailActivity extends AbsTemplateActivity<HouseSourceDetailContract.IHouseSourceDetailView,
        HouseSourceDetailPresent> implements HouseSourceDetailContract.IHouseSourceDetailView {

    /**
     * Intent extra written by startActivity(Context, String) and read in initView.
     */
    private static final String KEY_HOUSE_ID = "house_id";
    /**
     * updateKeyOrPrice 的 way 参数，回调时据此区分改的是什么
     */
    private static final String UPDATE_WAY_PRICE = "price";
    /**
     * 房源状态：1 上架，2 下架，4 删除
     */
    private static final String STATUS_ON_SALE = "1";
    private static final String STATUS_OFF_SALE = "2";
    private static final String STATUS_DELETE = "4";

    @BindView(R.id.house_title_tv)
    TextView mHouseTitleTv;
    @BindView(R.id.house_tag)
    TagFlowLayout mHouseTag;
    @BindView(R.id.house_price_bold_tv)
    TextView mHousePriceBoldTv;
    @BindView(R.id.house_price_tv)
    TextView mHousePriceTv;
    @BindView(R.id.house_type_bold_tv)
    TextView mHouseTypeBoldTv;
    @BindView(R.id.house_area_bold_tv)
    TextView mHouseAreaBoldTv;
    @BindView(R.id.house_age_tv)
    TextView mHouseAgeTv;
    @BindView(R.id.house_direction_tv)
    TextView mHouseDirectionTv;
    @BindView(R.id.house_elevator_tv)
    TextView mHouseElevatorTv;
    @BindView(R.id.house_type_tv)
    TextView mHouseTypeTv;
    @BindView(R.id.house_num_tv)
    TextView mHouseNumTv;
    @BindView(R.id.house_deraction_tv)
    TextView mHouseDeractionTv;
    @BindView(R.id.school_tv)
    TextView mSchoolTv;
    @BindView(R.id.house_time_tv)
    TextView mHouseTimeTv;
    @BindView(R.id.house_detail_tv)
    TextView mHouseDetailTv;
    @BindView(R.id.house_loan_tv)
    TextView mHouseLoanTv;
    @BindView(R.id.house_car_tv)
    TextView mHouseCarTv;
    @BindView(R.id.house_only_tv)
    TextView mHouseOnlyTv;
    @BindView(R.id.house_cert_tv)
    TextView mHouseCertTv;
    @BindView(R.id.house_publish_time_tv)
    TextView mHousePublishTimeTv;
    @BindView(R.id.house_owner_tv)
    TextView mHouseOwnerTv;
    @BindView(R.id.my_house_num_tv)
    TextView mMyHouseNumTv;
    @BindView(R.id.house_key_tv)
    TextView mHouseKeyTv;
    @BindView(R.id.house_can_see)
    ImageView mHouseCanSee;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.recycler_view)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.community_type_tv)
    TextView mCommunityTypeTv;
    @BindView(R.id.community_age_tv)
    TextView mCommunityAgeTv;
    @BindView(R.id.community_tool_tv)
    TextView mCommunityToolTv;
    @BindView(R.id.community_room_tv)
    TextView mCommunityRoomTv;
    @BindView(R.id.community_green_tv)
    TextView mCommunityGreenTv;
    @BindView(R.id.community_pay_tv)
    TextView mCommunityPayTv;
    @BindView(R.id.community_builder_tv)
    TextView mCommunityBuilderTv;
    @BindView(R.id.mul_form_wv)
    WebView mMulFormTv;
    @BindView(R.id.webview_rl)
    View mWebViewRl;
    @BindView(R.id.latest_update_tv)
    TextView latestUpdateTv;
    @BindView(R.id.house_detail_container)
    View mHouseDetailContainer;
    /**
     * Shown instead of the WebView area when the detail has no multForm HTML.
     */
    @BindView(R.id.mul_empty_ll)
    View mul_emtpy_ll;
    @BindView(R.id.layout_search_empty_tv)
    TextView emptyTv;
    /**
     * Visible only when the loaded detail's status is STATUS_ON_SALE.
     */
    @BindView(R.id.second_hand_share_ll)
    LinearLayout llShare;
    @BindView(R.id.house_extra_tv)
    TextView mHouseExtraTv;

    /**
     * Must hold a decimal integer, because loadData passes it to Integer.parseInt for the share
     * request.
     */
    private String mHouseId;
    /**
     * Null until onLoadDetail receives a non-null detail. The price and status callbacks update it
     * in place.
     */
    private NewHouseDetail mHouseDetail;
    /**
     * Set only by onUpdateGetSharedetailResult. It may arrive before or after the house detail,
     * and sharing waits for it.
     */
    private SecondHouseListBean.SimpleSecondHouseBean mShareDetail;
    private SecondHouseShareHelp mHouseShareHelp;
    private HouseOwnerPhoneAdapter mOwnerPhoneAdapter;
    /**
     * Backing list of mTagAdapter. onLoadDetail clears and refills this same list, so the adapter
     * keeps seeing it.
     */
    private List<String> mTags = new ArrayList<>();
    private TagAdapter<String> mTagAdapter;

    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, NewHouseDetailActivity.class);
        intent.putExtra(KEY_HOUSE_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate, paired with the unregister in onDestroy, limits onEvent
        // delivery to this page's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_new_house_detail;
    }

    @Override
    protected void initTitleBar() {
        // The title text is set only when the base class supplies a CommonTitleBarHelp. Any other
        // helper leaves the title bar untouched.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            TitleBarSetting.initTitleBarSetting(this, (CommonTitleBarHelp) mAbsTitleBarHelp, "房源详情");
        }
    }

    @Override
    protected void initView() {
        // Inflates one tag item per string in mTags. onLoadDetail triggers the redraw with
        // notifyDataChanged.
        mTagAdapter = new TagAdapter<String>(mTags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView tv = (TextView) LayoutInflater.from(NewHouseDetailActivity.this)
                        .inflate(R.layout.layout_second_house_detail_tag_item, parent, false);
                tv.setText(tag);
                return tv;
            }
        };
        mHouseTag.setAdapter(mTagAdapter);

        // Owner rows show masked numbers; a tap dials the full number.
        mOwnerPhoneAdapter = new HouseOwnerPhoneAdapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(int position, String mobile) {
                // The adapter passes the number to dial for the tapped row.
                PhoneCallUtils.callPhoneDirectly(NewHouseDetailActivity.this, mobile);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mOwnerPhoneAdapter);
        mRecyclerView.setVisibility(View.GONE);
        // The selected state is the visibility toggle that onClick flips, so the phone list starts
        // hidden with the toggle off.
        mHouseCanSee.setSelected(false);

        // Read here, before initData, because loadData needs the id.
        if (getIntent() != null) {
            mHouseId = getIntent().getStringExtra(KEY_HOUSE_ID);
        }
    }

    @Override
    protected void initData() {
        // Reuses the dialog the base class may already hold. The share helper gets this same
        // instance.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        // Created once here, so the share branch of onClick does nothing until initData has run.
        mHouseShareHelp = new SecondHouseShareHelp(this, mLoadingDialog);
        loadData();
    }

    private void loadData() {
        // With a network connection, the loading state is shown and both requests go out together;
        // their callbacks can arrive in either order. Without one, a network error view is shown
        // whose click calls loadData again.
        if (NetWorkUtils.isNetAvailable(this)) {
            showLoadingStatus();
            mPresenter.getDetail(mHouseId);
            BoroughEsfShareRequest request = new BoroughEsfShareRequest();
            // For example, mHouseId "1024" gives request.id 1024.
            request.id = Integer.parseInt(mHouseId);
            mPresenter.doBoroughEsfShare(request);
        } else {
            showNetworkError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
    }

    @OnClick({R.id.house_can_see_ll, R.id.house_edit_tv, R.id.house_extra_tv, R.id.second_hand_edit_ll, R.id.second_hand_share_ll})
    public void onClick(View view) {
        // Each branch handles one of the ids listed in the @OnClick annotation.
        switch (view.getId()) {
            case R.id.house_can_see_ll:
                // Shows or hides the owners' phone list.
                boolean isShow = !mHouseCanSee.isSelected();
                // Storing the new state in the view's selection keeps the next tap's toggle
                // correct.
                mHouseCanSee.setSelected(isShow);
                mHouseCanSee.setImageResource(isShow ? R.mipmap.ic_login_look : R.mipmap.ic_login_hidden);
                mRecyclerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                break;
            case R.id.house_extra_tv:
                // Folds or unfolds the long house description.
                boolean isExpand = mHouseDetailContainer.getVisibility() != View.VISIBLE;
                mHouseDetailContainer.setVisibility(isExpand ? View.VISIBLE : View.GONE);
                mHouseExtraTv.setText(isExpand ? "收起" : "展开");
                break;
            case R.id.house_edit_tv:
                // Both the more dialog and editing need a loaded detail, so taps before
                // onLoadDetail are ignored.
                if (mHouseDetail != null) {
                    showMoreDialog();
                }
                break;
            case R.id.second_hand_edit_ll:
                if (mHouseDetail != null) {
                    editHouse();
                }
                break;
            case R.id.second_hand_share_ll:
                // Needs the share detail, which arrives separately from the house detail.
                if (mHouseShareHelp != null && mShareDetail != null) {
                    mHouseShareHelp.showSharePanel(mShareDetail);
                }
                break;
            default:
                break;
        }
    }

    private void editHouse() {
        // Stored first, because the edit page is opened only with a mode value and no house data.
        SecondHandHouseModel.getInstance().setHouseDetail(mHouseDetail);
        NewSecondHandHouseActivity.startActivity(this, NewSecondHandHouseActivity.VALUE_NEW_SECOND_HOUSE_TYPE_EDIT);
    }

    private void showMoreDialog() {
        // Maps the dialog's four actions to the page's own operations. Remove sends STATUS_DELETE
        // directly, with no confirmation step in this class.
        HouseDetailMoreDialogView dialogView = new HouseDetailMoreDialogView(this);
        dialogView.setHouseActionListener(new HouseDetailMoreDialogView.HouseActionListener() {
            @Override
            public void editHouse() {
                NewHouseDetailActivity.this.editHouse();
            }

            @Override
            public void removeHouse() {
                updateStatus(STATUS_DELETE);
            }

            @Override
            public void changeState() {
                showStateDialog();
            }

            @Override
            public void changePrice() {
                showPriceDialog();
            }
        });
        new XPopup.Builder(this).asCustom(dialogView).show();
    }

    private void showStateDialog() {
        final List<String> states = Arrays.asList("上架", "下架");
        UpdateHouseStateDialog dialog = new UpdateHouseStateDialog(this, states);
        dialog.setShopEditCenterConfirmClickListener(new UpdateHouseStateDialog.IShopEditCenterConfirmClickListener() {
            @Override
            public void shopEditCenterConfirmClick(String status) {
                // Index 0 ("上架") maps to status "1". Any other value, including one not in the
                // list (index -1), maps to "2".
                updateStatus(states.indexOf(status) == 0 ? STATUS_ON_SALE : STATUS_OFF_SALE);
            }
        });
        new XPopup.Builder(this).asCustom(dialog).show();
    }

    private void showPriceDialog() {
        // The dialog prefills from the detail held by SecondHandHouseModel.
        SecondHandHouseModel.getInstance().setHouseDetail(mHouseDetail);
        SecondHousePriceDialog dialog = new SecondHousePriceDialog(this);
        dialog.setTitle("挂牌价格");
        dialog.setUnit("万");
        dialog.setPositiveListener(new SecondHousePriceDialog.OnPricePositiveClickListener() {
            @Override
            public void onPositiveListener(String value) {
                if (NetWorkUtils.isNetAvailable(NewHouseDetailActivity.this)) {
                    showLoadDialog();
                    // Sends the current keyRemark unchanged, together with the new price. The
                    // price way tells onUpdateKeyOrPriceResult to update the displayed price.
                    mPresenter.updateKeyOrPrice(mHouseDetail.id, mHouseDetail.keyRemark, value, UPDATE_WAY_PRICE);
                } else {
                    ToastUtil.show(R.string.net_error);
                }
            }
        });
        new XPopup.Builder(this).asCustom(dialog).show();
    }

    private void updateStatus(String status) {
        if (NetWorkUtils.isNetAvailable(this)) {
            showLoadDialog();
            // Uses mHouseDetail.id, which is reached only from dialogs that open after a detail
            // has loaded.
            mPresenter.updateHouseStatus(mHouseDetail.id, status);
        } else {
            ToastUtil.show(R.string.net_error);
        }
    }

    /**
     * 空值显示为 "-"
     */
    private static String textOf(String value) {
        // For example, null or "" gives "-", and "south" stays "south".
        return TextUtils.isEmpty(value) ? "-" : value;
    }

    @Override
    public void onLoadDetail(NewHouseDetail detail) {
        // The content state is restored first, so a null detail replaces it with the empty state
        // and stops there.
        showContentStatus();
        if (detail == null) {
            showEmptyStatus("没有详情");
            return;
        }
        mHouseDetail = detail;
        // Stored in the model on every load, so later edits and the price dialog start from the
        // newest data.
        SecondHandHouseModel.getInstance().setHouseDetail(detail);

        mHouseTitleTv.setText(detail.title);
        mTags.clear();
        if (!TextUtils.isEmpty(detail.otherTag)) {
            // For example, otherTag "a,b" gives two tags. An empty otherTag leaves the list empty
            // and hides the tag row.
            mTags.addAll(Arrays.asList(detail.otherTag.split(",")));
        }
        mHouseTag.setVisibility(mTags.isEmpty() ? View.GONE : View.VISIBLE);
        mTagAdapter.notifyDataChanged();

        // Total price carries the 万 unit, and the unit price is per square metre.
        mHousePriceBoldTv.setText(detail.houseTotalPrice + "万");
        mHousePriceTv.setText(detail.housePrice + "元/㎡");
        // roomNumType wins when present. Otherwise the three counts are joined, with nonNull
        // turning missing parts into "" instead of the text "null".
        mHouseTypeBoldTv.setText(TextUtils.isEmpty(detail.roomNumType)
                ? (nonNull(detail.bedroomNum) + nonNull(detail.custNum) + nonNull(detail.wcNum)) : detail.roomNumType);
        mHouseAreaBoldTv.setText(nonNull(detail.houseArea) + "㎡");
        mHouseAgeTv.setText(textOf(detail.houseAge));
        mHouseDirectionTv.setText(textOf(detail.infoOrientation));
        mHouseElevatorTv.setText(textOf(detail.infoEvevator));
        mHouseTypeTv.setText(textOf(detail.infoType));
        // For example, floorCurr "5" with floorCount "18" gives "5/18", and an empty floorCount
        // gives "5". An empty floorCurr with floorCount "18" gives "-/18".
        mHouseNumTv.setText(TextUtils.isEmpty(detail.floorCount) ? textOf(detail.floorCurr) : textOf(detail.floorCurr) + "/" + detail.floorCount);
        mHouseDeractionTv.setText(textOf(detail.infoFix));
        mSchoolTv.setText(textOf(detail.infoEdu));
        mHouseTimeTv.setText(textOf(detail.infoTime));
        mHouseDetailTv.setText(textOf(detail.infoHouse));
        mHouseLoanTv.setText(textOf(detail.loanStatus));
        mHouseCarTv.setText(textOf(detail.infoCar));
        mHouseOnlyTv.setText(textOf(detail.onlyStatus));
        mHouseCertTv.setText(textOf(detail.houseCert));
        mHousePublishTimeTv.setText(textOf(detail.firstPublishTimeFormat));
        // Only hasOwner == 1 counts as maintained; every other value shows the unmaintained text.
        mHouseOwnerTv.setText(detail.hasOwner == 1 ? "有房主维护" : "暂无房主维护");
        mMyHouseNumTv.setText(textOf(detail.roomMergeNum));
        // The key remark is shown only when hasKey is true.
        mHouseKeyTv.setText(detail.hasKey ? textOf(detail.keyRemark) : "无钥匙");
        // A missing owner list becomes an empty list, so the adapter gets no null.
        mOwnerPhoneAdapter.setDataList(detail.ownerList == null ? new ArrayList<>() : detail.ownerList);

        NewHouseDetail.EstateInfo estateInfo = detail.estateInfo;
        if (estateInfo != null) {
            // The estate address is preferred, then the house address, then "-".
            mAddressTv.setText(TextUtils.isEmpty(estateInfo.boroughAddress) ? textOf(detail.address) : estateInfo.boroughAddress);
            mCommunityTypeTv.setText(textOf(estateInfo.boroughType));
            mCommunityAgeTv.setText(textOf(estateInfo.estateYear));
            mCommunityToolTv.setText(textOf(estateInfo.boroughFloor));
            mCommunityRoomTv.setText(textOf(estateInfo.boroughVolume));
            mCommunityGreenTv.setText(textOf(estateInfo.boroughGreen));
            mCommunityPayTv.setText(textOf(estateInfo.boroughCosts));
            mCommunityBuilderTv.setText(textOf(estateInfo.boroughDeveloper));
        } else {
            // Without estate info, only the address is set. The community fields keep their
            // previous text.
            mAddressTv.setText(textOf(detail.address));
        }
        latestUpdateTv.setText(textOf(detail.lastUpdateTimeFormat));

        if (!TextUtils.isEmpty(detail.multForm)) {
            mWebViewRl.setVisibility(View.VISIBLE);
            // The HTML is loaded from the string itself, declared as UTF-8.
            mMulFormTv.loadData(detail.multForm, "text/html", "utf-8");
            mul_emtpy_ll.setVisibility(View.GONE);
        } else {
            mWebViewRl.setVisibility(View.GONE);
            mul_emtpy_ll.setVisibility(View.VISIBLE);
            emptyTv.setText("暂无内容");
        }
        // Only a listed house can be shared.
        llShare.setVisibility(STATUS_ON_SALE.equals(detail.status) ? View.VISIBLE : View.GONE);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void onUpdateKeyOrPriceResult(UpdateKeyOrPriceRequest request, String way) {
        hideLoadDialog();
        if (UPDATE_WAY_PRICE.equals(way) && mHouseDetail != null) {
            // The new price is parsed from the submitted request and written into the held detail.
            // For example, "120" shows as "120万".
            mHouseDetail.houseTotalPrice = Integer.parseInt(request.houseTotalPrice);
            mHousePriceBoldTv.setText(request.houseTotalPrice + "万");
            ToastUtil.show("修改价格成功");
            // The refresh event reaches onEvent here too, and because mHouseDetail is set, it
            // refetches the detail.
            EventBus.getDefault().post(new RefreshSecondHouseList());
        }
    }

    /**
     * The presenter hands back the status that was sent first.
     */
    @Override
    public void onUpdateStatusResult(String houseStatus, String result) {
        hideLoadDialog();
        if (STATUS_ON_SALE.equals(houseStatus)) {
            ToastUtil.show("上架成功");
        } else if (STATUS_OFF_SALE.equals(houseStatus)) {
            ToastUtil.show("下架成功");
        } else if (STATUS_DELETE.equals(houseStatus)) {
            ToastUtil.show("删除成功");
        }
        // A deleted house closes the page first, so the refresh below does not reload it; any
        // other change is reloaded through onEvent.
        if (STATUS_DELETE.equals(houseStatus)) {
            finish();
        }
        // Posted for every status result, including a status that matched none of the toasts
        // above.
        EventBus.getDefault().post(new RefreshSecondHouseList());
    }

    @Override
    public void onUpdateGetSharedetailResult(SecondHouseListBean.SimpleSecondHouseBean shareData) {
        mShareDetail = shareData;
    }

    /**
     * 房源有改动（本页改价/改状态，或编辑页保存）后刷新详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSecondHouseList event) {
        // Refetches only after a first detail has loaded, while the page is not finishing and a
        // network is available. No loading state is shown for this reload.
        if (!isFinishing() && mHouseDetail != null && NetWorkUtils.isNetAvailable(this)) {
            mPresenter.getDetail(mHouseId);
        }
    }

    @Override
    public void onStartLoading(String channel) {
    }

    @Override
    public void onComplete(String channel) {
    }

    @Override
    public void onFailed(String code, String message, String channel) {
        hideLoadDialog();
        // A failed detail load before any detail exists shows the empty state, with the server
        // message or the common load-error text. Any other failure shows a non-empty message as a
        // centred toast and keeps the page.
        if (HouseSourceDetailPresent.CHANNEL_DETAIL.equals(channel) && mHouseDetail == null) {
            showEmptyStatus(TextUtils.isEmpty(message) ? getResources().getString(R.string.common_load_error) : message);
        } else if (!TextUtils.isEmpty(message)) {
            ToastUtil.showMidleToast(message);
        }
    }

    @Override
    protected HouseSourceDetailPresent createPresenter() {
        // The presenter whose getDetail, doBoroughEsfShare, updateKeyOrPrice and updateHouseStatus
        // calls this page makes.
        return new HouseSourceDetailPresent();
    }

    @Override
    protected IView getIView() {
        // The presenter reports back to this activity through the view callbacks above.
        return this;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }
}
