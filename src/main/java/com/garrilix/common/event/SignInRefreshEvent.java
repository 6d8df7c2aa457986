package com.garrilix.common.event;

/**
 * Asks the user page to refresh the sign-in entry after a sign-in.
 */
public class SignInRefreshEvent {
}
