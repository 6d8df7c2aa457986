package com.garrilix.common.event;

/**
 * Posted when the red envelope rain page closes.
 */
public class RedRainCloseEvent {
}
