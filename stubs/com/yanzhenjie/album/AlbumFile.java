// Stand-in for Album (yanzhenjie): com.yanzhenjie.album.AlbumFile (a picked media file).
package com.yanzhenjie.album;

public class AlbumFile {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
