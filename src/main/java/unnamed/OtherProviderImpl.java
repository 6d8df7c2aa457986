/*
 * Holds one context and alias, set once through create; the private constructor leaves create as
 * the only way to build one.
 */
package unnamed;

import android.content.Context;

/**
 * OtherProvider bound to one context and alias.
 */
public class OtherProviderImpl implements OtherProvider {
    private final Context context;
    private final String alias;

    private OtherProviderImpl(Context context, String alias) {
        this.context = context;
        this.alias = alias;
    }

    public static OtherProviderImpl create(Context context, String alias) {
        return new OtherProviderImpl(context, alias);
    }
}
