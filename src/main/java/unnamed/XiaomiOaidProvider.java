package unnamed;

/**
 * OAID supplier for Xiaomi devices. The id comes from the vendor's own system service, which the
 * framework offers no public API for, so no id is available here: requestOaid never calls the
 * callback and getOaid stays null.
 */
public class XiaomiOaidProvider extends OaidSupplierBase {

    @Override
    public String getOaid() {
        return oaid;
    }

    @Override
    protected void requestOaid(OaidCallback callback) {
    }
}
