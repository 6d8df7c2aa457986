/*
 * Implements the settings binding. The constructor maps the inflated view tree into six slots,
 * keeps the two ConstraintLayouts, hands the rest to the superclass and marks everything dirty.
 * Each setter stores its value, sets its bit in mDirtyFlags under the instance lock and requests a
 * rebind. executeBindings later takes and clears those bits and pushes viewState and userInfo into
 * the included default-page binding, then binds that too. Lifecycle owner, invalidation and
 * pending-binding checks are forwarded to the included binding so both stay in step.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.walk.BindingIds;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The include sits inside the view at index 1 (mboundView1), and its binding lands in slot 2
    // of the six-slot array, which the private constructor casts to LayoutDefaultPageBinding.
    sIncludes.setIncludes(1, new String[] {"layout_default_page"}, new int[] {2}, new int[] {R.layout.layout_default_page});
    sViewsWithIds = new SparseIntArray();
    // Views found by id fill slots 3 to 5, the indices the private constructor reads for
    // flTranslucent, TitleBar and rvSetting.
    sViewsWithIds.put(com.garrilix.walk.R.id.flTranslucent, 3);
    sViewsWithIds.put(com.garrilix.walk.R.id.TitleBar, 4);
    sViewsWithIds.put(com.garrilix.walk.R.id.rv_setting, 5);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final ConstraintLayout mboundView1;

  public FragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.hjq.bar.TitleBar) bindings[4]
        , (android.widget.FrameLayout) bindings[3]
        , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
    // Links the included binding to this one, so rebind requests from the default page are routed
    // through this binding.
    setContainedBinding(this.defaultPage);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies above the three mapped flags and is part of both masks in executeBindings, so
        // the next pass pushes both variables even if neither setter was called; it also replaces
        // the all-ones field initializer, because the constructor calls this method.
        mDirtyFlags = 0x8L;
    }
    defaultPage.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (defaultPage.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // An unknown id returns false; a value of the wrong type for a known id throws
    // ClassCastException at the cast.
    if (BindingIds.viewState == variableId) {
      setViewState((com.garrilix.common.network.ListState) variable);
    }
    else if (BindingIds.userInfo == variableId) {
      setUserInfo((com.garrilix.common.network.ApiResult) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewState(@Nullable com.garrilix.common.network.ListState ViewState) {
    this.mViewState = ViewState;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.viewState);
    super.requestRebind();
  }
  @Override
  public void setUserInfo(@Nullable com.garrilix.common.network.ApiResult UserInfo) {
    this.mUserInfo = UserInfo;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.userInfo);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    defaultPage.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDefaultPage((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDefaultPage(LayoutDefaultPageBinding DefaultPage, int fieldId) {
    // Only a whole-object change (BindingIds._all) from the included binding sets flag 0x1; any
    // other field id returns false.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setter that runs during this pass sets fresh
    // bits for the next pass instead of having them wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.garrilix.common.network.ApiResult userInfo = mUserInfo;
    com.garrilix.common.network.ListState viewState = mViewState;

    // 0xc is 0x8 | 0x4, the invalidate-all bit or the viewState bit; likewise 0xa below is 0x8 |
    // 0x2, the invalidate-all bit or the userInfo bit.
    if ((dirtyFlags & 0xcL) != 0) {
      this.defaultPage.setViewState(viewState);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.defaultPage.setUserInfo(userInfo);
    }
    // Runs on every pass, whichever bits were set, so the included layout applies the values just
    // pushed into it.
    executeBindingsOn(defaultPage);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): defaultPage
      flag 1 (0x2L): userInfo
      flag 2 (0x4L): viewState
    flag mapping end*/
}
