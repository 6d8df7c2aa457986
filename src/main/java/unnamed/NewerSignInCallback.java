/*
 * Receives outcomes of the newer sign-in withdraw requests, success or failure.
 */
package unnamed;

import com.garrilix.common.bean.xyjb.NewerSecondSignInWithdrawInfoBean;
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawResultBean;

/**
 * Results of the newer sign-in withdraw requests.
 */
public interface NewerSignInCallback {
    /**
     * result is a boxed Boolean, so it may be null.
     */
    void onSignInWithdrawResult(Boolean result, NewerSignInWithdrawResultBean data);

    void onSignInWithdrawError(String msg);

    void onSecondSignInInfo(NewerSecondSignInWithdrawInfoBean data);
}
