/*
 * Binds the sign-in balance dialog layout: mapBindings fills nine slots (root plus the eight id'd
 * views), and the constructor wraps four ClickHandler objects around this binding. Each setter
 * stores its value, ORs in its own dirty bit (0x1 btnType, 0x2 click, 0x4 extraFlag) and requests
 * a rebind. executeBindings reacts only to the 0x8 bit that invalidateAll sets, and then attaches
 * the four listeners. A tap runs through ClickHandler into _internalCallbackOnClick, which reads
 * the click variable at that moment and calls the matching method.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.BindingIds;
import com.garrilix.walk.R;
import com.hjq.shape.layout.ShapeFrameLayout;
import unnamed.ClickHandler;

public class DialogUserSignInBalanceBindingImpl extends DialogUserSignInBalanceBinding implements ClickHandler.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The numbers are slots in the bindings array that mapBindings fills. Slot 0 is the root, so
    // these eight ids take slots 1 to 8.
    sViewsWithIds.put(R.id.iv_bg, 1);
    sViewsWithIds.put(R.id.iv_close_one, 2);
    sViewsWithIds.put(R.id.tv_amount, 3);
    sViewsWithIds.put(R.id.btn_layout, 4);
    sViewsWithIds.put(R.id.tv_btn, 5);
    sViewsWithIds.put(R.id.tv_count_down_num, 6);
    sViewsWithIds.put(R.id.tv_go_rule, 7);
    sViewsWithIds.put(R.id.iv_close_two, 8);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  @Nullable
  private final View.OnClickListener mCallback1;

  @Nullable
  private final View.OnClickListener mCallback2;

  @Nullable
  private final View.OnClickListener mCallback3;

  @Nullable
  private final View.OnClickListener mCallback4;

  /**
   * All bits start set; the constructor's call to invalidateAll replaces this with 0x8 before any
   * binding runs.
   */
  private long mDirtyFlags = -1L;

  public DialogUserSignInBalanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 9 is the array size: the root in slot 0 plus the eight mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DialogUserSignInBalanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must line up with its parameter in the superclass constructor. For example,
    // bindings[4] is btn_layout and goes in first as the ShapeFrameLayout. The 0 means no
    // observable fields are tracked, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (ShapeFrameLayout) bindings[4]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[8]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag attaches this binding to the root view, so a later bind on the same view can find
    // it.
    setRootTag(root);
    // These source ids 1 to 4 are the case labels in _internalCallbackOnClick, so changing one
    // here means changing its case too.
    mCallback1 = new ClickHandler(this, 1);
    mCallback2 = new ClickHandler(this, 2);
    mCallback3 = new ClickHandler(this, 3);
    mCallback4 = new ClickHandler(this, 4);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so any pending variable bits are dropped. That loses
      // nothing, because executeBindings acts only on 0x8.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including bits from setters whose values executeBindings
      // does not apply.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns false for an id this layout does not declare. A value of the wrong type makes the cast
   * throw ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BindingIds.btnType == variableId) {
      setBtnType((Integer) variable);
    }
    else if (BindingIds.click == variableId) {
      setClick((com.garrilix.jxjb.ui.dialog.UserSignInBalanceDialog.ClickHandler) variable);
    }
    else if (BindingIds.extraFlag == variableId) {
      setExtraFlag((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBtnType(@Nullable Integer btnType) {
    this.btnType = btnType;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.btnType);
    super.requestRebind();
  }

  @Override
  public void setClick(@Nullable com.garrilix.jxjb.ui.dialog.UserSignInBalanceDialog.ClickHandler click) {
    this.click = click;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.click);
    super.requestRebind();
  }

  @Override
  public void setExtraFlag(@Nullable Boolean extraFlag) {
    this.extraFlag = extraFlag;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.extraFlag);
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
      // The flags are copied and cleared under the lock, so a setter that runs during binding sets
      // its bit for the next pass instead of having it wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.ivCloseOne.setOnClickListener(mCallback1);
      this.ivCloseTwo.setOnClickListener(mCallback2);
      this.btnLayout.setOnClickListener(mCallback3);
      this.tvGoRule.setOnClickListener(mCallback4);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Example: a tap on iv_close_two reaches the ClickHandler built with id 2, which lands in case
    // 2 and calls onCloseClick. Both close images lead to the same method. The field is read at
    // tap time, so a later setClick takes effect without a rebind, and a null click makes the tap
    // do nothing.
    switch(sourceId) {
      case 1: {
        com.garrilix.jxjb.ui.dialog.UserSignInBalanceDialog.ClickHandler click = this.click;
        if (click != null) {
          click.onCloseClick();
        }
        break;
      }
      case 2: {
        com.garrilix.jxjb.ui.dialog.UserSignInBalanceDialog.ClickHandler click = this.click;
        if (click != null) {
          click.onCloseClick();
        }
        break;
      }
      case 3: {
        com.garrilix.jxjb.ui.dialog.UserSignInBalanceDialog.ClickHandler click = this.click;
        if (click != null) {
          click.onConfirmClick();
        }
        break;
      }
      case 4: {
        com.garrilix.jxjb.ui.dialog.UserSignInBalanceDialog.ClickHandler click = this.click;
        if (click != null) {
          click.onRuleClick();
        }
        break;
      }
    }
  }
}
