/*
 * Keeps the car scan result screen's views in step with a ToolScanResultViewModel and routes three
 * clicks to a ToolCarScanResultFragment.ClickProxy. Setters and LiveData change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * re-reads only the LiveData values whose bits are set, and writes them into the text views and
 * the action button's visibility. Each LiveData is observed under a fixed local field id from 0 to
 * 6, which onFieldChange maps back to its bit. The included title bar binding is invalidated,
 * given the lifecycle owner and executed together with this one.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.example.library_mvvm.R;
import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolCarScanResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.BR;

import unnamed.ClickHandler2;

public class ToolFragmentCarScanResultBindingImpl extends ToolFragmentCarScanResultBinding implements ClickHandler2.ClickListener {

    /**
     * Describes the one included layout: the title bar inflated under root slot 0 and stored in
     * slot 8 of the bindings array.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expression to slots 9 to 12, so mapBindings still
     * collects them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ShapeTextView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    /**
     * Listeners for the header text view (id 1), the action button (id 2) and the bottom button
     * (id 3); each id selects a case in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    // One bit per observed field or variable; 0x200 requests a full rebind.
    private long mDirtyFlags = -1L;

    static {
        // 13 is the total number of collected views, slots 0 to 12.
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"title_bar_white"}, new int[]{8}, new int[]{R.layout.title_bar_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.ivFood, 9);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flAd, 10);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.shapeConstraintLayout3, 11);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.textView17, 12);
    }

    public ToolFragmentCarScanResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views indexed by slot, which
        // the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ToolFragmentCarScanResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed local fields, ids 0 to 6 in onFieldChange. Slot 8 holds the
        // title bar, 9 the food image, 10 the ad frame, 2 the info text, and 6 and 7 the action
        // and bottom buttons.
        super(bindingComponent, root, 7
                , (FrameLayout) bindings[10], (TitleBarWhiteBinding) bindings[8], (AppCompatImageView) bindings[9], (ShapeConstraintLayout) bindings[11], (ShapeTextView) bindings[6], (TextView) bindings[12], (TextView) bindings[2], (ShapeTextView) bindings[7]);
        // Marks the title bar as contained in this binding, so its rebind requests are routed
        // through this binding.
        this.setContainedBinding((ViewDataBinding) this.titleBar);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ShapeTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.actionButton.setTag(null);
        this.infoText.setTag(null);
        this.bottomButton.setTag(null);
        // Associates this binding with the root view so it can be looked up again from that view.
        this.setRootTag(root);
        // listeners
        this.mCallback2 = new ClickHandler2(this, 2);
        this.mCallback3 = new ClickHandler2(this, 3);
        this.mCallback1 = new ClickHandler2(this, 1);
        // Forces the first executeBindings pass to fill every view and attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 0x200 alone matches every mask in executeBindings, so any
            // other bit would add nothing.
            mDirtyFlags = 512L;
        }
        // The title bar keeps its own dirty flags, so it must be invalidated separately.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending when any bit is set here or when the included title bar reports
            // pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so a caller can tell that the
        // variable was ignored.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ToolScanResultViewModel) variable);
        } else if (BR.proxyClick == variableId) {
            setProxyClick((ToolCarScanResultFragment.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolScanResultViewModel ViewModel) {
        // Bit 0x80 is part of every LiveData mask, so a new view model, or null, makes all six
        // values be re-read and re-registered on the next pass.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setProxyClick(@Nullable ToolCarScanResultFragment.ClickProxy ProxyClick) {
        this.proxy = ProxyClick;
        synchronized (this) {
            // No check in executeBindings includes bit 0x100, so this updates no view;
            // _internalCallbackOnClick reads the proxy field at click time instead.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.proxyClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the title bar's LiveData observers follow the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration, with 1 for the title
        // bar; an unknown id returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeTitleBar((TitleBarWhiteBinding) object, fieldId);
            case 2:
                return onChangeSubtitle((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeCaption((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeInfo((MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeVisibility((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeFooter((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(MutableLiveData<String> Header, int fieldId) {
        // Only a whole-object change (BR._all), which is how a LiveData emission is reported,
        // marks the header dirty; returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleBar(TitleBarWhiteBinding TitleBar, int fieldId) {
        // Same rule as onChangeHeader, recording bit 0x2 for the title bar.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(MutableLiveData<String> Subtitle, int fieldId) {
        // Bit 0x4 selects the subtitle branch and the text of mboundView3.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCaption(MutableLiveData<String> Caption, int fieldId) {
        // Bit 0x8 refreshes the caption shown in mboundView5.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInfo(MutableLiveData<String> Info, int fieldId) {
        // Bit 0x10 refreshes infoText.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibility(MutableLiveData<Boolean> Visibility, int fieldId) {
        // Bit 0x20 recomputes the action button's visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooter(MutableLiveData<String> Footer, int fieldId) {
        // Bit 0x40 refreshes the footer shown in mboundView4.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        MutableLiveData<String> header = null;
        MutableLiveData<String> info = null;
        MutableLiveData<String> subtitle = null;
        String headerAndroidxDatabindingViewDataBindingSafeUnboxHeaderJavaLangString = null;
        MutableLiveData<String> footer = null;
        String subtitleAndroidxDatabindingViewDataBindingSafeUnboxSubtitleJavaLangString = null;
        int visibilityViewGONEViewVISIBLE = 0;
        MutableLiveData<Boolean> visibility = null;
        MutableLiveData<String> caption = null;
        String captionAndroidxDatabindingViewDataBindingSafeUnboxCaptionJavaLangString = null;
        String footerAndroidxDatabindingViewDataBindingSafeUnboxFooterJavaLangString = null;
        String infoValue = null;
        boolean visibilityAndroidxDatabindingViewDataBindingSafeUnboxVisibilityJavaLangBoolean = false;

        synchronized (this) {
            // Get the current flag state and then clear the bits as they have been read.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so every branch uses the same view model even if setViewModel runs during the
        // pass.
        ToolScanResultViewModel viewModel = this.viewModel;

        // Update LiveData elements
        if ((dirtyFlags & 0x2fdL) != 0) {
            // 0x2fd joins the full-rebind bit, the view-model bit and the six LiveData bits. Each
            // branch mask is 0x200 | 0x80 | its own bit, such as 0x281 for the header. When only
            // info emits (0x10), only the 0x290 branch runs, and the other views keep their text.
            if ((dirtyFlags & 0x281L) != 0) {
                if (viewModel != null) {
                    header = viewModel.getHeader();
                }
                // Moves observation at field id 0 to the current header LiveData, or drops it when
                // the view model or its header is null; the text then becomes null.
                updateLiveDataRegistration(0, header);
                if (header != null) {
                    headerAndroidxDatabindingViewDataBindingSafeUnboxHeaderJavaLangString = header.getValue();
                }
            }

            if ((dirtyFlags & 0x284L) != 0) {
                if (viewModel != null) {
                    subtitle = viewModel.getSubtitle();
                }
                // Field id 2 here must match case 2 in onFieldChange, or subtitle emissions would
                // set the wrong bit.
                updateLiveDataRegistration(2, subtitle);
                if (subtitle != null) {
                    subtitleAndroidxDatabindingViewDataBindingSafeUnboxSubtitleJavaLangString = subtitle.getValue();
                }
            }

            if ((dirtyFlags & 0x288L) != 0) {
                if (viewModel != null) {
                    caption = viewModel.getCaption();
                }
                updateLiveDataRegistration(3, caption);
                if (caption != null) {
                    captionAndroidxDatabindingViewDataBindingSafeUnboxCaptionJavaLangString = caption.getValue();
                }
            }

            if ((dirtyFlags & 0x290L) != 0) {
                if (viewModel != null) {
                    info = viewModel.getInfo();
                }
                updateLiveDataRegistration(4, info);
                if (info != null) {
                    infoValue = info.getValue();
                }
            }

            if ((dirtyFlags & 0x2a0L) != 0) {
                if (viewModel != null) {
                    visibility = viewModel.getVisibility();
                }
                // Registered under id 5 before reading, so later emissions set bit 0x20 and re-run
                // this branch.
                updateLiveDataRegistration(5, visibility);
                @Nullable Boolean viewModelVisibilityAndroidxDatabindingViewDataBindingSafeUnboxVisibilityJavaLangBoolean = null;
                if (visibility != null) {
                    viewModelVisibilityAndroidxDatabindingViewDataBindingSafeUnboxVisibilityJavaLangBoolean = visibility.getValue();
                }

                // safeUnbox maps a null Boolean to false, so a missing view model or an unset
                // value hides the action button.
                visibilityAndroidxDatabindingViewDataBindingSafeUnboxVisibilityJavaLangBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityAndroidxDatabindingViewDataBindingSafeUnboxVisibilityJavaLangBoolean);
                if ((dirtyFlags & 0x2a0L) != 0) {
                    if (visibilityAndroidxDatabindingViewDataBindingSafeUnboxVisibilityJavaLangBoolean) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // VISIBLE when the flag is set, GONE otherwise
                visibilityViewGONEViewVISIBLE = visibilityAndroidxDatabindingViewDataBindingSafeUnboxVisibilityJavaLangBoolean
                        ? 0
                        : 8;
            }

            if ((dirtyFlags & 0x2c0L) != 0) {
                if (viewModel != null) {
                    footer = viewModel.getFooter();
                }
                // Field id 6 pairs with onChangeFooter and bit 0x40.
                updateLiveDataRegistration(6, footer);
                if (footer != null) {
                    footerAndroidxDatabindingViewDataBindingSafeUnboxFooterJavaLangString = footer.getValue();
                }
            }
        }
        // Listeners are attached only when 0x200 is set; they are final, so later passes need not
        // touch them.
        if ((dirtyFlags & 0x200L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.actionButton.setOnClickListener(mCallback2);
            this.bottomButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // The header text goes to mboundView1, the same view that triggers onSaveClick.
            TextViewBindingAdapter.setText(this.mboundView1, headerAndroidxDatabindingViewDataBindingSafeUnboxHeaderJavaLangString);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, subtitleAndroidxDatabindingViewDataBindingSafeUnboxSubtitleJavaLangString);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, footerAndroidxDatabindingViewDataBindingSafeUnboxFooterJavaLangString);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, captionAndroidxDatabindingViewDataBindingSafeUnboxCaptionJavaLangString);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            // 0 and 8 are View.VISIBLE and View.GONE, so a false flag also removes the button from
            // layout.
            this.actionButton.setVisibility(visibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            TextViewBindingAdapter.setText(this.infoText, infoValue);
        }
        // Runs the title bar's pending bindings after this layout's own.
        executeBindingsOn(titleBar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ToolCarScanResultFragment.ClickProxy presenter = this.proxy;

        // sourceId is the id each ClickHandler2 was built with; a null proxy makes the click do
        // nothing, and an unlisted id is ignored.
        switch (sourceId) {
            // Id 1 comes from the header text view mboundView1.
            case 1: {
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onSaveClick();
                }
                break;
            }
            // Id 2 comes from actionButton, whose visibility follows the view model's flag.
            case 2: {
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onImageClick();
                }
                break;
            }
            // Id 3 comes from bottomButton.
            case 3: {
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onBackClick();
                }
                break;
            }
        }
    }
}
