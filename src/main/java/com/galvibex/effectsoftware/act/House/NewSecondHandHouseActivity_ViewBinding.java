/*
 * Wires the views of NewSecondHandHouseActivity's form into that activity. The two-argument
 * constructor looks up twenty-two views by id and stores them in the activity's fields. It then
 * finds nine clickable rows, keeps each one in a field of this class, and routes every click on
 * them to the activity's onClick(View). The one-argument constructor only supplies the window's
 * decor view as the root for those lookups. unbind() undoes all of it and may run only once:
 * afterwards the activity's bound fields are null and the rows no longer call back.
 */
package com.galvibex.effectsoftware.act.House;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binds NewSecondHandHouseActivity's form views to its fields and sends the nine item rows to its
 * single onClick(View). Each row is also held here so unbind() can detach its listener.
 */
public class NewSecondHandHouseActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind(). That null is the only sign that the
     * binding has been cleared.
     */
    private NewSecondHandHouseActivity target;

    /**
     * Each of these nine fields holds one row. They exist only so that unbind() can remove the
     * listener set on that row, because the activity keeps no reference to the rows.
     */
    private View view7f0901e1;
    private View view7f0905a4;
    private View view7f0901a0;
    private View view7f09035b;
    private View view7f090331;
    private View view7f090352;
    private View view7f09038f;
    private View view7f090340;
    private View view7f090255;

    public NewSecondHandHouseActivity_ViewBinding(NewSecondHandHouseActivity target) {
        // Searches the whole window from its decor view. The activity's content must already be
        // set, or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id throws IllegalStateException naming the field, and a
     * view of another type fails in the cast.
     */
    public NewSecondHandHouseActivity_ViewBinding(final NewSecondHandHouseActivity target, View source) {
        this.target = target;

        // One local is reused for each row: it receives the row, is copied into that row's field,
        // and then gets the row's listener.
        View view;
        // If a lookup throws midway, the fields before it stay assigned on the activity, the ones
        // after it stay untouched, and no binder is returned to unbind them.
        target.mCommunityCheckedIv = Utils.findRequiredViewAsType(source, R.id.community_checked_iv, "field 'mCommunityCheckedIv'", ImageView.class);
        target.mCommunityContentTv = Utils.findRequiredViewAsType(source, R.id.community_content_tv, "field 'mCommunityContentTv'", TextView.class);
        target.mBuildingNumberIv = Utils.findRequiredViewAsType(source, R.id.building_number_checked_iv, "field 'mBuildingNumberIv'", ImageView.class);
        target.mBuildNumberTv = Utils.findRequiredViewAsType(source, R.id.building_number_content_tv, "field 'mBuildNumberTv'", TextView.class);
        target.mHousePriceCheckedIv = Utils.findRequiredViewAsType(source, R.id.house_price_checked_iv, "field 'mHousePriceCheckedIv'", ImageView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.house_price_content_tv, "field 'mPriceTv'", TextView.class);
        target.mHouseAreaCheckedIv = Utils.findRequiredViewAsType(source, R.id.house_area_checked_iv, "field 'mHouseAreaCheckedIv'", ImageView.class);
        target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.house_area_content_tv, "field 'mAreaTv'", TextView.class);
        target.mHouseNumCheckedIv = Utils.findRequiredViewAsType(source, R.id.house_num_checked_iv, "field 'mHouseNumCheckedIv'", ImageView.class);
        target.mHouseNumTv = Utils.findRequiredViewAsType(source, R.id.house_num_content_tv, "field 'mHouseNumTv'", TextView.class);
        target.mHouseTypeCheckedIv = Utils.findRequiredViewAsType(source, R.id.house_type_checked_iv, "field 'mHouseTypeCheckedIv'", ImageView.class);
        target.mHouseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_content_tv, "field 'mHouseTypeTv'", TextView.class);
        target.mHouseDetailCheckedIv = Utils.findRequiredViewAsType(source, R.id.house_detail_checked_iv, "field 'mHouseDetailCheckedIv'", ImageView.class);
        target.mHouseDetailTv = Utils.findRequiredViewAsType(source, R.id.house_detail_content_tv, "field 'mHouseDetailTv'", TextView.class);
        target.mDetailIntroduceCheckedIv = Utils.findRequiredViewAsType(source, R.id.detail_introduce_checked_iv, "field 'mDetailIntroduceCheckedIv'", ImageView.class);
        target.mDetailIntroduceContentTv = Utils.findRequiredViewAsType(source, R.id.detail_introduce_content_tv, "field 'mDetailIntroduceContentTv'", TextView.class);
        target.mOwnerNumberIv = Utils.findRequiredViewAsType(source, R.id.master_number_checked_iv, "field 'mOwnerNumberIv'", ImageView.class);
        target.mOwnerNumberTv = Utils.findRequiredViewAsType(source, R.id.master_number_content_tv, "field 'mOwnerNumberTv'", TextView.class);
        target.mHouseTitleEt = Utils.findRequiredViewAsType(source, R.id.house_title_et, "field 'mHouseTitleEt'", EditText.class);
        target.mHouseTitleNumTv = Utils.findRequiredViewAsType(source, R.id.house_title_num_tv, "field 'mHouseTitleNumTv'", TextView.class);
        // The view at this id must be a SwipeRecyclerView or a subclass, or the cast fails.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
        target.mEditTipTv = Utils.findRequiredViewAsType(source, R.id.act_second_house_edit_tv_tip, "field 'mEditTipTv'", TextView.class);
        // The rows have no field on the activity and are bound only for their clicks. The debouncing
        // listener drops a click that arrives right after another; onClick tells the rows apart by id.
        view = Utils.findRequiredView(source, R.id.community_ll, "method 'onClick'");
        view7f0901e1 = view;
        // The listener holds the final target parameter, not this.target. Clearing the field in
        // unbind() therefore does not stop the clicks, which is why unbind() also removes the
        // listener from each row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the row that was clicked, and onClick uses its id to choose what to do.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.master_number_ll, "method 'onClick'");
        view7f0905a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.building_number_ll, "method 'onClick'");
        view7f0901a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_price_ll, "method 'onClick'");
        view7f09035b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_area_ll, "method 'onClick'");
        view7f090331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_num_ll, "method 'onClick'");
        view7f090352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_type_ll, "method 'onClick'");
        view7f09038f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_detail_ll, "method 'onClick'");
        view7f090340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_introduce_ll, "method 'onClick'");
        view7f090255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local so the field can be nulled first, which marks the binding as cleared
        // before the fields and listeners are released.
        NewSecondHandHouseActivity target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's bound fields are null, so any activity code that still runs
        // after unbinding must handle null views.
        target.mCommunityCheckedIv = null;
        target.mCommunityContentTv = null;
        target.mBuildingNumberIv = null;
        target.mBuildNumberTv = null;
        target.mHousePriceCheckedIv = null;
        target.mPriceTv = null;
        target.mHouseAreaCheckedIv = null;
        target.mAreaTv = null;
        target.mHouseNumCheckedIv = null;
        target.mHouseNumTv = null;
        target.mHouseTypeCheckedIv = null;
        target.mHouseTypeTv = null;
        target.mHouseDetailCheckedIv = null;
        target.mHouseDetailTv = null;
        target.mDetailIntroduceCheckedIv = null;
        target.mDetailIntroduceContentTv = null;
        target.mOwnerNumberIv = null;
        target.mOwnerNumberTv = null;
        target.mHouseTitleEt = null;
        target.mHouseTitleNumTv = null;
        target.mRecyclerView = null;
        target.mEditTipTv = null;

        // Removing each listener breaks the chain from row to listener to activity. After that a
        // row no longer keeps the activity reachable or calls onClick, and the row's field is
        // dropped right after.
        view7f0901e1.setOnClickListener(null);
        view7f0901e1 = null;
        view7f0905a4.setOnClickListener(null);
        view7f0905a4 = null;
        view7f0901a0.setOnClickListener(null);
        view7f0901a0 = null;
        view7f09035b.setOnClickListener(null);
        view7f09035b = null;
        view7f090331.setOnClickListener(null);
        view7f090331 = null;
        view7f090352.setOnClickListener(null);
        view7f090352 = null;
        view7f09038f.setOnClickListener(null);
        view7f09038f = null;
        view7f090340.setOnClickListener(null);
        view7f090340 = null;
        view7f090255.setOnClickListener(null);
        view7f090255 = null;
    }
}
