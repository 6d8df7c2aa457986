package unnamed;

import android.view.View;

/**
 * The click listener of generated data binding code: a click is handed to the binding with the
 * source id this listener was made with, so one method can serve several views.
 */
public final class ClickHandler2 implements View.OnClickListener {

    private final ClickListener listener;
    private final int sourceId;

    public ClickHandler2(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }

    public interface ClickListener {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
