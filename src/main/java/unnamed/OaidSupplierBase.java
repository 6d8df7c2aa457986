package unnamed;

import android.content.Context;

/**
 * Base of the OAID suppliers chosen by RomAdapterFactory. A supplier fetches the id with
 * requestOaid, keeps it in oaid and reports it to the callback; until then getOaid gives null.
 */
public abstract class OaidSupplierBase {
    protected Context context;
    protected String oaid;

    public abstract String getOaid();

    protected abstract void requestOaid(OaidCallback callback);
}
