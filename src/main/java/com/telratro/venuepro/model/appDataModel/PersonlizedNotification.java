/*
 * Bundles a notification text with the user ids it targets, a priority level and a user type, all
 * of which can be set after construction.
 */
package com.telratro.venuepro.model.appDataModel;

import java.util.List;

public class PersonlizedNotification
{
    private List<String> userIDs;
    private int priorityLevel;
    private String notification;
    private int userType;

    public PersonlizedNotification(List<String> userIDs, int priorityLevel, String notification,int userType)
    {
        // Stores the caller's list reference itself, so later changes to that list show through
        // getmUserIds.
        this.userIDs = userIDs;
        this.priorityLevel = priorityLevel;
        this.notification = notification;
        this.userType = userType;
    }

    /**
     * Returns the stored list, not a copy. A null passed to the constructor or setter comes back
     * as null.
     */
    public List<String> getmUserIds() {
        return userIDs;
    }

    public void setmUserIds(List<String> mUserIds) {
        this.userIDs = mUserIds;
    }

    public int getPriorityLevel() {
        return priorityLevel;
    }

    public void setPriorityLevel(int priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public int getUsertype() {
        return userType;
    }

    public void setUsertype(int usertype) {
        this.userType = usertype;
    }
}
