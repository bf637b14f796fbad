// Stand-in for AndroidAutoSize: me.jessyan.autosize.AutoSize (screen adaptation; the stand-in leaves densities as they are).
package me.jessyan.autosize;

import android.content.Context;

public final class AutoSize {
    private AutoSize() {
    }

    /**
     * The stand-in changes no densities, so no process needs setting up.
     */
    public static void initCompatMultiProcess(Context context) {
    }
}
