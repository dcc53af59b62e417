/*
 * Session data holder: a user id and an OAuth token-and-secret pair, each set and read as a plain
 * string.
 */
package com.calrelia.mall.bean;

/**
 * The session returned by /login/index.
 */
public class LoginBean {
    private String user_id;
    /**
     * Token and secret form one pair, so replace or clear both together; a token with a stale
     * secret does not match.
     */
    private String oauthToken;
    private String oauthTokenSecret;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOauthToken() {
        return oauthToken;
    }

    public void setOauthToken(String oauthToken) {
        this.oauthToken = oauthToken;
    }

    public String getOauthTokenSecret() {
        return oauthTokenSecret;
    }

    public void setOauthTokenSecret(String oauthTokenSecret) {
        this.oauthTokenSecret = oauthTokenSecret;
    }
}
