/*
 * Asks the server to add gold for a user and passes the outcome to a ResultCallback4. The model is
 * its own NetworkClient listener: requestAddGold starts the call, and the reply comes back through
 * onSuccess or onFailed. Each path logs, and a null callback drops the result.
 */
package unnamed;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.NetworkClient;

public class AddGoldDoubleModel  implements NetworkClient.ResultListener<GoldBean> {
    private ResultCallback4 callback;
    private NetworkClient networkClient;

    public AddGoldDoubleModel(ResultCallback4 callback){
        this.callback = callback;
        this.networkClient = new NetworkClient();
    }

    /**
     * 请求加金币
     */
    public void requestAddGold(String userId, String token, String userHideAdSource) {
        if (networkClient != null) {
            // This instance is passed as the listener, so the reply comes back through the two
            // methods below.
            networkClient.addGold(userId, token, userHideAdSource, this);

        }
    }

    @Override
    public void onSuccess(GoldBean result, int status, String msg) {
        LogUtils2.d("AddGoldDoubleModel", " status = " + status);
        if (callback == null) {
            return;
        }
        // A success with a null result reaches the callback as an error.
        if(result == null) {
            callback.onError(msg, status);
            return;
        }
        LogUtils2.d("AddGoldDoubleModel", " gold  = " +result.getGold());
        callback.onSuccess(result,status);


    }

    @Override
    public void onFailed(boolean networkErr, int errCode, String msg) {
        LogUtils2.d("AddGoldDoubleModel","onFailed serverError = " + networkErr + " errCode = " + errCode + " errMsg = " + msg);
        if (callback != null) {
            // Network and server failures are not told apart here; only the code and message reach
            // the callback.
            callback.onError(msg, errCode);
        }
    }
}
