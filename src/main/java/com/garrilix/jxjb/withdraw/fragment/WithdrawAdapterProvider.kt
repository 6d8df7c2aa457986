/*
 * A factory that builds a new WithdrawItemAdapter on each call, so callers never share one.
 */
package com.garrilix.jxjb.withdraw.fragment

import com.garrilix.jxjb.withdraw.adapter.WithdrawItemAdapter

private object WithdrawAdapterProvider : () -> WithdrawItemAdapter {
    override fun invoke(): WithdrawItemAdapter {
        return WithdrawItemAdapter()
    }
}
