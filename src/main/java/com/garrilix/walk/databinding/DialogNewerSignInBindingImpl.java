/*
 * Binds the newer sign-in dialog. Three ClickHandler listeners with ids 1 to 3 forward taps on
 * close, sign-in and rules to the click proxy, and todayJlspNum decides whether the video icon
 * shows. Each setter stores its value, sets its dirty bit and asks for a rebind; executeBindings
 * then applies only the parts whose bits are set. The proxy is read when a tap arrives, so
 * changing it needs no view update.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.walk.BindingIds;
import com.garrilix.walk.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import unnamed.ClickHandler;

public class DialogNewerSignInBindingImpl extends DialogNewerSignInBinding implements ClickHandler.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 7 come from these ids. Slot 0 is the LinearLayout root, so mapBindings gets 8.
    sViewsWithIds.put(R.id.close_iv, 1);
    sViewsWithIds.put(R.id.title_view, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.sign_in_button, 4);
    sViewsWithIds.put(R.id.video_iv, 5);
    sViewsWithIds.put(R.id.btn_text_view, 6);
    sViewsWithIds.put(R.id.rules_tv, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;

  @Nullable
  private final View.OnClickListener mCallback1;

  @Nullable
  private final View.OnClickListener mCallback2;

  @Nullable
  private final View.OnClickListener mCallback3;

  private long mDirtyFlags = -1L;

  public DialogNewerSignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DialogNewerSignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass field order: button text 6, close 1, list 3, rules 7,
    // sign-in 4, title 2, video 5.
    super(bindingComponent, root, 0
        , (TextView) bindings[6]
        , (ImageView) bindings[1]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[7]
        , (ShapeLinearLayout) bindings[4]
        , (TextView) bindings[2]
        , (ImageView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback1 = new ClickHandler(this, 1);
    mCallback2 = new ClickHandler(this, 2);
    // Source ids 1, 2 and 3 must match the cases in _internalCallbackOnClick.
    mCallback3 = new ClickHandler(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This replaces any pending 0x1 or 0x2 bit, and nothing is lost: 0x4 also passes the 0x6
      // mask and refreshes the icon.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns false for other ids; a value of the wrong type fails its cast.
    if (BindingIds.clickProxy == variableId) {
      setClickProxy((com.garrilix.jxjb.ui.dialog.NewerSignInDialog.SignInClickProxy) variable);
    }
    else if (BindingIds.todayJlspNum == variableId) {
      setTodayJlspNum((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickProxy(@Nullable com.garrilix.jxjb.ui.dialog.NewerSignInDialog.SignInClickProxy clickProxy) {
    this.clickProxy = clickProxy;
    synchronized(this) {
      // Bit 0x1 has no branch in executeBindings; it only keeps hasPendingBindings true until the
      // next pass.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that the variable changed, then schedules the pass.
    notifyPropertyChanged(BindingIds.clickProxy);
    super.requestRebind();
  }

  @Override
  public void setTodayJlspNum(@Nullable Integer todayJlspNum) {
    this.todayJlspNum = todayJlspNum;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.todayJlspNum);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer todayJlspNum = this.todayJlspNum;
    // Mask 0x6 is todayJlspNum's bit plus the bit invalidateAll sets. Example: setTodayJlspNum(1)
    // leaves 0x2, 0x2 & 0x6 is 2, and the icon turns visible. A later value of 2 or null hides it
    // with GONE.
    if ((dirtyFlags & 0x6L) != 0) {
      // The null check comes first because comparing with 1 unboxes the Integer.
      this.videoIv.setVisibility(todayJlspNum != null && todayJlspNum == 1 ? View.VISIBLE : View.GONE);
    }
    // Listeners are attached only after invalidateAll, once per full invalidation.
    if ((dirtyFlags & 0x4L) != 0) {
      this.closeIv.setOnClickListener(mCallback1);
      this.signInButton.setOnClickListener(mCallback2);
      this.rulesTv.setOnClickListener(mCallback3);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // Each case re-reads the field, so a tap uses whichever proxy is set now and is ignored
        // when none is set.
        com.garrilix.jxjb.ui.dialog.NewerSignInDialog.SignInClickProxy clickProxy = this.clickProxy;
        if (clickProxy != null) {
          clickProxy.onCloseClick();
        }
        break;
      }
      case 2: {
        com.garrilix.jxjb.ui.dialog.NewerSignInDialog.SignInClickProxy clickProxy = this.clickProxy;
        if (clickProxy != null) {
          clickProxy.onSignInClick();
        }
        break;
      }
      case 3: {
        com.garrilix.jxjb.ui.dialog.NewerSignInDialog.SignInClickProxy clickProxy = this.clickProxy;
        if (clickProxy != null) {
          clickProxy.openRules();
        }
        break;
      }
    }
  }
}
