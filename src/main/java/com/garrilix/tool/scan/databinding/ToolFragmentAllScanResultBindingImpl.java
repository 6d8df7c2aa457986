/*
 * Concrete binding that keeps the all-scan-result views in step with a ToolScanResultViewModel and
 * sends button clicks to a ClickProxy. Setters and LiveData callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and recomputes only the outputs whose bits are set. The bits are 0x1 recordId, 0x2 title
 * bar, 0x4 deleteState, 0x8 view model, 0x10 click handler and 0x20 full invalidation. Clicks come
 * through three ClickHandler2 instances, each carrying the source id that _internalCallbackOnClick
 * switches on.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.example.library_mvvm.R;
import com.garrilix.smzs.ui.fragment.ToolAllScanResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.ScanConstants;

public class ToolFragmentAllScanResultBindingImpl extends ToolFragmentAllScanResultBinding implements unnamed.ClickHandler2.ClickListener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Nine slots: 0 is the root, 1 to 3 are the tagged text views, 4 is the included title bar,
    // and 5 to 8 are the views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The include inside the root (index 0) goes to slot 4 and is bound with library_mvvm's
    // title_bar_white layout.
    sIncludes.setIncludes(0, 
            new String[] {"title_bar_white"},
            new int[] {4},
            new int[] {R.layout.title_bar_white});
    sViewsWithIds = new SparseIntArray();
    // Qualified with this module's R, because the imported R belongs to library_mvvm.
    sViewsWithIds.put(com.garrilix.tool.scan.R.id.ivFood, 5);
    sViewsWithIds.put(com.garrilix.tool.scan.R.id.rvFood, 6);
    sViewsWithIds.put(com.garrilix.tool.scan.R.id.flAd, 7);
    sViewsWithIds.put(com.garrilix.tool.scan.R.id.textView17, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final com.hjq.shape.view.ShapeTextView mboundView1;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  // dirty flags, all set until the first binding pass
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ToolFragmentAllScanResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ToolFragmentAllScanResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observable slots match onFieldChange: 0 is recordId, 1 is the title bar and 2 is
    // deleteState.
    super(bindingComponent, root, 3
        , (android.widget.FrameLayout) bindings[7]
        , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.hjq.shape.view.ShapeTextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (com.hjq.shape.view.ShapeTextView) bindings[3]
        );
    // Makes this binding the container of titleBar, so the title bar is rebound within this
    // binding's passes.
    setContainedBinding(this.titleBar);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.hjq.shape.view.ShapeTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.btnPrimary.setTag(null);
    this.btnSecondary.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new unnamed.ClickHandler2(this, 3);
    mCallback1 = new unnamed.ClickHandler2(this, 1);
    mCallback2 = new unnamed.ClickHandler2(this, 2);
    // Runs last, so the first pass, driven by 0x20, finds the listeners already built.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces every bit with 0x20. The masks 0x2d, 0x29 and 0x2c all contain 0x20, so the
        // next pass recomputes every output.
        mDirtyFlags = 0x20L;
    }
    // The included binding keeps its own flags, so it must be invalidated separately.
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in the title bar also counts as pending here.
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    // An unknown id returns false, telling the caller that this layout has no such variable.
    if (ScanConstants.VIEW_MODEL == variableId) {
      setViewModel((ToolScanResultViewModel) variable);
    }
    else if (ScanConstants.CLICK_HANDLER == variableId) {
      setClickHandler((ToolAllScanResultFragment.ClickProxy) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ToolScanResultViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 is in both 0x29 and 0x2c, so a new model refreshes the text and the primary button's
      // visibility.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(ScanConstants.VIEW_MODEL);
    super.requestRebind();
  }
  @Override
  public void setClickHandler(@Nullable ToolAllScanResultFragment.ClickProxy ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      // 0x10 is in no mask that executeBindings tests, so changing the handler updates no view;
      // clicks read mClickHandler when they fire.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(ScanConstants.CLICK_HANDLER);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner so its LiveData observers follow the same
    // lifecycle.
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration; returning true makes the base
    // class request a rebind.
    switch (localFieldId) {
      case 0 :
        // Slot 0 holds the recordId LiveData registered in executeBindings.
        return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        // Bit 0x2 is in no tested mask. The title bar is rebound at the end of every pass anyway.
        return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
      case 2 :
        // Slot 2 holds the deleteState LiveData.
        return onChangeViewModelFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
    // Only a whole-object change (ScanConstants.ALL) marks recordId dirty; any other field id
    // returns false and triggers no rebind.
    if (fieldId == ScanConstants.ALL) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
    if (fieldId == ScanConstants.ALL) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFlag, int fieldId) {
    if (fieldId == ScanConstants.ALL) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means changes made during the pass set fresh
      // bits and are not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
    java.lang.String viewModelNameGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFlag = null;
    java.lang.Boolean viewModelFlagGetValue = null;
    int viewModelFlagViewVISIBLEViewGONE = 0;
    ToolScanResultViewModel viewModel = mViewModel;
    boolean roomJavaLangBooleanFalseViewModelFlagGetValue = false;

    // 0x2d is the union of the recordId and deleteState masks, so neither value is read when only
    // 0x2 or 0x10 is set.
    if ((dirtyFlags & 0x2dL) != 0) {
        if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.recordId
                    viewModelName = viewModel.getRecordId();
                }
            // Registers on every pass so slot 0 watches the current model's LiveData. With no
            // model, null is passed and the old observer is dropped.
            updateLiveDataRegistration(0, viewModelName);


            if (viewModelName != null) {
                // read viewModel.recordId.getValue()
                viewModelNameGetValue = viewModelName.getValue();
            }
        }
        if ((dirtyFlags & 0x2cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.deleteState
                    viewModelFlag = viewModel.getDeleteState();
                }
            // Same re-registration for slot 2, so replacing the model moves observation to the new
            // deleteState.
            updateLiveDataRegistration(2, viewModelFlag);


            if (viewModelFlag != null) {
                // read viewModel.deleteState.getValue()
                viewModelFlagGetValue = viewModelFlag.getValue();
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.deleteState.getValue())
                roomJavaLangBooleanFalseViewModelFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlagGetValue);
                if((dirtyFlags & 0x2cL) != 0) {
                    if(roomJavaLangBooleanFalseViewModelFlagGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.deleteState.getValue()) ? View.VISIBLE : View.GONE
            viewModelFlagViewVISIBLEViewGONE = ((roomJavaLangBooleanFalseViewModelFlagGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }
    // Only invalidateAll sets 0x20, so listeners are attached on the first pass and after each
    // full invalidation, not on model changes.
    if ((dirtyFlags & 0x20L) != 0) {

        this.mboundView1.setOnClickListener(mCallback1);
        this.btnPrimary.setOnClickListener(mCallback2);
        this.btnSecondary.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0x29L) != 0) {

        // viewModelNameGetValue stays null when the model or its value is absent, and setText then
        // receives null.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelNameGetValue);
    }
    if ((dirtyFlags & 0x2cL) != 0) {

        this.btnPrimary.setVisibility(viewModelFlagViewVISIBLEViewGONE);
    }
        // Runs on every pass whatever the flags, so the title bar's pending changes are flushed
        // along with this layout.
        androidx.databinding.ViewDataBinding.executeBindingsOn(titleBar);
    }
    // dispatches the clicks of the three buttons by their source id
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An id outside 1 to 3 does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickHandler
                ToolAllScanResultFragment.ClickProxy clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    // Source 1, mboundView1, saves; a null handler makes the click a no-op.
                    clickHandler.save();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                ToolAllScanResultFragment.ClickProxy clickHandler = mClickHandler;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    // Source 2, btnPrimary, shares; it is reachable only while deleteState keeps
                    // the button visible.
                    clickHandler.share();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                ToolAllScanResultFragment.ClickProxy clickHandler = mClickHandler;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    // Source 3, btnSecondary, calls continueClick.
                    clickHandler.continueClick();
                }
                break;
            }
        }
    }
}
