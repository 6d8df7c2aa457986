package unnamed;

import com.garrilix.common.bean.xyjb.TakeDoubleRedBean;
import com.garrilix.common.bean.xyjb.TakeRedPacketBean;

/**
 * Results of taking the newer red packet and its double.
 */
public interface RedPacketCallback {
    void onRedPacketTaken(TakeRedPacketBean bean);

    void onDoubleRedPacket(TakeDoubleRedBean bean);

    void onNetError(String msg);
}
