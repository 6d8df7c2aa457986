/*
 * Picks an OAID supplier by matching Build.MANUFACTURER case-insensitively against a fixed set of
 * brand names, in order, with the first match winning. Two of those brand names share one
 * provider. Any unmatched value, including an empty or null manufacturer, gets MdidOaidProvider.
 * Every call builds a new instance.
 */
package unnamed;

import android.os.Build;

public class RomAdapterFactory {
    public static OaidSupplierBase create() {
        String brand = Build.MANUFACTURER;
        if ("huawei".equalsIgnoreCase(brand) || "honor".equalsIgnoreCase(brand)) {
            return new HuaweiOaidProvider();
        } else if ("xiaomi".equalsIgnoreCase(brand)) {
            return new XiaomiOaidProvider();
        } else if ("oppo".equalsIgnoreCase(brand)) {
            return new OppoOaidProvider();
        } else if ("vivo".equalsIgnoreCase(brand)) {
            return new VivoOaidProvider();
        } else if ("OnePlus".equalsIgnoreCase(brand)) {
            return new OnePlusOaidProvider();
        } else if ("meizu".equalsIgnoreCase(brand)) {
            return new MeizuOaidProvider();
        } else if ("Lenovo".equalsIgnoreCase(brand)) {
            return new LenovoOaidProvider();
        } else if ("samsung".equalsIgnoreCase(brand)) {
            return new SamsungOaidProvider();
        }

        return new MdidOaidProvider();
    }
}
