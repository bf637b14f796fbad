/*
 * A second news poster style built from layout_new_poster_two, pairing the user's stored name and
 * avatar with a news item's title and thumbnail. All four constructors inflate that layout into
 * this view and bind the fields at once, and initdata later fills them from the item and from
 * SpManager. Failed image loads show bundled fallback images.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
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

/**
 * 资讯海报界面（第二种样式）
 */
public class NewsPosterView2 extends LinearLayout {

    /**
     * The avatar view; it shows the image at the stored key_user_faceImage address, or
     * ic_head_image_1 if loading fails.
     */
    @BindView(R.id.layout_act_user_share_dialog_iv_head)
    CircleImageView layoutActUserShareDialogIvHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.img_prew)
    ImageView imgPrew;
    @BindView(R.id.fl_share)
    FrameLayout fl_share;
    @BindView(R.id.img_mini)
    ImageView imgMini;
    private NewsListItem newsDetailInfo;
    private NewsPosterFragmentAct newsPosterFragmentAct;


    /**
     * Inflation and binding happen in the constructor, so initdata can be called any time
     * afterwards.
     */
    public NewsPosterView2(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_new_poster_two, this);
        ButterKnife.bind(this);
    }

    public NewsPosterView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_new_poster_two, this);
        ButterKnife.bind(this);
    }

    public NewsPosterView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_new_poster_two, this);
        ButterKnife.bind(this);
    }

    public NewsPosterView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.layout_new_poster_two, this);
        ButterKnife.bind(this);
    }

    /**
     * Stores both arguments and fills the views at once; a null item fails when its title is read.
     */
    public void initdata(NewsPosterFragmentAct activity, NewsListItem item) {
        this.newsDetailInfo = item;
        this.newsPosterFragmentAct = activity;
        // The displayed name is read from SpManager's "fullName" entry, not from the item.
        tvName.setText(SpManager.getInstance().get("fullName"));
        tvContent.setText(newsDetailInfo.title);
        // The thumbnail address comes from the item, and icon_default_image is shown on error.
        CommonImageLoader.getInstance().load(newsDetailInfo.thumb).error(R.mipmap.icon_default_image).into(imgPrew);
        CommonImageLoader.getInstance().load(SpManager.getInstance().get("key_user_faceImage")).error(R.mipmap.ic_head_image_1).into(layoutActUserShareDialogIvHead);
    }
}
