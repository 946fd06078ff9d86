/*
 * Maps a download URL to a local cache file and a matching temporary file in a subdirectory of the
 * directory returned by AppDirs.getPdfDir. A constructor derives fileName, dirName and the temp
 * name from the URL. When the URL has query parameters, the three-argument constructor uses the
 * supplied hash instead. If the temp path would exceed 160 characters, the constructor shortens
 * the names. getFile and getTempFile rebuild their paths from these fields on each call and pass
 * them through normalizePath. Any exception in a constructor is printed, and the fields keep
 * whatever values were set before it.
 */
package com.cylevo.filecache;

import android.content.Context;

import com.pa.health.baselib.appdir.AppDirs;
import com.cylevo.util.DensityUtil2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class CachedFile {
    private String url = "";
    /**
     * Holds the raw, still URL-encoded name before decoding; it is only appended to inside the
     * constructors.
     */
    private StringBuilder pathBuilder = new StringBuilder("");
    /**
     * Decoded last name component used for the final file; it stays empty if the constructor fails
     * before it is set.
     */
    private String fileName = "";
    private String tempFileName = "";
    /**
     * Subdirectory name with a leading slash, passed to AppDirs.getPdfDir; it stays empty when
     * splitting the URL on '/' gives fewer than two parts.
     */
    private String dirName = "";
    private Context context;

    /**
     * URL查询参数
     */
    Map<String, String> params = new HashMap<>();


    /**
     * Takes the directory name from the second-to-last URL segment. For example, if
     * DensityUtil2.getFileName returns a%20b.pdf for a URL ending in /docs/a%20b.pdf, fileName is
     * 'a b.pdf', dirName is '/docs' and the temp name is 'a b.pdf.tmp'.
     */
    public CachedFile(Context context, String url) {
        this.context = context;
        this.url = url;
        try {
            pathBuilder.append(DensityUtil2.getFileName(url));
            // baseName runs after decoding, so an encoded slash in the name cannot add directory
            // levels, and '.' or '..' becomes an empty name.
            fileName = baseName(URLDecoder.decode(pathBuilder.toString(), "UTF-8"));
            String[] split = url.split("\\/");
            if (split.length >= 2) {
                dirName = split[split.length - 2];
                dirName = "/" + baseName(dirName);
            }

            tempFileName = fileName + ".tmp";

            File tmpCachedFile = new File(normalizePath(getDirectory(dirName).getAbsolutePath() + "/" + tempFileName));
            // Cuts characters from the front of the temp name so the temp path is at most 160
            // characters. For a 170-character path, interval is 10, so the first 10 characters are
            // dropped and fileName becomes the shortened name without its trailing .tmp. If the
            // cut is longer than the temp name, substring throws and the exception is printed.
            if (tmpCachedFile.getAbsolutePath().length() > 160) {
                int interval = tmpCachedFile.getAbsolutePath().length() - 160;
                try {
                    tempFileName = tempFileName.substring(interval, tempFileName.length());
                    fileName = tempFileName.substring(0, tempFileName.lastIndexOf("."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化CachedFile
     * @param noticeCodeMd5 URL带参数时用作文件名，同时用作目录名
     */
    public CachedFile(Context context, String url, String noticeCodeMd5) {
        this.context = context;
        this.url = url;
        try {

            parseParams(url);

            // When the URL carries any query parameter, the file is named noticeCodeMd5 plus .pdf
            // instead of after the URL's last segment.
            if (params.size() > 0) {
                pathBuilder.append(noticeCodeMd5).append(".pdf");
            } else {
                pathBuilder.append(DensityUtil2.getFileName(url));
            }
            fileName = baseName(URLDecoder.decode(pathBuilder.toString(), "UTF-8"));
            String[] split = url.split("\\/");
            if (split.length >= 2) {
                dirName = split[split.length - 2];
                // The directory is named after noticeCodeMd5, and only when the URL splits on '/'
                // into at least two parts.
                dirName = "/" + baseName(noticeCodeMd5);
            }

            tempFileName = fileName + ".tmp";

            // Same 160-character shortening of the temp and final names as in the one-hash-less
            // constructor.
            File tmpCachedFile = new File(normalizePath(getDirectory(dirName).getAbsolutePath() + "/" + tempFileName));
            if (tmpCachedFile.getAbsolutePath().length() > 160) {
                int interval = tmpCachedFile.getAbsolutePath().length() - 160;
                try {
                    tempFileName = tempFileName.substring(interval, tempFileName.length());
                    fileName = tempFileName.substring(0, tempFileName.lastIndexOf("."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取URL参数
     * @param url URL
     * @return key=value对格式的参数
     */
    public Map<String, String> parseParams(String url) {
        // Cleared first so the result reflects only this URL; the returned map is the params field
        // itself, not a copy.
        params.clear();
        // Parsing only runs when the URL contains both '?' and '='. For example, 'x?a=1&b' gives
        // a=1 and b="". A repeated key keeps its last value, and 'a=1=2' maps a to 1.
        if (url != null && url.indexOf("?") > -1 && url.indexOf("=") > -1) {
            String mURL = url.substring(url.indexOf("?") + 1, url.length());//get params part
            String[] paramPairs = mURL.split("&");             //get param pairs
            for (String item : paramPairs) {
                String[] entry = item.split("=");
                params.put(entry[0], entry.length > 1 ? entry[1] : "");
            }
        }

        return params;
    }

    /**
     * Keeps the text after the last '/' or '\'; for example 'a/b\c.pdf' gives 'c.pdf'. Null, '.'
     * and '..' all give an empty string.
     */
    private static String baseName(String name) {
        if (name == null) {
            return "";
        }
        String result = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (".".equals(result) || "..".equals(result)) {
            return "";
        }
        return result;
    }

    /**
     * Removes every '..\', '../' and './' anywhere in the path. '../' is removed before './',
     * because the other order would turn '../' into a leftover '.'.
     */
    private String normalizePath(String path) {
        if (path.contains("..\\")) {
            path = path.replace("..\\", "");
        }
        if (path.contains("../")) {
            path = path.replace("../", "");
        }
        if (path.contains("./")) {
            path = path.replace("./", "");
        }
        return path;
    }

    private File getDirectory(String dirName) {
        return AppDirs.getPdfDir(context, dirName);
    }

    /**
     * Looks up the directory again on every call instead of caching a File.
     */
    public File getFile() {
        return new File(normalizePath(getDirectory(dirName).getAbsolutePath() + File.separator + fileName));
    }

    public String getUrl() {
        return url;
    }

    /**
     * Uses '/' where getFile uses File.separator; on Android both are '/'.
     */
    public File getTempFile() {
        return new File(normalizePath(getDirectory(dirName).getAbsolutePath() + "/" + tempFileName));
    }
}
