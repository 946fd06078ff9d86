/*
 * Reads and writes whole text files using the platform default charset. I/O errors are printed and
 * never thrown, so callers cannot tell a failed write from a successful one, and a failed read
 * comes back as null.
 */
package com.cylevo.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 文件相关的工具类
 */
public class FileUtil {
    public static void writeStringToFile(String content,File file){
        FileWriter fileWriter = null;
        try {
            // FileWriter replaces any existing content of the file rather than appending.
            fileWriter = new FileWriter(file);
            fileWriter.write(content);
            fileWriter.flush();
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            try {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }

    public static String readFileToString(File file){
        String content = null;
        try{
            // A missing file throws here, and the outer catch then returns null.
            FileInputStream fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            try {
                // Copies in 4096-byte chunks until read returns -1, which marks end of file.
                for (int n;-1 != (n = fileInputStream.read(buffer));){
                    byteArrayOutputStream.write(buffer,0,n);
                }
                byteArrayOutputStream.flush();
                // If an IOException stops the loop before this line, content stays null even when
                // some bytes were read.
                content = byteArrayOutputStream.toString();
            }catch (IOException e){
                e.printStackTrace();
            }finally {
                try{
                    byteArrayOutputStream.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
                try{
                    fileInputStream.close();
                }catch (IOException e){
                    e.printStackTrace();
                }

            }
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }
        return content;
    }
}
