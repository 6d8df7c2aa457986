/*
 * Binds the fragment_user_wallet layout. It exposes typed references to its views, plus a nested
 * LayoutDefaultPageBinding for the included default-page layout. It declares two bindable
 * variables, an ApiResult stored as mViewModel and a ListState stored as mWalletHandler. The
 * concrete subclass forwards both variables into the nested binding. The static factories inflate
 * or bind the layout through ViewDataBinding and cast the result to this type.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.ListState;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.StrokeTextView;

public abstract class FragmentUserWalletBinding extends ViewDataBinding {

    /**
     * This is a binding object rather than a View. The implementation passes the variables into it
     * and runs its pending work during its own executeBindings.
     */
    @NonNull
    public final LayoutDefaultPageBinding defaultPage;

    @NonNull
    public final AppCompatImageView backIv;

    @NonNull
    public final StrokeTextView btnWithdraw;

    @NonNull
    public final AppCompatTextView challengeTitleTv;

    @NonNull
    public final AppCompatTextView descriptionTv;

    @NonNull
    public final AppCompatTextView noDataTv;

    @NonNull
    public final PullRefreshLayout pullRefreshLayout;

    /**
     * The variable named viewModel holds an ApiResult, and the implementation passes it straight
     * to defaultPage.setViewModel.
     */
    @Bindable
    protected ApiResult mViewModel;

    /**
     * The ListState held here is forwarded to defaultPage.setWalletHandler and is not used by any
     * view in this layout directly.
     */
    @Bindable
    protected ListState mWalletHandler;

    @NonNull
    public final NestedScrollView withdrawTaskScroll;

    @NonNull
    public final FrameLayout statusBarLayout;

    @NonNull
    public final RecyclerView taskRecyclerView;

    @NonNull
    public final AppCompatTextView withdrawableNumTv;

    @NonNull
    public final AppCompatTextView withdrawDetailTv;

    /**
     * The caller must pass the arguments in the order of the implementation's slot mapping. Each
     * stored field takes the argument at the matching position, so reordering the parameters would
     * assign views to the wrong fields.
     */
    protected FragmentUserWalletBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, FrameLayout frameLayout, LayoutDefaultPageBinding layoutDefaultPageBinding, AppCompatImageView appCompatImageView, NestedScrollView nestedScrollView, PullRefreshLayout pullRefreshLayout, RecyclerView recyclerView, StrokeTextView strokeTextView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, View view2) {
        super(obj, view, i);
        this.statusBarLayout = frameLayout;
        this.defaultPage = layoutDefaultPageBinding;
        this.backIv = appCompatImageView;
        this.withdrawTaskScroll = nestedScrollView;
        this.pullRefreshLayout = pullRefreshLayout;
        this.taskRecyclerView = recyclerView;
        this.btnWithdraw = strokeTextView;
        this.challengeTitleTv = appCompatTextView;
        this.descriptionTv = appCompatTextView2;
        this.noDataTv = appCompatTextView3;
        this.withdrawableNumTv = appCompatTextView5;
        this.withdrawDetailTv = appCompatTextView7;
    }

    /**
     * The view has to be the root of fragment_user_wallet so that the registered binding class
     * matches this type.
     */
    public static FragmentUserWalletBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(@Nullable ApiResult apiResult);

    public abstract void setWalletHandler(@Nullable ListState listState);

    @Deprecated
    public static FragmentUserWalletBinding bindWithComponent(@NonNull View view, @Nullable Object obj) {
        // The lookup uses R.layout.fragment_user_wallet, and the cast holds only when the
        // generated class for that layout extends this one.
        return (FragmentUserWalletBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_user_wallet);
    }

    @Deprecated
    @NonNull
    public static FragmentUserWalletBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (FragmentUserWalletBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_user_wallet, viewGroup, z, obj);
    }

    @NonNull
    public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateDetached(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUserWalletBinding inflateDetached(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // The null parent and false flag leave the root detached, so the caller is responsible for
        // adding it.
        return (FragmentUserWalletBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_user_wallet, null, false, obj);
    }
}
