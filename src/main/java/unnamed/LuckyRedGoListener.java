/*
 * Callback for a request that yields a LuckyRedGoBean, an error message, or a close.
 */
package unnamed;

import com.garrilix.common.bean.walk.LuckyRedGoBean;

public interface LuckyRedGoListener {
    void onResult(LuckyRedGoBean luckyRedGoBean);

    void onError(String message);

    void onClose();
}
