/*
 * Shows a centered popup for entering owners' names and phone numbers, one editable row per owner,
 * and returns them to a confirm callback once they pass validation. onCreate builds the rows from
 * the given list, or one blank row if it is empty. After that, the add button and each row's
 * delete button change the rows, and the add button stays hidden while the container is full. On
 * confirm, the list is rebuilt from the rows currently on screen, not from the original list.
 */
package com.galvibex.effectsoftware.widget.centerDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvetix.utils.ToastUtil;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.house.OwnerNamePhoneInfo;
import com.galvibex.effectsoftware.widget.PhoneNameNumberView;
import com.galvibex.effectsoftware.widget.scrollview.MaxHeightScrollView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

public class OwnerPhoneNumberDialog extends CenterPopupView {

    //取消
    private TextView mTvCancel;

    //确定
    private TextView mTvConfirm;

    //添加
    private TextView mTvAdd;

    //容器
    private LinearLayout mLinearLayout;

    //这个对象点击确定之后返回
    private List<OwnerNamePhoneInfo> mOwnerNamePhoneInfoList;

    //外面用来滑动的控件
    private MaxHeightScrollView mScrollView;

    private IOwnerPhoneNumberClickConfirmListener<OwnerNamePhoneInfo> mOwnerPhoneNumberClickConfirmListener;


    public OwnerPhoneNumberDialog(Context context, List<OwnerNamePhoneInfo> ownerNamePhoneInfoList) {
        super(context);
        mOwnerNamePhoneInfoList = ownerNamePhoneInfoList;
    }

    /**
     * 绑定布局
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_owner_phone_number_view;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        mTvCancel = findViewById(R.id.layout_owner_phone_number_dialog_tv_cancel);
        mTvConfirm = findViewById(R.id.layout_owner_phone_number_dialog_tv_confirm);
        mLinearLayout = findViewById(R.id.layout_owner_phone_number_ll);
        mTvAdd = findViewById(R.id.layout_owner_phone_number_tv_add);
        mScrollView = findViewById(R.id.layout_owner_phone_number_sv);

        mTvAdd.setVisibility(View.VISIBLE);

        // A null list is treated as empty, which leads to the single blank row below.
        if (mOwnerNamePhoneInfoList == null) {
            mOwnerNamePhoneInfoList = new ArrayList<>();
        }

        //添加多个业主的名字和电话
        int ownerCount = mOwnerNamePhoneInfoList.size();
        if (ownerCount <= 0) {//业主信息为空，默认显示一行
            PhoneNameNumberView phoneNameNumberView = new PhoneNameNumberView(getContext());
            //第一个不显示删除
            phoneNameNumberView.setDeleteVisibility(View.INVISIBLE);
            // Rows are inserted at childCount - 1, just before the container's current last child,
            // so that child stays at the end. This row is built without newRow, so it gets no
            // delete handler; its delete control is hidden anyway.
            mLinearLayout.addView(phoneNameNumberView, mLinearLayout.getChildCount() - 1);
        } else {
            for (int i = 0; i < ownerCount; i++) {
                OwnerNamePhoneInfo ownerNamePhoneInfo = mOwnerNamePhoneInfoList.get(i);
                PhoneNameNumberView phoneNameNumberView = newRow();

                // Only the first row hides its delete control, which keeps at least one row in the
                // popup.
                if (i == 0) {
                    //第一个不显示删除
                    phoneNameNumberView.setDeleteVisibility(View.INVISIBLE);
                }
                // A null entry still gets a row, which is left blank.
                if (ownerNamePhoneInfo != null) {
                    phoneNameNumberView.setPhoneName(ownerNamePhoneInfo.ownerName);
                    phoneNameNumberView.setPhoneNumber(ownerNamePhoneInfo.mobile);
                }

                mLinearLayout.addView(phoneNameNumberView, mLinearLayout.getChildCount() - 1);
            }
        }

        //数量达到上限时隐藏添加按钮
        if (mLinearLayout.getChildCount() >= 6) {
            mTvAdd.setVisibility(View.GONE);
        }

        //取消点击事件
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //确定点击事件
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a callback, confirm does nothing at all: no validation, no toast and no
                // dismiss.
                if (mOwnerPhoneNumberClickConfirmListener != null) {

                    boolean nameValid = true;       //名字和电话都已填写
                    boolean phoneInvalid = false;     //电话有无效的
                    //获取添加了几个控件
                    int childCount = mLinearLayout.getChildCount();
                    // The list is rebuilt on every click, so it reflects rows added, deleted or
                    // edited since the last attempt.
                    mOwnerNamePhoneInfoList = new ArrayList<>();
                    for (int i = 0; i < childCount; i++) {
                        PhoneNameNumberView phoneNameNumberView = null;
                        if (mLinearLayout.getChildAt(i) instanceof PhoneNameNumberView) {
                            phoneNameNumberView = (PhoneNameNumberView) mLinearLayout.getChildAt(i);
                        }

                        if (phoneNameNumberView == null) {
                            continue;
                        }
                        // Any row missing either field fails the whole form. The loop checks every
                        // row and does not stop at the first failure.
                        if (TextUtils.isEmpty(phoneNameNumberView.getPhoneNumber()) ||
                                TextUtils.isEmpty(phoneNameNumberView.getPhoneName())) {
                            nameValid = false;
                        }
                        if (!isPhoneNumberValid(phoneNameNumberView.getPhoneNumber())) {
                            phoneInvalid = true;
                        }
                        OwnerNamePhoneInfo ownerNamePhoneInfo = new OwnerNamePhoneInfo();
                        ownerNamePhoneInfo.ownerName = phoneNameNumberView.getPhoneName();
                        ownerNamePhoneInfo.mobile = phoneNameNumberView.getPhoneNumber();
                        if (mOwnerNamePhoneInfoList != null) {
                            mOwnerNamePhoneInfoList.add(ownerNamePhoneInfo);
                        }
                    }

                    //有未填写的项，清空并提示
                    if (!nameValid) {
                        mOwnerNamePhoneInfoList.clear();
                        ToastUtil.show("请输入正确的手机号码和业主姓名");
                        return;
                    }

                    if (phoneInvalid) {
                        mOwnerNamePhoneInfoList.clear();
                        ToastUtil.show("请输入正确的手机号码");
                        return;
                    }

                    //都验证通过了，返回数据
                    mOwnerPhoneNumberClickConfirmListener.onConfirmClick(mOwnerNamePhoneInfoList,
                            OwnerPhoneNumberDialog.this);
                }
            }
        });

        //添加点击事件
        mTvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //新添加一个view
                PhoneNameNumberView phoneNameNumberView = newRow();
                // setAddViewState hides the add button once the container reaches six children;
                // the view then scrolls to its bottom.
                mLinearLayout.addView(phoneNameNumberView, mLinearLayout.getChildCount() - 1);
                setAddViewState();

                //滑动到最底部
                if (mScrollView != null) {
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        });
    }


    /**
     * A row for one owner; its delete button removes it from the dialog.
     */
    private PhoneNameNumberView newRow() {
        final PhoneNameNumberView phoneNameNumberView = new PhoneNameNumberView(getContext());
        // The listener captures this final row, so a delete removes exactly that row. It then
        // rechecks the add button so the button reappears once the count drops below the limit.
        phoneNameNumberView.setDeleClickListener(new PhoneNameNumberView.IDelClickListener() {
            @Override
            public void onDelClick() {
                mLinearLayout.removeView(phoneNameNumberView);
                setAddViewState();
            }
        });
        return phoneNameNumberView;
    }

    /**
     * Unlike the one-way check in onCreate, this also shows the button again after a delete brings
     * the count below six.
     */
    private void setAddViewState() {
        //数量达到上限时隐藏添加按钮
        if (mLinearLayout.getChildCount() >= 6) {
            mTvAdd.setVisibility(View.GONE);
        } else {
            mTvAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 有效就true
     *
     * @param phoneNumber
     * @return
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        // Only emptiness and a minimum length of eight characters are checked; for example,
        // "1234567" fails and "12345678" passes, and letters are not rejected.
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        return phoneNumber.length() >= 8;
    }


    public interface IOwnerPhoneNumberClickConfirmListener<T> {
        void onConfirmClick(List<T> ownerNamePhoneInfoList, OwnerPhoneNumberDialog ownerPhoneNumberDialog);
    }

    public void setOwnerPhoneNumberClickConfirmListener(IOwnerPhoneNumberClickConfirmListener<OwnerNamePhoneInfo> ownerPhoneNumberClickConfirmListener) {
        mOwnerPhoneNumberClickConfirmListener = ownerPhoneNumberClickConfirmListener;
    }
}
