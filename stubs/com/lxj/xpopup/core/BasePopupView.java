package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupStatus;

import java.util.List;

/**
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup, served by no registry).
 *
 * <p>A popup is a full-screen layer added to the decor view of the host activity's top window (XPopup
 * gives each popup a window over the activity's others): a showing dialog fragment's window if there
 * is one, else the activity's own; when that dialog window goes, a still shown popup moves into the
 * activity's window. Its background is the
 * shadow colour, and a content container in it holds the layout of {@link #getImplLayoutId()},
 * sized by {@link #getPopupWidth()}, {@link #getMaxWidth()} and {@link #getMaxHeight()}. The layer
 * takes every touch (a tap outside the content closes it when the builder allows) and the back key.
 * It is its own {@link LifecycleOwner}: created on the first show, resumed while shown, stopped when
 * dismissed (it can be shown again), destroyed with the host activity. Showing and hiding are
 * immediate, without animation.
 *
 * <p>Order of the hooks on show: {@code initPopupContent()} (inflates the layout, first show only),
 * {@code onCreate()} (first show only), {@code adjustContentHeight()}, {@code beforeShow()},
 * {@code doAfterShow()} which calls {@code onShow()}. On dismiss: {@code doAfterDismiss()}, which
 * removes the layer and calls {@code onDismiss()}. {@code onDestroy()} runs when the host activity
 * is destroyed.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {

    /** Set by {@link com.lxj.xpopup.XPopup.Builder#asCustom(BasePopupView)}; defaults when shown without it. */
    public PopupInfo popupInfo;

    /**
     * XPopup hosts a popup in a dialog window of its own; the stand-in shows it in the top window
     * there is, so this stays null and callers' {@code dialog?.} tweaks of that window do nothing.
     */
    public Dialog dialog;

    final PopupContentContainer popupContainer;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private PopupStatus popupStatus = PopupStatus.Dismiss;
    private boolean created;
    private boolean destroyed;
    private boolean touchDownOutside;
    private Lifecycle hostLifecycle;
    private OnBackPressedCallback backCallback;
    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            onHostDestroyed();
        }
    };

    public BasePopupView(Context context) {
        super(context);
        popupContainer = new PopupContentContainer(context, this);
        addView(popupContainer, containerLayoutParams());
    }

    /** Where the content container sits in the full-screen layer. */
    LayoutParams containerLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Gravity of the inflated layout inside the content container. */
    int implGravity() {
        return Gravity.CENTER;
    }

    /** Whether the content container applies the width and height limits. */
    boolean limitsContentSize() {
        return true;
    }

    // ---------------------------------------------------------------- what subclasses provide

    /** The layout shown in the popup; 0 shows nothing. */
    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return popupInfo == null ? 0 : popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return 0;
    }

    /** The container holding the inflated layout. */
    public View getPopupContentView() {
        return popupContainer;
    }

    /** The view inflated from {@link #getImplLayoutId()}, null before the first show. */
    public View getPopupImplView() {
        return popupContainer.getChildCount() > 0 ? popupContainer.getChildAt(0) : null;
    }

    // ---------------------------------------------------------------- lifecycle hooks

    /** Inflates the layout into the content container, on the first show. */
    protected void initPopupContent() {
        int layoutId = getImplLayoutId();
        if (popupContainer.getChildCount() == 0 && layoutId != 0) {
            View impl = LayoutInflater.from(getContext()).inflate(layoutId, popupContainer, false);
            LayoutParams params = impl.getLayoutParams() instanceof LayoutParams
                    ? (LayoutParams) impl.getLayoutParams()
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = implGravity();
            popupContainer.addView(impl, params);
        }
    }

    /** Runs once, on the first show, after the layout is inflated. */
    protected void onCreate() {
    }

    /** Runs on every show, after onCreate; a subclass may resize {@link #getPopupContentView()}. */
    protected void adjustContentHeight() {
    }

    /** Runs on every show, before the popup counts as shown. */
    protected void beforeShow() {
    }

    /** Marks the popup shown, calls {@link #onShow()} and resumes its lifecycle. */
    protected void doAfterShow() {
        if (popupStatus != PopupStatus.Showing) {
            return;
        }
        popupStatus = PopupStatus.Show;
        onShow();
        if (popupStatus == PopupStatus.Show) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
    }

    /** Runs on every show once the popup is on screen. */
    protected void onShow() {
    }

    /** Removes the popup from the screen, stops its lifecycle, calls {@link #onDismiss()}. */
    protected void doAfterDismiss() {
        removeFromParent();
        popupStatus = PopupStatus.Dismiss;
        releaseBackCallback();
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        onDismiss();
    }

    /** Runs on every dismiss, after the popup left the screen. */
    protected void onDismiss() {
    }

    /** Runs when the host activity is destroyed. */
    public void onDestroy() {
    }

    // ---------------------------------------------------------------- showing and dismissing

    public BasePopupView show() {
        if (destroyed || popupStatus == PopupStatus.Showing || popupStatus == PopupStatus.Show) {
            return this;
        }
        Activity activity = hostActivityOf(getContext());
        if (activity == null && popupInfo != null) {
            activity = hostActivityOf(popupInfo.context);
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        popupStatus = PopupStatus.Showing;
        removeFromParent();
        ViewGroup decor = topWindowOf(activity);
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        watchHost(activity);

        if (!created) {
            created = true;
            initPopupContent();
            setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : 0);
            onCreate();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (popupStatus != PopupStatus.Showing) {
                return this;
            }
        }
        popupContainer.setTranslationY(popupInfo.offsetY);
        adjustContentHeight();
        beforeShow();
        if (popupStatus != PopupStatus.Showing) {
            return this;
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        if (popupInfo.autoOpenSoftInput) {
            openSoftInput();
        }
        doAfterShow();
        return this;
    }

    public void dismiss() {
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) {
            return;
        }
        popupStatus = PopupStatus.Dismissing;
        hideSoftInput();
        doAfterDismiss();
    }

    /** True from show until dismissed. */
    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    public boolean isDismiss() {
        return popupStatus == PopupStatus.Dismiss;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    // ---------------------------------------------------------------- input

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownOutside = !isOverContent(event);
                break;
            case MotionEvent.ACTION_UP:
                if (touchDownOutside && !isOverContent(event) && popupStatus == PopupStatus.Show
                        && popupInfo != null && popupInfo.isDismissOnTouchOutside) {
                    dismiss();
                }
                touchDownOutside = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchDownOutside = false;
                break;
            default:
                break;
        }
        // The layer stands over the page: nothing under it receives the touch.
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && popupStatus == PopupStatus.Show) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                onBackKey();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void onBackKey() {
        if (popupInfo == null || popupInfo.isDismissOnBackPressed) {
            dismiss();
        }
    }

    private boolean isOverContent(MotionEvent event) {
        View content = popupContainer;
        float left = content.getLeft() + content.getTranslationX();
        float top = content.getTop() + content.getTranslationY();
        float x = event.getX();
        float y = event.getY();
        return x >= left && x < left + content.getWidth() && y >= top && y < top + content.getHeight();
    }

    private void openSoftInput() {
        EditText field = firstEditText(popupContainer);
        if (field == null) {
            return;
        }
        field.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- host

    private void watchHost(Activity activity) {
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle != hostLifecycle) {
                if (hostLifecycle != null) {
                    hostLifecycle.removeObserver(hostObserver);
                }
                hostLifecycle = lifecycle;
                lifecycle.addObserver(hostObserver);
            }
        }
        if (activity instanceof ComponentActivity && backCallback == null) {
            // Also catches onBackPressed() calls that do not come through a key event.
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackKey();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
    }

    private void releaseBackCallback() {
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
    }

    private void onHostDestroyed() {
        if (hostLifecycle != null) {
            hostLifecycle.removeObserver(hostObserver);
            hostLifecycle = null;
        }
        removeFromParent();
        popupStatus = PopupStatus.Dismiss;
        releaseBackCallback();
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (lifecycleRegistry.getCurrentState() != Lifecycle.State.INITIALIZED) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        onDestroy();
    }

    /** The decor view of the activity's top window: a showing dialog fragment's, else its own. */
    private ViewGroup topWindowOf(Activity activity) {
        if (activity instanceof FragmentActivity) {
            Dialog top = topDialogOf(((FragmentActivity) activity).getSupportFragmentManager());
            if (top != null) {
                ViewGroup decor = (ViewGroup) top.getWindow().getDecorView();
                stayWhenWindowGoes(decor, activity);
                return decor;
            }
        }
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private static Dialog topDialogOf(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            Dialog nested = fragment.isAdded() ? topDialogOf(fragment.getChildFragmentManager()) : null;
            if (nested != null) {
                return nested;
            }
            Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
            if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                return dialog;
            }
        }
        return null;
    }

    /** A popup still shown when the dialog window under it goes moves into the activity's window. */
    private void stayWhenWindowGoes(View dialogDecor, Activity activity) {
        dialogDecor.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View view) {
                view.removeOnAttachStateChangeListener(this);
                if (getParent() == view && isShow() && !activity.isDestroyed()) {
                    removeFromParent();
                    ((ViewGroup) activity.getWindow().getDecorView()).addView(BasePopupView.this,
                            new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
            }
        });
    }

    private void removeFromParent() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    private static Activity hostActivityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
