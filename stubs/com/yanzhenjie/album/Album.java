// Stand-in for Album (yanzhenjie): com.yanzhenjie.album.Album (keeps the album settings; the code opens no album screen).
package com.yanzhenjie.album;

public final class Album {
    private static AlbumConfig albumConfig;

    private Album() {
    }

    public static void initialize(AlbumConfig config) {
        albumConfig = config;
    }
}
