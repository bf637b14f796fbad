/*
 * Configures Glide for the whole app: GlideUrl loads go through OkHttp, and the disk cache lives
 * in a fixed folder on external storage.
 */
package com.galvibex.effectsoftware.common;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;
import java.io.InputStream;

/**
 * DISK_CACHE_SIZE is 1024 * 1024 * 500 = 524,288,000 bytes, well inside the int range.
 */
@GlideModule
public class MyAppGlideModule extends AppGlideModule {
    // 默认配置
    public static final String DEFAULT_SAVE_IMAGE_PATH = Environment.getExternalStorageDirectory() + File.separator
            + "jfb" + File.separator + "vedio" + File.separator;
    //磁盘缓存的文件名字
    public static final String DISK_CACHE_NAME = "jfb";
    //这里简单设置现在的缓存大小
    public static final int DISK_CACHE_SIZE = 1024 * 1024 * 500;

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        //使Glide集成Okhttp
        registry.append(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
        super.registerComponents(context, glide, registry);
    }

    //这里设置磁盘缓存 单独指定文件夹形式
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The cache directory is created up front when it does not yet exist.
        File file = new File(DEFAULT_SAVE_IMAGE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        //设置磁盘缓存大小
        builder.setDiskCache(new DiskLruCacheFactory(DEFAULT_SAVE_IMAGE_PATH, DISK_CACHE_SIZE));

    }
}
