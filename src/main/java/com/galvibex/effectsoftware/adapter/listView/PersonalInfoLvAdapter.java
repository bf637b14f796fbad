/*
 * Renders a list of PersonalInfo entries with one of three row layouts, picked per position from
 * the entry's personalType. getViewTypeCount and getItemViewType make the ListView recycle views
 * only among rows of the same type, which is what lets each branch of getView cast the recycled
 * view's tag to its own holder class. Each branch inflates its layout on first use, caches child
 * views in a holder set as the tag, then binds the entry's title and content. The WeChat code row
 * also wires click handlers that open a dialog or post a bus event, and updateData appends further
 * entries.
 */
package com.galvibex.effectsoftware.adapter.listView;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvetix.rxbus.RxBus;

import com.norvoTro.imageloader.CommonImageLoader;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.PersonalInfo;
import com.galvibex.effectsoftware.widget.bottomdialog.WXTipDoubtDialogView;
import com.lxj.xpopup.XPopup;

import java.util.List;

/**
 * Personal info list with three row layouts, chosen by PersonalInfo.personalType:
 * TYPE_PERSONAL_HEAD is the avatar row, TYPE_PERSONAL_INFO a text row, TYPE_PERSONAL_WXCODE the
 * WeChat code row.
 */
public class PersonalInfoLvAdapter extends BaseAdapter {
    private Context mContext;
    private List<PersonalInfo> personalInfoList;
    /**
     * Each of these three fields holds the holder of the last row of its type bound in getView;
     * none carries state from one call to the next.
     */
    private PersonalInfoViewHolder personalInfoViewHolder;
    private PersonalHeadInfoViewHolder personalHeadInfoViewHolder;
    private PersonalInfoWXCodeViewHolder personalInfoWXCodeViewHolder;

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned personalType must lie in 0 to 2 to fit getViewTypeCount, since the ListView
        // uses it to index its recycle pools.
        return personalInfoList.get(position).personalType;
    }

    public PersonalInfoLvAdapter(Context context, List<PersonalInfo> personalInfoList) {
        this.personalInfoList = personalInfoList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return personalInfoList == null ? 0 : personalInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return personalInfoList == null ? null : personalInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View mView = convertView;
        int type = getItemViewType(position);
        if (type == PersonalInfo.TYPE_PERSONAL_HEAD) {
            if (convertView == null) {
                personalHeadInfoViewHolder = new PersonalHeadInfoViewHolder();
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_act_personal_info_lv_item_head, parent, false);
                personalHeadInfoViewHolder.mTvTitle = mView.findViewById(R.id.layout_act_personal_info_lv_item_tv_head_title);
                personalHeadInfoViewHolder.mIvHead = mView.findViewById(R.id.layout_act_personal_info_lv_item_iv_head);
                mView.setTag(personalHeadInfoViewHolder);
            } else {
                personalHeadInfoViewHolder = (PersonalHeadInfoViewHolder) mView.getTag();
            }

            PersonalInfo mPersonalInfo = personalInfoList.get(position);
            String url = mPersonalInfo.personalUrl;
            // With an empty url no image is set and the view keeps its current drawable.
            if (!TextUtils.isEmpty(url)) {
                // Remote addresses go through the image loader with the default head image as
                // placeholder and error image; anything else is parsed as a local content Uri and
                // decoded on the calling thread.
                if (url.startsWith("http")) {
                    CommonImageLoader.getInstance().load(mPersonalInfo.personalUrl).placeholder(R.mipmap.ic_head_image_1).error(R.mipmap.ic_head_image_1).into(personalHeadInfoViewHolder.mIvHead);
                } else {
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), Uri.parse(url));
                        personalHeadInfoViewHolder.mIvHead.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            personalHeadInfoViewHolder.mTvTitle.setText(mPersonalInfo.personalTitle);
        } else if (type == PersonalInfo.TYPE_PERSONAL_INFO) {
            if (convertView == null) {
                personalInfoViewHolder = new PersonalInfoViewHolder();
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_act_personal_info_lv_item, parent, false);
                personalInfoViewHolder.mTvTitle = mView.findViewById(R.id.layout_act_personal_info_lv_item_tv_title);
                personalInfoViewHolder.mTvContent = mView.findViewById(R.id.layout_act_personal_info_lv_item_tv_content);
                personalInfoViewHolder.mIvArrow = mView.findViewById(R.id.layout_act_personal_info_lv_item_iv_arrow);
                personalInfoViewHolder.mRlContainer = mView.findViewById(R.id.layout_act_personal_info_lv_item_rl_container);
                mView.setTag(personalInfoViewHolder);
            } else {
                personalInfoViewHolder = (PersonalInfoViewHolder) mView.getTag();
            }

            PersonalInfo mPersonalInfo = personalInfoList.get(position);
            personalInfoViewHolder.mTvTitle.setText(mPersonalInfo.personalTitle);
            personalInfoViewHolder.mTvContent.setText(mPersonalInfo.personalContent);

            // Visibility is set in both branches so a recycled row does not keep the previous
            // entry's arrow state.
            if (mPersonalInfo.isShowArraw) {
                personalInfoViewHolder.mIvArrow.setVisibility(View.VISIBLE);
            } else {
                personalInfoViewHolder.mIvArrow.setVisibility(View.GONE);
            }
        } else if (type == PersonalInfo.TYPE_PERSONAL_WXCODE) {
            if (convertView == null) {
                personalInfoWXCodeViewHolder = new PersonalInfoWXCodeViewHolder();
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_act_personal_info_lv_item_wxcode, parent, false);
                personalInfoWXCodeViewHolder.mTvTitle = mView.findViewById(R.id.layout_act_personal_info_lv_item_tv_text);
                personalInfoWXCodeViewHolder.mTvContent = mView.findViewById(R.id.layout_act_personal_info_lv_item_tv_no_upload);
                personalInfoWXCodeViewHolder.mIvWXCode = mView.findViewById(R.id.layout_act_personal_info_lv_item_iv_code);

                // Listeners are attached only when the view is inflated; they read no position or
                // entry, so a recycled view can keep them.
                personalInfoWXCodeViewHolder.mTvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WXTipDoubtDialogView view = new WXTipDoubtDialogView(mContext);
                        new XPopup.Builder(mContext).asCustom(view).show();
                    }
                });

                personalInfoWXCodeViewHolder.mIvWXCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends an empty payload under the tag rx_bus_show_wxcode; whatever
                        // subscribes to that tag decides what to show.
                        RxBus.get().post("rx_bus_show_wxcode","");
                    }
                });

                mView.setTag(personalInfoWXCodeViewHolder);
            } else {
                personalInfoWXCodeViewHolder = (PersonalInfoWXCodeViewHolder) mView.getTag();
            }

            PersonalInfo mPersonalInfo = personalInfoList.get(position);
            personalInfoWXCodeViewHolder.mTvTitle.setText(mPersonalInfo.personalTitle);
            // An empty personalContent means no code is set, so the not-uploaded text shows and
            // the code image hides; otherwise the reverse, and the content is used as the image
            // source below.
            personalInfoWXCodeViewHolder.mTvContent.setVisibility(TextUtils.isEmpty(mPersonalInfo.personalContent) ? View.VISIBLE : View.GONE);
            personalInfoWXCodeViewHolder.mIvWXCode.setVisibility(TextUtils.isEmpty(mPersonalInfo.personalContent) ? View.GONE : View.VISIBLE); //二维码

            if (!TextUtils.isEmpty(mPersonalInfo.personalContent)) {
                CommonImageLoader.getInstance().load(mPersonalInfo.personalContent)
                        .error(R.mipmap.icon_personalinfo_wxcode)
                        .placeholder(R.mipmap.icon_personalinfo_wxcode)
                        .into(personalInfoWXCodeViewHolder.mIvWXCode);
            }
        }
        return mView;
    }

    public class PersonalHeadInfoViewHolder {
        public TextView mTvTitle;
        /**
         * Private members of inner classes are still reachable from the enclosing adapter, so
         * getView can assign them.
         */
        private ImageView mIvHead;
    }

    public class PersonalInfoViewHolder {
        public TextView mTvTitle;
        private TextView mTvContent;
        public ImageView mIvArrow;
        public RelativeLayout mRlContainer;
    }

    public class PersonalInfoWXCodeViewHolder {
        public TextView mTvTitle;
        private TextView mTvContent;
        private ImageView mIvWXCode;
    }

    /**
     * Appends to the list held since construction, which is the caller's own list, instead of
     * replacing it; if that list is null the new data is dropped and no refresh happens.
     */
    public void updateData(List<PersonalInfo> data) {
        if (personalInfoList != null) {
            personalInfoList.addAll(data);
            notifyDataSetChanged();
        }
    }
}
