package com.garrilix.common.event;

/**
 * Posted when the sign gold dialog closes itself after a calendar reminder took effect.
 */
public class CloseSignEvent {
}
