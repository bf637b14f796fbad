package cn.melvetix.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading indicator: a spinner on a dark rounded panel, with an optional message below it. The
 * message is hidden until show(String) sets one; a later show() keeps the last message. A touch
 * outside does not close it; the back key does.
 */
public class LoadingDialog extends Dialog {
	private final TextView mTvMessage;

	public LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (20 * density + 0.5f);

		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setGravity(Gravity.CENTER);
		panel.setPadding(padding, padding, padding, padding);
		panel.setMinimumWidth((int) (100 * density + 0.5f));
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xCC000000);
		background.setCornerRadius(8 * density);
		panel.setBackground(background);

		panel.addView(new ProgressBar(context));
		mTvMessage = new TextView(context);
		mTvMessage.setTextColor(Color.WHITE);
		mTvMessage.setTextSize(14);
		mTvMessage.setPadding(0, (int) (10 * density + 0.5f), 0, 0);
		mTvMessage.setVisibility(View.GONE);
		panel.addView(mTvMessage);

		setContentView(panel);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Shows the dialog with the given message under the spinner.
	 */
	public void show(String message) {
		mTvMessage.setText(message);
		mTvMessage.setVisibility(View.VISIBLE);
		show();
	}
}
