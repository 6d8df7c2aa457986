/*
 * Binds the card-scan fragment layout to a ToolCameraViewModel and a
 * ToolCardScanFragment.ProxyClick. Setters and LiveData change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later consumes those bits to set camera
 * visibility, loading-overlay visibility and the view model of the included loading binding. The
 * view model's visible and loading LiveData use observable slots 0 and 1, and each is registered
 * again whenever its bits are processed, so later value changes call back into onFieldChange. Four
 * click listeners reach _internalCallbackOnClick by source id and forward to the proxy read at
 * click time.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolCardScanFragment;
import com.garrilix.smzs.ui.view.ScanUCropView;
import com.garrilix.smzs.viewmodel.ToolCameraViewModel;
import com.garrilix.tool.scan.R;
import com.garrilix.tool.scan.ScanConstants;
import com.otaliastudios.cameraview.CameraView;

import unnamed.BindingAdapters;
import unnamed.ClickHandler2;

public class ToolFragmentCardScanBindingImpl extends ToolFragmentCardScanBinding implements ClickHandler2.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fourteen binding slots; slot 0, the root, includes the tool_scanning_loading layout, and
        // that layout's binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"tool_scanning_loading"},
                new int[]{5}, new int[]{R.layout.tool_scanning_loading});
        // Views found by id rather than by binding tag go to slots 6 to 13; slots 1 to 4 are the
        // tagged views that the layout binds expressions to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarLay, 6);
        sViewsWithIds.put(R.id.uCropView, 7);
        sViewsWithIds.put(R.id.cropTempIv, 8);
        sViewsWithIds.put(R.id.cropHintTv, 9);
        sViewsWithIds.put(R.id.optionLay, 10);
        sViewsWithIds.put(R.id.optionRv, 11);
        sViewsWithIds.put(R.id.cameraOptionLay, 12);
        sViewsWithIds.put(R.id.cameraBtnIv, 13);
    }

    /**
     * Each field suffix matches the source id it carries: 1 is the back image, 2 the action text,
     * 3 the camera-option layout and 4 the loading root.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final ToolScanningLoadingBinding loadingBinding;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ConstraintLayout mboundView4;

    /**
     * Pending-update bits: 0x1 visible LiveData, 0x2 loading LiveData, 0x4 view model, 0x8 click
     * proxy, 0x10 full rebind. Starting at -1 marks everything dirty until the constructor's
     * invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ToolFragmentCardScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 14-entry array using sIncludes and
        // sViewsWithIds; the private constructor then casts those entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ToolFragmentCardScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding can register, matching the two
        // local field ids handled in onFieldChange.
        super(bindingComponent, root, 2
                , (CameraView) bindings[2]
                , (ImageView) bindings[13]
                , (ConstraintLayout) bindings[12]
                , (ShapeTextView) bindings[9]
                , (ImageView) bindings[8]
                , (ConstraintLayout) bindings[10]
                , (RecyclerView) bindings[11]
                , (ConstraintLayout) bindings[6]
                , (ScanUCropView) bindings[7]
        );
        // Clearing the tags removes the binding markers left on the tagged views once they are
        // captured here.
        this.cameraView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.loadingBinding = (ToolScanningLoadingBinding) bindings[5];
        // Registers the included loading binding as a child, so this binding drives its rebinds.
        setContainedBinding(this.loadingBinding);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler2(this, 3);
        mCallback1 = new ClickHandler2(this, 1);
        mCallback4 = new ClickHandler2(this, 4);
        mCallback2 = new ClickHandler2(this, 2);
        // Schedules the first full bind; because bit 0x10 is set, executeBindings attaches every
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 0x10 alone satisfies every mask executeBindings tests
            // (0x17, 0x15, 0x16, 0x14, 0x10), so the whole layout is recomputed.
            mDirtyFlags = 0x10L;
        }
        // The included layout is invalidated as well, so both hasPendingBindings and the next
        // executeBindings cover it.
        this.loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked first under the lock; when none are set, the
            // included loading binding decides the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches on the generated variable ids; an unknown id returns false, telling the
        // caller the variable does not belong to this layout.
        if (ScanConstants.VIEW_MODEL == variableId) {
            setViewModel((ToolCameraViewModel) variable);
        } else if (ScanConstants.CLICK == variableId) {
            setProxyClick((ToolCardScanFragment.ProxyClick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolCameraViewModel viewModel) {
        // The field is written before the bit is set, so a rebind triggered by the bit sees the
        // new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 makes executeBindings read both LiveData values again and pass the view
            // model to the loading binding.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ScanConstants.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public void setProxyClick(@Nullable ToolCardScanFragment.ProxyClick proxyClick) {
        this.mProxyClick = proxyClick;
        synchronized (this) {
            // Bit 0x8 is in no mask that executeBindings tests, because the proxy is read at click
            // time in _internalCallbackOnClick.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(ScanConstants.CLICK);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner so that its own LiveData observations follow
        // that lifecycle.
        this.loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model's visible LiveData and slot 1 its loading LiveData, as
        // registered in executeBindings; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onFirstLiveDataChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onSecondLiveDataChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onFirstLiveDataChanged(MutableLiveData<Boolean> FirstLiveData, int fieldId) {
        // Only a whole-value notification marks the slot dirty; returning true tells the caller a
        // rebind is needed.
        if (fieldId == ScanConstants.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondLiveDataChanged(MutableLiveData<Boolean> SecondLiveData, int fieldId) {
        if (fieldId == ScanConstants.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and clearing under the lock means changes that arrive during this
            // pass set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolCameraViewModel viewModel = mViewModel;
        // viewModel.visible ? View.INVISIBLE : View.VISIBLE
        int viewModelVisibleCameraViewAndroidStringViewsInvisibleViewVISIBLE = 0;
        boolean viewModelLoadingGetValue1 = false;
        // 0x17 covers the two LiveData bits plus the view-model and full-rebind bits, so a
        // click-proxy change (0x8) alone skips all value reads.
        if ((0x17L & dirtyFlags) != 0) {

            if ((dirtyFlags & 0x15L) != 0) {
                LiveData<Boolean> viewModelVisible = null;
                Boolean viewModelVisibleGetValue = false;
                boolean viewModelVisible1 = false;
                if (viewModel != null) {
                    viewModelVisible = viewModel.getVisible();
                }

                // Registering slot 0 again moves observation to the current LiveData, or drops it
                // when the view model or its LiveData is null.
                updateLiveDataRegistration(0, viewModelVisible);

                if (viewModelVisible != null) {
                    viewModelVisibleGetValue = viewModelVisible.getValue();
                }

                // A null LiveData or a null value unboxes to false, which leaves the camera
                // VISIBLE.
                viewModelVisible1 = ViewDataBinding.safeUnbox(viewModelVisibleGetValue);
                if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModelVisible1) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // Example: visible holding true yields View.INVISIBLE, so the camera is hidden but
                // keeps its layout space.
                viewModelVisibleCameraViewAndroidStringViewsInvisibleViewVISIBLE = ((viewModelVisible1) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x16L) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                Boolean viewModelLoadingGetValue = false;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }

                updateLiveDataRegistration(1, viewModelLoading);

                if (viewModelLoading != null) {
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }

                // A missing or null loading value becomes false, and that false is what
                // BindingAdapters.setVisible receives below.
                viewModelLoadingGetValue1 = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            }
        }
        // Example: if only the visible LiveData changed (bit 0x1), this camera update is the only
        // view change in the pass.
        if ((dirtyFlags & 0x15L) != 0) {
            this.cameraView.setVisibility(viewModelVisibleCameraViewAndroidStringViewsInvisibleViewVISIBLE);
        }
        // Listeners are attached only on a full rebind because they never change; the proxy they
        // forward to is looked up on each click.
        if ((dirtyFlags & 0x10L) != 0) {
            this.loadingBinding.getRoot().setOnClickListener(mCallback4);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            BindingAdapters.setVisible(this.loadingBinding.getRoot(), viewModelLoadingGetValue1);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Forwarded only when the view model changed or everything is invalidated, so the
            // included layout binds to the same view model.
            this.loadingBinding.setViewModel(viewModel);
        }
        // Runs the included binding's pending work in this same pass, after its visibility and
        // view model have been set.
        executeBindingsOn(loadingBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ToolCardScanFragment.ProxyClick proxyClick = mProxyClick;
        // proxyClick != null
        boolean proxyClickJavaLangObjectNull = false;

        // Each case uses the proxy snapshot taken above and does nothing while no proxy is set.
        switch(sourceId) {
            case 4: {
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.toString();
                }
                break;
            }
            case 3: {
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.onCameraClick();
                }
                break;
            }
            case 1: {
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.onBackClick();
                }
                break;
            }
            case 2: {
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.onActionClick();
                }
                break;
            }
        }
    }
}
