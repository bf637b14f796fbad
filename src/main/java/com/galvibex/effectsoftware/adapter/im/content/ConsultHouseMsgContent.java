/*
 * Shows a consulted house card with image, name, price, district and tag, and opens the house's
 * detail when tapped. onBind fills the views from the ConsultHouse payload of a custom message.
 * Taps on the card container and on a transparent overlay above the image both go to
 * openConsultHouseDetail, which reads the last bound message. A building type of old opens the
 * second-hand detail screen; any other type opens a web page.
 */
package com.galvibex.effectsoftware.adapter.im.content;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.filippudak.ProgressPieView.ProgressPieView;
import com.github.piasy.biv.view.BigImageView;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.House.SecondHouseDetailActivity;
import com.galvibex.effectsoftware.act.WebViewActivity;
import com.galvibex.effectsoftware.adapter.im.IChatFunction;
import com.galvibex.effectsoftware.chat.ChatHelper;
import com.galvibex.effectsoftware.data.im.ConsultHouse;
import com.galvibex.effectsoftware.data.im.CustomMsgData;
import com.galvibex.effectsoftware.data.im.IMMessageWrapper;
import com.galvibex.effectsoftware.utils.UIUtils;
import com.galvibex.effectsoftware.widget.ProgressPieIndicator;

final class ConsultHouseMsgContent extends AbstractLayoutInflateMsgContent {
    /**
     * The same layout serves both the sent and the received side.
     */
    private static final int RES_ID =
            R.layout.layout_chat_msg_content_consult_house;

    @BindView(R.id.biv_chat_msg_image)
    BigImageView mBivConsultHouse;

    @BindView(R.id.tv_consult_house_desc)
    TextView mTvHouseDesc;

    @BindView(R.id.tv_consult_house_other_info)
    TextView mTvOtherInfo;

    @BindView(R.id.tv_consult_house_price_info)
    TextView mTvPriceInfo;

    /**
     * Overlay child added to the image view in the constructor rather than bound from the layout.
     */
    View mViewClickTrigger;

    @OnClick({
            R.id.ll_intention_house_parent
    })
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_intention_house_parent:
                openConsultHouseDetail();
                break;

            default:break;
        }
    }

    /**
     * Requires that a message has been bound and that its custom payload is a ConsultHouse. For a
     * web page, an http or https URL gets counselorApp=2 added with the right separator: a URL
     * ending in ?id=5 gets &counselorApp=2, and one with no ? gets ?counselorApp=2. Any other URL,
     * or a missing payload, uses a fixed default page address instead.
     */
    void openConsultHouseDetail(){
        CustomMsgData customMsgData = ChatHelper.getCustomMsgDataFromAttachment(getIMMessageWrapper().iMMessage.getAttachment());
        StringBuilder urlBuilder = new StringBuilder();
        if (customMsgData != null && "old".equals(((ConsultHouse) customMsgData.getData()).getBuildingType())) {
            SecondHouseDetailActivity.startActivity(mBivConsultHouse.getContext(), String.valueOf(((ConsultHouse) customMsgData.getData()).getHouseId()));
        } else {
            if (customMsgData != null && isWebUrl(((ConsultHouse) customMsgData.getData()).getUrl())) {
                urlBuilder.append(((ConsultHouse) customMsgData.getData()).getUrl());
                if (urlBuilder.toString().contains("?")) {
                    urlBuilder.append("&");
                } else {
                    urlBuilder.append("?");
                }
                urlBuilder.append("counselorApp=2");
            } else {
                urlBuilder.append("http://test.example/mobile/tmpl/newhouse_detail.html?id=285&counselorApp=2");
            }

            // The page title is the house name, or null when there is no payload.
            String title = customMsgData != null ? ((ConsultHouse) customMsgData.getData()).getName() : null;
            WebViewActivity.startActivity(mBivConsultHouse.getContext(), urlBuilder.toString(), title);
        }
    }

    /**
     * True only for a non-empty string whose scheme is http or https in any letter case. A string
     * with no scheme gives a null scheme and so returns false.
     */
    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }


    public ConsultHouseMsgContent(IChatFunction chatFunction, ViewGroup parent, boolean isRightContent) {
        super(chatFunction, parent, isRightContent);

        // Uses the factory's zoom-disabled image views and a pie progress indicator resized to a
        // 60dp square.
        mBivConsultHouse.setImageViewFactory(MyImageViewFactory.getInstance().getZoomDisableImageViewFactory());
        mBivConsultHouse.setProgressIndicator(new ProgressPieIndicator() {
            @Override
            public ProgressPieView getView(BigImageView parent) {
                ProgressPieView pieView = super.getView(parent);
                if (pieView != null) {
                    ViewGroup.LayoutParams params = pieView.getLayoutParams();
                    if (params != null) {
                        // Sets both dimensions of the progress pie to 60dp, converted to pixels
                        // for this screen.
                        params.width = params.height = UIUtils.dp2px(parent.getContext(), 60.0F);
                    }
                }

                return pieView;
            }
        });

        // transparent overlay so taps on the image open the house detail
        mViewClickTrigger = new View(parent.getContext());
        mViewClickTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openConsultHouseDetail();
            }
        });
        mBivConsultHouse.addView(mViewClickTrigger, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Whenever the image view adds another child, the overlay is brought back to the front so
        // it keeps receiving taps.
        mBivConsultHouse.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child != mViewClickTrigger) {
                    mViewClickTrigger.bringToFront();
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {}
        });
    }

    @Override
    protected int getMsgContentResId(boolean isRightContent) {
        return RES_ID;
    }

    @Override
    protected void onBind(IMMessageWrapper messageWrapper) {
        CustomMsgData customMsgData =
                ChatHelper.getCustomMsgDataFromAttachment(messageWrapper.iMMessage.getAttachment());
        if (customMsgData == null) {
            mTvHouseDesc.setText("");
            mTvOtherInfo.setText("");
            mTvPriceInfo.setText("");
            mBivConsultHouse.showImage(Uri.EMPTY);

            return;
        }

        ConsultHouse consultHouse = (ConsultHouse) customMsgData.getData();

        mTvHouseDesc.setText(consultHouse.getName());
        mTvPriceInfo.setText(consultHouse.getPrice());

        // An empty image URL shows Uri.EMPTY, so an earlier card's image does not remain.
        if (!TextUtils.isEmpty(consultHouse.getImageUrl())) {
            mBivConsultHouse.showImage(Uri.parse(consultHouse.getImageUrl()));
        } else {
            mBivConsultHouse.showImage(Uri.EMPTY);
        }

        // Joins district and tag with " | " when both exist: district A and tag B give "A | B".
        // When only one exists, that value appears alone, and when neither exists the text is
        // empty.
        boolean isDistrictEmpty = TextUtils.isEmpty(consultHouse.getDistrict());
        boolean isTagEmpty = TextUtils.isEmpty(consultHouse.getTag());

        if (isDistrictEmpty && isTagEmpty) {
            mTvOtherInfo.setText("");
        } else {
            // Uses the adapter's shared buffer, which must be cleared first because other content
            // views also write to it.
            StringBuilder builder = mChatFunction.getChatStringBuilder();
            builder.setLength(0);

            if (isDistrictEmpty) {
                builder.append(consultHouse.getTag());
            } else {
                builder.append(consultHouse.getDistrict());
                if (!isTagEmpty) {
                    builder.append(" | ");
                    builder.append(consultHouse.getTag());
                }
            }

            mTvOtherInfo.setText(builder.toString());
        }
    }
}
