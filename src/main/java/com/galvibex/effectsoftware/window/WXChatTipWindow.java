/*
 * A dimmed window that shows a tip built from an HTML string resource and closes through its close
 * icon. Back does not hide it. The text is set while the content is inflated inside the base
 * constructor; ButterKnife then wires the close click.
 */
package com.galvibex.effectsoftware.window;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvibex.effectsoftware.R;

public class WXChatTipWindow extends AbstractWindow {


    long mHideTime = -1;

    public WXChatTipWindow(Context context) {
        super(context);
        ButterKnife.bind(this, super.getContentView());
        super.setWindowBackground(0x77000000);
        super.setHideByKeycodeBack(false);
        super.mLpContent.softInputMode |= WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }

    @Override
    protected View onCreateContentView(ViewGroup parent) {
        View view = super.getLayoutInflater().inflate(R.layout.wx_chat_tip_layout, parent, false);
        TextView tvContent = view.findViewById(R.id.tip_content);
        Resources res = getContext().getResources();
        // Html.fromHtml turns the markup in the string resource into styled text for the TextView.
        tvContent.setText(Html.fromHtml(res.getString(R.string.chat_tips)));
        return view;

    }

    @Override
    protected void onShown() {
        super.onShown();
    }

    @Override
    protected void onHide() {
        super.onHide();
        mHideTime = System.currentTimeMillis();
    }

    /**
     * The only handled id; the click arrives through the binding class and hides the window.
     */
    @OnClick({R.id.close_iv})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.close_iv: {
                hide();
            }
            break;
        }
    }
}
