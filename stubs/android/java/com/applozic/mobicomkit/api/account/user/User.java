// Stand-in for the Applozic chat SDK's User, which no registry here serves.
package com.applozic.mobicomkit.api.account.user;

/** The chat user logging in. */
public class User {

    private String userId;
    private String displayName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
