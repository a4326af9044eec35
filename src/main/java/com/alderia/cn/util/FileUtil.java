/*
 * Wraps external-storage checks and file chores: deleting a tree, summing its size, formatting a
 * byte count, and saving a bitmap as JPEG. deleteFile and getFolderSize recurse into folders.
 * deleteFile empties the children before it tries to remove a folder. Both catch and log failures
 * instead of throwing.
 */
package com.alderia.cn.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

public class FileUtil {

    /**
     * 判断当前系统是否存在SDCard
     */
    public static boolean isSdCardMounted() {
        // A read-only mount reports a different state string, so it yields false here.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取外部SD卡路径
     */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 删除指定文件或文件夹下所有文件
     *
     * @param path          文件路径
     * @param includeFolder true表示删除文件夹
     */
    public static void deleteFile(String path, boolean includeFolder) {
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                // Children are always removed, even when includeFolder is false, so false empties
                // a folder but keeps the folder itself.
                if (file.isDirectory()) {
                    File files[] = file.listFiles();
                    // listFiles returns null for a folder it cannot list; the loop then throws,
                    // and the catch below logs it.
                    for (File fileTemp : files) {
                        deleteFile(fileTemp.getAbsolutePath(), true);
                    }
                }
                if (includeFolder) {
                    if (!file.isDirectory()) {
                        file.delete();
                    } else if (file.listFiles().length == 0) {
                        file.delete();
                    }
                }
            } catch (Exception e) {
                LogUtil.logDebug(e.toString());
            }
        }
    }

    /**
     * 统计文件夹大小
     *
     * @param file 文件或文件夹
     * @return 文件大小
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            // A null listing means the path is not a listable folder, so a plain file counts its
            // own length and anything else counts 0.
            if (fileList == null) return file.isFile() ? file.length() : 0;
            for (File fileTemp : fileList) {
                if (fileTemp.isDirectory()) {
                    size = size + getFolderSize(fileTemp);
                } else {
                    size = size + fileTemp.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化字节数
     *
     * @param size 字节数
     * @return 格式化后的字符串
     */
    public static String formatSize(double size) {
        // Divides by 1024 per step and stops at the first unit whose value is below 1024, rounding
        // half up to two decimals. For example, 1536 is 1.5 KB and becomes "1.50", while 500 stays
        // in the byte branch as "500.0Byte(s)".
        String sizeString = "";

        final double kiloByte = size / 1024;
        if (kiloByte < 1) {

            sizeString = size
                    + "Byte(s)";
            return sizeString;
        }

        final double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString keeps the short decimal form; the terabyte branch
            // instead passes the double straight to BigDecimal, which takes its exact binary value
            // before rounding.
            final BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            sizeString = result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "";
            return sizeString;
        }

        final double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            final BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            sizeString = result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "";
            return sizeString;
        }

        final double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            sizeString = result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "";
            return sizeString;
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        sizeString = result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "";
        return sizeString;
    }

    /**
     * 保存bitmap图片
     */
    public static void saveBitmap(Bitmap bitmap, String bitName) {
        // bitName is a full file path; missing parent folders are created first, then the bitmap
        // is written as JPEG at quality 100.
        File file = new File(bitName);
        try {
            File dir = file.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // createNewFile returns false when the file already exists; the stream then truncates
            // and overwrites it anyway.
            file.createNewFile();
            // try-with-resources closes the stream even when compress or flush throws.
            try (BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            }
        } catch (IOException e) {
            LogUtil.logDebug(e.toString());
        }
    }
}
