/*
 * Deserializes objects while allowing only class names in a given set. For each class named in the
 * stream, resolveClass maps a few legacy bean class names onto a new package. It loads the class
 * only if the resulting name is in the set, and otherwise fails the read with
 * ClassNotFoundException. ObjectStorageUtils uses this stream when a non-empty whitelist is
 * passed.
 */
package com.cylevo.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Set;

/**
 * 白名单数据解析
 */

public class WhitelistObjectInputStream extends ObjectInputStream {

    private Set<String> allowedClasses;

    public WhitelistObjectInputStream() throws IOException,
            SecurityException {
        super();
    }

    public WhitelistObjectInputStream(InputStream input, Set<String> allowedClasses)
            throws IOException {
        super(input);
        this.allowedClasses = allowedClasses;
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException,
            ClassNotFoundException {
        String className = desc.getName();
        try {
            //把旧的包名com.pa.health.bean替换成模块api封装的lib.common包名
            if (className.startsWith("com.pa.health.bean.Login")
                    || className.startsWith("com.pa.health.bean.User")
                    || className.startsWith("com.pa.health.bean.MineUser")
                    || className.startsWith("com.pa.health.bean.MineUser.AgentInfo")) {
                className = className.replace("com.pa.health.bean", "com.pa.health.lib.common.bean");
            }

            // The match is on the exact fully qualified name after renaming.
            if (allowedClasses.contains(className)) {
                return Class.forName(className);
            }

            throw new ClassNotFoundException(className + " not find");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            // The exception is printed and rethrown, so the read fails and ObjectStorageUtils
            // returns null.
            throw e;
        }
    }
}
