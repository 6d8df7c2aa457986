package com.valdanor.amiibo;

/**
 * A request run by the task scheduler on its worker thread.
 */
public interface RequestHandler {
    void handle();
}
