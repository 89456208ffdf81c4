package com.belsaren.doctor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FilesUtils {

    /**
     * Decodes the image at pathName scaled down by a power of two until it fits within
     * targetWidth x targetHeight (either orientation).
     */
    public static Bitmap compressBySize(String pathName, int targetWidth, int targetHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, opts);
        int imgWidth = Math.max(opts.outWidth, opts.outHeight);
        int imgHeight = Math.min(opts.outWidth, opts.outHeight);
        int maxWidth = Math.max(targetWidth, targetHeight);
        int maxHeight = Math.min(targetWidth, targetHeight);
        int sampleSize = 1;
        while (imgWidth / sampleSize > maxWidth || imgHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        opts.inSampleSize = sampleSize;
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, opts);
    }

    /**
     * Saves the bitmap as a JPEG named by the current time in the directory dirPath (created when
     * missing) and returns the file's path.
     */
    public static String saveFile(Bitmap bitmap, String dirPath) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        return file.getAbsolutePath();
    }
}
