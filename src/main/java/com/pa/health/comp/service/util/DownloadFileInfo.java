/*
 * Derives, from a download URL, a temporary file name, a final file name and a subfolder of the
 * directory that AppDirs.getPdfDir returns. The constructor does all of this work once, using
 * parseQuery and the path helpers. getTmpFile and getTargetFile only rebuild paths from the stored
 * fields. Any exception in the constructor is printed and swallowed, so the fields it had not yet
 * set keep their empty defaults.
 */
package com.pa.health.comp.service.util;

import android.content.Context;

import com.pa.health.baselib.appdir.AppDirs;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class DownloadFileInfo {
    private String url = "";
    private StringBuilder fileName = new StringBuilder("");
    private String decodedFileName = "";
    private String tmpFileName = "";
    private String folderName = "";
    Map<String, String> params = new HashMap<>();
    private Context context;



    public  DownloadFileInfo(Context context, String url){
        this.context = context;
        this.url= url;
        try{
            Map<String, String> params = parseQuery(url);
            
            if(params.size() > 0){
                // The name is the text between the last '/' before the '?' and the '?' itself, so
                // slashes inside the query are ignored. For example,
                // ".../docs/report.pdf?value=42" gives the path "report.pdf", the base "report"
                // and the extension "pdf", and the next lines build "report42.pdf".
                String path = url.substring(url.lastIndexOf("/", url.indexOf("?"))+1, url.indexOf("?"));
                int dot = path.lastIndexOf(".");
                String file = dot < 0 ? path : path.substring(0, dot);
                String ext =  dot < 0 ? "" : path.substring(dot+1);
                fileName.append(file).append(params.get("value")).append(dot < 0 ? "" : ".").append(ext);
            }else {
                fileName.append(url.substring(url.lastIndexOf("/")+1,url.length()));
            }
            // Percent-escapes are decoded first. Only the text after the last '/' or '\' that
            // decoding produced is kept, and a bare "." or ".." becomes empty.
            decodedFileName = lastPathSegment(URLDecoder.decode(fileName.toString(), "UTF-8"));

            String[] urlarr = url.split("\\/");
            // The parent segment becomes the folder, so "docs" gives "/docs". A "." or ".."
            // segment is refused, leaving the folder empty.
            if(urlarr.length>=2 && !isDotSegment(urlarr[urlarr.length - 2])) {
                folderName = urlarr[urlarr.length - 2];
                folderName = "/" + folderName;
            }
            tmpFileName = decodedFileName+".tmp";
            File file = new File(sanitizePath(getAppDirectory(folderName).getAbsolutePath() + "/" + tmpFileName));
            // if the path is longer than 160 characters, shorten the file name from its start
            if(file.getAbsolutePath().length()>160){
                // Example: a 170-character path gives an overflow of 10, so the first 10
                // characters of the temporary name are dropped. If the name is shorter than the
                // overflow, substring throws, the error is printed and both names stay unchanged.
                int lenghtoverflow = file.getAbsolutePath().length()-160;
                try {
                    tmpFileName = tmpFileName.substring(lenghtoverflow,tmpFileName.length());
                    // Cutting at the last dot removes ".tmp", which keeps the final name equal to
                    // the shortened temporary name without its suffix.
                    decodedFileName = tmpFileName.substring(0, tmpFileName.lastIndexOf("."));
                }catch (Exception e ) {
                    e.printStackTrace();
                }

            }
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clears and refills the shared params field, so each call replaces earlier results. It needs
     * both '?' and '=' in the URL. A piece without '=' maps to "", and for "a=b=c" only "b" is
     * kept.
     */
    public Map<String, String> parseQuery(String url) {
        params.clear();
        if(url!=null && url.indexOf("?") > -1 && url.indexOf("=") > -1) {
            String query = url.substring(url.indexOf("?")+1, url.length());
            String[] param= query.split("&");
            for (String p : param){
                String[] keyval=p.split("=");
                params.put(keyval[0],keyval.length > 1 ? keyval[1] : "");
            }

        }
        return params;
    }

    private static boolean isDotSegment(String segment) {
        return ".".equals(segment) || "..".equals(segment);
    }

    private static String lastPathSegment(String name) {
        String segment = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        return isDotSegment(segment) ? "" : segment;
    }

    /**
     * Deletes every "..\", then "../", then "./" anywhere in the path, so "x/../y" becomes "x/y".
     */
    private String sanitizePath(String path){
        if(path.contains("..\\")){
            path= path.replace("..\\","");
        }
        if(path.contains("../")){
            path= path.replace("../","");
        }
        if(path.contains("./")){
            path = path.replace("./","");
        }
        return path;
    }
    private File getAppDirectory(String folderName) {
        return AppDirs.getPdfDir(context,folderName);
    }

    public File getTargetFile() {
        return new File(sanitizePath(getAppDirectory(this.folderName).getAbsolutePath() + File.separator + decodedFileName));
    }

    public String getUrl(){
        return url;
    }

    public File getTmpFile() {
        return new File(sanitizePath(getAppDirectory(this.folderName).getAbsolutePath() + "/" + tmpFileName)) ;
    }


}
