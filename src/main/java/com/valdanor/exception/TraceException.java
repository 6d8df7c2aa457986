package com.valdanor.exception;

/**
 * Thrown when a tracking request gets an answer other than HTTP 200, so the retry chain treats it
 * like a network error.
 */
public class TraceException extends Exception {

    public TraceException(String message) {
        super(message);
    }
}
