/*
 * Collects visit evidence for one report: picked images, a note capped at 100 characters, and the
 * visit time passed in by the launcher. The images live in mImages, which the GalleryAdapter
 * displays, the picker receives as its preselection, and afterPicSelector rebuilds after each
 * pick. doUpload checks that there are images and a network connection, turns each image into a
 * Media entry, and passes everything to UploadEvidencePresenter in an UploadEvidenceOptions. The
 * presenter answers through onUploadEvidenceSuccess or onUploadEvidenceFail. Back from the title
 * bar or the back key goes through backTips, which asks before throwing away entered data.
 */
package com.galvibex.effectsoftware.act.report;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.SoftInputUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.GalleryAdapter;
import com.galvibex.effectsoftware.data.contract.report.IUploadEvidenceContract;
import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.presenter.report.UploadEvidencePresenter;
import com.galvibex.effectsoftware.data.request.report.UploadEvidenceOptions;
import com.galvibex.effectsoftware.data.response.report.UploadEvidenceResponse;
import com.galvibex.effectsoftware.listener.DefaultTextWatcher;
import com.galvibex.effectsoftware.utils.DialogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UploadEvidenceActivity extends AbsTemplateActivity<IUploadEvidenceContract.IUploadEvidenceView, UploadEvidencePresenter> implements IUploadEvidenceContract.IUploadEvidenceView {

    /**
     * Both extras are written by launchUploadAct and read in initData as plain strings.
     */
    public static final String KEY_UPLOAD_EVIDENCE_ID = "KEY_UPLOAD_EVIDENCE_ID";
    public static final String KEY_UPLOAD_EVIDENCE_SHOW_TIME = "KEY_UPLOAD_EVIDENCE_SHOW_TIME";

    @BindView(R.id.act_upload_evidence_rv)
    SwipeRecyclerView mSwipeRecyclerView;
    @BindView(R.id.act_upload_evidence_edt_count)
    TextView mTvNumber;
    @BindView(R.id.act_upload_evidence_tv_take_time)
    TextView mTvTakeTime;
    @BindView(R.id.act_upload_evidence_edt_resume)
    EditText mEdtResume;

    private GalleryAdapter mPhotoAdapter;
    /**
     * Shared list: the adapter displays it, pickPhotos passes it as the current selection, and
     * doUpload reads it, so it is changed in place and followed by a notify call rather than
     * replaced.
     */
    private ArrayList<LocalMedia> mImages = new ArrayList<>();
    private String mReportId;
    private String mReportShowTime;

    public static Intent launchUploadAct(Context mContext, String reportId, String reportShowTime) {
        Intent intent = new Intent(mContext, UploadEvidenceActivity.class);
        intent.putExtra(KEY_UPLOAD_EVIDENCE_ID, reportId);
        intent.putExtra(KEY_UPLOAD_EVIDENCE_SHOW_TIME, reportShowTime);
        return intent;
    }

    @Override
    protected UploadEvidencePresenter createPresenter() {
        return new UploadEvidencePresenter(this);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if(mAbsTitleBarHelp instanceof CommonTitleBarHelp){
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("带看凭据");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View mView) {
                    backTips();
                }
            });
        }
    }

    @Override
    protected void initView() {
        mEdtResume.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Counts the trimmed text, so leading and trailing spaces are neither counted nor
                // kept when cutting. Pasting 105 characters keeps the first 100; setText fires
                // this watcher again, which now sees 100 and takes the else branch. setSelection
                // puts the cursor back at the end after the replace.
                String trimmed = s.toString().trim();
                if (trimmed.length() >= 101) {
                    String newValue = trimmed.substring(0, 100);
                    mEdtResume.setText(newValue);
                    mEdtResume.setSelection(mEdtResume.getText().length());
                    mTvNumber.setText("100/100");
                } else {
                    mTvNumber.setText(trimmed.length() + "/100");
                }
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mReportId = intent.getStringExtra(KEY_UPLOAD_EVIDENCE_ID);
            mReportShowTime = intent.getStringExtra(KEY_UPLOAD_EVIDENCE_SHOW_TIME);
            mTvTakeTime.setText(mReportShowTime);
        }

        // A horizontal strip; the same limit of 9 goes to the adapter and to pickPhotos.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mSwipeRecyclerView.setLayoutManager(layoutManager);
        mPhotoAdapter = new GalleryAdapter(this, mImages, 9);
        mPhotoAdapter.setIsNeedShowCover(false);
        mPhotoAdapter.setOnDeleteClickListener(new GalleryAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick() {
            }
        });
        mSwipeRecyclerView.setAdapter(mPhotoAdapter);
        mSwipeRecyclerView.setLongPressDragEnabled(false);

        mPhotoAdapter.setOnAddClickListener(new GalleryAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(int position) {
                pickPhotos(9);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker request is handled; a cancelled pick leaves
        // mImages as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            afterPicSelector(data);
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_upload_evidence;
    }

    @Override
    protected IUploadEvidenceContract.IUploadEvidenceView getIView() {
        return this;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backTips();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves at once only when the note, the visit-time label and the image list are all empty;
     * otherwise a dialog asks whether to clear the page, and only the "yes" button finishes.
     */
    private void backTips() {
        if (TextUtils.isEmpty(mEdtResume.getText().toString()) && TextUtils.isEmpty(mTvTakeTime.getText().toString()) && mImages.isEmpty()) {
            finish();
            return;
        }
        DialogUtils.showAlertDialog(this, "是否清空当前页面数据？", null, "是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }, "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    private void afterPicSelector(Intent data) {
        // First drops every local entry (a non-empty path that does not start with "http"),
        // because the picker was given mImages as its preselection and returns the full local
        // selection; remote entries and entries with an empty path stay.
        for (Iterator<LocalMedia> iterator = mImages.iterator(); iterator.hasNext(); ) {
            LocalMedia localMedia = iterator.next();
            if (!TextUtils.isEmpty(localMedia.getPath()) && !localMedia.getPath().startsWith("http")) {
                iterator.remove();
            }
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList != null && selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia localMedia = selectList.get(i);
                boolean isExisted = false;
                // Skips any picked item whose path matches an entry already kept, so a pick never
                // adds a second copy of a kept path.
                for (int j = 0; j < mImages.size(); j++) {
                    LocalMedia existMedia = mImages.get(j);
                    if (!TextUtils.isEmpty(existMedia.getPath()) && existMedia.getPath().equals(localMedia.getPath())) {
                        isExisted = true;
                        break;
                    }
                }
                if (!isExisted) {
                    mImages.add(localMedia);
                }
            }
        }
        // Full refresh, because items may have been both removed and added.
        mPhotoAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.act_upload_evidence_tv_upload, R.id.act_upload_evidence_rl_take_time_container})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.act_upload_evidence_tv_upload) {
            doUpload();
        }
    }

    private void doUpload() {
        // The keyboard is hidden before any check, so it closes even when the upload is refused.
        SoftInputUtils.hideSoftForWindow(this);
        if (mImages.isEmpty()) {
            ToastUtil.showMidleToast("请上传图片凭据");
            return;
        }

        if (NetWorkUtils.isNetAvailable(this)) {
            SecondHandHouseDetail houseDetail = new SecondHandHouseDetail();
            houseDetail.mediaList = new ArrayList<>();
            for (int i = 0; i < mImages.size(); i++) {
                LocalMedia localMedia = mImages.get(i);
                SecondHouseListBean.SimpleSecondHouseBean.Media media = new SecondHouseListBean.SimpleSecondHouseBean.Media();
                // Type 2 for MP4 video, judged by MIME prefix; type 1 for anything else, including
                // a missing MIME type.
                if (!TextUtils.isEmpty(localMedia.getMimeType()) && localMedia.getMimeType().startsWith("video/mp4")) {
                    media.mediaType = 2;
                } else {
                    media.mediaType = 1;
                }
                // The adapter's selected item gets order 0 and so comes first; earlier items shift
                // up by one and later ones keep their index. With 4 items and selected index 2:
                // i=0→1, i=1→2, i=2→0, i=3→3. If the selected index is past the end, the orders
                // run from 1 to n; if it is negative, each order equals i.
                int selectIndex = mPhotoAdapter.getSelectedIndex();
                if (i < selectIndex) {
                    media.mediaOrder = i + 1;
                } else if (selectIndex == i) {
                    media.mediaOrder = 0;
                } else {
                    media.mediaOrder = i;
                }

                // A local file puts its path in both localUrl and url; a remote one fills only url
                // and leaves localUrl unset.
                if (!localMedia.getPath().startsWith("http")) {
                    media.localUrl = localMedia.getPath();
                    media.url = localMedia.getPath();
                } else {
                    media.url = localMedia.getPath();
                }

                houseDetail.mediaList.add(media);
            }

            // The presenter receives the converted mediaList together with the raw image list, the
            // untrimmed note text and the text of the visit-time label.
            UploadEvidenceOptions options = new UploadEvidenceOptions();
            options.id = mReportId;
            options.houseDetail = houseDetail;
            options.mImageList = mImages;
            options.mResume = mEdtResume.getText().toString();
            options.mTakeTime = mTvTakeTime.getText().toString();
            mPresenter.doUpload(options);
        } else {
            ToastUtil.show(R.string.net_error);
        }
    }

    private void pickPhotos(int maxCount) {
        // Images only, camera off, at most maxCount items, no compression; passing mImages
        // preselects the current items, which afterPicSelector relies on when it drops local
        // entries.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).theme(R.style.picture_default_style).maxSelectNum(maxCount).imageSpanCount(2).isCamera(false).selectionMode(PictureConfig.MULTIPLE).previewImage(true).cutOutQuality(100).minimumCompressSize(10240).compress(false).compressQuality(100).selectionMedia(mImages).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onUploadEvidenceSuccess(UploadEvidenceResponse responseData) {
        ToastUtil.showMidleToast("凭证上传成功");
        finish();
    }

    @Override
    public void onUploadEvidenceFail(String errorCode, String errorMessage) {
        ToastUtil.showMidleToast("上传失败，请稍后再试");
    }
}
