/*
 * Binds the camera-scan fragment layout to a ToolCameraViewModel and a
 * ToolScanFragment.ProxyClick. The constructor looks up views once into a 31-slot array, the view
 * model's twelve LiveData values drive text and visibility, and nine click listeners forward taps
 * to the ProxyClick. The shared state is mDirtyFlags, a bit set in which bits 0x1 to 0x800 each
 * mark one LiveData, 0x1000 the view model, 0x2000 the click handler and 0x4000 a full refresh.
 * Setters and LiveData callbacks only set bits and request a rebind; executeBindings later takes
 * and clears the bits and writes just the views whose inputs changed. The included loading
 * layout's binding is kept in step by passing on invalidation, lifecycle owner, view model and
 * pending bindings.
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.garrilix.tool.scan.R;
import com.garrilix.tool.scan.ScanConstants;

import unnamed.BindingAdapters;
import unnamed.ClickHandler2;

/**
 * Implements ClickHandler2.ClickListener so this binding can serve as the target of each
 * ClickHandler2 built in the constructor; _internalCallbackOnClick switches on the same ids that
 * the constructor hands to those handlers.
 */
public class ToolFragmentCameraBindingImpl extends ToolFragmentCameraBinding implements unnamed.ClickHandler2.ClickListener {

    /**
     * Describes the single include: the root layout in slot 0 contains tool_scanning_loading, and
     * that layout's binding is stored in slot 23 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 31 here must match the array size passed to mapBindings in the public constructor,
        // because slots 0 to 30 hold every view this binding keeps.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(0, 
            new String[] {"tool_scanning_loading"},
            new int[] {23},
            new int[] {R.layout.tool_scanning_loading});
        // Views that have an id but no binding expression; mapBindings uses this id-to-slot table
        // to place them in slots 24 to 30, which the private constructor then passes to the
        // superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.camera, 24);
        sViewsWithIds.put(R.id.zoomTextView, 25);
        sViewsWithIds.put(R.id.seekBarIndex, 26);
        sViewsWithIds.put(R.id.tabLay, 27);
        sViewsWithIds.put(R.id.uCropView, 28);
        sViewsWithIds.put(R.id.touch_outside, 29);
        sViewsWithIds.put(R.id.optionLay, 30);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4000.
     * Local field id n sets bit 1L << n for ids 0 to 11. After construction it is only read and
     * written inside synchronized(this) blocks.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Binding for the included loading layout in slot 23; invalidation, lifecycle owner, view
     * model and pending bindings are all passed on to it.
     */
    @Nullable
    private final ToolScanningLoadingBinding mboundView23;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.ImageView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final com.hjq.shape.layout.ShapeLinearLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Click listeners, one per clickable view; the number in each field name is the id its
     * ClickHandler2 receives and the case that handles it in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public ToolFragmentCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Views are looked up once here: mapBindings walks root and fills a 31-entry array using
        // sIncludes and sViewsWithIds, and the private constructor then takes each view from a
        // fixed slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ToolFragmentCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the count of observable local fields, matching localFieldId 0 to 11 in
        // onFieldChange and the registration ids used in executeBindings.
        super(bindingComponent, root, 12
            , (com.otaliastudios.cameraview.CameraView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[26]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[19]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[27]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[13]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[29]
            , (com.garrilix.smzs.ui.view.ScanUCropView) bindings[28]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[2]
            , (android.widget.TextView) bindings[25]
            );
        // Each bound view's tag is cleared once the view has been picked out of the bindings
        // array.
        this.tipText.setTag(null);
        this.containerLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.topLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView23 = (ToolScanningLoadingBinding) bindings[23];
        setContainedBinding(this.mboundView23);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView4 = (com.hjq.shape.layout.ShapeLinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.controlLayout.setTag(null);
        this.optionLayout.setTag(null);
        this.indicatorLayout.setTag(null);
        this.shutterButton.setTag(null);
        this.zoomSeekBar.setTag(null);
        // Tags root with this binding so the binding can be found again from the root view.
        setRootTag(root);
        // listeners
        mCallback6 = new ClickHandler2(this, 6);
        // These ids 1 to 9 are the case labels in _internalCallbackOnClick, so a change to either
        // side must be matched on the other.
        mCallback2 = new ClickHandler2(this, 2);
        mCallback9 = new ClickHandler2(this, 9);
        mCallback3 = new ClickHandler2(this, 3);
        mCallback4 = new ClickHandler2(this, 4);
        mCallback7 = new ClickHandler2(this, 7);
        mCallback5 = new ClickHandler2(this, 5);
        mCallback1 = new ClickHandler2(this, 1);
        mCallback8 = new ClickHandler2(this, 8);
        // Schedules the first full pass; it is also the pass that attaches the click listeners,
        // because they are only set when bit 0x4000 is present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every section mask in executeBindings includes 0x4000,
                // so this one bit already forces every read and write and no earlier bit needs
                // keeping.
                mDirtyFlags = 0x4000L;
        }
        // The included layout is invalidated as well, so its own full pass runs when
        // executeBindingsOn reaches it.
        mboundView23.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the included one has bits set; a change in the
        // included binding alone still counts.
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Binds a variable by id: ScanConstants.FIVE takes the view model and ScanConstants.THREE the
     * click handler. Each cast is unchecked, so an object of the wrong type throws
     * ClassCastException; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (ScanConstants.FIVE == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolCameraViewModel) variable);
        }
        else if (ScanConstants.THREE == variableId) {
            setProxyClick((com.garrilix.smzs.ui.fragment.ToolScanFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A new view model sets 0x1000, which is in every section mask of executeBindings, so all
     * twelve LiveData are fetched again from it and re-registered. With null, every registration
     * is cleared and the views fall back to the defaults declared there.
     */
    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolCameraViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(ScanConstants.FIVE);
        super.requestRebind();
    }
    /**
     * executeBindings never reads the handler, since no section tests 0x2000, so the rebind
     * requested here changes no view; each click reads mProxyClick at the moment of the tap.
     */
    @Override
    public void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.ToolScanFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(ScanConstants.THREE);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the included binding so its LiveData observers follow the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the id given to
     * updateLiveDataRegistration in executeBindings, from 0 for unlock state to 11 for step
     * visibility, and each handler sets bit 1L << localFieldId. Unknown ids return false and mark
     * nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUnlockState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelConfirmLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNextLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelAdText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelTipVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelAdShowing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelGuideText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelConfirmText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelStepVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with fieldId equal to ScanConstants.ZERO sets bit 0x1 and returns
     * true; any other fieldId leaves the flags unchanged. The eleven handlers below follow the
     * same pattern for bits 0x2 through 0x800.
     */
    private boolean onChangeViewModelUnlockState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUnlockState, int fieldId) {
        if (fieldId == ScanConstants.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConfirmLabel, int fieldId) {
        if (fieldId == ScanConstants.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNextLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNextLabel, int fieldId) {
        if (fieldId == ScanConstants.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == ScanConstants.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == ScanConstants.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAdText, int fieldId) {
        if (fieldId == ScanConstants.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTipVisible, int fieldId) {
        if (fieldId == ScanConstants.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == ScanConstants.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdShowing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAdShowing, int fieldId) {
        if (fieldId == ScanConstants.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGuideText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGuideText, int fieldId) {
        if (fieldId == ScanConstants.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConfirmText, int fieldId) {
        if (fieldId == ScanConstants.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStepVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelStepVisible, int fieldId) {
        if (fieldId == ScanConstants.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: first it reads the LiveData values whose bits are set, then it writes
     * only to the views whose masks match those bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and is handled by the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that a concurrent setViewModel cannot switch models partway
        // through this pass.
        com.garrilix.smzs.viewmodel.ToolCameraViewModel viewModel = mViewModel;
        // These defaults stand for a missing model or value. A default is only written to a view
        // when its read block also ran, because each read block and its write block share the same
        // mask.
        int unlockStateVisibility = 0;
        int unlockStateTextVisibility = 0;
        java.lang.String viewModelConfirmLabel = null;
        java.lang.String viewModelNextLabel = null;
        boolean viewModelLoading = false;
        int containerVisibility = 0;
        int bottomVisibility = 0;
        int topVisibility = 0;
        int alternateVisibility = 0;
        java.lang.String viewModelAdText = null;
        int titleVisibility = 0;
        int tipLayoutVisibility = 0;
        java.lang.String viewModelTitle = null;
        int adShowingVisibility = 0;
        java.lang.String viewModelGuideText = null;
        java.lang.String viewModelConfirmText = null;
        int stepVisibility = 0;

        // 0x5fff covers all twelve LiveData bits plus 0x1000 and 0x4000; it leaves out 0x2000, so
        // a pass started only by setProxyClick skips every read.
        if ((dirtyFlags & 0x5fffL) != 0) {

            // Each section mask is that section's own bit plus 0x1000 and 0x4000. Example: the
            // unlock state changes, onChangeViewModelUnlockState sets 0x1, 0x1 & 0x5001 is
            // non-zero, and only this read block and the matching 0x5001 write block run.
            if ((dirtyFlags & 0x5001L) != 0) {
                LiveData<java.lang.Boolean> unlockStateData = null;
                if (viewModel != null) {
                    unlockStateData = viewModel.getUnlockState();
                }
                // Registering under id 0 links this LiveData to localFieldId 0 in onFieldChange;
                // passing null when there is no model removes any earlier observer for that id.
                updateLiveDataRegistration(0, unlockStateData);
                // safeUnbox turns a null value into false, so an unset unlock state makes the
                // unlock images GONE and the text INVISIBLE.
                boolean unlockState = ViewDataBinding.safeUnbox(unlockStateData != null ? unlockStateData.getValue() : null);
                if (unlockState) {
                    dirtyFlags |= 0x10000000L | 0x40000000L;
                } else {
                    dirtyFlags |= 0x8000000L | 0x20000000L;
                }
                unlockStateVisibility = unlockState ? View.VISIBLE : View.GONE;
                unlockStateTextVisibility = unlockState ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x5002L) != 0) {
                LiveData<java.lang.String> confirmLabelData = null;
                if (viewModel != null) {
                    confirmLabelData = viewModel.getConfirmLabel();
                }
                updateLiveDataRegistration(1, confirmLabelData);
                // A null LiveData leaves the label null, so the matching TextView is set to null
                // text.
                if (confirmLabelData != null) {
                    viewModelConfirmLabel = confirmLabelData.getValue();
                }
            }
            if ((dirtyFlags & 0x5004L) != 0) {
                LiveData<java.lang.String> nextLabelData = null;
                if (viewModel != null) {
                    nextLabelData = viewModel.getNextLabel();
                }
                updateLiveDataRegistration(2, nextLabelData);
                if (nextLabelData != null) {
                    viewModelNextLabel = nextLabelData.getValue();
                }
            }
            if ((dirtyFlags & 0x5008L) != 0) {
                LiveData<java.lang.Boolean> loadingData = null;
                if (viewModel != null) {
                    loadingData = viewModel.getLoading();
                }
                updateLiveDataRegistration(3, loadingData);
                // The result is handed to BindingAdapters.setVisible for the overlay root in the
                // 0x5008 write block.
                viewModelLoading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
            }
            if ((dirtyFlags & 0x5010L) != 0) {
                LiveData<java.lang.Boolean> visibleData = null;
                if (viewModel != null) {
                    visibleData = viewModel.getVisible();
                }
                updateLiveDataRegistration(4, visibleData);
                boolean visible = ViewDataBinding.safeUnbox(visibleData != null ? visibleData.getValue() : null);
                if (visible) {
                    dirtyFlags |= 0x40000L | 0x100000L | 0x400000L | 0x400000000L;
                } else {
                    dirtyFlags |= 0x20000L | 0x80000L | 0x200000L | 0x200000000L;
                }
                // One flag drives four visibilities. When true, the top and bottom layouts show,
                // containerLayout becomes INVISIBLE and the alternate group (mboundView9,
                // mboundView10, controlLayout) is GONE. When false, all four flip, with top kept
                // in layout as INVISIBLE and bottom removed as GONE.
                topVisibility = visible ? View.VISIBLE : View.INVISIBLE;
                bottomVisibility = visible ? View.VISIBLE : View.GONE;
                alternateVisibility = visible ? View.GONE : View.VISIBLE;
                containerVisibility = visible ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x5020L) != 0) {
                LiveData<java.lang.String> adTextData = null;
                if (viewModel != null) {
                    adTextData = viewModel.getAdText();
                }
                updateLiveDataRegistration(5, adTextData);
                if (adTextData != null) {
                    viewModelAdText = adTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x5040L) != 0) {
                LiveData<java.lang.Boolean> tipVisibleData = null;
                if (viewModel != null) {
                    tipVisibleData = viewModel.getTipVisible();
                }
                updateLiveDataRegistration(6, tipVisibleData);
                boolean tipVisible = ViewDataBinding.safeUnbox(tipVisibleData != null ? tipVisibleData.getValue() : null);
                if (tipVisible) {
                    dirtyFlags |= 0x1000000L | 0x4000000L;
                } else {
                    dirtyFlags |= 0x800000L | 0x2000000L;
                }
                // tipVisible swaps the tip layout (mboundView4) with shutterButton; both use
                // INVISIBLE rather than GONE, so the swap keeps the space each view takes up.
                titleVisibility = tipVisible ? View.INVISIBLE : View.VISIBLE;
                tipLayoutVisibility = tipVisible ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x5080L) != 0) {
                LiveData<java.lang.String> titleData = null;
                if (viewModel != null) {
                    titleData = viewModel.getTitle();
                }
                updateLiveDataRegistration(7, titleData);
                if (titleData != null) {
                    viewModelTitle = titleData.getValue();
                }
            }
            if ((dirtyFlags & 0x5100L) != 0) {
                LiveData<java.lang.Boolean> adShowingData = null;
                if (viewModel != null) {
                    adShowingData = viewModel.getAdShowing();
                }
                updateLiveDataRegistration(8, adShowingData);
                boolean adShowing = ViewDataBinding.safeUnbox(adShowingData != null ? adShowingData.getValue() : null);
                dirtyFlags |= adShowing ? 0x100000000L : 0x80000000L;
                // Feeds zoomSeekBar's visibility in the 0x5100 write block; a false or missing
                // value makes it INVISIBLE.
                adShowingVisibility = adShowing ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x5200L) != 0) {
                LiveData<java.lang.String> guideTextData = null;
                if (viewModel != null) {
                    guideTextData = viewModel.getGuideText();
                }
                updateLiveDataRegistration(9, guideTextData);
                if (guideTextData != null) {
                    viewModelGuideText = guideTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x5400L) != 0) {
                LiveData<java.lang.String> confirmTextData = null;
                if (viewModel != null) {
                    confirmTextData = viewModel.getConfirmText();
                }
                updateLiveDataRegistration(10, confirmTextData);
                if (confirmTextData != null) {
                    viewModelConfirmText = confirmTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x5800L) != 0) {
                LiveData<java.lang.Boolean> stepVisibleData = null;
                if (viewModel != null) {
                    stepVisibleData = viewModel.getStepVisible();
                }
                updateLiveDataRegistration(11, stepVisibleData);
                boolean stepVisible = ViewDataBinding.safeUnbox(stepVisibleData != null ? stepVisibleData.getValue() : null);
                dirtyFlags |= stepVisible ? 0x10000L : 0x8000L;
                // A false value removes mboundView7 as GONE; its text comes separately from the
                // confirm text in the 0x5400 block.
                stepVisibility = stepVisible ? View.VISIBLE : View.GONE;
            }
        }
        // Write phase: each block reuses the mask of its read section, so it writes only values
        // computed in this pass.
        if ((dirtyFlags & 0x5200L) != 0) {
            TextViewBindingAdapter.setText(this.tipText, viewModelGuideText);
        }
        // All six views are written together because they all derive from the single visible flag.
        if ((dirtyFlags & 0x5010L) != 0) {
            this.containerLayout.setVisibility(containerVisibility);
            this.bottomLayout.setVisibility(bottomVisibility);
            this.topLayout.setVisibility(topVisibility);
            this.mboundView10.setVisibility(alternateVisibility);
            this.mboundView9.setVisibility(alternateVisibility);
            this.controlLayout.setVisibility(alternateVisibility);
        }
        // Listeners are attached only on a full pass (0x4000 from invalidateAll). They need no
        // update when the handler changes, because each click looks up mProxyClick itself.
        if ((dirtyFlags & 0x4000L) != 0) {
            // setOnClickListener also makes the overlay root clickable, so taps on it are handled
            // there and routed to case 9.
            this.mboundView23.getRoot().setOnClickListener(mCallback9);
            this.mboundView10.setOnClickListener(mCallback4);
            this.mboundView17.setOnClickListener(mCallback6);
            this.mboundView18.setOnClickListener(mCallback7);
            this.mboundView5.setOnClickListener(mCallback1);
            this.mboundView8.setOnClickListener(mCallback2);
            this.mboundView9.setOnClickListener(mCallback3);
            this.optionLayout.setOnClickListener(mCallback8);
            this.indicatorLayout.setOnClickListener(mCallback5);
        }
        // A new model (0x1000) or a full pass also hands the model on to the included loading
        // binding.
        if ((dirtyFlags & 0x5000L) != 0) {
            this.mboundView23.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x5008L) != 0) {
            BindingAdapters.setVisible(this.mboundView23.getRoot(), viewModelLoading);
        }
        // mboundView22 gets its visibility from the unlock state here and its text from the ad
        // text in the 0x5020 block, so together the two LiveData fields decide what it shows.
        if ((dirtyFlags & 0x5001L) != 0) {
            this.mboundView14.setVisibility(unlockStateVisibility);
            this.mboundView20.setVisibility(unlockStateVisibility);
            this.mboundView22.setVisibility(unlockStateTextVisibility);
        }
        if ((dirtyFlags & 0x5004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, viewModelNextLabel);
        }
        if ((dirtyFlags & 0x5002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView21, viewModelConfirmLabel);
        }
        if ((dirtyFlags & 0x5020L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView22, viewModelAdText);
        }
        if ((dirtyFlags & 0x5040L) != 0) {
            // The tip layout and shutterButton are set in one block, so both views always reflect
            // the same tipVisible value.
            this.mboundView4.setVisibility(tipLayoutVisibility);
            this.shutterButton.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x5400L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, viewModelConfirmText);
        }
        // mboundView7 is touched by two blocks, text under 0x5400 and visibility under 0x5800, so
        // either change alone updates only its own property.
        if ((dirtyFlags & 0x5800L) != 0) {
            this.mboundView7.setVisibility(stepVisibility);
        }
        if ((dirtyFlags & 0x5080L) != 0) {
            TextViewBindingAdapter.setText(this.shutterButton, viewModelTitle);
        }
        if ((dirtyFlags & 0x5100L) != 0) {
            this.zoomSeekBar.setVisibility(adShowingVisibility);
        }
        // Runs the included binding's pending work after this binding's, so it sees the model set
        // just above.
        ViewDataBinding.executeBindingsOn(mboundView23);
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to ClickHandler2 in the constructor: 1 back (mboundView5), 2
        // reset (mboundView8), 3 select image (mboundView9), 4 turn camera (mboundView10), 5 take
        // picture (indicatorLayout), 6 full picture (mboundView17), 7 rotate (mboundView18), 8
        // scan (optionLayout), 9 overlay root. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;
                // proxyClick
                com.garrilix.smzs.ui.fragment.ToolScanFragment.ProxyClick proxyClick = mProxyClick;

                // mProxyClick is read once into a local, so it cannot become null between the
                // check and the call; with no handler set, the tap is ignored.
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.onBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;
                // proxyClick
                com.garrilix.smzs.ui.fragment.ToolScanFragment.ProxyClick proxyClick = mProxyClick;

                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.resetState();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;
                // proxyClick
                com.garrilix.smzs.ui.fragment.ToolScanFragment.ProxyClick proxyClick = mProxyClick;

                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.selectImage();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;
                // proxyClick
                com.garrilix.smzs.ui.fragment.ToolScanFragment.ProxyClick proxyClick = mProxyClick;

                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.turnCamera();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;
                // proxyClick
                com.garrilix.smzs.ui.fragment.ToolScanFragment.ProxyClick proxyClick = mProxyClick;

                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.takePicture();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;
                // proxyClick
                com.garrilix.smzs.ui.fragment.ToolScanFragment.ProxyClick proxyClick = mProxyClick;

                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.onSelectPictureFull();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;
                // proxyClick
                com.garrilix.smzs.ui.fragment.ToolScanFragment.ProxyClick proxyClick = mProxyClick;

                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.rotatePicture();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;
                // proxyClick
                com.garrilix.smzs.ui.fragment.ToolScanFragment.ProxyClick proxyClick = mProxyClick;

                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.scanPicture();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;
                // proxyClick
                com.garrilix.smzs.ui.fragment.ToolScanFragment.ProxyClick proxyClick = mProxyClick;

                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    // The overlay root's listener calls toString on the handler and discards the
                    // result, so tapping the overlay triggers no ProxyClick action.
                    proxyClick.toString();
                }
                break;
            }
        }
    }
}
