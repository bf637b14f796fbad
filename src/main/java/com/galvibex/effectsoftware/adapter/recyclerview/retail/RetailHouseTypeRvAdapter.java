/*
 * Binds apartment type entries to rows showing a description, approximate price, floor area, sale
 * status and a thumbnail. The thumbnail is loaded with Glide through the application context from
 * GlobalApp. A default image serves as placeholder, as error image, and as the image when no URL
 * is given. Tapping the thumbnail, not the whole row, reports the item and its position to the
 * listener set through setClickListener.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.retail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.norvoTro.adapter.AbsBaseViewHolder;
import com.norvoTro.adapter.AbsRvBaseAdapter;
import com.norvoTro.adapter.IItemClickListener;
import com.bumptech.glide.Glide;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.common.GlobalApp;
import com.galvibex.effectsoftware.data.entity.retail.detail.RetailApartmentItem;

import java.util.List;

public class RetailHouseTypeRvAdapter extends AbsRvBaseAdapter<RetailApartmentItem> {

    /**
     * Null until setClickListener is called; thumbnail taps are ignored until then.
     */
    private IItemClickListener<RetailApartmentItem> mClickListener;

    public RetailHouseTypeRvAdapter(List<RetailApartmentItem> dataList) {
        super(dataList, R.layout.layout_retail_house_type_item);
    }

    public void setClickListener(IItemClickListener<RetailApartmentItem> listener) {
        mClickListener = listener;
    }

    @Override
    protected void onCustomerBindViewHolder(AbsBaseViewHolder customerHolder, int position) {
        RetailApartmentItem retailApartmentItem = mDataList.get(position);
        customerHolder.setTextViewText(R.id.layout_retail_house_type_tv_type, retailApartmentItem.houseDesc);
        // Price and area are inserted as they are, between fixed text: a price of 120 shows
        // "约120万" and an area of 89 shows "建面: 89㎡".
        customerHolder.setTextViewText(R.id.layout_retail_house_type_tv_price, "约" + retailApartmentItem.housePrice + "万");
        customerHolder.setTextViewText(R.id.layout_retail_house_type_tv_size, "建面: " + retailApartmentItem.houseArea + "㎡");
        customerHolder.setTextViewText(R.id.layout_retail_house_type_tv_state, retailApartmentItem.sellStatus);
        ImageView imageView = customerHolder.getImageView(R.id.layout_retail_house_type_iv);
        if (imageView != null) {
            // The click listener is replaced on every bind, so it captures the current item and
            // position.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onItemClick(retailApartmentItem, position);
                    }
                }
            });
            String picThumb = retailApartmentItem.picThumb;
            if (!TextUtils.isEmpty(picThumb)) {
                // The application context keeps the request apart from any activity lifecycle. The
                // placeholder shows while loading, and the same image is used if the load fails.
                Glide.with(GlobalApp.getInstance().getApplicationContext())
                        .load(picThumb)
                        .error(R.mipmap.icon_default_image)
                        .placeholder(R.mipmap.icon_default_image)
                        .into(imageView);
            } else {
                // Loading the default resource through Glide replaces any pending request on this
                // view from a previous item, so a slower earlier load cannot overwrite it.
                // setImageResource then sets the same image directly.
                Glide.with(GlobalApp.getInstance().getApplicationContext()).load(R.mipmap.icon_default_image).into(imageView);
                imageView.setImageResource(R.mipmap.icon_default_image);
            }
        }
    }

    public interface IImagePreviewClick<T> {
        void onImagePreview(T item, int position);
    }

}
