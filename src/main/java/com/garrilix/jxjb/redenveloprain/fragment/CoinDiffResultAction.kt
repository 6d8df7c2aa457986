/*
 * Picks the follow-up step after a coin result and reads the shared bean from its holder when
 * invoked, not when built, so a value set on the holder later is seen. The sign-in guide flag is
 * checked first. Otherwise a money-difference dialog keyed by "is_red_99.99_first" runs once, and
 * every later call finishes the fragment.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import com.garrilix.common.bean.RedUpdateInfoBean

import kotlin.jvm.internal.Ref

import unnamed.Callback2
import unnamed.SpUtils

class CoinDiffResultAction(
    private val updateInfoBean: Ref.ObjectRef<RedUpdateInfoBean?>,
    private val fragment: RedEnvelopRainFallingFragment
) : Callback2<Unit> {
    override fun invoke() {
        when {
            SpUtils.getBoolean("is_red_sign_in_guide",false)->{
                // An absent or unparsable chaYuan becomes 0. Any value below 0.01, such as 0.005,
                // shows the chaGold text and passes false.
                val chaYuan = updateInfoBean.element!!.chaYuan?.toFloatOrNull() ?: 0f
                fragment.showContinueDialog(
                    if (chaYuan >= 0.01) "$chaYuan" else "${updateInfoBean.element!!.chaGold}",
                    chaYuan >= 0.01
                )

            }
            SpUtils.getBoolean("is_red_99.99_first",true) -> {
                // The non-null asserts require the bean and its u_gold, allMoney and chaGold
                // fields to be set.
                fragment.showMoneyDifferDialog(
                    updateInfoBean.element!!.u_gold!!,
                    updateInfoBean.element!!.allMoney!!,
                    updateInfoBean.element!!.chaGold!!,
                    false
                )
                // The flag is cleared after the dialog is shown, so this branch runs only on the
                // first pass.
                SpUtils.putBoolean("is_red_99.99_first", false)
            }
            else -> {
                fragment.finishWithResult()
            }
        }
    }
}
