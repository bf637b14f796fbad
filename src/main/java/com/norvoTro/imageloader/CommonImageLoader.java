package com.norvoTro.imageloader;

/**
 * Image loading facade. The application sets the strategy once (GlideLoader); every request built
 * with load(..) is then sent to it.
 */
public class CommonImageLoader {
    private static volatile CommonImageLoader mInstance;
    private ILoaderStrategy mLoader;

    private CommonImageLoader() {
    }

    public static CommonImageLoader getInstance() {
        if (mInstance == null) {
            synchronized (CommonImageLoader.class) {
                if (mInstance == null) {
                    mInstance = new CommonImageLoader();
                }
            }
        }
        return mInstance;
    }

    /**
     * Must be called before the first request, or loadOptions has no strategy to send it to.
     */
    public void setGlobalImageLoader(ILoaderStrategy loader) {
        mLoader = loader;
    }

    public LoaderOptions load(String url) {
        return new LoaderOptions(url);
    }

    public void loadOptions(LoaderOptions options) {
        mLoader.loadImage(options);
    }
}
