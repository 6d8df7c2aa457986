/*
 * Keeps the dialog_newer_withdraw_notice views in step with three variables by way of a bit mask
 * of dirty flags. Each setter stores its value, sets its own bit under the object lock and
 * requests a rebind. executeBindings later takes and clears the mask, then updates only the views
 * whose bits are set. Clicks on the close icon and the withdraw button go to two listeners built
 * once in the constructor. Each listener carries a source id, and _internalCallbackOnClick uses
 * that id to pick which method of the current click proxy to call.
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

import com.garrilix.walk.BindingIds;
import com.garrilix.walk.R;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import unnamed.ClickHandler;

public class DialogNewerWithdrawNoticeBindingImpl extends DialogNewerWithdrawNoticeBinding implements ClickHandler.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
   * the six ids fill slots 1 to 6, and the constructor's casts depend on these exact numbers.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.close_iv, 1);
    sViewsWithIds.put(R.id.gradient_view, 2);
    sViewsWithIds.put(R.id.red_money_view, 3);
    sViewsWithIds.put(R.id.amount_tv, 4);
    sViewsWithIds.put(R.id.btn_view, 5);
    sViewsWithIds.put(R.id.count_down_view, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  @Nullable
  private final View.OnClickListener mCallback1;

  @Nullable
  private final View.OnClickListener mCallback2;

  /**
   * Bits: 0x1 is the click proxy, 0x2 the amount, 0x4 the style and 0x8 a full rebind. The mask
   * starts with every bit set, and the constructor's invalidateAll narrows it to 0x8 before the
   * first bind.
   */
  private long mDirtyFlags = -1L;

  public DialogNewerWithdrawNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the array size: the root plus the six views that have ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DialogNewerWithdrawNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (ShapeTextView) bindings[5]
        , (ImageView) bindings[1]
        , (TextView) bindings[6]
        , (ShapeFrameLayout) bindings[2]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that inflation left on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Source id 1 goes to the close icon and 2 to the withdraw button; these are the cases that
    // _internalCallbackOnClick switches on.
    mCallback1 = new ClickHandler(this, 1);
    mCallback2 = new ClickHandler(this, 2);
    // Schedules the first full bind, which attaches both click listeners and sets the text of
    // amountTv.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the mask rather than OR-ing into it, because 0x8 alone already makes
      // executeBindings touch every bound view.
      mDirtyFlags = 0x8L;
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
    // Returns false for an id this layout does not declare, so the caller can tell the value was
    // not taken. A value of the wrong type for a known id fails at the cast.
    boolean variableSet = true;
    if (BindingIds.clickProxy == variableId) {
      setClickProxy((com.garrilix.jxjb.ui.dialog.NewerWithdrawNoticeDialog.WithdrawClickProxy) variable);
    }
    else if (BindingIds.amount == variableId) {
      setAmount((Integer) variable);
    }
    else if (BindingIds.style == variableId) {
      setStyle((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickProxy(@Nullable com.garrilix.jxjb.ui.dialog.NewerWithdrawNoticeDialog.WithdrawClickProxy clickProxy) {
    this.clickProxy = clickProxy;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners first; requestRebind then schedules executeBindings instead of
    // changing any view at once.
    notifyPropertyChanged(BindingIds.clickProxy);
    super.requestRebind();
  }

  @Override
  public void setAmount(@Nullable Integer amount) {
    // Example: setAmount(120) sets bit 0x2, and on the next executeBindings 0x2 & 0xa is nonzero,
    // so amountTv shows "120".
    this.amount = amount;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.amount);
    super.requestRebind();
  }

  @Override
  public void setStyle(@Nullable Integer style) {
    this.style = style;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.style);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and resets the mask in one locked step. A setter that runs while the views are being
    // updated therefore sets a fresh bit for the next pass, and its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the field once, so the null check and the text use the same value.
    Integer amount = this.amount;
    // 0xa combines the amount bit 0x2 with the full-rebind bit 0x8.
    if ((dirtyFlags & 0xaL) != 0) {
      this.amountTv.setText(amount == null ? "" : String.valueOf(amount));
    }
    // Listeners are attached only on a full rebind. A new click proxy needs no re-attaching,
    // because the callbacks read clickProxy at click time.
    if ((dirtyFlags & 0x8L) != 0) {
      this.closeIv.setOnClickListener(mCallback1);
      this.btnView.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Any id other than 1 or 2 matches no case and does nothing.
    switch(sourceId) {
      case 1: {
        com.garrilix.jxjb.ui.dialog.NewerWithdrawNoticeDialog.WithdrawClickProxy clickProxy = this.clickProxy;
        if (clickProxy != null) {
          clickProxy.onCloseClick();
        }
        break;
      }
      case 2: {
        com.garrilix.jxjb.ui.dialog.NewerWithdrawNoticeDialog.WithdrawClickProxy clickProxy = this.clickProxy;
        if (clickProxy != null) {
          clickProxy.onWithdrawClick();
        }
        break;
      }
    }
  }
}
