package com.lorriria.driverlibrary.preload;

public class PreloadUtil {
    /**
     * The folder that the engine preloads the game into, set by JConnectN in "zip" mode.
     */
    public static String preloadPath;
}
