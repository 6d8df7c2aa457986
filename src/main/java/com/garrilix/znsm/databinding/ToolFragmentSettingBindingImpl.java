/*
 * Binds the settings screen, where the only data-driven view is the cache size text: the view
 * model's total cache size followed by "MB". Setting the view model, or a change in the observed
 * LiveData, sets a dirty bit and requests a rebind. executeBindings then re-reads the LiveData,
 * re-registers the observer and writes the text.
 */
package com.garrilix.znsm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hjq.bar.TitleBar;
import com.garrilix.znsm.R;
import com.garrilix.znsm.BR;
import com.garrilix.znsm.viewmodel.ToolSettingViewModel;

public class ToolFragmentSettingBindingImpl extends ToolFragmentSettingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // There are no included layouts; ids 2 to 9 are looked up by id, while slots 0 and 1 are found
    // by their binding tags.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flTranslucent, 2);
    sViewsWithIds.put(R.id.TitleBar, 3);
    sViewsWithIds.put(R.id.tv_title_clear_cache, 4);
    sViewsWithIds.put(R.id.v_line_one, 5);
    sViewsWithIds.put(R.id.tv_title_destroy_account, 6);
    sViewsWithIds.put(R.id.tv_content_destroy_account, 7);
    sViewsWithIds.put(R.id.v_line_two, 8);
    sViewsWithIds.put(R.id.tv_title_recall_auth, 9);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public ToolFragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots, matching the highest index 9 plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ToolFragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, the total cache size LiveData observed in slot 0.
    super(bindingComponent, root, 1
        , (TitleBar) bindings[3]
        , (FrameLayout) bindings[2]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[9]
        , (View) bindings[5]
        , (View) bindings[8]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.cacheSizeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-refresh bit. The only mask used is 0x7, so any of the three bits leads to
      // the same rebind.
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
    // The view model is registered under BR.viewModel even though its setter is
    // setSettingViewModel; any other id returns false.
    if (BR.viewModel == variableId) {
      setSettingViewModel((ToolSettingViewModel) variable);
    }
    else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSettingViewModel(@Nullable ToolSettingViewModel SettingViewModel) {
    this.mSettingViewModel = SettingViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies BR.viewModel so that it matches the id used in setVariable.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSettingViewModelTotalCacheSize((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeSettingViewModelTotalCacheSize(
      MutableLiveData<Integer> settingViewModelTotalCacheSize, int fieldId) {
    // Only a whole-object change marks the cache size dirty; other field ids return false.
    if (fieldId == BR._all) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String totalCacheSizeText = null;
    ToolSettingViewModel settingViewModel = mSettingViewModel;
    LiveData<Integer> settingViewModelTotalCacheSize = null;
    Integer settingViewModelTotalCacheSizeGetValue = null;

    // 0x7 covers the LiveData (0x1), the view model (0x2) and full refresh (0x4).
    if ((dirtyFlags & 0x7L) != 0) {
      if (settingViewModel != null) {
        settingViewModelTotalCacheSize = settingViewModel.getTotalCacheSize();
      }
      // Points observer slot 0 at the current LiveData, or releases it when the view model is
      // null.
      updateLiveDataRegistration(0, settingViewModelTotalCacheSize);

      if (settingViewModelTotalCacheSize != null) {
        settingViewModelTotalCacheSizeGetValue = settingViewModelTotalCacheSize.getValue();
      }
      // String concatenation turns the Integer into text: 12 gives "12MB", and a null view model,
      // LiveData or value gives "nullMB".
      totalCacheSizeText = settingViewModelTotalCacheSizeGetValue + "MB";
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.cacheSizeText, totalCacheSizeText);
    }
  }

  // one bit per observed field or variable; all set until the first binding pass
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
