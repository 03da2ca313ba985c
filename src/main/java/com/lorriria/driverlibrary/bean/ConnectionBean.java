package com.lorriria.driverlibrary.bean;

import com.google.gson.JsonObject;

/**
 * One message from the game: the callback's name, the id that its answer carries back, and the
 * callback's parameters by name.
 */
public class ConnectionBean {
    public String method;
    public String callbackId;
    public JsonObject params;
}
