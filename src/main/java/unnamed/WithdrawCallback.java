package unnamed;

import com.garrilix.common.bean.walk.WithdrawResult;

/**
 * Result of a home withdraw request.
 */
public interface WithdrawCallback {
    void onWithdrawSuccess(WithdrawResult result);

    void onWithdrawFailed(String msg);
}
