/*
 * Shows a swipeable pager of previews in which each page is either a still image loaded with Glide
 * or a Jzvd video player whose thumbnail is also loaded with Glide, depending on the item's type.
 * The pager adapter takes both its page count and each page's content from the shared previewBeans
 * list. A Jzvd auto-fullscreen listener is registered on the accelerometer in onResume and
 * unregistered in onPause. onPause also releases all Jzvd videos, so sensor events and playback
 * only run while the activity is in the foreground.
 */
package com.galvibex.effectsoftware.act.House;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.norvoTro.mvp.baseView.activity.AbsBaseActivity;
import com.bumptech.glide.Glide;
import com.galvibex.effectsoftware.R;

import java.util.ArrayList;
import java.util.List;

public class VideoPhotoPreviewActivity extends AbsBaseActivity {
    /**
     * Obtained in onCreate and used in both onResume and onPause, so it is set before either
     * lifecycle callback runs.
     */
    SensorManager sensorManager;
    /**
     * The same instance must go to registerListener and unregisterListener; a new instance would
     * leave the registered one active.
     */
    Jzvd.JZAutoFullscreenListener sensorEventListener;

    @BindView(R.id.preview_tv)
    TextView mPreviewTv;
    @BindView(R.id.preview_vp)
    ViewPager mPreviewVp;

    private PreViewAdapter mAdapter;
    /**
     * Backing data for PreViewAdapter: getCount returns its size and instantiateItem indexes into
     * it by page position, so a change to it must be followed by notifyDataSetChanged on the
     * adapter.
     */
    private List<PreviewBean> previewBeans = new ArrayList<>();

    @Override
    protected void initButterKnife() {
        // Fills mPreviewTv and mPreviewVp through VideoPhotoPreviewActivity_ViewBinding, which
        // searches the window's decor view and throws if either view is missing.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);//获取系统服务
        sensorEventListener = new Jzvd.JZAutoFullscreenListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Sensor accelerometerSensor = sensorManager.getDefaultSensor(
                Sensor.TYPE_ACCELEROMETER);//TYPE_ACCELEROMETER:加速度传感器
        // Registration is redone on every resume and paired with the unregister in onPause, so the
        // listener is never registered twice.
        sensorManager.registerListener(sensorEventListener,
                accelerometerSensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unregistering first stops fullscreen switching from sensor events, and releaseAllVideos
        // then stops any player that is still active while the activity is paused.
        sensorManager.unregisterListener(sensorEventListener);
        Jzvd.releaseAllVideos();
    }

    /**
     * Immutable item: the adapter treats type 0 as an image and any other value as a video, and
     * url is the image or video source.
     */
    class PreviewBean {
        public PreviewBean(int type, String url) {
            this.type = type;
            this.url = url;
        }

        public final int type;
        public final String url;
    }

    class PreViewAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // attachToRoot is false because the view is added to the container explicitly below;
            // adding an already-attached view again would fail.
            View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.video_img_preview_item, container, false);
            ImageView imageView = itemView.findViewById(R.id.banner_iv);
            JzvdStd jzvdStd = itemView.findViewById(R.id.banner_std);
            PreviewBean previewBean = previewBeans.get(position);
            if (previewBean.type == 0) {
                imageView.setVisibility(View.VISIBLE);
                jzvdStd.setVisibility(View.GONE);
                Glide.with(container.getContext()).load(previewBean.url).into(imageView);
            } else {
                imageView.setVisibility(View.GONE);
                jzvdStd.setVisibility(View.VISIBLE);
                // The second argument is the player title, which is left empty.
                jzvdStd.setUp(previewBean.url, "");
                // The same URL is also given to Glide to fill the player's thumbnail before
                // playback starts.
                Glide.with(container.getContext()).load(previewBean.url).into(jzvdStd.thumbImageView);
            }

            container.addView(itemView);
            // The inflated view is the page's key object: isViewFromObject compares against it,
            // and destroyItem casts it back to View to remove it.
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return previewBeans.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view.equals(object);
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.video_image_preview;
    }
}
