/*
 * Manages a fixed working folder in external storage and an unzip folder inside it. getExternalDir
 * and getTempDirUnziped create their folders on each call. createTempFile only builds a path there
 * and does not create the file. deleteTempFiles empties both folders and deletes any file in the
 * storage root whose name starts with the folder name.
 */
package com.fenrevio.mobile.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    private static String FIXED_TMP_DIR = "touchmobile_files";
    private static String FIXED_UNZIPED_TMP_DIR = "mentor_tmp_unziped";

    public static File getTempDir() {
        return getExternalDir();
    }

    public static File getExternalDir() {
        File folder = new File(Environment.getExternalStorageDirectory(), FIXED_TMP_DIR);
        folder.mkdirs();
        return folder;
    }

    /**
     * For ("foto", ".png") this returns touchmobile_files/foto.png under the external storage
     * root; the file itself is not created.
     */
    public static File createTempFile(String fileName, String ext) throws IOException {
        File aux = getExternalDir();
        aux.mkdirs();
        String file = aux.getAbsolutePath() + File.separator + fileName + ext;
        return new File(file);
    }

    public static File createTempDirToUnzip(String path) throws IOException {
        // A null path gives the unzip folder itself.
        String file = getTempDir().getAbsolutePath() + File.separator + FIXED_UNZIPED_TMP_DIR + File.separator;
        if (path != null) {
            file += path;
        }

        File aux = new File(file);
        aux.mkdirs();

        return aux;
    }

    public static void deleteTempFiles() throws IOException {
        getTempDir();
        // deleteDir empties the folder but keeps it. The unzip folder sits inside it, so it is
        // already gone before the next call recreates and clears it.
        deleteDir(getTempDir());
        deleteDir(getTempDirUnziped());
        deleteFilesBug();
    }

    private static void deleteFilesBug() {
        File root = Environment.getExternalStorageDirectory();
        if (root != null && root.listFiles() != null)
            for (File f : root.listFiles()) {
                if (f.isFile() && f.getName().startsWith(FIXED_TMP_DIR))
                    f.delete();
            }
    }

    private static void deleteDir(File dir) {
        if (dir != null && dir.listFiles() != null) {
            // Children are removed first because File.delete does not remove a directory that
            // still has contents.
            for (File f : dir.listFiles()) {
                if (f.isDirectory())
                    deleteDir(f);
                f.delete();
            }
        }
    }

    public static void writeBytesOnFile(File temp, byte[] zipByte) throws Exception {
        FileOutputStream out = new FileOutputStream(temp);
        try {
            out.write(zipByte);
            out.flush();
        } finally {
            out.close();
        }
    }

    public static File getTempDirUnziped() {
        File folder = new File(Environment.getExternalStorageDirectory(), FIXED_TMP_DIR + File.separator + FIXED_UNZIPED_TMP_DIR);
        folder.mkdirs();
        return folder;
    }
}
