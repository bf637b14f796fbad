/*
 * Shows the picked photos in mPhotoList, followed by an add slot while fewer than mMaxPhotoNum are
 * shown. The adapter edits this list in place on delete and addPhotos. Tapping a photo opens
 * PictureSelector's preview at that position, tapping the add slot reports the current photo count
 * to OnAddClickListener, and the delete icon removes the photo and then calls
 * OnDeleteClickListener. One photo is marked as the cover by mSelectedIndex; deleting a photo
 * moves this index down when needed, and setIsNeedShowCover can hide the marker entirely.
 */
package com.galvibex.effectsoftware.adapter.recyclerview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvoTro.GlideEngine;
import com.norvoTro.imageloader.CommonImageLoader;
import com.galvibex.effectsoftware.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.PhotoViewHolder> {
    private ArrayList<LocalMedia> mPhotoList;
    private OnDeleteClickListener mListener;
    private OnAddClickListener mAddListener;
    private Activity mContext;
    //图片最大数量
    private int mMaxPhotoNum;

    /**
     * Index of the cover photo in mPhotoList. It starts at the first photo and is changed by a tap
     * on a cover marker, by setSelectedIndex, or by a delete.
     */
    private int mSelectedIndex = 0;

    private boolean mIsNeedShowCover = true;

    public GalleryAdapter(Activity context, ArrayList<LocalMedia> photos, int maxCount) {
        mContext = context;
        mMaxPhotoNum = maxCount;
        setPhotoList(photos);
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_item_layout, null);
        final PhotoViewHolder viewHolder = new PhotoViewHolder(view);
        return viewHolder;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        mSelectedIndex = selectedIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoViewHolder holder, final int position) {
        // Positions past the end of the list can only be the add slot, which shows the add image
        // with no delete icon and no cover marker.
        if (position >= mPhotoList.size()) {
            holder.mDelete.setVisibility(View.GONE);
            holder.mSelectedCoverTv.setVisibility(View.GONE);
            holder.mPhotoView.setImageResource(R.drawable.add_photo_normal);
        } else {
            holder.mSelectedCoverTv.setVisibility(View.VISIBLE);
            LocalMedia photoBean = mPhotoList.get(position);
            holder.mPhotoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.mDelete.setVisibility(View.VISIBLE);
            CommonImageLoader.getInstance()
                    .load(photoBean.getPath())
                    .error(R.mipmap.icon_default_image)
                    .placeholder(R.mipmap.icon_default_image)
                    .into(holder.mPhotoView);
            if (position == mSelectedIndex) {
                holder.mSelectedCoverTv.setSelected(true);
            } else {
                holder.mSelectedCoverTv.setSelected(false);
            }
        }
        // Checked after both branches, so turning the cover off hides the marker on photo rows
        // too.
        if (!mIsNeedShowCover) {
            holder.mSelectedCoverTv.setVisibility(View.GONE);
        }

        // The index moves down when the removed photo was at or before the cover. With the cover
        // at 2: deleting position 1 gives 1, deleting 2 gives 1, and deleting 3 leaves it at 2. A
        // cover at 0 stays at 0. The full refresh rebinds every row, so the positions captured in
        // these listeners stay current.
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                if (position < mPhotoList.size()) {
                    mPhotoList.remove(position);
                    if (position <= mSelectedIndex && mSelectedIndex > 0)
                        mSelectedIndex--;
                }
                if (mListener != null)
                    mListener.onDeleteClick();
                notifyDataSetChanged();
            }
        });
        // The add slot passes the photo count, which is also the index where the next photo would
        // go.
        holder.mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= mPhotoList.size()) {
                    //添加
                    if (mAddListener != null)
                        mAddListener.onAddClick(mPhotoList.size());
                } else {
                    // 预览相册图片
                    previewAlbum(position);
                }
            }
        });
        // All rows are redrawn, so both the old and the new cover marker update.
        holder.mSelectedCoverTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedIndex = position;
                notifyItemRangeChanged(0, getItemCount());
            }
        });
    }

    /**
     * 预览相册
     */
    private void previewAlbum(int selectPosition) {
        // Nothing opens when there are no photos. Otherwise the preview starts at selectPosition
        // within the whole list.
        if (null == mPhotoList || mPhotoList.size() == 0) return;
        PictureSelector.create(mContext)
                .themeStyle(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(selectPosition, mPhotoList);
    }

    /**
     * With a maximum of 9: 5 photos give 6 rows (5 plus the add slot), and 9 photos give 9 rows
     * with no add slot. With more than the maximum, only the first mMaxPhotoNum photos are shown.
     */
    @Override
    public int getItemCount() {
        if (mPhotoList.size() >= mMaxPhotoNum)
            return mMaxPhotoNum;
        return mPhotoList.size() + 1;
    }

    /**
     * Keeps the given list itself rather than a copy, and does not refresh the view.
     */
    public void setPhotoList(ArrayList<LocalMedia> photos) {
        mPhotoList = photos;
    }

    /**
     * 动态添加图片
     */
    public void addPhotos(ArrayList<LocalMedia> photos) {
        // Photos added beyond the maximum stay in the list but are not shown, because getItemCount
        // caps the row count.
        mPhotoList.addAll(photos);
        this.notifyDataSetChanged();
    }

    /**
     * Does not redraw, so the new limit shows only after the next refresh.
     */
    public void setMaxPhotoNum(int maxNum) {
        mMaxPhotoNum = maxNum;
    }

    public void setIsNeedShowCover(boolean isNeedShowCover) {
        mIsNeedShowCover = isNeedShowCover;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        mListener = listener;
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        mAddListener = listener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick();
    }

    public interface OnAddClickListener {
        void onAddClick(int index);
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView mPhotoView;
        ImageView mDelete;
        TextView mSelectedCoverTv;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            mPhotoView = itemView.findViewById(R.id.photo_iv);
            mDelete = itemView.findViewById(R.id.delete_iv);
            mSelectedCoverTv = itemView.findViewById(R.id.selected_cover_tv);
        }
    }
}
