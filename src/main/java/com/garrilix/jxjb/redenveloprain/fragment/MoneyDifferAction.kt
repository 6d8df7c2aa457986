/*
 * Clears the fragment's root layout and its background, then routes on the gold difference. Small
 * differences either finish or show the wait-for-withdraw dialog, and larger ones load sign-in
 * info.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import com.garrilix.common.bean.RedUpdateInfoBean

import kotlin.jvm.internal.Ref

import unnamed.Callback2

class MoneyDifferAction(
    private val fragment: RedEnvelopRainFallingFragment,
    private val updateInfoBean: Ref.ObjectRef<RedUpdateInfoBean?>
) : Callback2<Unit> {

    override fun invoke() {
        fragment.mDatabind.rootLayout.removeAllViews()
        fragment.mDatabind.rootLayout.background =null
        // A missing chaGold counts as 0 and so takes the small-difference branch.
        val chaGold = updateInfoBean.element?.chaGold?.toInt() ?: 0
        when {
            // For example, 10 takes this branch and 11 loads sign-in info.
            chaGold <= 10 -> {
                val value = fragment.mViewModel.redUpdateInfo.value
                if (value != null) {
                    // Only is_last() equal to 1 finishes; any other value shows the wait dialog
                    // with the same chaGold.
                    when (value.is_last()) {
                        // 是否是最后一次机会
                        1 -> {
                            fragment.finishWithResult()
                        }
                        else -> {
                            fragment.showWaitWithdrawResultDialog(chaGold)
                        }
                    }
                }else{
                    // Without update info from the view model, the wait dialog is shown just as
                    // when this is not the last chance.
                    fragment.showWaitWithdrawResultDialog(chaGold)
                }
            }
            else -> {
                fragment.loadSignInInfo()
            }
        }
    }
}
