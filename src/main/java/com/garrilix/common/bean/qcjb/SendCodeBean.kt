/*
 * Outer holder whose nested Result has no fields at all.
 */
package com.garrilix.common.bean.qcjb

class SendCodeBean {
    /** 发送验证码的结果，只看是否成功 */
    class Result
}
