package com.lorriria.driverlibrary.bean;

/**
 * The engine settings that the game config carries, typed as the engine's config.
 */
public class NativeConfig {
    public boolean showFPS;
    public int fpsLogTime;
    public boolean disableNativeRender;
    public boolean clearCache;
    public long loadingTimeout;
}
