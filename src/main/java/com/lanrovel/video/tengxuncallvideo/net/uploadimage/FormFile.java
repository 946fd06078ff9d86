package com.lanrovel.video.tengxuncallvideo.net.uploadimage;

import java.io.InputStream;
import java.util.List;

/**
 * The files of a multipart upload: each stream of the list is sent as a part named inputStreamKey.
 */
public class FormFile {
    public String inputStreamKey;
    public InputStream inputStreamValue;
    public List<InputStream> inputStreamValueList;
    public String fileType;

    public FormFile(String inputStreamKey, List<InputStream> inputStreamValueList, String fileType) {
        this.inputStreamKey = inputStreamKey;
        this.inputStreamValueList = inputStreamValueList;
        this.fileType = fileType;
    }
}
