/*
 * Shared constants: Message.what codes posted over EventBus, base URLs chosen by
 * ModoUtil.getBaseUrl, name-auth states compared against ModoUserinfo.getIsNameAuth, and login
 * type keys.
 */
package com.lorriria.sdk.contents;

public class ModoContents {
    public static final int NET_SUCCESS_CODE = 200;
    public static final int SHOW_MSG = 100002;
    public static final int CLOSE_WINDOW = 100001;
    public static final int LOGIN_SUCCESS = 100003;
    /**
     * When ModoAuthActivity receives a Message with this what, it calls authSuc and finishes.
     */
    public static final int AUTH_SUCCESS = 100004;
    public static final int AUTH_FAIL = 100005;

    public static final String BASE_URL = "https://api.example/";//线上地址

    public static final String TEST_BASE_URL = "https://test-api.example/";

    public static final String ANONYMOUS_USER = "anonymous_user";//匿名游客标示


    public static final int NAME_AUTH_HAS = 1;//1-已经实名认证了
    public static final int NAME_AUTH_NONE = 0;//0-未实名认证

    public static final String LOGIN_TYPE_MODO = "modo";
    public static final String LOGIN_TYPE_GG = "gg";
    public static final String LOGIN_TYPE_WX = "wx";
}
