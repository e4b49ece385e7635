/*
 * A group as stored in the group list JSON. groupId is text that DeleteGroup and EditGroup parse
 * with Long.parseLong, so it must hold a whole number.
 */
package com.telteza.simplepasswordmanager.Object;

public class GroupObject {

    private String name;
    private String groupId;
    private String createdDateTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    /**
     * The group spinners show this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
