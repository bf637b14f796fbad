/*
 * Shows one house picture full screen with a checkbox that selects or deselects it, keeping the
 * selection within a maximum count. When the user leaves, the final checkbox state is returned to
 * the caller. Callers build the intent with launchHousePicPreviewActivity. initData reads the
 * parcelable info, loads the image, seeds the counters and wires the handlers. Both the back key
 * and the left text call setCheckedResult before the screen closes.
 */
package com.galvibex.effectsoftware.act.House;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melvetix.rxbus.RxBus;

import com.norvoTro.imageloader.CommonImageLoader;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.house.HousePicPreviewInfo;
import com.galvibex.effectsoftware.widget.centerDialog.HouseShareCenterDialog;
import com.lxj.xpopup.XPopup;

import uk.co.senab.photoview.PhotoView;

public class HousePicPreviewActivity extends AppCompatActivity {
    @BindView(R.id.act_house_pic_selector_tv_left)
    TextView mTvLeft;
    @BindView(R.id.act_house_pic_selector_tv_title)
    TextView mTvTitle;
    @BindView(R.id.act_house_pic_selector_cb)
    CheckBox mCheckBox;
    @BindView(R.id.act_house_pic_selector_iv_preview)
    PhotoView mImageView;

    public static final String KEY_HOUSE_PIC_PREVIEW_INFO = "KEY_HOUSE_PIC_PREVIEW_INFO";
    private HousePicPreviewInfo mHousePicPreviewInfo;

    /**
     * Seeded from the preview info in initData; all stay 0 and false when no info arrives.
     */
    private int mMaxImageCount;
    private int mCurrentPosition;
    private int mTotalImageCount;
    /**
     * Mirrors the checkbox state before each tap; the click handler reads and updates it.
     */
    private boolean isChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is coloured before the content view is set.
        setStatusBarColor(getResources().getColor(R.color.common_color_000000));
        setContentView(R.layout.activity_house_pic_preview);
        // The registration is paired with unregister in onDestroy; both calls must stay together.
        RxBus.get().register(this);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before super handles the key, which finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setCheckedResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    protected void initView() {
    }

    public static Intent launchHousePicPreviewActivity(Context context, HousePicPreviewInfo housePicPreviewInfo) {
        Intent intent = new Intent(context, HousePicPreviewActivity.class);
        intent.putExtra(KEY_HOUSE_PIC_PREVIEW_INFO, housePicPreviewInfo);
        return intent;
    }

    private void setStatusBarColor(int statusBarColor) {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            if (null != window) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(statusBarColor);
            }
        }
    }

    protected void initData() {
        Intent intent = getIntent();
        // Without info the counters stay 0, so the limit check 0 > 0 fails and every attempt to
        // check shows the tip.
        if (intent != null) {
            mHousePicPreviewInfo = intent.getParcelableExtra(KEY_HOUSE_PIC_PREVIEW_INFO);
            if (mHousePicPreviewInfo != null) {
                String imageUrl = mHousePicPreviewInfo.imageUrl;
                if (!TextUtils.isEmpty(mHousePicPreviewInfo.imageUrl)) {
                    // Uses the default icon as both placeholder and error image.
                    CommonImageLoader.getInstance()
                            .load(imageUrl)
                            .error(R.mipmap.icon_default_image)
                            .placeholder(R.mipmap.icon_default_image)
                            .into(mImageView);
                } else {
                    mImageView.setImageResource(R.mipmap.icon_default_image);
                }
            } else {
                mImageView.setImageResource(R.mipmap.icon_default_image);
            }
        }

        if (mHousePicPreviewInfo != null) {
            mMaxImageCount = mHousePicPreviewInfo.maxImageCount;
            mCurrentPosition = mHousePicPreviewInfo.currentSelPosition;
            mTotalImageCount = mHousePicPreviewInfo.totalSelImageCount;
            isChecked = mHousePicPreviewInfo.isChecked;
            if (mHousePicPreviewInfo.isChecked) {
                // The title shows position over total only while this picture is checked, e.g.
                // "2/5"; otherwise it is blank.
                mTvTitle.setText(mCurrentPosition + "/" + mTotalImageCount);
            } else {
                mTvTitle.setText("");
            }
            mCheckBox.setChecked(mHousePicPreviewInfo.isChecked);
        }

        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckedResult();
                finish();
            }
        });

        // The CheckBox toggles itself before onClick, so isChecked still holds the earlier state.
        // For example, with max 9 and total 8 a tap checks the box and total becomes 9. With total
        // 9, the tap is undone and the tip is shown.
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isChecked) {
                    mTotalImageCount--;
                    isChecked = false;
                } else {
                    if (mMaxImageCount > mTotalImageCount) {
                        isChecked = true;
                        mTotalImageCount++;
                    } else {
                        mCheckBox.setChecked(false);
                        showTip();
                    }
                }
            }
        });
    }

    /**
     * Reports the checkbox's own state rather than the isChecked field.
     */
    private void setCheckedResult() {
        Intent intent = new Intent();
        // The caller reads the final checkbox state under this key, and it must match result code
        // HousePicSelectorActivity.HOUSE_PIC_PREVIEW_RESULT_CODE.
        intent.putExtra("KEY_PIC_PREVIEW_IS_CHECKED", mCheckBox.isChecked());
        setResult(HousePicSelectorActivity.HOUSE_PIC_PREVIEW_RESULT_CODE, intent);
    }

    private void showTip() {
        // The dialog receives the maximum count to display in the tip.
        HouseShareCenterDialog houseShareCenterDialog = new HouseShareCenterDialog(HousePicPreviewActivity.this, mMaxImageCount);
        new XPopup.Builder(HousePicPreviewActivity.this).asCustom(houseShareCenterDialog).show();
    }
}
