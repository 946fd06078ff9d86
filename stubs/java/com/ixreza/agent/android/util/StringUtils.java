// Stand-in for the IxreZa APM agent, which no registry serves: string and file helpers.
package com.ixreza.agent.android.util;

import android.content.Context;
import com.ixreza.info.DeviceBuildInfo;
import com.ixreza.info.SdkVersionInfo;
import com.ixreza.logging.LogManager;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * The keys of the device and SDK state the events refer to.
     */
    public static String[] getStateIndex() {
        return new String[]{SdkVersionInfo.stateIndex, DeviceBuildInfo.stateIndex};
    }

    public static void showMessage(String message) {
        LogManager.getLogger().info(message);
    }

    /**
     * Writes the text to a private file of the app, replacing it.
     */
    public static void writeFile(Context context, String name, String text) throws IOException {
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static boolean deleteFile(Context context, String name) {
        return context.deleteFile(name);
    }
}
