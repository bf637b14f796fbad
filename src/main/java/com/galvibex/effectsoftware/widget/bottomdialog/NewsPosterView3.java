/*
 * Poster view that inflates its layout into itself and binds its child views through ButterKnife
 * in each constructor, so the bound fields exist before any other method runs. The caller then
 * invokes initdata with the host activity and a news item. That fills the name from the stored
 * "fullName" preference and the text from the item's title. It also loads the avatar from the
 * stored face-image key, falling back to a default head image if loading fails.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvoTro.imageloader.CommonImageLoader;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.news.NewsPosterFragmentAct;
import com.galvibex.effectsoftware.data.entity.news.NewsListItem;
import com.galvibex.effectsoftware.utils.SpManager;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsPosterView3 extends LinearLayout {

    /**
     * Set by initdata together with the news item; null until then.
     */
    private NewsPosterFragmentAct newsPosterFragmentAct;
    @BindView(R.id.img_mini)
    ImageView imgMini;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.fl_share)
    LinearLayout fl_share;

    @BindView(R.id.layout_act_user_share_dialog_iv_head)
    CircleImageView layoutActUserShareDialogIvHead;
    private NewsListItem newsDetailInfo;

    /**
     * All four constructors repeat the inflate-then-bind pair in that order. Binding looks the
     * fields up among the inflated children, so it would fail if it ran before inflation.
     */
    public NewsPosterView3(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_new_poster_three, this);
        ButterKnife.bind(this);
    }

    public NewsPosterView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_new_poster_three, this);
        ButterKnife.bind(this);
    }

    public NewsPosterView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_new_poster_three, this);
        ButterKnife.bind(this);
    }

    public NewsPosterView3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.layout_new_poster_three, this);
        ButterKnife.bind(this);
    }


    /**
     * Must be called after construction with a non-null news item, because its title is read
     * directly. A second call overwrites the stored activity and item and refreshes the name,
     * title and avatar.
     */
    public void initdata(NewsPosterFragmentAct newsPosterFragmentAct, NewsListItem newsDetailInfo) {
        this.newsDetailInfo = newsDetailInfo;
        this.newsPosterFragmentAct = newsPosterFragmentAct;
        tvName.setText(SpManager.getInstance().get("fullName"));
        tvContent.setText(this.newsDetailInfo.title);
        CommonImageLoader.getInstance().load(SpManager.getInstance().get("key_user_faceImage")).error(R.mipmap.ic_head_image_1).into(layoutActUserShareDialogIvHead);
    }

}
