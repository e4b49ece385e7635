/*
 * One saved password entry, kept as Gson JSON inside PrefUtils' password list and in the
 * selected-password key. Every field is a String and may be null when unset.
 */
package com.telteza.simplepasswordmanager.Object;

public class PasswordObject {

    /**
     * DeletePasswordDialog removes all entries whose id equals this one, so each entry needs its
     * own id.
     */
    private String id;
    private String name;
    private String user_id;
    private String password;
    /**
     * Held as text, like GroupObject's groupId.
     */
    private String groupId;
    private String hint;
    private String description;
    /**
     * ShowPasswordDialog shows this value after "Updated on:".
     */
    private String dateTime;
    private String searchKey;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

}
