/*
 * Carries the logged-in user's details to the game. The class has setters only, because
 * JConnectN.loginSuccess serialises the fields with Gson under these exact names. Renaming a field
 * therefore changes the JSON the game receives.
 */
package com.lorriria.driverlibrary.bean;

/**
 * The user that loginSuccess hands to the game.
 */
public class Userinfo {
    private String headImgUrl;
    /**
     * An int rather than a boolean, so it reaches the game as a number.
     */
    private int isNameAuth;
    private String nickName;
    private String openId;
    private String phone;
    private String signature;
    private String timestamp;
    private String token;
    private String appId;

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setIsNameAuth(int isNameAuth) {
        this.isNameAuth = isNameAuth;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
