/*
 * Binds five LiveData text sources from the view model into text views and sets the withdraw
 * button's click listener from the click proxy. Dirty bits 0x1 to 0x10 match LiveData local fields
 * 0 to 4, 0x20 is the view model, 0x40 the click proxy and 0x80 a full invalidation. onFieldChange
 * sets a low bit when its LiveData changes, and executeBindings then refreshes each text whose own
 * bit, the view model bit or the full bit is set.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.garrilix.walk.BindingIds;
import com.garrilix.walk.home.fragment.NewUserFragment;
import com.garrilix.walk.home.viewmodel.NewUserViewModel;

/**
 * Bindings array slots: 0 the root, 1 to 3 the gold, money and tip texts, 4 the withdraw button,
 * 5 to 9 the id'd views, 10 and 11 the user's name and id. Local fields 0 to 4 observe the five texts.
 */
public class FragmentNewUserBindingImpl extends FragmentNewUserBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Only the five views with ids are listed here. The size of 12 given to mapBindings covers slots
   * 0 to 11.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.garrilix.walk.R.id.flTranslucent, 5);
    sViewsWithIds.put(com.garrilix.walk.R.id.ivHead, 6);
    sViewsWithIds.put(com.garrilix.walk.R.id.ivMine, 7);
    sViewsWithIds.put(com.garrilix.walk.R.id.rvUser, 8);
    sViewsWithIds.put(com.garrilix.walk.R.id.rvMore, 9);
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final TextView mboundView4;

  @NonNull
  private final TextView mboundView10;

  @NonNull
  private final TextView mboundView11;

  /**
   * All bits start set until invalidateAll narrows them to 0x80.
   */
  private long mDirtyFlags = -1;

  public FragmentNewUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentNewUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Five local fields, one per LiveData registered in executeBindings (indices 0 to 4).
    super(bindingComponent, root, 5
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView10 = (TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (TextView) bindings[11];
    this.mboundView11.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x80 is part of every mask in executeBindings (0xA1 through 0xC0), so the next pass runs
      // all six blocks.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any other id. A value of the wrong type makes the cast throw
    // ClassCastException.
    if (BindingIds.viewModel == variableId) {
      setViewModel((NewUserViewModel) variable);
    } else if (BindingIds.clickProxy == variableId) {
      setClickProxy((NewUserFragment.ClickHandler) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setViewModel(@Nullable NewUserViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x20 is in the five text masks but not in 0xC0. A new view model re-registers and re-reads
      // every LiveData and leaves the click listener alone.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  public void setClickProxy(@Nullable NewUserFragment.ClickHandler clickProxy) {
    this.mClickProxy = clickProxy;
    synchronized(this) {
      // 0x40 appears only in mask 0xC0, so this setter rebuilds only the withdraw listener.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BindingIds.clickProxy);
    super.requestRebind();
  }

  /** Any change of an observed text marks its own bit. */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Example: when the LiveData in local field 3 changes, bit 0x8 is set. Mask 0xA8 then matches,
    // and only the user name text is refreshed. Other field ids, or local ids outside 0 to 4, are
    // rejected.
    if (fieldId != BindingIds._all || localFieldId < 0 || localFieldId > 4) {
      return false;
    }
    synchronized(this) {
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NewUserViewModel viewModel = mViewModel;
    // 0xA1 is 0x80 | 0x20 | 0x1: a full pass, a new view model, or a change in local field 0.
    if ((dirtyFlags & 0xA1L) != 0) {
      MutableLiveData<String> gold = viewModel == null ? null : viewModel.getVersionText();
      // Swaps the LiveData watched in local field 0 for this one, so later changes come back
      // through onFieldChange. A null unregisters whatever was watched before.
      updateLiveDataRegistration(0, gold);
      // A missing view model or LiveData sets the text to null.
      TextViewBindingAdapter.setText(mboundView1, gold == null ? null : gold.getValue());
    }
    if ((dirtyFlags & 0xA2L) != 0) {
      MutableLiveData<String> money = viewModel == null ? null : viewModel.getStepText();
      updateLiveDataRegistration(1, money);
      TextViewBindingAdapter.setText(mboundView2, money == null ? null : money.getValue());
    }
    if ((dirtyFlags & 0xA4L) != 0) {
      MutableLiveData<String> tip = viewModel == null ? null : viewModel.getTipText();
      updateLiveDataRegistration(2, tip);
      TextViewBindingAdapter.setText(mboundView3, tip == null ? null : tip.getValue());
    }
    if ((dirtyFlags & 0xA8L) != 0) {
      MutableLiveData<String> userName = viewModel == null ? null : viewModel.getUserName();
      updateLiveDataRegistration(3, userName);
      TextViewBindingAdapter.setText(mboundView10, userName == null ? null : userName.getValue());
    }
    // 0xB0 is 0x80 | 0x20 | 0x10, so local field 4 drives the user id text.
    if ((dirtyFlags & 0xB0L) != 0) {
      MutableLiveData<String> userIdText = viewModel == null ? null : viewModel.getUserIdText();
      updateLiveDataRegistration(4, userIdText);
      TextViewBindingAdapter.setText(mboundView11, userIdText == null ? null : userIdText.getValue());
    }
    // 0xC0 is 0x80 | 0x40. The lambda captures the proxy current at bind time, so a replacement
    // takes effect only through setClickProxy and the rebind it triggers. A null proxy removes the
    // listener.
    if ((dirtyFlags & 0xC0L) != 0) {
      final NewUserFragment.ClickHandler clickProxy = mClickProxy;
      mboundView4.setOnClickListener(clickProxy == null ? null : v -> clickProxy.onWithdrawClick());
    }
  }
}
