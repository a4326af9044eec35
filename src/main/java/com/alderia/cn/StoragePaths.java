/*
 * Builds separator-joined path strings; rootDir also names the Fresco disk cache directory.
 */
package com.alderia.cn;

import java.io.File;

public class StoragePaths {
    public static final String rootDir = File.separator + "jwbc";
    public static final String noMediaPath = rootDir + File.separator + ".nomedia";

    public static final String posterDir = rootDir + File.separator + "poster";
}
