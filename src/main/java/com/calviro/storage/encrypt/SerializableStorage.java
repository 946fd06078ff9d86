/*
 * Saves Serializable objects to app-private files and loads them back, encrypting String fields
 * marked with @Encrypt on the way out and decrypting them on the way in. saveObject deep-copies
 * the object through serialization so the caller's instance keeps its plaintext, encrypts the
 * copy's marked fields with CipherHelper under CryptoConstants.PRIMARY_KEY, and writes the copy.
 * loadObject reads through a stream that remaps some class names, then decrypts the marked fields
 * in place with the same key.
 */
package com.calviro.storage.encrypt;

import android.content.Context;

import com.cylevo.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.security.GeneralSecurityException;

public class SerializableStorage {

    /**
     * Returns true only when the whole write succeeds. Any exception is printed and gives false,
     * including a null object (toString on the null copy throws) or one that cannot be serialized.
     * MODE_PRIVATE replaces an existing file of the same name.
     */
    public static boolean saveObject(Context context, Object object, String filename) {
        boolean result = false;

        FileOutputStream fos = null;
        ObjectOutputStream oos = null;

        try {
            Object encryptObj = encryptAnnotatedFields(object);
            LogUtil.i("SerializableObject", "saveObject \uff1a " + encryptObj.toString());
            fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(encryptObj);
            oos.flush();
            result = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
        } finally {
            // If opening the file failed, the streams are still null, and the NullPointerException
            // from close is absorbed by these empty catches.
            try {
                oos.close();
            } catch (Exception ignored) {
            }
            try {
                fos.close();
            } catch (Exception ignored) {
            }
        }

        return result;
    }

    @SuppressWarnings({"unchecked"})
    public static <T> T loadObject(Context context, String filename, Class objectClass) {
        Object object = null;
        if (!fileExists(context, filename)) {
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = context.openFileInput(filename);
            ois = new CompatObjectInputStream(fis);
            object = ois.readObject();
            decryptAnnotatedFields(object, objectClass);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            object = null;
        } catch (Exception ex) {
            ex.printStackTrace();
            // An InvalidClassException means the stored class no longer matches the local one, so
            // the file is deleted and later loads return null at once.
            if (ex instanceof InvalidClassException) {
                File file = context.getFileStreamPath(filename);
                file.delete();
            }
            object = null;
        } finally {
            try {
                ois.close();
            } catch (Exception ignored) {
            }
            try {
                fis.close();
            } catch (Exception ignored) {
            }
        }
        return (T) object;
    }

    private static boolean fileExists(Context context, String filename) {
        File file = context.getFileStreamPath(filename);
        return file.exists();
    }

    public static boolean deleteObject(Context context, String filename) {
        File file = context.getFileStreamPath(filename);
        return file.exists() ? file.delete() : false;
    }

    // --------------Load compatibility processing---------------------- //
    private static class CompatObjectInputStream extends ObjectInputStream {

        protected CompatObjectInputStream() throws IOException, SecurityException {
            super();
        }

        public CompatObjectInputStream(InputStream in) throws IOException {
            super(in);
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {

            String className = desc.getName();
            Class localClass = null;

            try {
                if (className.startsWith("com.pa.health.bean.Login")
                        || className.startsWith("com.pa.health.bean.User")
                        || className.startsWith("com.pa.health.bean.MineUser")
                        || className.startsWith("com.pa.health.bean.MineUser.AgentInfo")) {
                    className = className.replace("com.pa.health.bean", "com.pa.health.lib.common.bean");
                }
                localClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return super.resolveClass(desc);
            }
            return localClass;
        }
    }
    // --------------we use java reflection to encrypt annotated fields---------------------- //

    private static Object encryptAnnotatedFields(Object obj) throws IllegalAccessException, InstantiationException {
        if (obj == null) {
            return null;
        }

        // First deep copy the entity
        Object newObj = deepCopy(obj);
        Class c = newObj.getClass();
        // Only fields declared directly by the runtime class are scanned, so inherited fields are
        // not visited.
        Field[] fields = c.getDeclaredFields();

        for (int i = 0; i < fields.length; ++i) {
            Field field = fields[i];
            field.setAccessible(true);
            LogUtil.d("SerializableObject", "field name : " + field.getName() + ",");
            // Determine whether the field is annotated with @Encrypt
            Annotation[] annotations = field.getDeclaredAnnotations();
            // Only the first declared annotation is checked, so @Encrypt has to come first on a
            // field to take effect.
            if (annotations.length >= 1 && annotations[0] instanceof Encrypt) {
                try {
                    // A non-String field marked @Encrypt throws ClassCastException here, which
                    // this loop does not catch, so saveObject returns false.
                    String value = (String) field.get(newObj);
                    LogUtil.d("SerializableObject", "field value : ***,");
                    String encryptValue = CipherHelper.encrypt(CryptoConstants.PRIMARY_KEY, value);
                    field.set(newObj, encryptValue);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }
        }
        return newObj;
    }

    /**
     * decryption annotative values by reflection
     *
     * @param obj object
     * @param clz clz
     * @param <T> type
     */
    private static <T> void decryptAnnotatedFields(T obj, Class clz) {
        if (obj == null || clz == null) {
            return;
        }

        Class c = clz;
        // The declared fields of clz are used rather than those of obj's runtime class, so clz
        // decides which fields are decrypted.
        Field[] fields = c.getDeclaredFields();
        for (int i = 0; i < fields.length; ++i) {
            Field field = fields[i];
            field.setAccessible(true);
            LogUtil.d("SerializableObject", "field name : " + field.getName() + ",");
            // Determine whether the field is annotated with @Encrypt
            Annotation[] annotations = field.getDeclaredAnnotations();
            if (annotations.length >= 1 && annotations[0] instanceof Encrypt) {
                try {
                    String value = (String) field.get(obj);
                    LogUtil.d("SerializableObject", "field value : " + value + ",");
                    String decryptValue = CipherHelper.decrypt(CryptoConstants.PRIMARY_KEY, value);
                    field.set(obj, decryptValue);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * deep copy
     * Note: the object must implement the original Serializable interface, or the copy will not work, and deep copy will ignore fields with patterns such as transient, static final
     */
    public static Object deepCopy(Object srcObject) {
        if (srcObject == null) {
            return null;
        }
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        Object destObject = null;
        try {
            // Data is serialized into memory and read back to build an independent copy. oos is
            // closed before the bytes are taken so that its buffered data reaches baos. Any IO or
            // class-resolution failure is printed and gives null.
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(srcObject);
            oos.close();
            bais = new ByteArrayInputStream(baos.toByteArray());
            ois = new ObjectInputStream(bais);
            destObject = ois.readObject();
            ois.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return destObject;
    }

}
