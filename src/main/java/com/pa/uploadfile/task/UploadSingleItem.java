/*
 * A plain holder with a getter and a setter for each field and no checks; every field is null
 * until its setter is called, and the getters return the stored objects as they are.
 */
package com.pa.uploadfile.task;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * One multipart upload: the Retrofit api (zClass) and its method name (stringMethod, taking the
 * MultipartBody), the form fields, and the file under stringKey (or files under stringKeys, pair by
 * pair).
 */
public class UploadSingleItem {

    /**
     * Only a Class object; nothing here checks that it declares stringMethod.
     */
    private Class<?> zClass;
    private String stringMethod;
    /**
     * Form part name for the single file.
     */
    private String stringKey;
    /**
     * Matched with files by index, so both lists must be in the same order.
     */
    private List<String> stringKeys;
    /**
     * Plain text form fields, name to value.
     */
    private Map<String, String> paramMap;
    private File file;
    private List<File> files;

    public Class<?> getzClass() {
        return zClass;
    }

    public void setzClass(Class<?> zClass) {
        this.zClass = zClass;
    }

    public String getStringMethod() {
        return stringMethod;
    }

    public void setStringMethod(String stringMethod) {
        this.stringMethod = stringMethod;
    }

    public String getStringKey() {
        return stringKey;
    }

    public void setStringKey(String stringKey) {
        this.stringKey = stringKey;
    }

    public List<String> getStringKeys() {
        return stringKeys;
    }

    public void setStringKeys(List<String> stringKeys) {
        this.stringKeys = stringKeys;
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public void setParamMap(Map<String, String> paramMap) {
        this.paramMap = paramMap;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public List<File> getFiles() {
        return files;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }
}
