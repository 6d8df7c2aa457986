/*
 * Abstract base for a capture step attached to a CameraSession. It keeps an int state and tells
 * every registered CaptureCallback about each change. onSessionReady attaches to the session and
 * runs setSession at once if the session already has a current request, or else defers it to the
 * first onCaptureStarted. The state Integer.MAX_VALUE means closed: entering it detaches from the
 * session and calls onReleased. Subclasses hook into onUnconfigured, onReleased and setSession,
 * which must call super.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@RequiresApi(21)
public abstract class CaptureAction implements CaptureListener {
    /**
     * No duplicates are allowed; addListener reports the current state to a new listener at once.
     */
    private final List<CaptureCallback> listeners = new ArrayList<>();
    private CameraSession session;
    /**
     * Starts at 0; 2147483647 is Integer.MAX_VALUE, which isClosed treats as closed.
     */
    private int state;
    private boolean pendingAttach;

    /**
     * Null until onSessionReady has run.
     */
    @NonNull
    protected CameraSession getSession() {
        return this.session;
    }

    @Override
    public void addListener(@NonNull CaptureCallback callback) {
        if (!this.listeners.contains(callback)) {
            this.listeners.add(callback);
            callback.onStateChanged(this, this.getState());
        }
    }

    public boolean isClosed() {
        return this.state == 2147483647;
    }

    @Override
    public final void onSessionReady(@NonNull CameraSession us) {
        // The field is set before attach, so the session is readable from getSession even when
        // setSession is deferred.
        this.session = us;
        us.attach(this);
        CaptureRequest currentRequest = us.getCurrentRequest(this);
        if (currentRequest != null) {
            this.setSession(us);
        } else {
            // no request yet; finish setup on the first started capture
            this.pendingAttach = true;
        }
    }

    public final int getState() {
        return this.state;
    }

    protected void onUnconfigured(@NonNull CameraSession us) {
    }

    protected void onReleased(@NonNull CameraSession us) {
    }

    @Override
    public final void onSessionClosed(@NonNull CameraSession us) {
        // If the action is not yet closed, onUnconfigured runs first, then setState detaches again
        // and calls onReleased; if it is already closed, only the detach and the flag reset
        // happen.
        us.detach(this);
        if (!this.isClosed()) {
            this.onUnconfigured(us);
            this.setState(2147483647);
        }

        // Cleared so a later onCaptureStarted does not run setSession on a closed action.
        this.pendingAttach = false;
    }

    /**
     * Setting the same state does nothing, so listeners hear about each change once. A listener
     * must not add or remove listeners inside onStateChanged, because the ArrayList iterator would
     * throw ConcurrentModificationException.
     */
    protected final void setState(int newState) {
        if (newState != this.state) {
            this.state = newState;
            Iterator<CaptureCallback> iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
                CaptureCallback callback = iterator.next();
                callback.onStateChanged(this, this.state);
            }

            // Needs a session to be set, because closing detaches from it and passes it to
            // onReleased.
            if (this.state == 2147483647) {
                this.session.detach(this);
                this.onReleased(this.session);
            }
        }

    }

    @NonNull
    protected <T> T getCharacteristic(@NonNull CameraCharacteristics.Key<T> key, @NonNull T fallback) {
        Object value = this.session.getCharacteristics(this).get(key);
        if (value == null) {
            value = fallback;
        }

        return (T) value;
    }

    @Override
    public void removeListener(@NonNull CaptureCallback callback) {
        this.listeners.remove(callback);
    }

    @CallSuper
    protected void setSession(@NonNull CameraSession us) {
        this.session = us;
    }

    @Override
    @CallSuper
    public void onCaptureStarted(@NonNull CameraSession us, @NonNull CaptureRequest request) {
        // Finishes the setup deferred by onSessionReady, on the first started capture only.
        if (this.pendingAttach) {
            this.setSession(us);
            this.pendingAttach = false;
        }

    }

    @Override
    public void onCaptureProgressed(@NonNull CameraSession us, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
    }

    @Override
    public void onCaptureCompleted(@NonNull CameraSession us, @NonNull CaptureRequest request, @NonNull TotalCaptureResult totalResult) {
    }
}
