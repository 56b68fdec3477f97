package com.dorronor.waimaibiz.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /** Deletes everything inside the folder at path (sub-folders included); the folder itself stays. */
    public static void delAllFile(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                delAllFile(file.getPath());
            }
            file.delete();
        }
    }
}
