package com.garrilix.common.event;

/**
 * Posted when the sign-in withdraw task is clicked.
 */
public class SignWithdrawEvent {
}
