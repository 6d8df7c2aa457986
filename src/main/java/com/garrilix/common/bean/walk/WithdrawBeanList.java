package com.garrilix.common.bean.walk;

/**
 * Withdraw record list; WithdrawInfo is one record row.
 */
public class WithdrawBeanList {

    public static class WithdrawInfo {

    }
}
