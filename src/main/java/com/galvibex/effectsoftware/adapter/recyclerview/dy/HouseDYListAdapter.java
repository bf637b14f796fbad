/*
 * Binds HouseDYItem entries to RecyclerView rows from one layout, picking an image, video or
 * unknown holder from the item's type string. onBindViewHolder fills title, author, time and
 * expandable content. It also wires a share button whose dialog shares the item and then passes
 * ShareUtils.handleResponse a request string built from "207" and an item id. Image rows show a
 * tappable photo grid. Video rows show a Glide-loaded thumbnail that opens VideoPreActivity, plus
 * a video view whose play click starts a full-screen JzvdStd player and records the reported index
 * in curPlayIndex.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.dy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.dy.ImagePagerActivity;
import com.galvibex.effectsoftware.act.dy.VideoPreActivity;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.entity.AttachInfo;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.entity.HouseDYItem;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.utils.DYShareUtils;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.utils.UrlUtils;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.viewholder.DYViewHolder;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.viewholder.HouseDYImageViewHolder;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.viewholder.HouseDYUnKnowViewHolder;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.viewholder.HouseDYVideoViewHolder;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.viewholder.HouseDYViewHolder;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.widget.CircleVideoView;
import com.galvibex.effectsoftware.widget.ExpandTextView;
import com.galvibex.effectsoftware.widget.MultiImageView;
import com.galvibex.effectsoftware.widget.bottomdialog.DYSharedBottomDialogView;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class HouseDYListAdapter extends BaseRecycleViewAdapter<HouseDYItem> {

    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVED = 1;
    private static final int STATE_DEACTIVED = 2;
    public static final int TYPE_HEAD = 0;
    public static final int HEADVIEW_SIZE = 1;
    private int videoState = STATE_IDLE;
    private Context context;
    /**
     * Index from the latest video play click; it stays -1 until one happens.
     */
    int curPlayIndex = -1;


    public HouseDYListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Type "1" maps to TYPE_IMAGE and "2" to TYPE_VIDEO. Every other value, null included,
        // gives TYPE_UNKNOWN.
        int type = HouseDYViewHolder.TYPE_UNKNOWN;
        HouseDYItem dyItem = datas.get(position);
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
        // All three holder kinds share this layout; attachToRoot is false because RecyclerView
        // attaches the view itself, while parent still supplies layout params.
        itemView = inflater.inflate(R.layout.adapter_house_dy_list_item, parent, false);
        HouseDYViewHolder holder = null;
        if (viewType == DYViewHolder.TYPE_IMAGE) {
            holder = new HouseDYImageViewHolder(itemView);
        } else if (viewType == DYViewHolder.TYPE_VIDEO){
            holder = new HouseDYVideoViewHolder(itemView);
        } else{
            // Types other than TYPE_IMAGE and TYPE_VIDEO get HouseDYUnKnowViewHolder, so this
            // method always returns a holder.
            holder = new HouseDYUnKnowViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds for every holder from onCreateViewHolder, the unknown one included; the
        // switch below then decides from the holder's viewType what else is bound.
        HouseDYViewHolder viewHolder = (HouseDYViewHolder) holder;
        final HouseDYItem houseDYItem = datas.get(position);
        String content = houseDYItem.content;
        String time = houseDYItem.createTime;
        viewHolder.titleTv.setText(houseDYItem.title);
        viewHolder.authorTv.setText(houseDYItem.author);
        viewHolder.timeTv.setText(time);
        if (!TextUtils.isEmpty(content)) {
            // State is read from the item before the text is set, and the listener stores changes
            // back on the item, so reused holders don't carry over another item's expansion.
            viewHolder.contentTv.setExpand(houseDYItem.isExpand);
            viewHolder.contentTv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                @Override
                public void statusChange(boolean isExpand) {
                    houseDYItem.isExpand = isExpand;
                }
            });
            viewHolder.contentTv.setText(UrlUtils.formatUrlString(content));
        }
        // Set for both outcomes so a reused holder hides the text view when the new item's content
        // is null or empty.
        viewHolder.contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        viewHolder.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DYSharedBottomDialogView dialogView = new DYSharedBottomDialogView(context,houseDYItem,"1".equals(houseDYItem.type));
                dialogView.setWXFriendClickListener(new DYSharedBottomDialogView.IWxFriendItemListener<HouseDYItem>() {
                    @Override
                    public void onClickWxFriendItem(HouseDYItem houseDYItem, boolean isCollected) {
                        // After the share call, a request string built from "207" and the item id
                        // goes to ShareUtils.handleResponse; this listener uses the item the
                        // dialog hands back for both steps.
                        DYShareUtils.shareWX(context,houseDYItem, SHARE_MEDIA.WEIXIN,isCollected);
                        ShareUtils.handleResponse(ShareUtils.createRequestString("207",houseDYItem.id));
                    }
                });
                dialogView.setWxMonentItemListener(new DYSharedBottomDialogView.IWxMonentItemListener<HouseDYItem>() {
                    @Override
                    public void onClickWxMonentItem(HouseDYItem item, boolean isCollected) {
                        // This listener shares the item bound to the row but reports the id of the
                        // item the dialog hands back.
                        DYShareUtils.shareWX(context,houseDYItem, SHARE_MEDIA.WEIXIN_CIRCLE,isCollected);
                        ShareUtils.handleResponse(ShareUtils.createRequestString("207",item.id));
                    }
                });
                new XPopup.Builder(context).asCustom(dialogView).show();
            }
        });

        switch (viewHolder.viewType) {
            case DYViewHolder.TYPE_IMAGE:
                if (viewHolder instanceof HouseDYImageViewHolder) {
                    final List<AttachInfo> photos = houseDYItem.photos;
                    // With no photos the grid is hidden and binding ends here; nothing follows the
                    // switch, so only the grid setup is skipped.
                    if (photos == null || photos.size() <= 0) {
                        HouseDYImageViewHolder imageHolder = (HouseDYImageViewHolder) viewHolder;
                        imageHolder.multiImageView.setVisibility(View.GONE);
                        return;
                    }
                    HouseDYImageViewHolder imageHolder = (HouseDYImageViewHolder) viewHolder;
                    imageHolder.multiImageView.setVisibility(View.VISIBLE);
                    imageHolder.multiImageView.setList(photos);
                    imageHolder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // position is the tapped image's index within the grid, not the row;
                            // for example, tapping the second of three photos opens the pager at
                            // index 1 over all three URLs, sized to the tapped view.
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
                if (viewHolder instanceof HouseDYVideoViewHolder) {
                    String videoUrl = "";
                    String videoImgUrl = "";
                    // Only the first attachment supplies the video and thumbnail URLs; flVideo is
                    // shown when at least one attachment exists and hidden otherwise, so a reused
                    // holder does not keep showing an earlier video frame.
                    if (houseDYItem.photos != null && houseDYItem.photos.size() > 0) {
                        AttachInfo imgDetailBean = houseDYItem.photos.get(0);
                        videoUrl = imgDetailBean.videoUrl;
                        videoImgUrl = imgDetailBean.videoThumb;
                        ((HouseDYVideoViewHolder) viewHolder).flVideo.setVisibility(View.VISIBLE);
                    }else{
                        ((HouseDYVideoViewHolder) viewHolder).flVideo.setVisibility(View.GONE);
                    }
                    HouseDYVideoViewHolder videoHolder = (HouseDYVideoViewHolder) viewHolder;
                    // Glide is given the thumbnail view's own context, and the load runs even with
                    // no attachment, while videoImgUrl is still the empty string.
                    Glide.with(videoHolder.ivThumb.getContext())
                            .load(videoImgUrl)
                            .into(videoHolder.ivThumb);

                    // These copies exist because videoUrl and videoImgUrl are reassigned above,
                    // and anonymous classes may capture only effectively final locals.
                    String finalVideoUrl = videoUrl;
                    String finalVideoImgUrl = videoImgUrl;
                    videoHolder.ivThumb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the thumbnail opens VideoPreActivity with the same URLs the
                            // video view receives.
                            VideoPreActivity.startVideoPlayActivity(context, finalVideoUrl, finalVideoImgUrl);
                        }
                    });

                    videoHolder.videoView.setVideoUrl(videoUrl);
                    videoHolder.videoView.setVideoImgUrl(videoImgUrl);
                    videoHolder.videoView.setPostion(position);
                    videoHolder.videoView.setOnPlayClickListener(new CircleVideoView.OnPlayClickListener() {
                        @Override
                        public void onPlayClick(int curPlayIndex) {
                            // A play click opens JzvdStd full screen at once with the first
                            // attachment's video URL and an empty title, then stores the index the
                            // video view reports.
                            JzvdStd.startFullscreenDirectly(context, JzvdStd.class, finalVideoUrl, "");
                            HouseDYListAdapter.this.curPlayIndex = curPlayIndex;
                        }
                    });
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row per item in datas, with no extra header row counted.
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
