/*
 * Chooses the step after a coin result in the same order as the plain result action: the continue
 * dialog under the sign-in guide flag, then one first-time money-difference dialog picked by
 * chaYuan, then finishing the fragment. The bean comes from its shared holder at invoke time. Both
 * first-time branches clear "is_red_99.9_first", the same key the plain result action uses, so
 * whichever class shows the dialog first suppresses it for the other.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import com.garrilix.common.bean.RedUpdateInfoBean

import kotlin.jvm.internal.Ref

import unnamed.Callback2
import unnamed.SpUtils

class CoinResultDiffFirstAction(
    private val updateInfoBean: Ref.ObjectRef<RedUpdateInfoBean?>,
    private val fragment: RedEnvelopRainFallingFragment
) : Callback2<Unit> {
    override fun invoke() {
        when {
            SpUtils.getBoolean("is_red_sign_in_guide",false)->{
                // When chaYuan is below 0.01, such as 0.005, or cannot be parsed, the chaGold text
                // is shown with false.
                val chaYuan = updateInfoBean.element!!.chaYuan?.toFloatOrNull() ?: 0f
                fragment.showContinueDialog(
                    if (chaYuan >= 0.01) "$chaYuan" else "${updateInfoBean.element!!.chaGold}",
                    chaYuan >= 0.01
                )
            }
            else ->{
                // A null element gives chaYuan 0 here, yet the dialog branches below still assert
                // that the element and its fields are non-null.
                val chaYuan = updateInfoBean.element?.chaYuan?.toFloatOrNull() ?: 0f
                val isFirst = SpUtils.getBoolean("is_red_99.9_first",true)
                when {
                    // For example, "0.1" parses to 0.1f and passes the chaYuan text with true,
                    // while "0.2" skips both branches and finishes.
                    isFirst && chaYuan == 0.1f -> {
                        fragment.showMoneyDifferDialog(
                            updateInfoBean.element?.u_gold!!,
                            updateInfoBean.element?.allMoney!!,
                            updateInfoBean.element!!.chaYuan!!,
                            true
                        )
                        SpUtils.putBoolean("is_red_99.9_first", false)
                    }
                    // A chaYuan of 0, from a missing value, comes here and sends chaGold with
                    // false.
                    isFirst && chaYuan < 0.1f -> {
                        fragment.showMoneyDifferDialog(
                            updateInfoBean.element?.u_gold!!,
                            updateInfoBean.element!!.allMoney!!,
                            updateInfoBean.element!!.chaGold!!,
                            false
                        )
                        SpUtils.putBoolean("is_red_99.9_first", false)
                    }
                    else -> {
                        fragment.finishWithResult()
                    }
                }
            }
        }
    }
}
