/*
 * Fixed pair of a user id and a map of extra login data, handed to FsListener.onLoginSuccess; the
 * map is stored as passed in.
 */
package com.oblelio.fusionsdk.entity;

import java.util.Map;

public class ApiLoginAccount {
    private final String uid;
    private final Map<String, Object> ext;

    public ApiLoginAccount(String uid, Map<String, Object> ext) {
        this.uid = uid;
        this.ext = ext;
    }

    public String getUid() { return uid; }
    public Map<String, Object> getExt() { return ext; }
}
