package unnamed;

import android.view.View;

/**
 * The click listener of generated data binding code: a click is handed to the binding with the
 * source id this listener was made with, so one method can serve several views.
 */
public final class ClickHandler implements View.OnClickListener {

    private final ClickCallback listener;
    private final int sourceId;

    public ClickHandler(ClickCallback listener, int sourceId) {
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
}
