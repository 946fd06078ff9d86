/*
 * Opens the xlog appender that JLogger writes through. The static block loads the two native
 * libraries the first time the class is used. The constructor, reachable only through
 * Builder.build, works out the log and cache directories and opens the appender with the builder's
 * name prefix and cache days.
 */
package com.pa.health.jlogger;

import android.app.Application;
import android.os.Environment;

import com.pa.health.baselib.appdir.AppDirs;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import de.mindpipe.android.logging.log4j.LogConfigurator;

public class XlogInitializer {
    @Deprecated
    final LogConfigurator logConfigurator = new LogConfigurator();

    static {
        // These loads run on first use of the class; if either library fails to load, the error
        // comes out of that first use and the constructor never runs.
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
    }

    private XlogInitializer(Builder builder) {
        final String sdcardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        // When AppDirs throws, the external storage root is used instead. logDirName is appended
        // with no separator, so it needs its own leading slash: a root of "/data/app" with "/logs"
        // gives "/data/app/logs", but with "logs" it gives "/data/applogs".
        String rootDir = sdcardDir;
        try {
            rootDir = AppDirs.getAppRootDir(builder.application).getAbsolutePath();
        } catch (Exception e) {
        }
        String logPath = rootDir + builder.logDirName;
        String cachePath = builder.application.getFilesDir() + "/xlog";
        String nameprefix = builder.namePrefix;
        com.tencent.mars.xlog.Log.e("wcd", "logDir=" + logPath);
        // The implementation is installed before appenderOpen and before the Log.i calls that
        // JLogger makes later, all of which go through it.
        Log.setLogImp(new Xlog());
        // level 2 (info), mode 0 (async)
        Log.appenderOpen(2, 0, cachePath, logPath, nameprefix, builder.cacheDays);
        Log.setConsoleLogOpen(false);
    }

    public static final class Builder {
        private final Application application;
        private final String namePrefix;
        private final String logDirName;
        private int cacheDays;

        public Builder(Application application, String prefix, String logdirName) {
            this.application = application;
            this.namePrefix = prefix;
            this.logDirName = logdirName;
            // Nothing in Builder changes this value, so each build passes 1 as the cache days to
            // appenderOpen.
            this.cacheDays = 1;
        }

        public XlogInitializer build() {
            return new XlogInitializer(this);
        }
    }

}
