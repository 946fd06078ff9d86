/*
 * A serializable holder of a contract URL, a file name and a file type, kept as public fields with
 * no accessors.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

public class ServiceElecContrBean implements Serializable {
    private static final long serialVersionUID = 4328688899142461680L;
    //电子保险合同URL
    public String contractUrl;
    //文件名称
    public String fileName;
    //文件后缀
    public String fileType;
}
