package com.garrilix.common.event;

/**
 * Posted when the message verification page closes.
 */
public class MessageAuthCloseEvent {
    private boolean closed;

    public MessageAuthCloseEvent(boolean closed) {
        this.closed = closed;
    }

    public boolean isClosed() {
        return closed;
    }
}
