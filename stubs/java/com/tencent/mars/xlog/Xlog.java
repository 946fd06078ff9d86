/* Stand-in for Tencent Mars xlog, which no registry serves: writes log lines to a daily file
 * <namePrefix>_<yyyyMMdd>.xlog in the log directory (plain text here; the native appender is not available),
 * and to the Android log while the console log is open. */
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    private static final int LEVEL_INFO = 2;
    private static final int LEVEL_ERROR = 4;

    private int level = LEVEL_INFO;
    private boolean consoleOpen = true;
    private File logDir;
    private String namePrefix = "log";
    private Writer writer;

    @Override
    public synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        this.level = level;
        this.logDir = new File(logDir);
        this.namePrefix = namePrefix;
    }

    @Override
    public synchronized void appenderFlush() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void setConsoleLogOpen(boolean open) {
        consoleOpen = open;
    }

    @Override
    public void logI(String tag, String msg) {
        if (consoleOpen) android.util.Log.i(tag, msg);
        write(LEVEL_INFO, "I", tag, msg);
    }

    @Override
    public void logE(String tag, String msg) {
        if (consoleOpen) android.util.Log.e(tag, msg);
        write(LEVEL_ERROR, "E", tag, msg);
    }

    private synchronized void write(int lineLevel, String letter, String tag, String msg) {
        if (logDir == null || lineLevel < level) {
            return;
        }
        try {
            if (writer == null) {
                logDir.mkdirs();
                String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
                writer = new FileWriter(new File(logDir, namePrefix + "_" + day + ".xlog"), true);
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            writer.write("[" + letter + "][" + time + "][" + tag + "] " + msg + "\n");
        } catch (IOException ignored) {
        }
    }
}
