package com.galvibex.effectsoftware.utils;

import com.galvibex.effectsoftware.common.GlobalApp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Appends log lines to a file of the day under the app's external files dir ("log/yyyy-MM-dd.log"),
 * on one background thread so callers never wait on the disk.
 */
public class FileLogger {

    private static ExecutorService sExecutor;
    private static File sLogDir;

    /**
     * Must run once before writeLine, after GlobalApp has been set. Lines written before it are
     * dropped.
     */
    public static void init() {
        File root = GlobalApp.getInstance().getExternalFilesDir(null);
        if (root == null) {
            root = GlobalApp.getInstance().getFilesDir();
        }
        sLogDir = new File(root, "log");
        sLogDir.mkdirs();
        sExecutor = Executors.newSingleThreadExecutor();
    }

    public static void writeLine(final String tag, final String message) {
        if (sExecutor == null) {
            return;
        }
        final Date now = new Date();
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(sLogDir, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now) + ".log");
                FileWriter writer = null;
                try {
                    writer = new FileWriter(file, true);
                    writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(now) + " " + tag + ": " + message + "\n");
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
