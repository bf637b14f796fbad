package com.norvoTro.titlebar.options;

/**
 * Holds the shared options used when a screen returns none.
 */
public class TitleBarOptionsManager {
    private final TitleBarOptions mTitleBarOptions = new TitleBarOptions();

    private TitleBarOptionsManager() {
    }

    public TitleBarOptions getTitleBarOptions() {
        return mTitleBarOptions;
    }

    /**
     * The instance is created when Holder is first used.
     */
    public static class Holder {
        private static final TitleBarOptionsManager INSTANCE = new TitleBarOptionsManager();

        public static TitleBarOptionsManager getInstance() {
            return INSTANCE;
        }
    }
}
