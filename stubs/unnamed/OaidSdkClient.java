// Stand-in for the outside device-id (OAID) SDK client called by OaidManager, served by no registry: answers as a device with no id available.
package unnamed;

import android.content.Context;

public class OaidSdkClient {

    /**
     * Returns 1 when the device supports OAID; here it never does. OaidManager passes null as the
     * listener.
     */
    public int init(Context context, Object listener) {
        return 0;
    }

    public boolean isSupported() {
        return false;
    }

    public String getOaid() {
        return null;
    }
}
