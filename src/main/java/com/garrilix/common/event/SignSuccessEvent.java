package com.garrilix.common.event;

/**
 * Posted after a successful sign-in on the home page.
 */
public class SignSuccessEvent {
}
