/*
 * Concrete binding for item_limited_welfare. It copies the title, button text and image url of a
 * TakeWelfareBean.Xsfl_list into the title view, the button view and the image view. Callers
 * supply the item either directly or through setVariable with BindingIds.welfareItem. Either path
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the dirty word under the instance lock, reads the item's three
 * getters once, and pushes the values through TextViewBindingAdapter and ImageBindingAdapter.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.bean.smzs.TakeWelfareBean;
import com.garrilix.walk.BindingIds;
import com.garrilix.walk.R;

import unnamed.ImageBindingAdapter;

public class ItemLimitedWelfareBindingImpl extends ItemLimitedWelfareBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // There is no id table here. Every child view this binding needs carries a binding expression,
    // so mapBindings finds those views by the tags the layout gives them and fills slots 1 to 3.
    sViewsWithIds = null;
  }
  @NonNull
  private final ConstraintLayout rootLayout;

  public ItemLimitedWelfareBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  /**
   * Slot 1 is the image, 3 the button text, 2 the title and 0 the root. These slot numbers come
   * from the binding tags in the layout.
   */
  private ItemLimitedWelfareBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (ShapeableImageView) bindings[1]
      , (ShapeTextView) bindings[3]
      , (AppCompatTextView) bindings[2]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // After mapping, the lookup tags on the root and the three child views are cleared, so the
    // views start with empty tags. setRootTag then stores this binding on the root.
    this.rootLayout.setTag(null);
    this.image.setTag(null);
    this.btnText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses bit 0x2, which is separate from the item bit 0x1, so both a full invalidate and an
        // item change can be pending at once. The 0x3 mask in executeBindings accepts either one.
        mDirtyFlags = 0x2L;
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BindingIds.welfareItem is handled; any other id returns false and changes nothing. The
    // cast throws ClassCastException if the value is not an Xsfl_list.
    if (BindingIds.welfareItem == variableId) {
      setWelfareItem((TakeWelfareBean.Xsfl_list) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setWelfareItem(@Nullable TakeWelfareBean.Xsfl_list WelfareItem) {
    // Stores the item, marks bit 0x1, notifies property observers and then schedules a rebind. If
    // this is called twice before the rebind runs, only the last item is bound.
    this.mWelfareItem = WelfareItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.welfareItem);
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
    // The field is read once into a local, so all three getters work on the same item within this
    // pass.
    TakeWelfareBean.Xsfl_list welfareItem = mWelfareItem;
    java.lang.String welfareItemTitle = null;
    java.lang.String welfareItemBtn_text = null;
    java.lang.String welfareItemImg = null;

    if ((dirtyFlags & 0x3L) != 0) {
                // With a null item, all three strings stay null. Both texts then receive null, and
                // the image loader gets a null url together with the ic_item_red drawable.
                if (welfareItem != null) {
                  // read welfareItem.title
                  welfareItemTitle = welfareItem.getTitle();
                  // read welfareItem.btn_text
                  welfareItemBtn_text = welfareItem.getBtn_text();
                  // read welfareItem.img
                  welfareItemImg = welfareItem.getImg();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Example: right after construction the flags are 0x2, and a setWelfareItem before the first
      // rebind makes them 0x3. Since 0x3 & 0x3 is nonzero, the image, button text and title are
      // all reapplied in one pass.
      ImageBindingAdapter.loadImage(this.image, welfareItemImg, AppCompatResources.getDrawable(image.getContext(), R.drawable.ic_item_red));
      TextViewBindingAdapter.setText(this.btnText, welfareItemBtn_text);
      TextViewBindingAdapter.setText(this.titleText, welfareItemTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
