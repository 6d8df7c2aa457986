/*
 * Declares handle, which acts on an ImageBundle given a Context.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ActionHandler {
    void handle(@NonNull Context context, @NonNull ImageBundle bundle);
}
