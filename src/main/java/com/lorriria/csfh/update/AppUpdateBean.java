package com.lorriria.csfh.update;

/**
 * The latest version that app/update answers.
 */
public class AppUpdateBean {
    public int versionCode;
    public String versionName;
    public String content;
    public String downloadUrl;
}
