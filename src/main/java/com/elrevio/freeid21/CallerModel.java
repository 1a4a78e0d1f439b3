package com.elrevio.freeid21;

/**
 * One caller row of CallerId's result list.
 */
public class CallerModel {

    private final String name;
    private final String contact;
    private final String userId;

    public CallerModel(String name, String contact, String userId) {
        this.name = name;
        this.contact = contact;
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public String getContact() {
        return contact;
    }

    public String getUserId() {
        return userId;
    }
}
