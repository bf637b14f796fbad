/*
 * Popup with a partial shadow that offers bedroom, floor-area and total-price options as three tag
 * lists, each backed by a HouseSourceDetailTagAdapterWrap. The channel picks which shared
 * HouseSearchRequest from HouseSourceSearchModel the popup reads and writes. setSelectedData
 * copies that request's saved choices into the tag lists, and the confirm button writes the
 * current choices back and dismisses. Call setSelectedData only after construction, since the
 * adapters are built in the constructor.
 */
package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.HouseSourceDetailTagAdapterWrap;
import com.galvibex.effectsoftware.data.model.HouseSourceSearchModel;
import com.galvibex.effectsoftware.data.request.house.HouseSearchRequest;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description 房源价格弹窗
 */
public class PricePopWindow extends PartShadowPopupView implements OnItemClickListener {

    @BindView(R.id.house_type_tag) TagFlowLayout mTypeTag;
    @BindView(R.id.house_sale_tag) TagFlowLayout mSaleTag;
    @BindView(R.id.house_area_tag) TagFlowLayout mAreaTag;
    @BindView(R.id.sure_tv) TextView mSureTv;
    @BindView(R.id.cancel_tv) TextView mCancelTv;
    private OnPriceWindowClickListener mClickListener;
    private OnItemClickListener mItemListener;
    /**
     * Option labels for the three tag lists, shown in this order.
     */
    private final String[] BED_ROOM = {"1室","2室","3室","4室","5室及以上"};
    private final String[] AREA = {"50㎡以下","50-70㎡","70-90㎡","90-110㎡","110-130㎡",
                                    "130-150㎡","150-200㎡","200㎡以上"};
    private final String[] SALE = {"30万以下","30-50万","50-70万","70-100万","100-120万",
                                    "120-150万","150-200万","200-300万","300-500万","500万以上"};

    private HouseSourceDetailTagAdapterWrap<String> mHouseTypeAdapter;
    private HouseSourceDetailTagAdapterWrap<String> mHouseAreaAdapter;
    private HouseSourceDetailTagAdapterWrap<String> mHouseSaleAdapter;
    /**
     * Key for the shared search request; reading and writing both use it, so a popup only changes
     * the filter for its own channel.
     */
    private String channel;

    public PricePopWindow(Context context, String channel) {
        super(context);
        this.channel = channel;
        // Views are bound and adapters built here, so every method that uses them works once the
        // constructor returns.
        initView(this);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemListener = l;
    }

    public void setClickListener(OnPriceWindowClickListener l) {
        mClickListener = l;
    }

    private void initView(View view) {
        // Binding needs house_type_tag, house_sale_tag, house_area_tag, sure_tv and cancel_tv
        // under this view; a missing one throws.
        ButterKnife.bind(this, view);
        mSureTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HouseSearchRequest houseSearch = HouseSourceSearchModel.getInstance().getSearchBean(channel);
                // Each list is cleared before it is refilled, so earlier choices do not remain.
                // The lists are edited in place, so anything else holding this request object sees
                // the new values.
                houseSearch.bedroomNum.clear();
                houseSearch.bedroomNum.addAll(mHouseTypeAdapter.getCurItems());
                houseSearch.houseArea.clear();
                houseSearch.houseArea.addAll(mHouseAreaAdapter.getCurItems());
                houseSearch.houseTotalPrice.clear();
                houseSearch.houseTotalPrice.addAll(mHouseSaleAdapter.getCurItems());
                // The listener is told only after the request is updated, so it can run a search
                // with the new filter.
                if (mClickListener != null) {
                    mClickListener.onPositiveListener();
                }
                dismiss();
            }
        });
        // Set after bind, this listener takes the place of the one bind attached to cancel_tv, so
        // a cancel tap clears all three selections and leaves the popup open.
        mCancelTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets each tag list with null selected data; the saved request is not touched
                // until confirm.
                mHouseTypeAdapter.setSelectedData(null);
                mHouseAreaAdapter.setSelectedData(null);
                mHouseSaleAdapter.setSelectedData(null);
            }
        });
        mHouseTypeAdapter = new HouseSourceDetailTagAdapterWrap<>(getContext(), true, mTypeTag);
        mHouseTypeAdapter.setData(Arrays.asList(BED_ROOM));
        // Each tag layout gets the adapter produced by its wrapper, which was also given that
        // layout when it was built.
        mTypeTag.setAdapter(mHouseTypeAdapter.getAdapter());
        mHouseAreaAdapter = new HouseSourceDetailTagAdapterWrap<>(getContext(), true, mAreaTag);
        mHouseAreaAdapter.setData(Arrays.asList(AREA));
        mAreaTag.setAdapter(mHouseAreaAdapter.getAdapter());
        mHouseSaleAdapter = new HouseSourceDetailTagAdapterWrap<>(getContext(), true, mSaleTag);
        mHouseSaleAdapter.setData(Arrays.asList(SALE));
        mSaleTag.setAdapter(mHouseSaleAdapter.getAdapter());
    }

    public void setSelectedData() {
        HouseSearchRequest houseSearch = HouseSourceSearchModel.getInstance().getSearchBean(channel);
        // The request's own lists are handed to the adapters; confirm later clears and refills
        // those same lists.
        mHouseTypeAdapter.setSelectedData(houseSearch.bedroomNum);
        mHouseAreaAdapter.setSelectedData(houseSearch.houseArea);
        mHouseSaleAdapter.setSelectedData(houseSearch.houseTotalPrice);
    }

    private List<String> toList(String s){
        List<String> list = new ArrayList<>();
        list.add(s);
        return list;
    }

    @OnClick({R.id.cancel_tv})
    public void onClick(View view) {
        // For a view with id cancel_tv, notifies the negative listener and dismisses; other ids do
        // nothing.
        switch (view.getId()) {
            case R.id.cancel_tv:
                if (mClickListener != null) {
                    mClickListener.onNegativeListener();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position, String label) {
        // Forwards an item tap to the listener if one is set, then dismisses in either case.
        if (mItemListener != null) {
            mItemListener.onItemClick(position, label);
        }
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        // The popup library inflates this layout as the popup's content.
        return R.layout.price_pop_dialog;
    }

    public interface OnPriceWindowClickListener {
        void onPositiveListener();
        void onNegativeListener();
    }
}
