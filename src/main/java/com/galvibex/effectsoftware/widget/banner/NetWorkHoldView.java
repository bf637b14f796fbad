/*
 * A banner page holder that binds a URL string to an image view and loads the image from it. The
 * same banner ad drawable is shown while loading and if loading fails.
 */
package com.galvibex.effectsoftware.widget.banner;

import android.view.View;
import android.widget.ImageView;

import com.norvoTro.imageloader.CommonImageLoader;
import com.bigkoo.convenientbanner.holder.Holder;
import com.galvibex.effectsoftware.R;

public class NetWorkHoldView extends Holder<String> {
    private ImageView mImageView;

    public NetWorkHoldView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        // The item layout must contain layout_home_banner_item_iv, because updateUI draws into
        // that view.
        mImageView = (ImageView) itemView.findViewById(R.id.layout_home_banner_item_iv);

    }

    @Override
    public void updateUI(String url) {
        CommonImageLoader.getInstance().load(url).placeholder(R.mipmap.ic_home_banner_ad).
                error(R.mipmap.ic_home_banner_ad).into(mImageView);
    }
}
