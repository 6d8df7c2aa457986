/*
 * Gives typed access to the card scan result screen's views and holds the click handler the layout
 * reads; inflate builds the layout with its binding, and bind wraps a view already inflated from
 * it.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.smzs.ui.fragment.ToolCardScanResultFragment;
import com.garrilix.tool.scan.R;

/**
 * Binding for fragment_tool_card_scan_result: the two card pictures in the result layout, the back
 * and save buttons, and the click handler of the edit, album, continue and save buttons.
 */
public abstract class FragmentToolCardScanResultBinding extends ViewDataBinding {
  @NonNull public final ImageView backBtn;

  @NonNull public final ImageView resultImage1;

  @NonNull public final ImageView resultImage2;

  @NonNull public final LinearLayout resultLayout;

  @NonNull public final TextView saveBtn;

  @Bindable
  protected ToolCardScanResultFragment.ResultClickHandler mClick;

  /**
   * The subclass passes the five views found by id in the order back, image 1, image 2, result
   * layout, save; the local field count is how many fields it observes.
   */
  protected FragmentToolCardScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, ImageView resultImage1, ImageView resultImage2, LinearLayout resultLayout, TextView saveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.resultImage1 = resultImage1;
    this.resultImage2 = resultImage2;
    this.resultLayout = resultLayout;
    this.saveBtn = saveBtn;
  }

  /**
   * Abstract, so each binding subclass supplies how the handler is stored; null is accepted.
   */
  public abstract void setClick(@Nullable ToolCardScanResultFragment.ResultClickHandler click);

  @NonNull
  public static FragmentToolCardScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default binding component lets the library pick this layout's Impl, and the parent and
    // attach flag come from the caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tool_card_scan_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentToolCardScanResultBinding bind(@NonNull View view) {
    return (FragmentToolCardScanResultBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_tool_card_scan_result);
  }
}
