package com.garrilix.znsm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.bean.aiznsm.RecognitionRecordBean;
import com.garrilix.znsm.BR;
import com.garrilix.znsm.R;
import com.garrilix.znsm.viewmodel.ToolRecognitionRecordViewModel;

import unnamed.ImageBindingAdapter;

public class ItemRecognitionRecordBindingImpl extends ItemRecognitionRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ItemRecognitionRecordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemRecognitionRecordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field 0 is viewModel.selectMode, which shows the delete button.
    super(bindingComponent, root, 1
      , (ShapeableImageView) bindings[1]
      , (ShapeTextView) bindings[4]
      , (AppCompatTextView) bindings[2]
      , (AppCompatTextView) bindings[3]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.imageIcon.setTag(null);
    this.shapeTextView.setTag(null);
    this.titleTv.setTag(null);
    this.timeTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((ToolRecognitionRecordViewModel) variable);
    }
    else if (BR.item == variableId) {
      setItem((RecognitionRecordBean.RecordItemBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ToolRecognitionRecordViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setItem(@Nullable RecognitionRecordBean.RecordItemBean Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0 && fieldId == BR._all) {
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
    ToolRecognitionRecordViewModel viewModel = this.viewModel;
    RecognitionRecordBean.RecordItemBean item = this.item;
    MutableLiveData<Boolean> viewModelSelectMode = null;
    boolean selectMode = false;
    java.lang.String itemImgUrl = null;

    if ((dirtyFlags & 0xbL) != 0) {
      if (viewModel != null) {
        // read viewModel.selectMode
        viewModelSelectMode = viewModel.getSelectMode();
      }
      updateLiveDataRegistration(0, viewModelSelectMode);
      selectMode = viewModelSelectMode != null && Boolean.TRUE.equals(viewModelSelectMode.getValue());
    }
    if ((dirtyFlags & 0xcL) != 0) {
      if (item != null) {
        // A record saved on the device shows its own picture; a server record its image url.
        itemImgUrl = item.getScanRecordEntity() != null ? item.getImaUrlFace() : item.getImg_url();
      }
    }
    if ((dirtyFlags & 0xbL) != 0) {
      this.shapeTextView.setVisibility(selectMode ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      ImageBindingAdapter.loadImage(this.imageIcon, itemImgUrl, null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
