/*
 * Writes a given set of files into one zip archive, each as a flat entry named after its file,
 * copying 2048 bytes at a time.
 */
package tj.somon.somontj.utils;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class Compress {

    private Iterable<File> _files;
    private File _zipFile;

    Compress(Iterable<File> files, File zipFile) {
        _files = files;
        _zipFile = zipFile;
    }

    /**
     * Files that do not exist are skipped. Any error, including a duplicate entry name that
     * ZipOutputStream rejects, is logged and ends the run, which can leave a partial archive.
     */
    void zip() {
        try  {
            BufferedInputStream origin = null;
            FileOutputStream dest = new FileOutputStream(_zipFile);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
            try {
                byte data[] = new byte[BUFFER];

                for(File file : _files) {
                    if(!file.exists()) {
                        continue;
                    }
                    FileInputStream fi = new FileInputStream(file);
                    origin = new BufferedInputStream(fi, BUFFER);

                    ZipEntry entry = new ZipEntry(file.getName());
                    out.putNextEntry(entry);
                    int count;
                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        out.write(data, 0, count);
                    }
                    origin.close();
                }
            }
            finally {
                // Closing writes the archive's central directory; without it the zip would be
                // unreadable.
                out.close();
            }
        } catch(Exception e) {
            Log.e("compress", "Error creating zip: " + _zipFile, e);
        }
    }

    private static final int  BUFFER = 2048;

}
