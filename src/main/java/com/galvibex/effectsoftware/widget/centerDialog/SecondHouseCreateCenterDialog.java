/*
 * Shows a centered popup where the user enters a new residential compound's name and address and
 * picks an area, plus a street when the area data has streets, then hands these values to a
 * confirm listener. onCreate looks up the views, shows the fixed address and installs the
 * listeners. It then fills the area and street from the first entry of the supplied area data, or
 * hides them when there is none. Tapping the area opens one of two picker dialogs, and their
 * choices are written back into the same text views that confirm later reads and checks. onShow
 * raises the keyboard on the name field, and onDismiss hides it and releases any active
 * subscription.
 */
package com.galvibex.effectsoftware.widget.centerDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvetix.utils.SoftInputUtils;
import cn.melvetix.utils.ToastUtil;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.listener.DefaultTextWatcher;
import com.galvibex.effectsoftware.widget.bottomdialog.SecondHouseAreaPickerDialog;
import com.galvibex.effectsoftware.widget.bottomdialog.SecondHouseAreaStreetPickerDialog;
import com.galvibex.effectsoftware.widget.cityPicker.entity.AreaInfo;
import com.galvibex.effectsoftware.widget.cityPicker.entity.AreaInfos;
import com.galvibex.effectsoftware.widget.cityPicker.entity.StreetInfo;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import rx.Subscription;

/**
 * Description:  创建小区弹出框
 */
public class SecondHouseCreateCenterDialog extends CenterPopupView {
    private EditText mEdtHouseName, mEdtHouseAddress;
    private TextView mTvConfirm, mTvCancel, mTvAddress;
    private TextView mTvHouseNameCount, mTvHouseAddressCount;
    private TextView tvArea, tvStreet;
    /**
     * Released in onDismiss when it is set and still subscribed.
     */
    protected Subscription mSubscription = null;
    private ClickConfirmListener mClickConfirmListener;
    private Context context;
    /**
     * Displayed read-only in mTvAddress and passed to the listener as companyAddress.
     */
    private String mAddress;
    private AreaInfos mAreaInfos;
    /**
     * Set in onCreate only when mAreaInfos is non-null, so it stays null when no area data was
     * given; the area click handler checks for that.
     */
    private List<AreaInfo> areaInfos;

    /**
     * address and areaInfos may be null; a null areaInfos hides the area and street views in
     * onCreate.
     */
    public SecondHouseCreateCenterDialog(Context context, String address, AreaInfos areaInfos) {
        super(context);
        this.context = context;
        mAddress = address;
        mAreaInfos = areaInfos;
    }

    /**
     * If no listener is set, confirm still runs all its checks but passes the values to nobody.
     */
    public void setClickConfirmListener(ClickConfirmListener clickConfirmListener) {
        this.mClickConfirmListener = clickConfirmListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must run first, because the text assignment and every listener below use the fields it
        // looks up.
        initView();
        mTvAddress.setText(mAddress);
        initListener();
        if (mAreaInfos == null) {
            //没有区域数据时隐藏区域和街道
            tvArea.setVisibility(GONE);
            tvStreet.setVisibility(GONE);
        } else {
            areaInfos = mAreaInfos.areaList;
            if (areaInfos != null && areaInfos.size() > 0) {
                tvArea.setText(areaInfos.get(0).area);
                // The street is shown only when streets are enabled and the first area has at
                // least one street, in which case its first entry is used; hasStreet true with an
                // empty streetList hides the street view.
                if (mAreaInfos.hasStreet && !areaInfos.get(0).streetList.isEmpty()) {
                    tvStreet.setText(areaInfos.get(0).streetList.get(0));
                    tvStreet.setVisibility(VISIBLE);
                } else {
                    tvStreet.setText("");
                    tvStreet.setVisibility(GONE);
                }
            } else {
                // An empty area list hides the area view as well, so confirm later refuses with
                // the "not configured" message.
                tvArea.setVisibility(GONE);
                tvStreet.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Opens the keyboard on the name field once the popup is visible.
        SoftInputUtils.showSoftForWindow(getContext(), mEdtHouseName);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        SoftInputUtils.hideSoftForWindow(getContext());
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    private void initListener() {
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Checks run in a fixed order (name, address, area configured, area chosen), and each
        // failure shows a toast and stops. Confirm never dismisses the popup itself.
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String houseName = mEdtHouseName.getText().toString();
                String houseAddress = mEdtHouseAddress.getText().toString();
                String area = tvArea.getText().toString();
                String street = tvStreet.getText().toString();
                if (TextUtils.isEmpty(houseName)) {
                    ToastUtil.showMidleToast("请输入小区名称");
                    return;
                }
                if (TextUtils.isEmpty(houseAddress)) {
                    ToastUtil.showMidleToast("请输入小区地址");
                    return;
                }
                // This visibility check comes before the empty-text check so that missing area
                // configuration gets its own message instead of "please select an area".
                if (tvArea.getVisibility() != VISIBLE) {
                    ToastUtil.showMidleToast("管理员未配置区域信息\n暂无法创建小区");
                    return;
                }
                if (TextUtils.isEmpty(area)) {
                    ToastUtil.showMidleToast("请选择区域");
                    return;
                }

                if (mClickConfirmListener != null) {
                    // street may be an empty string when the area has no streets.
                    mClickConfirmListener.onClickConfirm(houseName, houseAddress, mAddress, area, street);
                }
            }
        });
        mEdtHouseName.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The length is counted after trimming. For example, two leading spaces plus 20
                // letters trims to 20, so nothing is cut and the counter shows 20/20 while the
                // field holds 22 characters.
                String content = s.toString().trim();
                // 最多 20 个字

                if (content.length() >= 21) {
                    String substring = content.substring(0, 20);
                    mEdtHouseName.setText(substring);
                    mEdtHouseName.setSelection(mEdtHouseName.getText().length());
                    mTvHouseNameCount.setText("20/20");
                } else {
                    mTvHouseNameCount.setText(content.length() + "/20");
                }
            }
        });
        mEdtHouseAddress.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String content = s.toString().trim();
                // 最多 30 个字

                if (content.length() >= 31) {
                    String substring = content.substring(0, 30);
                    mEdtHouseAddress.setText(substring);
                    mEdtHouseAddress.setSelection(mEdtHouseAddress.getText().length());
                    mTvHouseAddressCount.setText("30/30");
                } else {
                    mTvHouseAddressCount.setText(content.length() + "/30");
                }
            }
        });
        tvArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard so it does not cover the picker dialog.
                SoftInputUtils.hideSoftForWindow(getContext());
                if (areaInfos == null) {
                    ToastUtil.showMidleToast("小区数据有误，请联系管理员");
                    return;
                }
                if (areaInfos == null) {
                    ToastUtil.showMidleToast("正在加载区域数据，请稍后");
                    return;
                }
                // hasStreet decides which picker is used. The area-only picker updates just tvArea
                // and leaves the street text as it was.
                if (!mAreaInfos.hasStreet) {
                    //没有街道，只选择区域
                    SecondHouseAreaPickerDialog areaPickerDialog = new SecondHouseAreaPickerDialog(context, areaInfos);
                    areaPickerDialog.setOnConfirmClick(new SecondHouseAreaPickerDialog.IConfirmClickListener() {
                        @Override
                        public void onConfirmClickListener(AreaInfo area) {
                            tvArea.setText(area.area);
                        }
                    });
                    new XPopup.Builder(context).asCustom(areaPickerDialog).show();
                } else {
                    //有街道，选择区域和街道
                    SecondHouseAreaStreetPickerDialog areaStreetPickerDialog = new SecondHouseAreaStreetPickerDialog(context, "选择区域", areaInfos);
                    areaStreetPickerDialog.setOnConfirmClick(new SecondHouseAreaStreetPickerDialog.IConfirmClickListener() {
                        @Override
                        public void onConfirmClickListener(AreaInfo areaInfo, StreetInfo streetInfo) {
                            // A null streetInfo leaves both views unchanged, but the picker is
                            // still dismissed below.
                            if (streetInfo != null) {
                                tvArea.setText(areaInfo.area);
                                String street = streetInfo.street;
                                // An area without a street name hides the street view, and confirm
                                // then passes an empty street.
                                if (!TextUtils.isEmpty(street)) {
                                    tvStreet.setText(street);
                                    tvStreet.setVisibility(VISIBLE);
                                } else {
                                    tvStreet.setText("");
                                    tvStreet.setVisibility(GONE);
                                }
                            }
                            // This picker is dismissed explicitly here, after its choice has been
                            // applied.
                            areaStreetPickerDialog.dismiss();
                        }
                    });
                    new XPopup.Builder(context).asCustom(areaStreetPickerDialog).show();
                }
            }
        });
    }

    private void initView() {
        // The IDs must exist in the layout returned by getImplLayoutId, because the casts and
        // every later use depend on them.
        mEdtHouseName = (EditText) findViewById(R.id.layout_second_house_dialog_edt_house_name);
        mEdtHouseAddress = (EditText) findViewById(R.id.layout_second_house_dialog_edt_house_address);
        mTvCancel = (TextView) findViewById(R.id.layout_second_house_dialog_tv_cancel);
        mTvConfirm = (TextView) findViewById(R.id.layout_second_house_dialog_tv_confirm);
        mTvHouseNameCount = (TextView) findViewById(R.id.layout_second_house_dialog_tv_house_name_count);
        mTvHouseAddressCount = (TextView) findViewById(R.id.layout_second_house_dialog_tv_house_address_count);
        mTvAddress = (TextView) findViewById(R.id.layout_second_house_dialog_tv_address);
        tvArea = (TextView) findViewById(R.id.act_community_search_tv_area);
        tvStreet = (TextView) findViewById(R.id.act_community_search_tv_street);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_second_house_create;
    }

    public interface ClickConfirmListener {
        /**
         * The arguments are the entered name, the entered address, the address given to the
         * constructor, the chosen area, and the street, which may be empty.
         */
        void onClickConfirm(String name, String address, String companyAddress, String area, String street);
    }
}
