/*
 * Binds material attachment entries to rows that show a name, an icon and a divider. The icon is
 * loaded with Glide from the item's URL. PictureSelectorUtils maps the attachment type to a
 * fallback image resource, which is used both when the URL is empty and when the load fails. The
 * divider is hidden on the last row only.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.retail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.norvoTro.adapter.AbsBaseViewHolder;
import com.norvoTro.adapter.AbsRvBaseAdapter;
import com.bumptech.glide.Glide;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.retail.detail.HouseMaterialItem;
import com.galvibex.effectsoftware.utils.business.PictureSelectorUtils;
import com.galvibex.effectsoftware.widget.GrayViewDivider;

import java.util.List;

public class NewRetailHouseRvAdapter extends AbsRvBaseAdapter<HouseMaterialItem> {

    /**
     * Context passed to Glide.with for every icon request; the adapter holds it for its whole
     * lifetime.
     */
    private Context mContext;

    public NewRetailHouseRvAdapter(Context context, List<HouseMaterialItem> dataList) {
        super(dataList, R.layout.layout_new_retail_house_item);
        mContext = context;
    }

    @Override
    protected void onCustomerBindViewHolder(AbsBaseViewHolder customerHolder, int position) {
        HouseMaterialItem item = mDataList.get(position);
        customerHolder.setTextViewText(R.id.layout_new_retail_house_material_tv_name, item.attachName);

        ImageView imageView = customerHolder.getImageView(R.id.layout_new_retail_house_material_iv);
        if (imageView != null) {
            String iconUrl = item.iconUrl;
            // error() only applies when a load fails, so the empty-URL branch sets the same
            // type-based resource directly.
            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(mContext)
                        .load(iconUrl)
                        .error(PictureSelectorUtils.getImageRes(item.attachType))
                        .into(imageView);
            } else {
                imageView.setImageResource(PictureSelectorUtils.getImageRes(item.attachType));
            }
        }
        GrayViewDivider divider = customerHolder.obtainItemView(R.id.layout_new_retail_house_material_gd);
        // Compared against the current list size: in a list of 4, position 3 hides the divider and
        // positions 0 to 2 show it.
        if (position == (mDataList.size() - 1)) {
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }
        } else {
            if (divider != null) {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }


}
