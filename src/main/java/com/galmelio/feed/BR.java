package com.galmelio.feed;

/**
 * A data binding class containing a lot of integer flags, that we use to
 * distinguish between various Binding variables, that you can use in your xml
 * layouts.
 */
public class BR {
    /**
     * Id 0 stands for all properties; a change notification carrying it marks every binding on an
     * object as dirty.
     */
    public static final int _all = 0;

    /**
     * Each id must stay unique. Bindings compare incoming ids against these constants.
     */
    public static final int backgroundColor = 1;

    public static final int layoutManager = 2;

    public static final int loading = 3;

    public static final int loadingHtml = 4;

    public static final int loadingRelated = 5;

    public static final int loadingVideoUrl = 6;

    public static final int model = 7;

    public static final int source = 8;

    public static final int state = 9;

    public static final int title = 10;

    public static final int videoThumbnailUrl = 11;

    public static final int videoUrl = 12;

    public static final int videoWatchCount = 13;

    public static final int viewModel = 14;
}
