/*
 * Static factories that return null for a null context and otherwise pass the context and alias to
 * the matching implementation's create; getDefault always returns null.
 */
package unnamed;

import android.content.Context;

public class ProviderFactory {


    public static WalletProvider getWalletProvider(Context context, String alias) {
        if (context == null) {
            return null;
        }
        return WalletProviderImpl.create(context, alias);
    }


    public static String getDefault() {
        return null;
    }


    public static OtherProvider getOtherProvider(Context context, String alias) {
        if (context == null) {
            return null;
        }
        return OtherProviderImpl.create(context, alias);
    }


}
