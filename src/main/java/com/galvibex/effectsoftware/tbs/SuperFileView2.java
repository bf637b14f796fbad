package com.galvibex.effectsoftware.tbs;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.melvetix.utils.ToastUtil;

import com.galvibex.effectsoftware.utils.FileConfig;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * Shows a local document (doc, ppt, pdf, xls...) with the TBS reader. show() asks the listener for
 * the file; the listener, possibly after a download, hands it back through displayFile.
 */
public class SuperFileView2 extends FrameLayout implements TbsReaderView.ReaderCallback {

    private TbsReaderView mTbsReaderView;
    private OnGetFilePathListener mOnGetFilePathListener;

    public SuperFileView2(Context context) {
        super(context);
    }

    public SuperFileView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGetFilePathListener(OnGetFilePathListener onGetFilePathListener) {
        this.mOnGetFilePathListener = onGetFilePathListener;
    }

    public void show() {
        mOnGetFilePathListener.onGetFilePath(this);
    }

    /**
     * Opens the file in a reader made on first use. The reader works out pages into a temp folder
     * under the download root. A type the reader does not support shows a tip instead.
     */
    public void displayFile(File file) {
        if (mTbsReaderView == null) {
            mTbsReaderView = new TbsReaderView(getContext(), this);
            addView(mTbsReaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        File tempDir = new File(FileConfig.DOWNLOAD_PATH_ROOT + "TbsReaderTemp");
        tempDir.mkdirs();
        Bundle bundle = new Bundle();
        bundle.putString(TbsReaderView.KEY_FILE_PATH, file.getPath());
        bundle.putString(TbsReaderView.KEY_TEMP_PATH, tempDir.getPath());
        if (mTbsReaderView.preOpen(getFileType(file.getName()), false)) {
            mTbsReaderView.openFile(bundle);
        } else {
            ToastUtil.showMidleToast("暂不支持预览该格式文件");
        }
    }

    /**
     * Ends the reader session; called when the screen goes away.
     */
    public void onStopDisplay() {
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {

    }

    /**
     * Extension after the last dot, without the dot ("a.pdf" gives "pdf"); "" when there is none.
     */
    private String getFileType(String fileName) {
        int index = fileName.lastIndexOf('.');
        return index < 0 ? "" : fileName.substring(index + 1);
    }

    public interface OnGetFilePathListener {
        void onGetFilePath(SuperFileView2 superFileView2);
    }
}
