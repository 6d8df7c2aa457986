/*
 * Holds a context and an alias that are fixed at construction. The constructor is private, so
 * create is the only way to get an instance.
 */
package unnamed;

import android.content.Context;

/**
 * WalletProvider bound to one context and alias.
 */
public class WalletProviderImpl implements WalletProvider {
    private final Context context;
    private final String alias;

    private WalletProviderImpl(Context context, String alias) {
        this.context = context;
        this.alias = alias;
    }

    public static WalletProviderImpl create(Context context, String alias) {
        return new WalletProviderImpl(context, alias);
    }
}
