// Stand-in for the Facebook SDK's access token (sign-in is a service that is not rebuilt here):
// the signed-in account and when its sign-in expires.
package com.facebook;

import java.util.Date;

public class AccessToken {
    private static AccessToken currentAccessToken;

    private final String userId;
    private final String name;
    private final String pictureUrl;
    private final Date expires;

    public AccessToken(String userId, String name, String pictureUrl, Date expires) {
        this.userId = userId;
        this.name = name;
        this.pictureUrl = pictureUrl;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        currentAccessToken = token;
    }

    public boolean isExpired() {
        return !new Date().before(expires);
    }

    public String getUserId() {
        return userId;
    }

    String getName() {
        return name;
    }

    String getPictureUrl() {
        return pictureUrl;
    }
}
