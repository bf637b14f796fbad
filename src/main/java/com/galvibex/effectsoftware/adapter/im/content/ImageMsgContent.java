/*
 * Shows an image message in a width-capped BigImageView, with a pie progress indicator and zoom
 * turned off. An empty overlay view, kept above the image's other children, turns taps into a
 * preview request for this item's position. onBind sizes the image view from the attachment's
 * reported dimensions and shrinks any ProgressPieView child to match. It then loads either a local
 * file or the thumbnail URL.
 */
package com.galvibex.effectsoftware.adapter.im.content;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.filippudak.ProgressPieView.ProgressPieView;
import com.github.piasy.biv.view.BigImageView;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.im.IChatFunction;
import com.galvibex.effectsoftware.common.GlobalApp;
import com.galvibex.effectsoftware.data.im.IMMessageWrapper;
import com.galvibex.effectsoftware.utils.UIUtils;
import com.galvibex.effectsoftware.widget.ProgressPieIndicator;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.File;

class ImageMsgContent extends AbstractLayoutInflateMsgContent {

    private static final int RES_ID_IMAGE = R.layout.layout_chat_msg_content_image;

    /**
     * The width cap is the pixel value of 120 dp on this device; the progress pie's cap is half of
     * it.
     */
    private static final int MAX_ALLOW_IMAGE_WIDTH = UIUtils.dp2px(GlobalApp.getInstance(), 120);
    private static final int MAX_PROGRESS_VIEW_WIDTH = MAX_ALLOW_IMAGE_WIDTH / 2;

    @BindView(R.id.biv_chat_msg_image)
    BigImageView mBivImage;

    View mViewClickTrigger;

    public ImageMsgContent(IChatFunction chatFunction, ViewGroup parent) {
        // mBivImage is used right after super(), so the superclass constructor must already have
        // bound the views.
        super(chatFunction, parent, true);
        mBivImage.setProgressIndicator(new ProgressPieIndicator());
        mBivImage.setImageViewFactory(MyImageViewFactory.getInstance().getZoomDisableImageViewFactory());
        // Full-size overlay that takes taps on the image and opens a preview for this item's
        // position.
        mViewClickTrigger = new View(parent.getContext());
        mViewClickTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChatFunction.showImagePreview(getPosition());
            }
        });
        mBivImage.addView(mViewClickTrigger, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBivImage.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Any child added later would stack above the overlay and take its taps, so the
                // overlay is raised each time. The check stops it from acting on the overlay
                // itself.
                if (child != mViewClickTrigger) {
                    mViewClickTrigger.bringToFront();
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    @Override
    protected int getMsgContentResId(boolean isSent) {
        return RES_ID_IMAGE;
    }

    @Override
    protected void onBind(IMMessageWrapper messageWrapper) {
        // Returns with no changes when the views are unbound or no message is given. A non-image
        // attachment is also left alone, so the view keeps what it last showed.
        if (mBivImage == null || messageWrapper == null) return;
        MsgAttachment attachment = messageWrapper.iMMessage.getAttachment();
        if (attachment != null && attachment instanceof ImageAttachment) {
            ImageAttachment imageAttachment = (ImageAttachment) attachment;
            int originalWidth = imageAttachment.getWidth();
            int originalHeight = imageAttachment.getHeight();
            int showImageWidth = originalWidth;
            int showImageHeight = originalHeight;
            // Only images wider than the cap are scaled, keeping the aspect ratio with integer
            // division; narrower ones keep their pixel size. With a 360 px cap, 1080x720 becomes
            // 360x240, while 200x900 stays 200x900.
            if (originalWidth > MAX_ALLOW_IMAGE_WIDTH) {
                showImageWidth = MAX_ALLOW_IMAGE_WIDTH;
                showImageHeight = showImageWidth * originalHeight / originalWidth;
            }
            ViewGroup.LayoutParams imageViewLayoutParam = mBivImage.getLayoutParams();
            if (imageViewLayoutParam != null) {
                imageViewLayoutParam.width = showImageWidth;
                imageViewLayoutParam.height = showImageHeight;
                mBivImage.requestLayout();
            }
            int childViewCount = mBivImage.getChildCount();
            for (int i = 0; i < childViewCount; i++) {
                View childView = mBivImage.getChildAt(i);
                if (childView instanceof ProgressPieView) {
                    ViewGroup.LayoutParams progressPieViewLayoutParam = childView.getLayoutParams();
                    if (progressPieViewLayoutParam != null) {
                        // The pie's side is half the image's shorter side, or half the cap once
                        // that side reaches the cap. With a 360 px cap, 360x240 gives 120,
                        // 360x1080 gives 180 and 200x900 gives 100.
                        int progressPieViewWidth = Math.min(showImageWidth, showImageHeight);
                        //noinspection SuspiciousNameCombination
                        progressPieViewWidth = (progressPieViewWidth >= MAX_ALLOW_IMAGE_WIDTH ? MAX_PROGRESS_VIEW_WIDTH : (progressPieViewWidth / 2));
                        progressPieViewLayoutParam.width = progressPieViewWidth;
                        //noinspection SuspiciousNameCombination
                        progressPieViewLayoutParam.height = progressPieViewWidth;
                    }
                }
            }
            String path = imageAttachment.getPath();
            if (TextUtils.isEmpty(path)) {
                path = imageAttachment.getThumbUrl();
            } else if (path.startsWith(File.separator)) {
                if (new File(path).isFile()) {
                    path = "file://" + path;
                } else {
                    path = imageAttachment.getThumbUrl();
                }
            }
            mBivImage.showImage(Uri.parse(path));
        }
    }

}
