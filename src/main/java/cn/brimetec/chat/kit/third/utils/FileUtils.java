package cn.brimetec.chat.kit.third.utils;

import java.io.File;

/**
 * File helpers for the chat screens.
 */
public class FileUtils {

    /**
     * Creates the directory and any missing parents; an existing one is left as it is.
     */
    public static File createDirs(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }
}
