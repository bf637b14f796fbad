package com.norvoTro.imageloader;

/**
 * 加载策略
 */

public interface ILoaderStrategy {

    /**
     * 加载图片
     *
     * @param options 参数
     */
    void loadImage(LoaderOptions options);

    /**
     * 清理内存
     */
    void clearMemoryCache();

    /**
     * 清理本地
     */
    void clearDiskCache();
}
