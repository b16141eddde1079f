// Stand-in for the Applozic commons Contact, which no registry here serves.
package com.applozic.mobicommons.people.contact;

public class Contact {

    private final String userId;
    private final String displayName;

    public Contact(String userId, String displayName) {
        this.userId = userId;
        this.displayName = displayName;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
