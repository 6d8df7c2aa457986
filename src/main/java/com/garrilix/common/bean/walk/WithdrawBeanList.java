package com.garrilix.common.bean.walk;

/**
 * Withdraw record list; WithdrawInfo is one record row.
 */
public class WithdrawBeanList {

    /** One withdraw record: amount, when it was asked for and its state, as shown. */
    public static class WithdrawInfo {
        private String money;
        private String time;
        private String status;

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }
    }
}
