package com.garrilix.common.event;

/**
 * Posted when the reward video of the exit red pack finishes.
 */
public class ExitRedPackEvent {
}
