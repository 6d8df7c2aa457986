package com.garrilix.common.bean.walk;

/**
 * Wallet user info.
 */
public class UserInfo {

}
