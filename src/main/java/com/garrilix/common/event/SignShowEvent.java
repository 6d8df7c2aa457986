package com.garrilix.common.event;

/**
 * Asks the home step view to open the sign-in dialog.
 */
public class SignShowEvent {
}
