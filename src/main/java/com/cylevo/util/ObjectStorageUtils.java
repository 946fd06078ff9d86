/*
 * Saves a Serializable object to a file in the app's private files directory with Java
 * serialization and reads it back, optionally limiting which classes may be deserialized.
 * saveObject and loadObjectWithWhitelist both open their streams through the Context and close the
 * object and file streams separately in finally. Both swallow errors and report failure as false
 * or null. Reads check fileExists first, and loadObject is loadObjectWithWhitelist with no
 * whitelist. Every method resolves the name through the Context's file storage, so the name used
 * to save must be reused to load and delete.
 */
package com.cylevo.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Set;

public class ObjectStorageUtils {

    /**
     * 将对象存放在文件中，但是保存在data目录下
     *
     * @param context Context
     * @param object  待保存的对象
     * @param file    存储的文件名
     * @return true：存储成功
     */
    public static boolean saveObject(Context context,
                                     Serializable object, String file) {
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces any existing file of that name, so each save overwrites the
            // previous object instead of appending.
            fos = context.openFileOutput(file,
                    Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(object);
            oos.flush();
            // The true result is fixed before finally closes the streams, and a failure during
            // close is ignored without changing it.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * 从文件中读取数据对象
     *
     * @param context Context
     * @param file    存储的文件名
     * @return 加载的数据对象
     */
    public static Serializable loadObject(Context context,
                                          String file) {
        // A null whitelist means any class in the stream may be deserialized.
        return loadObjectWithWhitelist(context, file, null);
    }

    /**
     * 从文件中读取数据对象
     *
     * @param context        Context
     * @param file           存储的文件名
     * @param whitelistClass 白名单类
     * @return 加载的数据对象
     */
    public static Serializable loadObjectWithWhitelist(Context context,
                                                       String file, Set<String> whitelistClass) {
        // A missing file returns null without opening anything, the same result as a failed read.
        if (!fileExists(context, file)) {
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = context.openFileInput(file);
            //增加非序列化数据验证
            if (whitelistClass == null || whitelistClass.size() <= 0) {
                ois = new ObjectInputStream(fis);
            } else {
                ois = new WhitelistObjectInputStream(fis, whitelistClass);
            }
            return (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            // Only InvalidClassException, thrown when the stored class no longer matches the
            // current class definition, deletes the file so later loads stop failing. A class
            // rejected by the whitelist throws ClassNotFoundException and leaves the file in
            // place.
            if (e instanceof InvalidClassException) {
                File data = context.getFileStreamPath(file);
                data.delete();// 类版本不兼容时直接删除文件
            }
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception ignored) {
            }
        }
        return null;

    }

    /**
     * 检测文件是否存在
     *
     * @param context Context
     * @param name    文件名
     * @return true：文件存在
     */
    private static boolean fileExists(Context context, String name) {
        File data = context.getFileStreamPath(name);
        return data.exists();
    }

    /**
     * 删除数据对象
     *
     * @param context Context
     * @param object  存储的文件名
     * @return true：删除成功
     */
    public static boolean deleteObject(Context context, String object) {
        // This returns false both when the file is absent and when deletion fails.
        File data = context.getFileStreamPath(object);
        if (data.exists()) {
            return data.delete();
        }

        return false;
    }
}
