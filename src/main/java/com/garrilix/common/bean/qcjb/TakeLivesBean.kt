/*
 * Outer holder for an empty Result that carries no data back.
 */
package com.garrilix.common.bean.qcjb

class TakeLivesBean {
    /** 领取能量的结果，只看是否成功 */
    class Result
}
