package unnamed;

import android.view.View;

/**
 * The click listener of generated data binding code: a click is handed to the binding with the
 * source id this listener was made with, so one method can serve several views.
 */
public final class ClickDispatcher implements View.OnClickListener {

    private final ClickCallback listener;
    private final int sourceId;

    public ClickDispatcher(ClickCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View view);
    }

    /** The same callback under the name some bindings implement. */
    public interface Listener extends ClickCallback {
    }
}
