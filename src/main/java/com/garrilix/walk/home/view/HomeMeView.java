/*
 * Builds and drives a multi-type list page. initView inflates the layout, registers a binder for
 * each item class, wires pull-to-refresh and the tap-to-retry empty view, schedules the first
 * refresh and registers with EventBus. onRefresh restarts at page 1 through the presenter, whose
 * results arrive in onDataLoaded or onDataError; both stop the spinners and switch the empty view.
 * Loaded feature entries, apart from five fixed labels, move out of the list into featureList,
 * which openSettings hands to the settings screen. EventBus events refresh the gold shown in the
 * first row and flag a pending refresh that refreshAfterSync consumes. initView must run first,
 * because the adapter, the views and featureList only exist after it.
 */
package com.garrilix.walk.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.HomeBannerInfo;
import com.garrilix.common.bean.walk.HomeImageAdTask;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeMeCompany;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeMeFeatures;
import com.garrilix.common.bean.walk.HomeMeUserInfo;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.SynWeChatEvent;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.utils.NetworkUtils;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.UserSettingActivity;
import com.garrilix.walk.home.view.HomeMeListPresenter;
import com.garrilix.walk.home.view.binder.HomeBannerBinder;
import com.garrilix.walk.home.view.binder.HomeMeCompanyBinder;
import com.garrilix.walk.home.view.binder.HomeMeFeatureBinder;
import com.garrilix.walk.home.view.binder.HomeTaskBinder;
import com.garrilix.walk.home.view.binder.HomeMeDividerViewBinder;
import com.garrilix.walk.home.view.binder.HomeUserInfoBinder;
import com.garrilix.walk.home.view.binder.HomeImageAdBinder;
import com.garrilix.walk.home.view.binder.HorizontalImageViewBinder;
import com.garrilix.walk.utils.MoneyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SpUtils;
import unnamed.LogUtils2;
import unnamed.UserInfoListener;

public class HomeMeView implements PullRefreshLayout.OnRefreshListener {
    /**
     * Tag for the debug and error log calls in this class.
     */
    private static final String TAG = "\u1080";
    /**
     * Created in initView and refilled on each non-empty load with the feature entries taken out
     * of items. openSettings sends it to the settings screen.
     */
    private List<HomeMeFeatures.DataBean.ListBean> featureList;
    private Context context;
    private HomeMeListPresenter presenter;
    private UserInfoListener userInfoListener;

    private View rootView; // 根布局
    private RelativeLayout gamesCenterView; // 游戏中心
    private MultiTypeAdapter adapter;
    private RecyclerView recyclerView; // 多类型适配器视图
    private XLinearLayoutManager layoutManager; // 在视图中显示项目的线性布局管理器
    private PullRefreshLayout refreshLayout; // 下拉刷新布局
    private ProgressBar loadingBar; // 加载
    /**
     * onRefresh resets this to 1, and each non-empty load adds 1. Because only onRefresh passes it
     * to the presenter, the presenter always receives 1.
     */
    private int pageIndex = 1; // 当前页
    /**
     * This same list instance is given to adapter.setItems, so changes to it appear on screen
     * after a notify call.
     */
    private List<Object> items = new ArrayList<>(); // 加载到视图中的项目
    private TextView emptyView; // 重试

    /**
     * Set by onSynWeChatEvent and cleared by refreshAfterSync, which turns it into exactly one
     * refresh.
     */
    private boolean synWeChatPending; // 微信同步后待刷新

    public HomeMeView(Context context, HomeMeListPresenter presenter, UserInfoListener userInfoListener) {
        this.context = context;
        this.presenter = presenter;
        this.userInfoListener = userInfoListener;
    }

    private void showEmptyView() {
        if (null != emptyView) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoadingBar() {
        if (null != loadingBar) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    private void splitFeatureItems() {
        if (null == items || items.isEmpty()) {
            return;
        }
        // The list is cleared first so that repeated loads do not add duplicates to the settings
        // list.
        featureList.clear();
        // The loop walks a snapshot copy because it removes elements from items along the way.
        // Removing from an ArrayList while iterating that same list would throw
        // ConcurrentModificationException.
        CopyOnWriteArrayList<Object> copyOnWriteArrayList = new CopyOnWriteArrayList<>(items);
        for (Object o : copyOnWriteArrayList) {
            if (o instanceof HomeMeFeatures.DataBean.ListBean) {
                HomeMeFeatures.DataBean.ListBean bean = (HomeMeFeatures.DataBean.ListBean) o;
                // The agreement, privacy, about, update and contact entries stay on this page,
                // with the agreement marked as first. Every other feature entry moves to
                // featureList. For example, [user info, A, agreement, B] becomes items [user info,
                // agreement] and featureList [A, B].
                if ("用户协议".equals(bean.getText()) || "隐私政策".equals(bean.getText()) || "关于我们".equals(bean.getText()) || "版本更新".equals(bean.getText()) || "联系客服".equals(bean.getText())) {
                    if ("用户协议".equals(bean.getText())) {
                        bean.setFirst(true); // 要放首个
                    }
                } else {
                    featureList.add(bean);
                    items.remove(o);
                }
            }
        }
    }

    private void hideEmptyView() {
        if (null != emptyView) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * @noinspection unused
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldUpdateEvent(GoldUpdateEvent event) {
        if (null == event || null == items || items.isEmpty()) {
            return;
        }
        // Only a HomeMeUserInfo at position 0 is updated. The event's own content is not read; the
        // gold comes from KEY_USER_GOLD in SpUtils, formatted, with "0" as the default.
        Object o = items.get(0);
        if (o instanceof HomeMeUserInfo) {
            HomeMeUserInfo homeMeUserInfo = (HomeMeUserInfo) o;
            HomeMeUserInfo.DataBean dataBean = homeMeUserInfo.getData();
            if (null != dataBean) {
                dataBean.setGold(MoneyUtils.format(SpUtils.get("KEY_USER_GOLD", "0")));
                if (null != adapter) {
                    // Only row 0 is rebound, not the whole list.
                    adapter.notifyItemChanged(0);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        hideLoadingBar();
        hideEmptyView();
        // The indicators are hidden even when no presenter exists. The presenter is attached
        // before it is asked for page 1, and a TabConfigEvent is posted after that.
        if (null == presenter) {
            return;
        }
        presenter.onAttach();
        presenter.onRefresh(pageIndex);
        EventBus.getDefault().post(new TabConfigEvent());
    }

    /**
     * @noinspection unused
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSynWeChatEvent(SynWeChatEvent event) {
        // A sync event does not refresh anything right away. It only sets the flag, which takes
        // effect when refreshAfterSync is called.
        if (null == event || !event.isSynWeChat()) {
            return;

        }
        synWeChatPending = true;
        LogUtils2.debug(TAG, "onSynWeChatEvent");
    }

    /**
     * Handles the loaded data.
     *
     * @param data The list of items loaded.
     */
    public void onDataLoaded(List<Object> data) {
        hideLoadingBar();
        if (null != refreshLayout) {
            refreshLayout.setRefreshing(false); // End refreshing
        }
        // Before initView has built the adapter, only the spinners are stopped and the data is
        // dropped.
        if (null != adapter) {
            if (null != data && !data.isEmpty()) {
                // Non-empty data replaces the whole list; it is not appended. The list is then
                // split, the app context is told the data is ready, the list is handed to the
                // adapter and the page index goes up.
                items.clear();
                items.addAll(data);
                splitFeatureItems(); // 拆分出设置页的功能项
                AppContext.instance.onDataReady(); // 数据就绪
                hideEmptyView();
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                pageIndex++; // Increment page index for next load
            } else {
                List<Object> objects = (List<Object>) adapter.getItems();
                // Null or empty data keeps whatever is shown. The retry view appears only when the
                // adapter has nothing to show.
                if (null != objects && objects.isEmpty()) {
                    showEmptyView();
                }
            }
        }
    }

    public void refreshAfterSync() {
        if (synWeChatPending) {
            // The flag is cleared before onRefresh, so a single sync event causes a single
            // refresh.
            synWeChatPending = false;
            onRefresh();
        }
    }

    /**
     * Handles data loading error.
     */
    public void onDataError(String msg) {
        hideLoadingBar();
        if (null != refreshLayout) {
            refreshLayout.setRefreshing(false); // End refreshing
        }
        if (null != adapter) {
            List<Object> objects = (List<Object>) adapter.getItems();
            // On error, existing rows stay on screen. The retry view is shown only when the list
            // is empty.
            if (null != objects && !objects.isEmpty()) {
                hideEmptyView();
            } else {
                showEmptyView();
            }
        }
        LogUtils2.error(TAG, msg);
    }

    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Initializes the view components and adapter.
     *
     * @param bundle Optional saved instance state bundle.
     */
    public void initView(Bundle bundle) {
        // Without a context nothing is built, so getView returns null and onDataLoaded does
        // nothing.
        if (null == context) {
            return;
        }
        // The layout is inflated without a parent. The caller attaches the view returned by
        // getView.
        rootView = LayoutInflater.from(context).inflate(R.layout.home_me_view, null);

        featureList = new ArrayList<>();

        // Initialize adapter and register binders for different item types
        adapter = new MultiTypeAdapter();
        adapter.register(HomeMeUserInfo.class, new HomeUserInfoBinder(userInfoListener));
        adapter.register(HomeBannerInfo.class, new HomeBannerBinder());
        adapter.register(HomeTask.DataBean.ListBean.class, new HomeTaskBinder(EventCodes.HOME_TASK_EVENT));
        adapter.register(HomeMeFeatures.DataBean.ListBean.class, new HomeMeFeatureBinder());
        adapter.register(HomeMeDivider.class, new HomeMeDividerViewBinder());
        adapter.register(HomeMeCompany.class, new HomeMeCompanyBinder());
        adapter.register(HomeImageTask.class, new HorizontalImageViewBinder());
        adapter.register(HomeImageAdTask.class, new HomeImageAdBinder());

        gamesCenterView = rootView.findViewById(R.id.games_center_view); //  游戏中心
        recyclerView = rootView.findViewById(R.id.recycler_view); // 多类型适配器视图
        emptyView = rootView.findViewById(R.id.empty_view); // 重试
        loadingBar = rootView.findViewById(R.id.loading_bar); // 加载
        // The spinner starts hidden. onRefresh, onDataLoaded and onDataError only ever hide it.
        loadingBar.setVisibility(View.GONE);
        refreshLayout = rootView.findViewById(R.id.pull_refresh_layout); // 下拉刷新布局

        layoutManager = new XLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // With no item animator, notifyItemChanged(0) redraws the gold row without a change
        // animation.
        recyclerView.setItemAnimator(null);
        refreshLayout.setOnRefreshListener(this);

        // The first load is posted through rootView's queue and runs 200 ms later, not inside
        // initView.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 200);

        emptyView.setOnClickListener(new View.OnClickListener() { // 重试
            @Override
            public void onClick(View v) {
                // A tap on the retry view while offline is ignored.
                if (NetworkUtils.isConnected()) {
                    onRefresh();
                }
            }
        });

        // Registration comes last, after the views the subscribers use exist. unregisterEvents
        // must be called to end it.
        EventBus.getDefault().register(this);
    }

    /**
     * Returns rootView, the whole inflated page layout.
     */
    public View getView() {
        return rootView;
    }

    public void openSettings() {
        Intent intent = new Intent(context, UserSettingActivity.class);
        // The list is sent as a Serializable extra under "HomeMeFeaturesList". If initView never
        // ran, featureList is null and the extra is null.
        intent.putExtra("HomeMeFeaturesList", (Serializable) featureList);
        context.startActivity(intent);
    }

    public void onPause() {

    }

}
