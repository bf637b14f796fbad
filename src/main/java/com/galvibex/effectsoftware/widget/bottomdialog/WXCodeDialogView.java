/*
 * Bottom popup that loads the image at the address given to the constructor into its image view
 * and closes when the close icon is tapped.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norvoTro.imageloader.CommonImageLoader;
import com.galvibex.effectsoftware.R;

public class WXCodeDialogView extends BaseCustomerBottomPopupView implements View.OnClickListener {
    private Context mContext;

    private ImageView ivWXCode, ivClose;

    private String wxCodeImgUrl;

    public WXCodeDialogView(Context mContext, String imgUrl) {
        super(mContext);
        this.mContext = mContext;
        wxCodeImgUrl = imgUrl;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_act_wxcode_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivWXCode = (ImageView) findViewById(R.id.im_wxcode_dialog_wxcode);
        ivClose = (ImageView) findViewById(R.id.im_wxcode_dialog_close);
        ivClose.setOnClickListener(this);

        // The address is passed to the image loader as is; it is read when the popup is created
        // rather than in the constructor.
        CommonImageLoader.getInstance().load(wxCodeImgUrl)
                .into(ivWXCode);
    }

    @Override
    public void onClick(View view) {
        // Only the close icon has this listener, so the single case is the only one reached.
        switch (view.getId()) {
            case R.id.im_wxcode_dialog_close:
                dismiss();
        }
    }
}
