package com.elrevio.freeid21;

/**
 * One caller row of CallerId's result list.
 */
public class CallerModel {

    private String name;
    private String contact;
    private String userId;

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
