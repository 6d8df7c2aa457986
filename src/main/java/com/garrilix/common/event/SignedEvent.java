package com.garrilix.common.event;

/**
 * Posted when the sign icon on the home flow is clicked.
 */
public class SignedEvent {
}
