package com.garrilix.common.event;

import com.garrilix.common.bean.walk.WithdrawResult;

/**
 * Result of a home withdraw request: on success result holds the answer, on failure msg holds the
 * message (never null).
 */
public class WithdrawResultEvent {
    private WithdrawResult result;
    private boolean success;
    private String msg;

    public WithdrawResult getResult() {
        return result;
    }

    public void setResult(WithdrawResult result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
