/*
 * Implements the take-welfare binding. The constructor maps fifteen view slots, clears tags on the
 * bound views, creates five ClickHandler listeners that each carry a numeric id, and marks
 * everything dirty. Setters and LiveData change callbacks set bits in mDirtyFlags. executeBindings
 * takes and clears those bits, then re-reads only the LiveData whose bits are set, keeping each
 * one observed through updateLiveDataRegistration. It writes the results into the two images, the
 * ID text and the included default page. Clicks come back through _internalCallbackOnClick, which
 * switches on the same ids to call the current controller.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.garrilix.common.R;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.walk.BindingIds;

import unnamed.ClickHandler;

public class FragmentTakeWelfareBindingImpl extends FragmentTakeWelfareBinding implements ClickHandler.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    // The include is a direct child of the root view (slot 0), and its binding goes to slot 8,
    // which the private constructor casts to LayoutDefaultPageBinding.
    sIncludes.setIncludes(0, new String[] {"layout_default_page"}, new int[] {8}, new int[] {R.layout.layout_default_page});
    sViewsWithIds = new SparseIntArray();
    // Id-only views take slots 9 to 14; slots 1 to 7 hold the image and text views whose tags the
    // constructor clears.
    sViewsWithIds.put(com.garrilix.walk.R.id.nsv, 9);
    sViewsWithIds.put(com.garrilix.walk.R.id.cl_main, 10);
    sViewsWithIds.put(com.garrilix.walk.R.id.iv_bottom_bg, 11);
    sViewsWithIds.put(com.garrilix.walk.R.id.v_line_one, 12);
    sViewsWithIds.put(com.garrilix.walk.R.id.rv_welfare, 13);
    sViewsWithIds.put(com.garrilix.walk.R.id.v_line_three, 14);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback17;

  /**
   * Each listener is created once in the constructor and attached only on a full invalidation; the
   * number in a field's name is not its click id, e.g. mCallback17 carries id 4.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback18;

  @Nullable
  private final android.view.View.OnClickListener mCallback20;

  @Nullable
  private final android.view.View.OnClickListener mCallback19;

  @Nullable
  private final android.view.View.OnClickListener mCallback16;

  public FragmentTakeWelfareBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentTakeWelfareBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Four observed local fields: slots 0 to 2 hold the view model's message, prizeText and
    // rewardText LiveData, and slot 3 the included default page, matching the cases in
    // onFieldChange.
    super(bindingComponent, root, 4
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.core.widget.NestedScrollView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[14]
        );
    setContainedBinding(this.defaultPage);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.picImage.setTag(null);
    this.avatarImage.setTag(null);
    this.tvCash.setTag(null);
    this.tvWithdraw.setTag(null);
    this.tvId.setTag(null);
    this.tvShare.setTag(null);
    this.tvDetail.setTag(null);
    setRootTag(root);
    // listeners
    mCallback17 = new ClickHandler(this, 4);
    // Dispatch through _internalCallbackOnClick maps id 1 to goLogin, 2 to goSetting, 3 to
    // goBanner, 4 to goWithdrawRecord and 5 to goScanRecord; executeBindings attaches them to
    // tvShare, tvWithdraw, picImage, tvCash and tvDetail respectively.
    mCallback18 = new ClickHandler(this, 2);
    mCallback20 = new ClickHandler(this, 5);
    mCallback19 = new ClickHandler(this, 3);
    mCallback16 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x100 lies above the eight mapped flags and is part of every mask in executeBindings, so
        // the next pass recomputes everything, including the click listeners that only this bit
        // attaches.
        mDirtyFlags = 0x100L;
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
    else if (BindingIds.viewModel == variableId) {
      setViewModel((com.garrilix.scan_smzs.viewmodel.TakeWelfareViewModel) variable);
    }
    else if (BindingIds.userInfo == variableId) {
      setUserInfo((com.garrilix.common.network.ApiResult) variable);
    }
    else if (BindingIds.controller == variableId) {
      setController((com.garrilix.scan_smzs.ui.fragment.TakeWelfareFragment.Controller) variable);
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
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BindingIds.viewState);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.garrilix.scan_smzs.viewmodel.TakeWelfareViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }
  @Override
  public void setUserInfo(@Nullable com.garrilix.common.network.ApiResult UserInfo) {
    this.mUserInfo = UserInfo;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BindingIds.userInfo);
    super.requestRebind();
  }
  @Override
  public void setController(@Nullable com.garrilix.scan_smzs.ui.fragment.TakeWelfareFragment.Controller Controller) {
    this.mController = Controller;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BindingIds.controller);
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
        // Cases 0 to 2 are the LiveData slots registered in executeBindings; a change sets the
        // matching dirty bit so the next pass re-reads just that value.
        return onChangeViewModelMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeDefaultPage((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelMessage(MutableLiveData<String> viewModelMessage, int fieldId) {
    // Only BindingIds._all marks the flag; any other field id returns false and marks nothing.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelValue(MutableLiveData<String> viewModelValue, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelText(MutableLiveData<String> viewModelText, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDefaultPage(LayoutDefaultPageBinding DefaultPage, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock lets a setter running during this pass set fresh bits
      // for the next pass instead of having them wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelMessageGetValue = null;
    java.lang.String viewModelIdTvMessageAndroidStringIdAndroidString = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelValue = null;
    boolean viewModelTextGetValueNotEmpty = false;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelText = null;
    com.garrilix.scan_smzs.viewmodel.TakeWelfareViewModel viewModel = mViewModel;
    com.garrilix.common.network.ApiResult userInfo = mUserInfo;
    com.garrilix.common.network.ListState viewState = mViewState;
    java.lang.String viewModelTextGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMessage = null;
    java.lang.String viewModelValueGetValue = null;

    // 0x114 is the invalidate-all bit 0x100, the viewModel bit 0x10 or the rewardText bit 0x4; the
    // same pattern gives 0x111 for message and 0x112 for prizeText below.
    if ((dirtyFlags & 0x114L) != 0) {

        if (viewModel != null) {
          // Despite its name, viewModelText holds getRewardText(); with a null view model it stays
          // null.
          viewModelText = viewModel.getRewardText();
        }
        // Called even with null, so a replaced or removed view model stops the old LiveData in
        // slot 2 from still being observed.
        updateLiveDataRegistration(2, viewModelText);

        if (viewModelText != null) {
          viewModelTextGetValue = viewModelText.getValue();
        }

        // TextUtils.isEmpty is true for both null and "", so setVisible receives false when there
        // is no view model, no LiveData or an empty value.
        viewModelTextGetValueNotEmpty = !android.text.TextUtils.isEmpty(viewModelTextGetValue);
    }
    if ((dirtyFlags & 0x111L) != 0) {

        if (viewModel != null) {
          viewModelMessage = viewModel.getMessage();
        }
        updateLiveDataRegistration(0, viewModelMessage);

        if (viewModelMessage != null) {
          viewModelMessageGetValue = viewModelMessage.getValue();
        }

        // String concatenation turns a null value into "null": a message of "123" gives "ID:123",
        // while no value gives "ID:null".
        viewModelIdTvMessageAndroidStringIdAndroidString = ("ID:") + (viewModelMessageGetValue);
    }
    if ((dirtyFlags & 0x112L) != 0) {

        if (viewModel != null) {
          viewModelValue = viewModel.getPrizeText();
        }
        updateLiveDataRegistration(1, viewModelValue);

        if (viewModelValue != null) {
          viewModelValueGetValue = viewModelValue.getValue();
        }
    }
    // 0x140 is the invalidate-all bit or the viewState bit; 0x120 below is the invalidate-all bit
    // or the userInfo bit.
    if ((dirtyFlags & 0x140L) != 0) {
        this.defaultPage.setViewState(viewState);
    }
    if ((dirtyFlags & 0x120L) != 0) {
        this.defaultPage.setUserInfo(userInfo);
    }
    if ((dirtyFlags & 0x114L) != 0) {
        unnamed.BindingAdapters.setVisible(this.picImage, viewModelTextGetValueNotEmpty);
        unnamed.ImageBindingAdapter.loadImage(this.picImage, viewModelTextGetValue, AppCompatResources.getDrawable(this.picImage.getContext(), com.garrilix.walk.R.drawable.bg_pic_default));
    }
    // Listeners need no refresh when the controller changes, because each click reads mController
    // at the moment it is dispatched.
    if ((dirtyFlags & 0x100L) != 0) {
        this.picImage.setOnClickListener(mCallback19);
        this.tvCash.setOnClickListener(mCallback17);
        this.tvWithdraw.setOnClickListener(mCallback18);
        this.tvShare.setOnClickListener(mCallback16);
        this.tvDetail.setOnClickListener(mCallback20);
    }
    if ((dirtyFlags & 0x112L) != 0) {
        // avatarImage gets the prizeText value with the img_flow_default_head drawable, while
        // picImage above gets rewardText with bg_pic_default.
        unnamed.ImageBindingAdapter.loadImage(this.avatarImage, viewModelValueGetValue, AppCompatResources.getDrawable(this.avatarImage.getContext(), com.garrilix.walk.R.drawable.img_flow_default_head));
    }
    if ((dirtyFlags & 0x111L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvId, viewModelIdTvMessageAndroidStringIdAndroidString);
    }
    // Runs on every pass, so the included page applies the state and user info just pushed into
    // it.
    executeBindingsOn(defaultPage);
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
    // localize variables for thread safety
    // controller != null
    boolean controllerJavaLangObjectNull = false;
    // controller
    com.garrilix.scan_smzs.ui.fragment.TakeWelfareFragment.Controller controller = mController;

    // A null controller makes every click a no-op, and ids other than 1 to 5 fall through the
    // switch; tapping tvCash, for example, arrives as id 4 and calls goWithdrawRecord.
    controllerJavaLangObjectNull = (controller) != (null);
    if (controllerJavaLangObjectNull) {

      switch(callbackArg_0) {
        case 4: {
          controller.goWithdrawRecord();
          break;
        }
        case 2: {
          controller.goSetting();
          break;
        }
        case 5: {
          controller.goScanRecord();
          break;
        }
        case 3: {
          controller.goBanner();
          break;
        }
        case 1: {
          controller.goLogin();
          break;
        }
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.message
      flag 1 (0x2L): viewModel.prizeText
      flag 2 (0x4L): viewModel.rewardText
      flag 3 (0x8L): defaultPage
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): userInfo
      flag 6 (0x40L): viewState
      flag 7 (0x80L): controller
    flag mapping end*/
}
