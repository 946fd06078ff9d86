// Stand-in for the IOBS object-storage SDK, which no registry serves: the folder for upload records
// (this stand-in uploads in one piece and keeps no records there).
package com.pingan.iobs.http;

import java.io.File;
import java.io.IOException;

public class FileRecorder {
    public final File directory;

    public FileRecorder(String directory) throws IOException {
        this.directory = new File(directory);
        if (!this.directory.isDirectory() && !this.directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
    }
}
