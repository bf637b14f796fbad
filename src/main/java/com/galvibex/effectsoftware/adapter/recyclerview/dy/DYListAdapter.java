/*
 * Binds a list of DYItem entries to RecyclerView rows, all inflated from one layout, choosing an
 * image or video holder from the item's type string. getItemViewType maps the type to a view type,
 * onCreateViewHolder picks the holder class from it, and onBindViewHolder fills title, time and
 * expandable content. It also wires a share button that opens a bottom dialog through XPopup, then
 * fills either the photo grid or the video view, depending on the holder's viewType. Expansion
 * state is kept on each item so it survives holder reuse, and the index from the latest play click
 * is kept in curPlayIndex.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.dy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.dy.ImagePagerActivity;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.entity.AttachInfo;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.entity.DYItem;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.utils.DYShareUtils;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.utils.UrlUtils;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.viewholder.DYViewHolder;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.viewholder.ImageViewHolder;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.viewholder.VideoViewHolder;
import com.galvibex.effectsoftware.widget.CircleVideoView;
import com.galvibex.effectsoftware.widget.ExpandTextView;
import com.galvibex.effectsoftware.widget.MultiImageView;
import com.galvibex.effectsoftware.widget.bottomdialog.DYSharedBottomDialogView;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class DYListAdapter extends BaseRecycleViewAdapter<DYItem> {

    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVED = 1;
    private static final int STATE_DEACTIVED = 2;
    public static final int TYPE_HEAD = 0;
    public static final int HEADVIEW_SIZE = 1;
    private int videoState = STATE_IDLE;
    private Context context;
    /**
     * Index reported by the latest video play click; it stays -1 until any play click happens.
     */
    int curPlayIndex = -1;


    /**
     * The context is kept for opening the share dialog, the image pager and the share calls;
     * inflation uses the parent's context instead.
     */
    public DYListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Item type "1" maps to TYPE_IMAGE and "2" to TYPE_VIDEO. Any other value, null included,
        // stays TYPE_HEAD; the constant-first equals keeps a null type from throwing.
        int type = TYPE_HEAD;
        // datas comes from BaseRecycleViewAdapter, and position must lie within its bounds or get
        // throws.
        DYItem dyItem = datas.get(position);
        if ("1".equals(dyItem.type)) {
            type = DYViewHolder.TYPE_IMAGE;
        } else if("2".equals(dyItem.type)) {
            type = DYViewHolder.TYPE_VIDEO;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = null;
        // Every view type inflates the same layout; attachToRoot is false because RecyclerView
        // adds the view itself, while passing parent still gives it fitting layout params.
        itemView = inflater.inflate(R.layout.adapter_dy_list_item, parent, false);
        DYViewHolder holder = null;
        // Anything that is not TYPE_VIDEO, TYPE_HEAD included, gets an ImageViewHolder, so a
        // holder is always returned.
        if (viewType != DYViewHolder.TYPE_VIDEO) {
            holder = new ImageViewHolder(itemView);
        } else if (viewType == DYViewHolder.TYPE_VIDEO){
            holder = new VideoViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder made by onCreateViewHolder is a DYViewHolder, so this cast holds.
        DYViewHolder viewHolder = (DYViewHolder) holder;
        final DYItem dyItem = datas.get(position);
        String content = dyItem.content;
        String time = dyItem.createTime;
        viewHolder.titleTv.setText(dyItem.title);
        viewHolder.timeTv.setText(time);
        if (!TextUtils.isEmpty(content)) {
            // Expansion state is restored from the item before the text is set, and the listener
            // writes changes back to the item, so a reused holder shows each item's own state
            // rather than the previous item's.
            viewHolder.contentTv.setExpand(dyItem.isExpand);
            viewHolder.contentTv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                @Override
                public void statusChange(boolean isExpand) {
                    dyItem.isExpand = isExpand;
                }
            });
            viewHolder.contentTv.setText(UrlUtils.formatUrlString(content));
        }
        // Visibility is set for both outcomes, so a reused holder that showed content before is
        // hidden for an item whose content is null or empty.
        viewHolder.contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        viewHolder.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument is true only for image items, whose type is "1".
                DYSharedBottomDialogView dialogView = new DYSharedBottomDialogView(context,dyItem,"1".equals(dyItem.type));
                dialogView.setWXFriendClickListener(new DYSharedBottomDialogView.IWxFriendItemListener<DYItem>() {
                    @Override
                    public void onClickWxFriendItem(DYItem dyItem, boolean isCollected) {
                        // The dialog hands back the item and an isCollected flag; both share
                        // listeners pass them on, differing only in the SHARE_MEDIA target, WEIXIN
                        // here and WEIXIN_CIRCLE below.
                        DYShareUtils.shareWX(context,dyItem, SHARE_MEDIA.WEIXIN,isCollected);
                    }
                });
                dialogView.setWxMonentItemListener(new DYSharedBottomDialogView.IWxMonentItemListener<DYItem>() {
                    @Override
                    public void onClickWxMonentItem(DYItem dyItem, boolean isCollected) {
                        DYShareUtils.shareWX(context,dyItem, SHARE_MEDIA.WEIXIN_CIRCLE,isCollected);
                    }
                });
                new XPopup.Builder(context).asCustom(dialogView).show();
            }
        });
        // Dispatch uses the holder's own viewType, and each case also checks the holder class
        // before casting.
        switch (viewHolder.viewType) {
            case DYViewHolder.TYPE_IMAGE:
                if (viewHolder instanceof ImageViewHolder) {
                    final List<AttachInfo> photos = dyItem.photos;
                    // With no photos the grid is hidden and the method returns; nothing follows
                    // the switch, so this only skips the grid setup.
                    if (photos == null || photos.size() <= 0) {
                        ImageViewHolder imageHolder = (ImageViewHolder) viewHolder;
                        imageHolder.multiImageView.setVisibility(View.GONE);
                        return;
                    }
                    ImageViewHolder imageHolder = (ImageViewHolder) viewHolder;
                    imageHolder.multiImageView.setVisibility(View.VISIBLE);
                    imageHolder.multiImageView.setList(photos);
                    imageHolder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Here position is the tapped image's index in the grid, shadowing the
                            // row position; the pager opens at that index with every photo URL of
                            // the item and the tapped view's measured size. Example: tapping the
                            // third of four photos opens the pager at index 2 over four URLs.
                            ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                            List<String> photoUrls = new ArrayList<>();
                            for (AttachInfo photoWall : photos) {
                                photoUrls.add(photoWall.url);
                            }
                            ImagePagerActivity.startImagePagerActivity(context, photoUrls, position, imageSize);
                        }
                    });
                }
                break;
            case DYViewHolder.TYPE_VIDEO:
                if (viewHolder instanceof VideoViewHolder) {
                    String videoUrl = "";
                    String videoImgUrl = "";
                    // Only the first attachment is used: its videoUrl is the video and videoThumb
                    // the poster. With no attachments both stay empty strings.
                    if (dyItem.photos != null && dyItem.photos.size() > 0) {
                        AttachInfo imgDetailBean = dyItem.photos.get(0);
                        videoUrl = imgDetailBean.videoUrl;
                        videoImgUrl = imgDetailBean.videoThumb;
                    }
                    VideoViewHolder videoHolder = (VideoViewHolder) viewHolder;
                    videoHolder.videoView.setVideoUrl(videoUrl);
                    videoHolder.videoView.setVideoImgUrl(videoImgUrl);
                    // The row position is handed to the video view; onPlayClick later reports an
                    // index, which is stored in curPlayIndex.
                    videoHolder.videoView.setPostion(position);
                    videoHolder.videoView.setOnPlayClickListener(new CircleVideoView.OnPlayClickListener() {

                        @Override
                        public void onPlayClick(int curPlayIndex) {
                            DYListAdapter.this.curPlayIndex = curPlayIndex;
                        }
                    });
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry in datas; no separate header row is added to the count.
        return datas.size();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }
}
