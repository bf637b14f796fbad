// Stand-in for XPopup: com.lxj.xpopup.interfaces.XPopupImageLoader (loads the images of an image-viewer popup).
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);

    /** The local file of an image, used to save it. */
    File getImageFile(Context context, Object uri);
}
