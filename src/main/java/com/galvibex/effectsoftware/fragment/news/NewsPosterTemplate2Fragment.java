/*
 * Fills the second news poster layout. Besides the user name, title, thumbnail and avatar, it
 * shows the current day of the month and a weekday plus year-month line. Both come from a Calendar
 * taken when the fragment object was created. It supplies the same kinds of views to the base
 * class as the first template. QR completion is again read from the status tag on imgMini, but
 * changeHeadImage here loads the preview without tagging any status.
 */
package com.galvibex.effectsoftware.fragment.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvetix.utils.data.StringUtils;

import com.norvoTro.imageloader.CommonImageLoader;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.utils.SpManager;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;

/**
 * 新闻分享示例
 */
public class NewsPosterTemplate2Fragment extends NewsPosterCommonFragment {

    @BindView(R.id.layout_news_card_template_2_loading_view)
    TemplateLoadingView templateLoadingView;
    /**
     * The QR view whose status tag isIvComplete and isAllComplete read.
     */
    @BindView(R.id.img_mini)
    ImageView imgMini;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_day)
    TextView tvDay;
    /**
     * The tv_week view is bound to tvTime and receives the combined weekday and year-month text
     * from getTime.
     */
    @BindView(R.id.tv_week)
    TextView tvTime;
    @BindView(R.id.img_prew)
    ImageView imgPrew;
    @BindView(R.id.fl_share)
    FrameLayout fl_share;
    @BindView(R.id.layout_act_user_share_dialog_iv_head)
    CircleImageView layoutActUserShareDialogIvHead;
    @BindView(R.id.layout_share_content)
    RelativeLayout llc;
    /**
     * Captured once at construction, so the date shown reflects when the fragment was created, not
     * when it is displayed.
     */
    private Calendar calendar = Calendar.getInstance();

    @Override
    public void initView() {
        tvName.setText(SpManager.getInstance().get("fullName"));
        tvContent.setText(newsDetailInfo.title);
        // The day of the month is left-padded to two digits, so day 5 shows as 05 and day 17 stays
        // 17.
        tvDay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)).length() > 1 ? String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) : "0" + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        tvTime.setText(getTime());
        CommonImageLoader.getInstance()
                         .load(newsDetailInfo.thumb)
                         .error(R.mipmap.icon_default_image)
                         .into(imgPrew);
        // With no stored face image URL, the default avatar resource is set directly.
        if (!TextUtils.isEmpty(SpManager.getInstance().get("key_user_faceImage"))) {
            CommonImageLoader.getInstance()
                             .load(SpManager.getInstance().get("key_user_faceImage"))
                             .error(R.mipmap.ic_head_image_1)
                             .into(layoutActUserShareDialogIvHead);
        } else {
            layoutActUserShareDialogIvHead.setImageResource(R.mipmap.ic_head_image_1);
        }
        // The QR view and preview image are registered in the base class's shared list.
        if (mImageViewList != null) {
            mImageViewList.add(imgMini);
            mImageViewList.add(imgPrew);
        }
    }

    /**
     * Maps each DAY_OF_WEEK constant to a Chinese weekday label, then appends a newline, the year,
     * 年, the two-digit month and 月.
     */
    public String getTime() {
        String weekDay = "";
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                weekDay = "周日";
                break;
            case Calendar.MONDAY:
                weekDay = "周一";
                break;
            case Calendar.TUESDAY:
                weekDay = "周二";
                break;
            case Calendar.WEDNESDAY:
                weekDay = "周三";
                break;
            case Calendar.THURSDAY:
                weekDay = "周四";
                break;
            case Calendar.FRIDAY:
                weekDay = "周五";
                break;
            case Calendar.SATURDAY:
                weekDay = "周六";
                break;
        }
        // Calendar.MONTH is zero-based, so index 2 becomes 3 and is padded to 03, while index 11
        // becomes 12 and stays 12.
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        if (month.length() <= 1) {
            month = "0" + month;
        }
        return weekDay + "\n" + String.valueOf(calendar.get(Calendar.YEAR)) + "年" + month + "月";
    }

    @Override
    public View createImageView() {
        // llc is a RelativeLayout in this template and is the area that forms the poster image.
        return llc;
    }

    @Override
    public void changeHeadImage(String headUrl) {
        // Only an empty URL is rejected. No status or URL tag is written here, so this load is
        // invisible to the completion checks.
        if (StringUtils.isEmpty(headUrl))
            return;
        CommonImageLoader.getInstance()
                         .load(headUrl)
                         .error(R.mipmap.icon_default_image)
                         .placeholder(R.mipmap.icon_default_image)
                         .into(imgPrew);
    }

    @Override
    public View createLoadingView() {
        return templateLoadingView;
    }

    @Override
    public ImageView createQrImageView() {
        return imgMini;
    }

    /**
     * An unset tag reads as null and fails the instanceof check; either success or error ends
     * polling.
     */
    @Override
    public boolean isIvComplete() {
        Object status = createQrImageView().getTag(R.id.tag_image_view_load_image_status);
        return (status instanceof String) && (IV_LOAD_COMPLETE.equals(status) || IV_LOAD_ERROR.equals(status));
    }

    /**
     * True only for a successful QR load; an error status or a missing tag returns false.
     */
    @Override
    public boolean isAllComplete() {
        Object status = createQrImageView().getTag(R.id.tag_image_view_load_image_status);
        // True only after the QR image loaded successfully.
        return (status instanceof String) && IV_LOAD_COMPLETE.equals(status);
    }

    /**
     * Layout inflated for this template.
     */
    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.layout_new_poster_two;
    }
}
