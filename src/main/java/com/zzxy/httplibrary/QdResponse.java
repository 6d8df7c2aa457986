package com.zzxy.httplibrary;

import com.google.gson.JsonElement;

/**
 * The common body of every server answer: a status code, a message, and the payload under result
 * or data. The payload is kept as parsed JSON, so a caller can read it as whatever it expects.
 */
public class QdResponse {

    private int status;
    private String msg;
    private JsonElement result;
    private JsonElement data;

    /**
     * The server marks a handled request with status 200, whatever the HTTP status was.
     */
    public boolean isSuccess() {
        return status == 200;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getResult() {
        return result;
    }

    public JsonElement getData() {
        return data;
    }
}
