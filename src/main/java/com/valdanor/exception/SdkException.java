package com.valdanor.exception;

/**
 * Thrown by the OAID SDK listener proxy for a call it does not handle or an answer without an id.
 */
public class SdkException extends Exception {

    public SdkException() {
        super();
    }
}
