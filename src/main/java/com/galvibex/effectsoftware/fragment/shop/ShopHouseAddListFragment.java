/*
 * Hosts two ShopHouseAddItemFragment pages in a pager. Page 0 lists items for the type passed in
 * the arguments, and page 1 is the search variant of that type. Both pages are created in
 * initData, so doSearch and resetFragment work only after it has run. doSearch hands the keyword
 * to page 1 and switches to it, and resetFragment switches back to page 0.
 */
package com.galvibex.effectsoftware.fragment.shop;

import android.os.Bundle;

import butterknife.BindView;

import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.viewpager.shop.ShopHouseAddItemVpAdapter;
import com.galvibex.effectsoftware.data.response.shop.ShopListItem;
import com.galvibex.effectsoftware.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 发状态 和 从家族挑选房源
 */
public class ShopHouseAddListFragment extends AbsTemplateTitleBarFragment {

    /**
     * Argument key for the list type. Page 0 gets its value unchanged, and page 1 gets it mapped
     * to a search type.
     */
    public static final String KEY_SHOP_HOUSE_ADD_LIST_TYPE = "KEY_SHOP_HOUSE_ADD_LIST_TYPE";

    private String mKeyType;
    @BindView(R.id.frag_shop_house_add_list_layout_vp)
    NoScrollViewPager mNoScrollViewPager;

    private ShopHouseAddItemVpAdapter mShopHouseAddItemVpAdapter;

    private List<ShopHouseAddItemFragment> mShopHouseAddItemFragmentList;
    private ShopListItem mShopListItem;

    @Override
    protected IView getIView() {
        // Works without an MVP view or presenter; createPresenter returns null as well.
        return null;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_shop_house_add_list_layout;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without arguments the type and item stay null, and both pages are still built with those
        // null values.
        Bundle bundle = getArguments();
        if (null != bundle) {
            mKeyType = bundle.getString(KEY_SHOP_HOUSE_ADD_LIST_TYPE);
            mShopListItem = bundle.getParcelable("KEY_SHOP_HOUSE_ADD_LIST_ITEM");
        }
        mShopHouseAddItemFragmentList = new ArrayList<>();

        Bundle bundle1 = new Bundle();
        ShopHouseAddItemFragment shopHouseAddItemFragment = new ShopHouseAddItemFragment();
        bundle1.putString("KEY_SHOP_HOUSE_ADD_LIST_ITEM_TYPE", mKeyType);
        bundle1.putParcelable("KEY_SHOP_HOUSE_ADD_LIST_ITEM", mShopListItem);
        shopHouseAddItemFragment.setArguments(bundle1);
        mShopHouseAddItemFragmentList.add(shopHouseAddItemFragment);

        Bundle bundle2 = new Bundle();
        ShopHouseAddItemFragment shopHouseAddSearchListFragment = new ShopHouseAddItemFragment();
        // Only the CREATE and TROOP types have a search counterpart, and any other type leaves
        // page 1 with no type entry. Example: TROOP gives page 0 TROOP and page 1 TROOP_SEARCH.
        if ("TYPE_SHOP_HOUSE_ADD_LIST_CREATE".equals(mKeyType)) {
            bundle2.putString("KEY_SHOP_HOUSE_ADD_LIST_ITEM_TYPE", "TYPE_SHOP_HOUSE_ADD_LIST_CREATE_SEARCH");
        } else if ("TYPE_SHOP_HOUSE_ADD_LIST_TROOP".equals(mKeyType)) {
            bundle2.putString("KEY_SHOP_HOUSE_ADD_LIST_ITEM_TYPE", "TYPE_SHOP_HOUSE_ADD_LIST_TROOP_SEARCH");
        }
        bundle2.putParcelable("KEY_SHOP_HOUSE_ADD_LIST_ITEM", mShopListItem);
        shopHouseAddSearchListFragment.setArguments(bundle2);
        mShopHouseAddItemFragmentList.add(shopHouseAddSearchListFragment);
        // The child fragment manager ties both pages to this fragment's lifecycle. The pager must
        // already be bound here, because setAdapter is called on it directly.
        mShopHouseAddItemVpAdapter = new ShopHouseAddItemVpAdapter(getChildFragmentManager(), mShopHouseAddItemFragmentList);
        mNoScrollViewPager.setAdapter(mShopHouseAddItemVpAdapter);
    }

    public void doSearch(String searchKey) {
        // Index 1 is the search page, added second in initData. Passing false switches pages
        // without the scroll animation.
        mShopHouseAddItemFragmentList.get(1).doSearch(searchKey);
        mNoScrollViewPager.setCurrentItem(1, false);
    }

    public void resetFragment() {
        mNoScrollViewPager.setCurrentItem(0, false);
    }

}
