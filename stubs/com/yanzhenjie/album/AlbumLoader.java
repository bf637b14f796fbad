// Stand-in for Album (yanzhenjie): com.yanzhenjie.album.AlbumLoader (loads album images into views).
package com.yanzhenjie.album;

import android.widget.ImageView;

public interface AlbumLoader {
    void load(ImageView imageView, AlbumFile albumFile);

    void load(ImageView imageView, String url);
}
