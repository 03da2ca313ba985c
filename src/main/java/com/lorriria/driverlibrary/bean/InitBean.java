package com.lorriria.driverlibrary.bean;

/**
 * The game config that app/init answers.
 */
public class InitBean {
    public String url;
    public ConfigUrl configUrl;
    public NativeConfig nativeConfig;

    public static class ConfigUrl {
        public String mode;
    }
}
