/*
 * Decides what follows a coin result. The sign-in guide flag leads to the continue dialog;
 * otherwise a first-time money-difference dialog is chosen by chaYuan, and every other case
 * finishes the fragment. The bean is read from its holder at invoke time, and the non-null asserts
 * require the element and the fields passed to be set. Both first-time branches clear
 * "is_red_99.9_first", so the difference dialog appears at most once.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import com.garrilix.common.bean.RedUpdateInfoBean

import kotlin.jvm.internal.Ref

import unnamed.Callback2
import unnamed.SpUtils

class CoinResultAction(
    private val updateInfoBean: Ref.ObjectRef<RedUpdateInfoBean?>,
    private val fragment: RedEnvelopRainFallingFragment
) : Callback2<Unit> {
    override fun invoke() {
        when {
            SpUtils.getBoolean("is_red_sign_in_guide",false)->{
                // For example, chaYuan "0.05" passes text "0.05" with true. A value that is
                // absent, unparsable or below 0.01 passes the chaGold text with false.
                val chaYuan = updateInfoBean.element!!.chaYuan?.toFloatOrNull() ?: 0f
                fragment.showContinueDialog(
                    if (chaYuan >= 0.01) "$chaYuan" else "${updateInfoBean.element!!.chaGold}",
                    chaYuan >= 0.01
                )
            }
            else ->{
                val chaYuan = updateInfoBean.element!!.chaYuan?.toFloatOrNull() ?: 0f
                val isFirst = SpUtils.getBoolean("is_red_99.9_first",true)
                when {
                    // This is an exact float match. Only a value that parses to 0.1f sends the
                    // chaYuan text with true, and anything above 0.1 falls through to finish.
                    isFirst && chaYuan == 0.1f -> {
                        fragment.showMoneyDifferDialog(
                            updateInfoBean.element!!.u_gold!!,
                            updateInfoBean.element!!.allMoney!!,
                            updateInfoBean.element!!.chaYuan!!,
                            true
                        )
                        SpUtils.putBoolean("is_red_99.9_first", false)
                    }
                    // An unparsable or missing chaYuan lands here as 0, sending chaGold with
                    // false.
                    isFirst && chaYuan < 0.1f -> {
                        fragment.showMoneyDifferDialog(
                            updateInfoBean.element!!.u_gold!!,
                            updateInfoBean.element!!.allMoney!!,
                            updateInfoBean.element!!.chaGold!!,
                            false
                        )
                        SpUtils.putBoolean("is_red_99.9_first", false)
                    }
                    else -> {
                        // This is also reached on every call after the first-time flag has been
                        // cleared.
                        fragment.finishWithResult()
                    }
                }
            }
        }
    }
}
