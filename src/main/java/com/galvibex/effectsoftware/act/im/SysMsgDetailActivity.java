/*
 * Shows one system message on its own screen: a caller passes a title, time and description to
 * startActivity, which packs them as Intent extras, and initView reads them back when the screen
 * builds its views. The title and description are converted from text with newlines into
 * HTML-rendered Spanned text, while the time is shown as given. The title bar gets a fixed heading
 * and a back action that closes the screen, and no presenter or view contract is supplied.
 */
package com.galvibex.effectsoftware.act.im;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;

public class SysMsgDetailActivity extends AbsTemplateActivity {

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Extra keys shared by startActivity and initView; both sides must use these same constants
     * for the values to arrive.
     */
    public static final String TITLE = "title";
    public static final String TIME  = "time";
    public static final String DES   = "des";

    @BindView(R.id.act_sys_msg_detail_tv_title) TextView tvTitle;
    @BindView(R.id.act_sys_msg_detail_tv_time) TextView  tvTime;
    @BindView(R.id.act_sys_msg_detail_tv_des) TextView   tvDes;

    /**
     * Any of the three values may be null; initView treats a null title or description as an empty
     * string.
     */
    public static void startActivity(Context context,String title, String time, String des) {
        Intent intent = new Intent();
        intent.setClass(context, SysMsgDetailActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(TIME, time);
        intent.putExtra(DES, des);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();

        if (intent != null) {
            // Visibility depends on the raw extra, so a null or empty title hides the view before
            // any HTML conversion runs.
            tvTitle.setVisibility(TextUtils.isEmpty(intent.getStringExtra(TITLE)) ? View.GONE : View.VISIBLE);
            String strTitle = intent.getStringExtra(TITLE) == null ? "" : intent.getStringExtra(TITLE);

            if(!TextUtils.isEmpty(strTitle)){
                // Html.fromHtml treats a plain newline as whitespace, so each one becomes <br> to
                // keep the line break; for example "a\nb" renders on two lines.
                strTitle = strTitle.replaceAll("\n","<br>");
            }

            // The overload that takes FROM_HTML_MODE_LEGACY exists only from API 24 (N), so older
            // devices use the one-argument form.
            Spanned htlmTitle = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(strTitle, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(
                    strTitle);


            // A null description becomes an empty string, so fromHtml always receives a non-null
            // input.
            String strDes = intent.getStringExtra(DES) == null ? "" : intent.getStringExtra(DES);

            if(!TextUtils.isEmpty(strDes)){
                strDes = strDes.replaceAll("\n","<br>");
            }

            Spanned htmlDes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(strDes, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(
                    strDes);

            tvTitle.setText(htlmTitle);
            tvTime.setText(intent.getStringExtra(TIME));
            tvDes.setText(htmlDes);
        }

    }

    @Override
    protected void initTitleBar() {
        // The heading and back action are set only when the base class supplied a
        // CommonTitleBarHelp; any other helper leaves the bar unchanged.
        if(mAbsTitleBarHelp instanceof  CommonTitleBarHelp){
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            mCommonTitleBarHelp.setRightTextVisibility(View.GONE);
            mCommonTitleBarHelp.setTitle("消息详情");
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_sys_msg_detail;
    }


    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    private void loadData() {

    }
}
