/*
 * Shows a bottom popup where the user picks bedroom, living room and bathroom counts from three
 * tag rows. Each row starts preselected with the value stored on the shared SecondHandHouseModel
 * house detail. onCreate wires the cancel and confirm buttons, then builds one
 * SecondHouseTypeAdapterWrap per row, attaches it to its TagFlowLayout and applies the initial
 * selection. Selecting the last tag of a row focuses that adapter's edit text and raises the soft
 * keyboard, and any other selection hides it again. Confirm reads the three current values from
 * the adapters, rejects a bedroom value of "0室", and otherwise hands them to the positive listener
 * before dismissing.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.melvetix.utils.ToastUtil;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.SecondHouseTypeAdapterWrap;
import com.galvibex.effectsoftware.data.model.SecondHandHouseModel;
import com.lxj.xpopup.core.BottomPopupView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class SecondHouseTypeDialog extends BottomPopupView {
    /**
     * Tag labels for each row; the last entry in each array is the one whose selection switches
     * the row to its edit text, as tested by the length - 1 index in the matching select listener.
     */
    private final String[] BED_ROOM = {"1室", "2室", "3室", "4室", "室"};
    private final String[] SITTING_ROOM = {"0厅", "1厅", "2厅", "厅"};
    private final String[] WASH_ROOM = {"0卫", "1卫", "2卫", "卫"};
    private TextView mCancelTv;
    private TextView mTitleTv;
    private TextView mUnitTv;
    private TextView mSureTv;
    private TagFlowLayout mBedRoomTag;
    private TagFlowLayout mSittingRoomTag;
    private TagFlowLayout mWashRoomTag;


    private SecondHouseTypeAdapterWrap mBedRoomAdapter;
    private SecondHouseTypeAdapterWrap mSittingRoomAdapter;
    private SecondHouseTypeAdapterWrap mWashRoomAdapter;

    private String mTitle;
    private String mUnit;

    /**
     * Both callbacks are optional; each click handler checks for null and still dismisses when
     * none is set.
     */
    private OnPricePositiveClickListener positiveListener;
    private onPriceNegativeClickListener negativeListener;

    public void setPositiveListener(OnPricePositiveClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public OnPricePositiveClickListener getPositiveListener() {
        return positiveListener;
    }

    public onPriceNegativeClickListener getNegativeListener() {
        return negativeListener;
    }

    public void setNegativeListener(onPriceNegativeClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }


    public SecondHouseTypeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.second_house_type_dialog;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // The views exist only once the popup has inflated getImplLayoutId(), so they are looked
        // up here rather than in the constructor.
        mCancelTv = (TextView) findViewById(R.id.cancel_tv);
        mSureTv = (TextView) findViewById(R.id.sure_tv);

        mBedRoomTag = (TagFlowLayout) findViewById(R.id.bed_room_tag);
        mSittingRoomTag = (TagFlowLayout) findViewById(R.id.sitting_room_tag);
        mWashRoomTag = (TagFlowLayout) findViewById(R.id.wash_room_tag);

        // Cancel notifies the negative listener first and then closes the popup.
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onNegativeListener();
                }
                dismiss();
            }
        });
        // The adapters are created further down in this method, but this handler only reads them
        // on a click, by which time onCreate has finished and the fields are set.
        mSureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bedRoomStr = mBedRoomAdapter.getCurItems();
                // Returning before dismiss() keeps the popup open so the user can choose again,
                // and no listener is called.
                if ("0室".equals(bedRoomStr)) {//卧室数量不能为0
                    ToastUtil.show("卧室数量不可为0");
                    return;
                }
                String sittingRoomStr = mSittingRoomAdapter.getCurItems();
                String washRoomStr = mWashRoomAdapter.getCurItems();

                // All three strings come straight from getCurItems(); no further parsing is done
                // here.
                if (positiveListener != null) {
                    positiveListener.onPositiveListener(bedRoomStr, sittingRoomStr, washRoomStr);
                }
                dismiss();
            }
        });


        // Each row follows the same steps: wrap the TagFlowLayout, give the wrapper its labels,
        // attach the wrapped adapter, then apply the initial selection.
        mBedRoomAdapter = new SecondHouseTypeAdapterWrap(getContext(), mBedRoomTag);
        mBedRoomAdapter.setData(Arrays.asList(BED_ROOM));
        mBedRoomTag.setAdapter(mBedRoomAdapter.getAdapter());

        // The stored bedroom value is wrapped in a one-element list, so only that single label is
        // passed as the starting selection.
        mBedRoomAdapter.setSelectedData(toList(SecondHandHouseModel.getInstance().getHouseDetail().bedroomNum));//初始选择

        mBedRoomTag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // With five bedroom labels the check is for index 4; tapping "2室" gives the set
                // {1}, which falls to the else branch and hides the keyboard.
                if (selectPosSet.contains(BED_ROOM.length - 1)) {//显示输入
                    mBedRoomAdapter.getCurEditText().setSelected(true);
                    mBedRoomAdapter.getCurEditText().requestFocus();
                    InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // SHOW_FORCED asks for the keyboard to open even though the focus change came
                    // from a tag tap rather than a tap on the text field.
                    manager.showSoftInput(mBedRoomAdapter.getCurEditText(), InputMethodManager.SHOW_FORCED);
                } else {
                    mBedRoomAdapter.getCurEditText().setSelected(false);
                    InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is dismissed through the edit text's window token before its
                    // focus is cleared.
                    manager.hideSoftInputFromWindow(mBedRoomAdapter.getCurEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mBedRoomAdapter.getCurEditText().clearFocus();
                }
            }
        });

        mSittingRoomAdapter = new SecondHouseTypeAdapterWrap(getContext(), mSittingRoomTag);
        mSittingRoomAdapter.setData(Arrays.asList(SITTING_ROOM));
        mSittingRoomTag.setAdapter(mSittingRoomAdapter.getAdapter());
        // The living room row starts from the house detail's custNum value.
        mSittingRoomAdapter.setSelectedData(toList(SecondHandHouseModel.getInstance().getHouseDetail().custNum));//初始选择

        mSittingRoomTag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // SITTING_ROOM has four labels, so index 3 is the input slot.
                if (selectPosSet.contains(SITTING_ROOM.length - 1)) {//显示输入
                    mSittingRoomAdapter.getCurEditText().setSelected(true);
                    mSittingRoomAdapter.getCurEditText().requestFocus();
                    InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.showSoftInput(mSittingRoomAdapter.getCurEditText(), InputMethodManager.SHOW_FORCED);
                } else {
                    mSittingRoomAdapter.getCurEditText().setSelected(false);
                    InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(mSittingRoomAdapter.getCurEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mSittingRoomAdapter.getCurEditText().clearFocus();
                }
            }
        });

        mWashRoomAdapter = new SecondHouseTypeAdapterWrap(getContext(), mWashRoomTag);
        mWashRoomAdapter.setData(Arrays.asList(WASH_ROOM));
        mWashRoomTag.setAdapter(mWashRoomAdapter.getAdapter());
        // The bathroom row starts from wcNum and, like the living room row, treats index 3 as the
        // input slot.
        mWashRoomAdapter.setSelectedData(toList(SecondHandHouseModel.getInstance().getHouseDetail().wcNum));//初始选择

        mWashRoomTag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.contains(WASH_ROOM.length - 1)) {//显示输入
                    mWashRoomAdapter.getCurEditText().setSelected(true);
                    mWashRoomAdapter.getCurEditText().requestFocus();
                    InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.showSoftInput(mWashRoomAdapter.getCurEditText(), InputMethodManager.SHOW_FORCED);
                } else {
                    mWashRoomAdapter.getCurEditText().setSelected(false);
                    InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(mWashRoomAdapter.getCurEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mWashRoomAdapter.getCurEditText().clearFocus();
                }
            }
        });
    }

    /**
     * Returns a new mutable list holding exactly the one argument; a null argument gives a list
     * containing one null.
     */
    private List<String> toList(String arg) {
        List<String> result = new ArrayList<>();
        result.add(arg);
        return result;
    }

    /**
     * Joins the items with commas and no spaces, e.g. ["1室", "2厅"] becomes "1室,2厅"; a null or
     * empty list yields "".
     */
    private String getSelectedMultiValues(List<String> selectedItem) {
        if (selectedItem == null || selectedItem.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedItem.size(); i++) {
            builder.append(selectedItem.get(i));
            if (i != selectedItem.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Receives the three selected strings in bedroom, living room, bathroom order.
     */
    public interface OnPricePositiveClickListener {
        void onPositiveListener(String bedRoom, String sittingRoom, String washRoom);
    }

    public interface onPriceNegativeClickListener {
        void onNegativeListener();
    }


}
