/*
 * Renders a report's progress history as a vertical timeline in a RecyclerView, with one row per
 * ReportDetailItem. Each row fills its texts and hides the optional ones. It shows the row's
 * images in a grid that opens a full-screen preview when an image is tapped. It also shows a visit
 * list that folds to six entries behind a toggle text. The toggle's state lives in the item's own
 * state field, so it is shared between the bind and the click handler. The side listener must be
 * set before an image is tapped, because the preview reads it at that moment.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.report;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melvetix.widget.NoScrollGridView;

import com.norvoTro.utils.SizeUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.gridview.ReportGVAdapter;
import com.galvibex.effectsoftware.adapter.listView.ReportDetailVisitLvAdapter;
import com.galvibex.effectsoftware.data.response.report.ReportDetailItem;
import com.galvibex.effectsoftware.widget.NoScrollListView;
import com.galvibex.effectsoftware.widget.bottomdialog.ImageViewPreviewDialog;
import com.galvibex.effectsoftware.widget.sidepageview.SideViewPager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The newest entry is expected at position 0: it gets the highlighted circle and the darker text,
 * and the first and last rows hide the connector line on their outer side.
 */
public class ReportDetailRvAdapter extends RecyclerView.Adapter<ReportDetailRvAdapter.ReportDetailProViewHolder> {

    /**
     * The caller's list is kept by reference, with no copy made here.
     */
    private List<ReportDetailItem> mReportDetailItemList;
    private Context mContext;
    /**
     * Read each time a preview opens, not at bind time, so it can be set or replaced at any point
     * before a tap.
     */
    protected SideViewPager.onSideListener mOnSideListener;

    public void setSideListener(SideViewPager.onSideListener onSideListener) {
        mOnSideListener = onSideListener;
    }


    public ReportDetailRvAdapter(Context context, List<ReportDetailItem> reportDetailItemList){
        this.mReportDetailItemList = reportDetailItemList;
        mContext = context;
    }

    @Override
    public ReportDetailRvAdapter.ReportDetailProViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with attachToRoot false because RecyclerView attaches the row
        // itself; passing the parent still lets the layout params resolve.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_act_report_detail_process_item, viewGroup,false);
        return new ReportDetailProViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportDetailRvAdapter.ReportDetailProViewHolder reportDetailProViewHolder, int i) {
        // Only the first row hides the line above its circle, so the timeline starts at the first
        // dot.
        reportDetailProViewHolder.mVTopLine.setVisibility(i == 0 ? View.INVISIBLE:View.VISIBLE);
        reportDetailProViewHolder.mIvCircle.setImageResource(i == 0 ?R.drawable.shape_report_detail_circle_blue : R.drawable.shape_wxtalk_history_circle);
        // For 3 items, row 2 satisfies 2 + 1 == 3 and hides its lower line; a single item hides
        // both lines.
        reportDetailProViewHolder.mVBottomLine.setVisibility(i + 1 == mReportDetailItemList.size() ? View.INVISIBLE:View.VISIBLE);
        reportDetailProViewHolder.mTvDes.setTextColor(mContext.getResources().getColor(i == 0 ? R.color.common_color_333333:R.color.common_color_999999));

        final ReportDetailItem reportDetailItem = mReportDetailItemList.get(i);
        reportDetailProViewHolder.mTvTime.setText(reportDetailItem.createTime);
        reportDetailProViewHolder.mTvDes.setText(reportDetailItem.actionDetail);
        // The operator name and the action are each hidden when empty, so rows without them leave
        // no blank gap.
        if (TextUtils.isEmpty(reportDetailItem.operatorName)) {
            reportDetailProViewHolder.mTvManager.setVisibility(View.GONE);
        } else {
            reportDetailProViewHolder.mTvManager.setVisibility(View.VISIBLE);
            reportDetailProViewHolder.mTvManager.setText(reportDetailItem.operatorName);
        }

        if (TextUtils.isEmpty(reportDetailItem.action)){
            reportDetailProViewHolder.mTvState.setVisibility(View.GONE);
        }else {
            reportDetailProViewHolder.mTvState.setVisibility(View.VISIBLE);
            reportDetailProViewHolder.mTvState.setText(reportDetailItem.action);
        }
        // Image source priority: a non-empty visitTickets list wins, otherwise a non-empty
        // urlVisit is wrapped as a one-element list, and with neither the grid is hidden. The grid
        // must be explicitly shown or hidden on every bind because holders are recycled.
        List<String> visitTickets = reportDetailItem.visitTickets;
        if (visitTickets !=null && !visitTickets.isEmpty()){
            initGvItem(reportDetailProViewHolder,visitTickets);
        }else {
            if (!TextUtils.isEmpty(reportDetailItem.urlVisit)){
                ArrayList<String> imageArrayList = new ArrayList<>();
                imageArrayList.add(reportDetailItem.urlVisit);
                initGvItem(reportDetailProViewHolder,imageArrayList);
            }else {
                reportDetailProViewHolder.mNoScrollGridView.setVisibility(View.GONE);
            }
        }

        // laifang is a raw List, so its entries reach the list adapter untyped.
        final List laiFangList = reportDetailItem.laifang;
        final List newLaiFangList = new ArrayList<>();
        // The state is reset to "pack" on every bind, so a rebound row always starts collapsed,
        // even if it was expanded before scrolling off.
        reportDetailItem.state = "pack";
        if(laiFangList != null ){
            // With more than six entries only the first six are shown, and the toggle appears with
            // the down icon. For example, 10 entries show 6 plus the toggle, while exactly 6 show
            // all 6 and no toggle.
            if (laiFangList.size() > 6){
                for (int j = 0; j <6 ; j++) {
                    newLaiFangList.add(laiFangList.get(j));
                }
                setTvMoreDrawable(reportDetailProViewHolder.mTvMore,R.mipmap.ic_report_detail_down);
                reportDetailProViewHolder.mTvMore.setVisibility(View.VISIBLE);
                reportDetailProViewHolder.mTvMore.setText(mContext.getResources().getString(R.string.str_report_detail_spread));
            }else {
                newLaiFangList.clear();
                newLaiFangList.addAll(laiFangList);
                reportDetailProViewHolder.mTvMore.setVisibility(View.GONE);
            }
        }else {
            reportDetailProViewHolder.mTvMore.setVisibility(View.GONE);
        }

        // The list adapter is given newLaiFangList, the same list object that the click handler
        // below clears and refills.
        final ReportDetailVisitLvAdapter reportDetailVisitLvAdapter = new ReportDetailVisitLvAdapter(newLaiFangList,i);
        reportDetailProViewHolder.mNoScrollListView.setAdapter(reportDetailVisitLvAdapter);

        // Tapping the toggle flips between "pack" and "spread": expanding refills the shared list
        // with every entry, collapsing cuts it back to the first six, and each switch calls
        // notifyDataSetChanged and swaps the icon and label.
        reportDetailProViewHolder.mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("pack".equals(reportDetailItem.state)){
                    if (newLaiFangList != null ){
                        newLaiFangList.clear();
                        newLaiFangList.addAll(laiFangList);
                        if (reportDetailVisitLvAdapter != null){
                            reportDetailVisitLvAdapter.notifyDataSetChanged();
                        }
                        setTvMoreDrawable(reportDetailProViewHolder.mTvMore,R.mipmap.ic_report_detail_up);
                        reportDetailItem.state = "spread";
                        reportDetailProViewHolder.mTvMore.setText(mContext.getResources().getString(R.string.str_report_detail_pack));
                    }
                }else  if ("spread".equals(reportDetailItem.state)){
                    if (newLaiFangList != null ){
                        newLaiFangList.clear();
                        // Indexing up to 6 is reached only through "spread", which is only entered
                        // after the size was found to be above 6.
                        for (int k = 0; k <6 ; k++) {
                            newLaiFangList.add(laiFangList.get(k));
                        }
                        if (reportDetailVisitLvAdapter != null){
                            reportDetailVisitLvAdapter.notifyDataSetChanged();
                        }
                        setTvMoreDrawable(reportDetailProViewHolder.mTvMore,R.mipmap.ic_report_detail_down);
                        reportDetailItem.state = "pack";
                        reportDetailProViewHolder.mTvMore.setText(mContext.getResources().getString(R.string.str_report_detail_spread));
                    }
                }
            }
        });

        // The text is also cleared when the remark is empty, so a recycled holder carries no old
        // remark.
        if (!TextUtils.isEmpty(reportDetailItem.remark)){
            reportDetailProViewHolder.mTvRemark.setVisibility(View.VISIBLE);
            reportDetailProViewHolder.mTvRemark.setText(reportDetailItem.remark);
        }else {
            reportDetailProViewHolder.mTvRemark.setVisibility(View.GONE);
            reportDetailProViewHolder.mTvRemark.setText("");
        }
    }

    /**
     * Places the icon to the left of the text at its intrinsic size, with a 10dp gap converted to
     * pixels for the current screen density.
     */
    private void setTvMoreDrawable(TextView view, int id){
        Drawable drawable = mContext.getResources().getDrawable(id);
        view.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        view.setCompoundDrawablePadding(SizeUtils.dp2px(mContext,10));
    }

    /**
     * 初始化gv 布局
     * @param reportDetailProViewHolder
     */
    private void initGvItem(ReportDetailProViewHolder reportDetailProViewHolder, final List<String> list) {
        // A new ReportGVAdapter and click listener are created on each bind, so the grid always
        // reflects the current item's list.
        reportDetailProViewHolder.mNoScrollGridView.setVisibility(View.VISIBLE);
        ReportGVAdapter reportGVAdapter = new ReportGVAdapter(list);
        reportDetailProViewHolder.mNoScrollGridView.setAdapter(reportGVAdapter);
        reportDetailProViewHolder.mNoScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A preview opens only when the tapped grid cell is itself an ImageView, which is
                // needed as the source view for the preview's open animation. The update callback
                // is left empty.
                if (view instanceof ImageView){
                    showImagePreview((ImageView)view,position,list,new ImageViewPreviewDialog.ImageSrcViewUpdateListener() {
                        @Override
                        public void onImageSrcViewUpdate(ImageViewPreviewDialog popupView, int targetPosition) {

                        }
                    }, new ImageViewPreviewDialog.ImageLoader());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with a null list.
        return mReportDetailItemList == null ? 0 : mReportDetailItemList.size();
    }

    /**
     * 初始化显示popupView
     *
     * @param imageView      图片view
     */
    private void showImagePreview(ImageView imageView, int currentPager, List<String> imageList,
                                  boolean isInfinite,
                                  boolean isShowPlaceholder,
                                  int placeholderColor,
                                  int placeholderStrokeColor,
                                  int placeholderRadius,
                                  boolean isShowSaveButton,
                                  ImageViewPreviewDialog.ImageSrcViewUpdateListener srcViewUpdateListener,
                                  XPopupImageLoader imageLoader) {
        // This overload exposes every preview option. Both overloads return silently on a null or
        // empty image list.
        if (imageList == null || imageList.size() <= 0) {
            return;
        }
        // setImageUrls takes a List<Object>, so the strings are copied one by one into a new list.
        List<Object> dataList = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            dataList.add(imageList.get(i));
        }
        ImageViewPreviewDialog imageViewPreviewDialog = new ImageViewPreviewDialog(mContext)
                .setSrcView(imageView, currentPager)
                .setImageUrls(dataList)
                .isInfinite(isInfinite)
                .isShowPlaceholder(isShowPlaceholder)
                .setPlaceholderColor(placeholderColor)
                .setPlaceholderStrokeColor(placeholderStrokeColor)
                .setPlaceholderRadius(placeholderRadius)
                .isShowSaveButton(isShowSaveButton)
                .setSrcViewUpdateListener(srcViewUpdateListener)
                .setXPopupImageLoader(imageLoader);
        // The same side listener is handed to every preview opened by this adapter.
        imageViewPreviewDialog.setSideListener(mOnSideListener);
        // The dialog is shown through XPopup as a custom ImageViewer popup.
        new XPopup.Builder(mContext)
                .popupType(PopupType.ImageViewer)
                .asCustom(imageViewPreviewDialog)
                .show();
    }

    /**
     * 初始化显示popupView
     *
     * @param imageView      图片view
     */
    private void showImagePreview(ImageView imageView, int currentPager, List<String> imageList,
                                  ImageViewPreviewDialog.ImageSrcViewUpdateListener srcViewUpdateListener,
                                  XPopupImageLoader imageLoader) {
        // This shorter overload is the one used by the grid, and it turns off the save button.
        if (imageList == null || imageList.size() <= 0) {
            return;
        }
        List<Object> dataList = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            dataList.add(imageList.get(i));
        }
        // Options not set here keep whatever defaults ImageViewPreviewDialog has.
        ImageViewPreviewDialog imageViewPreviewDialog = new ImageViewPreviewDialog(mContext)
                .setSrcView(imageView, currentPager)
                .setImageUrls(dataList)
                .isShowSaveButton(false)
                .setSrcViewUpdateListener(srcViewUpdateListener)
                .setXPopupImageLoader(imageLoader);
        imageViewPreviewDialog.setSideListener(mOnSideListener);
        new XPopup.Builder(mContext)
                .popupType(PopupType.ImageViewer)
                .asCustom(imageViewPreviewDialog)
                .show();
    }

    public class ReportDetailProViewHolder extends RecyclerView.ViewHolder{

        public TextView mTvDes,mTvTime,mTvManager,mTvState,mTvMore,mTvRemark;
        public View mVTopLine,mVBottomLine;
        public ImageView mIvCircle;
        public NoScrollGridView mNoScrollGridView;
        public NoScrollListView mNoScrollListView;

        /**
         * Views are looked up once per inflated row, so binding reuses these references rather
         * than searching again.
         */
        public ReportDetailProViewHolder(View itemView) {
            super(itemView);
            mTvDes = (TextView) itemView.findViewById(R.id.layout_act_report_detail_item_tv_des);
            mTvTime = (TextView) itemView.findViewById(R.id.layout_act_report_detail_item_tv_time);
            mVTopLine = itemView.findViewById(R.id.layout_act_report_detail_item_top_line);
            mVBottomLine = itemView.findViewById(R.id.layout_act_report_detail_item_bottom_line);
            mIvCircle = (ImageView) itemView.findViewById(R.id.layout_act_report_detail_item_iv_circle);
            mTvManager = (TextView) itemView.findViewById(R.id.layout_act_report_detail_item_tv_manager);
            mTvState = (TextView) itemView.findViewById(R.id.layout_act_report_detail_item_tv_state);

            mNoScrollGridView = (NoScrollGridView) itemView.findViewById(R.id.layout_act_report_detail_item_gv);
            mNoScrollListView = (NoScrollListView) itemView.findViewById(R.id.layout_act_report_detail_item_lv);
            mTvMore = (TextView) itemView.findViewById(R.id.layout_act_report_detail_item_tv_more);
            mTvRemark = (TextView) itemView.findViewById(R.id.layout_act_report_detail_item_tv_remark);
        }
    }
}
