/*
 * Measures a directory tree by adding up file lengths recursively, then formats the total as a
 * short Kb, Mb or Gb string.
 */
package com.dorsabex.nbstreet.common;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存目录大小（设置页显示）
 */
public class DataCacheManager {

    /**
     * @return 目录下所有文件的总大小，如 "0Kb"、"12.5Kb"、"3.21Mb"
     */
    public static String getFileSize(File dir) throws Exception {
        return formatSize(getSize(dir));
    }

    private static long getSize(File file) {
        if (!file.isDirectory()) {
            // A plain file gives its length, and a path that does not exist gives 0.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when the directory cannot be read, and then the directory counts
        // as 0.
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.##");
        // Units are 1024-based with up to two decimals, e.g. 1536 bytes gives "1.5Kb" and 5242880
        // gives "5Mb".
        double kb = size / 1024.0;
        if (kb < 1024) {
            return df.format(kb) + "Kb";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return df.format(mb) + "Mb";
        }
        return df.format(mb / 1024) + "Gb";
    }
}
