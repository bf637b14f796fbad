/*
 * Plays one video full screen. The launcher passes the video path and thumbnail under "path" and
 * "thum", and initData reads them, sets up the JzvdStd player, loads the thumbnail with Glide and
 * starts playback right away. The download button goes through
 * VideoPreActivityPermissionsDispatcher, which calls doVideoDownload only once storage permissions
 * are held, either at once or from onRequestPermissionsResult. Pausing the page releases all
 * playing videos, and back presses go to the player first.
 */
package com.galvibex.effectsoftware.act.dy;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.AbsImagePreActivity;
import com.galvibex.effectsoftware.utils.FileShareUtils;

public class VideoPreActivity extends AbsImagePreActivity {


    @BindView(R.id.act_video_pre_std)
    JzvdStd jzvdStd;// 播放器
    @BindView(R.id.act_video_pre_title_tv_left)
    TextView tvBack;
    @BindView(R.id.act_video_pre_common_title_tv)
    TextView tvTitle;
    @BindView(R.id.act_video_pre_common_iv_download)
    ImageView ivDownload;


    /**
     * Read from the "path" extra in initData and later passed to the download, so it is null if
     * the extra was not supplied.
     */
    private String vedioPath;
    private String thum;
    /**
     * Set in initView and used by doVideoDownload.
     */
    private Context context;


    public static void startVideoPlayActivity(Context context, String path,String thum) { // 开始播放
        Intent intent = new Intent(context, VideoPreActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("thum", thum);
        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is released whenever the activity pauses.
        Jzvd.releaseAllVideos(); // 释放当前视频
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself (for example, leaving full screen), the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_pre;
    }

    @Override
    protected void initData() {
        // These keys must match the ones written in startVideoPlayActivity.
        vedioPath = getIntent().getStringExtra("path");
        thum = getIntent().getStringExtra("thum");
        // 从intent中获取路径，加载到播放器
        jzvdStd.setUp(
                vedioPath,
                "");
        Glide.with(this).load(thum).into(jzvdStd.thumbImageView);
        // Playback starts as soon as the data is loaded, with no tap needed.
        jzvdStd.startVideo();


    }

    @Override
    protected void initView() {
        context = this;
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivDownload.setOnClickListener(new View.OnClickListener() { // 下载
            @Override
            public void onClick(View v) {
                // The download goes through the dispatcher so the storage permissions are checked
                // or requested before doVideoDownload runs.
                VideoPreActivityPermissionsDispatcher.doVideoDownloadWithPermissionCheck(VideoPreActivity.this, vedioPath);
            }
        });
    }

    /**
     * Package-private so the dispatcher in this package can call it; it uses the context saved in
     * initView.
     */
    void doVideoDownload(String vedioPath) { // 开始下载
        FileShareUtils.downLoadFile(context,vedioPath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Forwarding the result lets the dispatcher run a download that was waiting on the
        // permission prompt.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission handling to the dispatcher
        VideoPreActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


}
