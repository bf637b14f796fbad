/*
 * Shows a file passed in by intent extras, choosing one of three views by the fileType string.
 * Document types go to SuperFileView2, which calls back into getFilePathAndShowFile to download an
 * http path or open a local file. "video" plays in the JzvdStd player, "img" and "music" load the
 * path as a URL in the WebView behind a loading dialog, and anything else shows an empty state.
 * filePath, title and fileType are read once in initView and are then shared by the view
 * callbacks, the title bar's share button and the image save flow. Long-pressing an image offers a
 * save popup whose download goes through FileDisplayActivityPermissionsDispatcher, which relies on
 * onRequestPermissionsResult forwarding results back to it.
 */
package com.galvibex.effectsoftware.tbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.melvetix.utils.DensityUtil;
import cn.melvetix.utils.ToastUtil;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.utils.FileShareUtils;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.widget.bottomdialog.RetailDetailImageDownLoadDialogView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

/**
 * Description: 文件展示模块，传入的title参数为文件标题，fileType为文件类型，例如：img/pdf/excel等
 */
@SuppressWarnings("all")
public class FileDisplayActivity extends AbsTemplateActivity {

    /**
     * initView makes exactly one of the three bound views visible and sets the other two to GONE.
     */
    @BindView(R.id.act_file_display_sfv)
    SuperFileView2 mSuperFileView;

    @BindView(R.id.act_file_display_x5wv)
    WebView x5wv;

    @BindView(R.id.act_file_display_video_pre_std)
    JzvdStd jzvdStd;
    /**
     * These hold the raw extras. fileType is matched by exact, case-sensitive string comparison,
     * so values like "PDF" or "image" fall through to the unsupported-format message.
     */
    String filePath;
    String title;
    String fileType;
    private String TAG="FileDisplayActivity";
    /**
     * initWebViewSettings installs this client. It keeps every navigation inside the view and
     * closes the loading dialog that the img/music branch opens before loadUrl.
     */
    private WebViewClient client=new WebViewClient(){
        /**
         * 防止加载网页时调起系统浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            hideLoadDialog();
        }
    };

    /**
     * The keys must match the ones initView reads back. fileUrl may be an http URL or a local
     * path, because getFilePathAndShowFile decides by whether it contains "http".
     */
    public static void startFileDisplayAct(Context context, String title, String fileUrl, String fileType) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("path", fileUrl);
        bundle.putSerializable("title", title);
        bundle.putSerializable("fileType", fileType);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @Override
    protected void initView() {
        // The callback reads filePath through getFilePath when it runs, not now, so it sees the
        // value that is read from the intent below.
        mSuperFileView.setOnGetFilePathListener(new SuperFileView2.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView2 mSuperFileView2) {
                getFilePathAndShowFile(mSuperFileView2);
            }
        });
        Intent intent = getIntent();
        filePath = (String) intent.getSerializableExtra("path");
        title = (String) intent.getSerializableExtra("title");
        fileType = (String) intent.getSerializableExtra("fileType");
        x5wv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only images get the save popup; for other types, returning false leaves the
                // press to default handling. The web view is shown only for img and music.
                if (!"img".equals(fileType)) return false;
                RetailDetailImageDownLoadDialogView retailDetailImageDownLoadDialogView =new RetailDetailImageDownLoadDialogView(mContext);
                retailDetailImageDownLoadDialogView.setSaveClickListener(new RetailDetailImageDownLoadDialogView.ISaveClickListener() {
                    @Override
                    public void onSaveClick(BottomPopupView bottomPopupView) {
                        //检查权限
                        FileDisplayActivityPermissionsDispatcher.doImageDownloadWithPermissionCheck(FileDisplayActivity.this, filePath, retailDetailImageDownLoadDialogView);
                    }
                });
                // The popup is shown but false is still returned, so the web view can also run its
                // own long-press handling.
                new XPopup.Builder(mContext).asCustom(retailDetailImageDownLoadDialogView).show();
                return false;
            }
        });


        // Branch order matters because "video" also passes isSupportMedia. Testing isSupportVideo
        // first sends it to the player. For example: "video" fails isSupportDocument, passes
        // isSupportVideo and goes to the player; "music" fails the first two checks and goes to
        // the web view; "xls" fails all three and shows the empty message.
        if (isSupportDocument(fileType)) {
            if (!TextUtils.isEmpty(filePath)) {
                setFilePath(filePath);
            }
            x5wv.setVisibility(View.GONE);
            jzvdStd.setVisibility(View.GONE);
            mSuperFileView.setVisibility(View.VISIBLE);
            mSuperFileView.show();
        } else if (isSupportVideo(fileType)){
            mSuperFileView.setVisibility(View.GONE);
            x5wv.setVisibility(View.GONE);
            jzvdStd.setVisibility(View.VISIBLE);
            // The second argument is the player's title, left empty here. Playback starts at once,
            // without a tap.
            jzvdStd.setUp(filePath,"");
            jzvdStd.startVideo();

        } else if (isSupportMedia(fileType)) {
            // Only the client's onPageFinished closes this dialog, and initWebViewSettings
            // installs that client before loadUrl.
            showLoadDialog();
            jzvdStd.setVisibility(View.GONE);
            mSuperFileView.setVisibility(View.GONE);
            x5wv.setVisibility(View.VISIBLE);
            initWebViewSettings();
            x5wv.loadUrl(filePath);
        } else {
            showEmptyStatus("暂不支持预览该格式文件");
        }
    }
    /**
     * Must run before loadUrl so the client and settings apply to the first page load.
     */
    private void initWebViewSettings() {

        x5wv.setWebViewClient(client);
        //支持获取手势焦点
        x5wv.getView().setClickable(true);
        WebSettings settings=x5wv.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新窗口
        settings.setAllowFileAccess(true);//设置可以访问文件
        settings.setAllowFileAccessFromFileURLs(false);//禁止file协议页面中的脚本读取其他文件
        settings.setAllowUniversalAccessFromFileURLs(false);//禁止file协议页面中的脚本跨源访问
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件
        settings.setUseWideViewPort(true);//扩大比例的缩放
        settings.setSupportMultipleWindows(true);//支持多窗口
        settings.setLoadWithOverviewMode(true);//自适应屏幕
        settings.setAppCacheEnabled(true);//开启h5应用缓存
        settings.setDomStorageEnabled(true);//开启本地DOM存储
        settings.setGeolocationEnabled(true);//启用地理定位
        settings.setAppCacheMaxSize(Long.MAX_VALUE);//设置应用缓存最大尺寸
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);//支持插件，如flash
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存模式：不使用缓存
    }

    /**
     * Package-private so the permission dispatcher in the same package can call it: directly when
     * storage permission is already held, or later from the pending request after a grant. An
     * empty path closes the popup at once with a toast. Otherwise the popup stays open until
     * ShareUtils calls back.
     */
    void doImageDownload(String shareImgPath, BottomPopupView bottomPopupView) {
        if (TextUtils.isEmpty(shareImgPath)) {
            bottomPopupView.dismiss();
            ToastUtil.showMidleToast("图片地址不可为空");
            return;
        }
        ShareUtils.downloadImage(mContext, shareImgPath, new ShareUtils.IImageCallBack() {
            @Override
            public void callBack() {
                bottomPopupView.dismiss();
            }
        });
    }


    private boolean isSupportVideo(String fileType) {
        if("video".equals(fileType)){
            return true;
        }
        return false;
    }

    /**
     * This also accepts "video", but initView tests isSupportVideo first, so in practice only
     * "img" and "music" reach the web view.
     */
    private boolean isSupportMedia(String fileType) {
        if ("img".equals(fileType) || "video".equals(fileType)
                || "music".equals(fileType)) {
            return true;
        } else return false;
    }

    /**
     * Releasing every Jzvd player here stops playback whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        //返回键优先交给视频播放器处理
        if (Jzvd.backPress()){
            return;
        }
        super.onBackPressed();
    }

    /**
     * These are the types shown by SuperFileView2. "excel" and "document" are literal tokens, not
     * file extensions.
     */
    private boolean isSupportDocument(String fileType) {
        if ("doc".equals(fileType) || "ppt".equals(fileType)
                || "pdf".equals(fileType)|| "excel".equals(fileType)
        || "document".equals(fileType)) {
            return true;
        } else return false;

    }

    @Override
    protected void initData() {
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_file_display;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result must be forwarded so the dispatcher can run or drop the pending image
        // download.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FileDisplayActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * A path containing "http" anywhere is treated as remote and passed, together with the view,
     * to FileShareUtils. Any other path is opened as a local File. A null filePath throws at
     * contains.
     */
    private void getFilePathAndShowFile(SuperFileView2 mSuperFileView2) {
        if (getFilePath().contains("http")) {
            FileShareUtils.downLoadFromNet(mContext, getFilePath(), mSuperFileView2);
        } else {
            File file = new File(getFilePath());
            mSuperFileView2.displayFile(file);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSuperFileView != null) {
            mSuperFileView.onStopDisplay();
        }
    }

    @Override
    protected void initTitleBar() {
        // Applied only when the base class supplies a CommonTitleBarHelp; other helpers keep their
        // defaults. The title is kept to one line, at most 200dp wide, with an ellipsis at the
        // end.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            CommonTitleBarHelp titleBarHelp = (CommonTitleBarHelp) this.mAbsTitleBarHelp;
            titleBarHelp.setTitle(title);
            titleBarHelp.getTvTitle().setSingleLine();
            titleBarHelp.getTvTitle().setMaxWidth(DensityUtil.dp2px(mContext, 200));
            titleBarHelp.getTvTitle().setEllipsize(TextUtils.TruncateAt.END);
            titleBarHelp.setLeftImageVisibility(View.VISIBLE);
            titleBarHelp.setRightImageVisibility(View.VISIBLE);
            titleBarHelp.getRightTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_dy_share, 0);
            titleBarHelp.setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View rightView) {
                    // Shares whatever filePath holds at click time, whatever the file type.
                    FileShareUtils.downLoadFileToShare(mContext, filePath);
                }
            });
            titleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View leftView) {
                    finish();
                }
            });
        }
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    private String getFilePath() {
        return filePath;
    }

}
