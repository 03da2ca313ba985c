/*
 * Holds the user record that the login call returns inside a ModoBaseJson wrapper. Gson fills
 * every field from the response body, and only username and password have setters, so those two
 * are the only values code can change after parsing.
 */
package com.lorriria.sdk.bean;

public class ModoUserinfo {
    private String openId;
    private String nickName;
    private String headImgUrl;
    private String phone;
    private String signature;
    private String timestamp;
    private String token;
    private int isNameAuth;//1-已经实名认证了 0-未实名认证
    private String username;
    private String password;

    public String getOpenId() {
        return openId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getSignature() {
        return signature;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public int getIsNameAuth() {
        return isNameAuth;
    }

    public String getUsername() {
        return username;
    }

    /**
     * One of only two mutators; every other field keeps the value parsed from the server's answer.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
