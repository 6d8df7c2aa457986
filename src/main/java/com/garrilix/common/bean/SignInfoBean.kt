/*
 * Wraps an optional NewerSevenSignInBean as sign_data, null until set.
 */
package com.garrilix.common.bean

import com.garrilix.common.bean.xyjb.NewerSevenSignInBean

data class SignInfoBean(var sign_data : NewerSevenSignInBean? = null)
