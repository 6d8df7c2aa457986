package unnamed;

import android.content.Context;

/**
 * Reads the device's OAID in one call; null when the device offers none.
 */
public interface OaidProvider {
    String getOaid(Context context);
}
