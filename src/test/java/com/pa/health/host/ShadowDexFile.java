package com.pa.health.host;

import dalvik.system.DexFile;
import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device side of ARouter's start: on a phone ARouter lists the route classes from the APK's dex
 * file. Under Robolectric there is no dex, so this shadow lists the classes of the route package
 * from the class path (the app's class folder and ARouter's own jar).
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws Exception {
        List<String> names = new ArrayList<>();
        ClassLoader loader = ShadowDexFile.class.getClassLoader();
        // the app's class folder, and the jar of ARouter itself (which carries its own service routes)
        List<URL> urls = Collections.list(loader.getResources(ROUTES));
        urls.add(loader.getResource("com/alibaba/android/arouter/launcher/ARouter.class"));
        for (URL url : urls) {
            if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    for (JarEntry e : Collections.list(jar.entries())) add(names, e.getName());
                }
            } else {
                File[] files = new File(url.toURI()).listFiles();
                if (files != null) for (File f : files) add(names, ROUTES + "/" + f.getName());
            }
        }
        return Collections.enumeration(names);
    }

    private static void add(List<String> names, String path) {
        if (path.startsWith(ROUTES + "/") && path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }

    @Implementation
    protected void close() {
    }
}
