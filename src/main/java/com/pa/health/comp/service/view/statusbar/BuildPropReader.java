/*
 * Reads the system build.prop file from the root directory into a Properties object once, when the
 * object is built, and answers every later lookup from that snapshot. create() is the only entry
 * point and throws IOException if the file cannot be opened or read. The stream is closed even
 * when loading fails.
 */
package com.pa.health.comp.service.view.statusbar;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildPropReader {
    private final Properties properties;

    private BuildPropReader() throws IOException {
        properties = new Properties();
        FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        try {
            properties.load(in);
        } finally {
            in.close();
        }
    }

    public String getProperty(String name, String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }

    public static BuildPropReader create() throws IOException {
        return new BuildPropReader();
    }
}
