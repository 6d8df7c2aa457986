/*
 * Binds home-page task rows, each with an icon, an HTML-formatted description and button text, and
 * routes a tap on a row to a screen or a home tab. Each ViewHolder keeps the bean it last bound
 * and owns its own CountdownHandler. A bean with a positive countdown is decremented once a second
 * on the bean itself, and when it reaches zero a home refresh event is posted. A tap first logs a
 * tracking event. It then acts on the type parsed from the row URL, or, when the URL is invalid,
 * on the rendered description text.
 */
package com.garrilix.walk.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.bean.walk.NewHomeSingleTask;
import com.garrilix.common.bean.walk.RefreshHomeEvent;
import com.garrilix.common.utils.ToastUtils2;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.plays.activity.HbyActivity;
import com.garrilix.walk.plays.activity.RedEnvelopesActivity;
import com.garrilix.walk.utils.UrlParser;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppConfig;
import unnamed.CountdownHandler;
import unnamed.EventTracker;
import unnamed.LogUtils2;
import unnamed.TrackManager;

/**
 * 首页单任务列表
 */
public class NewHomeImageViewListAdapter extends RecyclerView.Adapter<NewHomeImageViewListAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before setData. setData keeps the caller's list by
     * reference, so later changes to that list show on the next bind.
     */
    private List<NewHomeSingleTask.Data.NewHomeSingleTaskDataBean> beans = Collections.emptyList();

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void setData(@NonNull List<NewHomeSingleTask.Data.NewHomeSingleTaskDataBean> list) {
        beans = list;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewHomeSingleTask.Data.NewHomeSingleTaskDataBean bean = beans.get(position);
        // A null entry returns before bind, so the holder keeps the previous row's views, URL and
        // any running countdown.
        if (bean == null) {
            return;
        }

        // bind runs before the views are filled, so the holder's countdown restarts from this
        // bean.
        holder.bind(bean);

        // Stored for onClick, which reads it when the row is tapped.
        holder.url = bean.getUrl();
        String icon_url = bean.getIcon();
        holder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // With an empty icon URL the view shows the placeholder, so a recycled holder does not
        // show the last row's icon.
        if (!TextUtils.isEmpty(icon_url)) {
            LogUtils2.debug("HomeImageTaskAdapter", "icon image url = " + icon_url);
            Glide.with(holder.iconView).load(icon_url).into(holder.iconView);
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            Glide.with(holder.iconView).clear(holder.iconView);
            holder.iconView.setImageResource(R.drawable.walk_image_placeholder);
        }

        Spanned btnSpan;
        try {
            // A null field is passed to fromHtml as empty text; a parse failure falls back to an
            // empty span.
            btnSpan = Html.fromHtml(bean.getBtn_text() == null ? "" : bean.getBtn_text() + "", 0);
        } catch (Exception e) {
            e.printStackTrace();
            btnSpan = new SpannedString("");
        }
        Spanned descSpan;
        try {
            descSpan = Html.fromHtml(bean.getDesc() == null ? "" : bean.getDesc() + "", 0);
        } catch (Exception e) {
            e.printStackTrace();
            descSpan = new SpannedString("");
        }

        holder.btnView.setText(btnSpan);
        holder.descView.setText(descSpan);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parentContext);
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_new_single_list, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CountdownHandler.MessageCallback {
        private String url;
        private ImageView iconView;
        private TextView descView;
        private TextView btnView;

        private NewHomeSingleTask.Data.NewHomeSingleTaskDataBean itemBean;


        /**
         * Each holder owns its handler and is its callback, so ticks reach only this row's
         * handleMsg.
         */
        private CountdownHandler handler = new CountdownHandler(this);

        ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.itemIv);
            descView = itemView.findViewById(R.id.itemTv);
            btnView = itemView.findViewById(R.id.itemBtn);
            itemView.setOnClickListener(this);
        }

        public void bind(NewHomeSingleTask.Data.NewHomeSingleTaskDataBean itemBean) {
            this.itemBean = itemBean;
            // Clears any tick still pending from the previous bean, so a recycled holder does not
            // decrement the old bean.
            handler.removeCallbacksAndMessages(null);
            if (itemBean != null && itemBean.getCountdown() > 0) {
                // The first tick runs one second after the row is bound, so rebinding does not
                // shorten the countdown.
                handler.sendEmptyMessageDelayed(10086, 1000);
            } else {
                if (itemBean != null && "限时红包雨".equals(itemBean.getTitle())) {
                }
            }
        }


        @Override
        public void handleMsg(Message msg) {
            // The countdown is decremented on the shared bean, so the remaining time survives
            // recycling and rebinding. For example, a countdown of 3 reaches 0 after three ticks
            // one second apart, and then a home refresh is posted.
            itemBean.setCountdown(itemBean.getCountdown() - 1);
            // Pending messages are removed before the next one is queued, so at most one tick
            // waits at a time.
            if (itemBean.getCountdown() > 0) {
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(10086, 1000);
            } else {
                EventBus.getDefault().post(new RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN));
                handler.removeCallbacksAndMessages(null);
            }
        }


        @Override
        public void onClick(View v) {
            // Returns early when the view or its context is missing, before any tracking or
            // navigation.
            View itemView = this.itemView;
            if (itemView == null) return;
            Context context = itemView.getContext();
            if (context == null) return;
            TrackManager trackManager = TrackManager.INSTANCE;
            // The tap is logged before the URL is checked, so taps that lead nowhere are counted
            // as well.
            trackManager.onEvent("homepage-jszq-click", "jszq-click-usertype");
            if (UrlParser.isValid(url)) {
                // A type that matches no branch does nothing beyond the event logged above.
                String parseType = UrlParser.parseType(url);
                if ("flop".equals(parseType)) {
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    // The flop, chouhongbao and index_guideLottery types all open
                    // InnerSplashActivity and differ only in EXTRA_TYPE: 0, 3 and 2.
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 0);
                    context.startActivity(intent);
                } else if ("idionsPuzzle".equals(parseType)) { // 成语拼图
                    EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                } else if ("chouhongbao".equals(parseType)) { // 抽红包
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                    ((Activity) context).startActivity(intent);
                    trackManager.onCount("homepage-jszq-click", "ttchb-click-count", -1);
                } else if ("index_guideLottery".equals(parseType)) { // 幸运大转盘
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2);
                    context.startActivity(intent);
                    trackManager.onCount("homepage-jszq-click", "xydzp-click-count", -1);
                } else if ("qunhongbao".equals(parseType)) {
                    // 有红包群标签页时切到该页，否则打开红包群页面
                    if (AppConfig.config.getTab_list().stream().filter(tabBean -> tabBean.getId() == 20).collect(Collectors.toList()).isEmpty()) {
                        Intent intent = new Intent(context, RedEnvelopesActivity.class);
                        context.startActivity(intent);
                    } else {
                        EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE));
                    }
                    trackManager.onCount("homepage-jszq-click", "tcbhq-click-count", -1);
                } else if ("hongbaoyu".equals(parseType)) { // 红包雨
                    EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_HBY_PAGE));
                    trackManager.onCount("homepage-jszq-click", "xshby-click-count", -1);
                } else if ("chengyu".equals(parseType)) { // 成语
                    EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                    trackManager.onCount("homepage-jszq-click", "cydb-click-count", -1);
                }
            } else {
                // The branch is decided by the rendered description, not the bean's title.
                // Appending an empty string turns the CharSequence into a String for the
                // comparison.
                String text = descView.getText() + "";

                if ("限时红包雨".equals(text)) {
                    // Only a countdown of zero or below opens HbyActivity. While the countdown is
                    // still running, or when the bean is null, a toast is shown instead.
                    if (itemBean != null && itemBean.getCountdown() <= 0) {

                        Intent intent = new Intent(context, HbyActivity.class);
                        Bundle bundle = new Bundle();
                        // HbyActivity receives the URL under the key url, while the
                        // WebViewActivity branch below uses Url.
                        bundle.putString("url", url);
                        bundle.putString("Title", "");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        EventTracker.getInstance().onEvent(AppContext.CATEGORY, "homepg_hby_click");
                    } else {
                        ToastUtils2.showToast("红包雨冷却中，请稍后再来!");
                    }
                } else {
                    // Any other row with an invalid URL opens that URL in WebViewActivity with an
                    // empty title.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Url", url);
                    bundle.putString("Title", "");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

            }


        }
    }

}
