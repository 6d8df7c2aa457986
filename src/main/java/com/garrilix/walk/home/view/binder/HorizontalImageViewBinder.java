/*
 * Binds a HomeImageTask item into a home-feed row that shows either one image or a grid of several
 * images. onBindViewHolder picks the mode from the list size, sets which image view is visible,
 * and records the mode and the single image's link on the holder. The holder's click handler reads
 * those two fields and acts only in single-image mode, sending the link either to an in-app screen
 * or to a web view. In grid mode the images go to a HomeImageTaskAdapter owned by the holder, and
 * each bind replaces the adapter's data.
 */
package com.garrilix.walk.home.view.binder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.common.widget.XGridLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.DispatchActivity;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.home.adapter.HomeImageTaskAdapter;
import com.garrilix.walk.utils.UrlParser;
import com.garrilix.common.widget.RoundedImageView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

import unnamed.LogUtils2;

public class HorizontalImageViewBinder extends ItemViewBinder<HomeImageTask, HorizontalImageViewBinder.HorizontalImageViewHolder> {

    private String logTag = HorizontalImageViewBinder.class.getSimpleName();
    /**
     * Span count for the layout manager made when a holder is created; a grid bind replaces that
     * manager with one built from the list size.
     */
    private static int SPAN_COUNT = 2;

    @Override
    @NonNull
    protected HorizontalImageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.home_horizontal_image_task_view, parent, false);
        return new HorizontalImageViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull HorizontalImageViewHolder holder, @NonNull HomeImageTask item) {
        // A missing item, data or list leaves the holder exactly as its last bind set it, views
        // and flags included.
        if (item == null || (item != null && item.getData() == null) || (item != null && item.getData() != null && item.getData().getList() == null)) {
            return;
        }

        int size = item.getData().getList().size();
        LogUtils2.log(this.logTag, "image size = " + size);
        // Exactly one entry selects single-image mode, the only mode in which tapping the row does
        // anything.
        if (size == 1) {
            holder.singleImage = true;

            // Only the item whose position is 1 gets the grey background, and every other
            // single-image row is set back to white, because a recycled holder would otherwise
            // keep the colour of its previous bind.
            if (item.getPosition() == 1) {
                holder.imageLay.setBackgroundColor(Color.parseColor("#F5F5F5"));
            } else {
                holder.imageLay.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            // Saved for onClick. It is set only here, so in grid mode a link from an earlier bind
            // may remain, which is why onClick also checks singleImage.
            holder.url = item.getData().getList().get(0).getUrl();
            holder.recyclerView.setVisibility(View.GONE);
            holder.singleImageView.setVisibility(View.VISIBLE);
            Glide.with(holder.singleImageView).load(item.getData().getList().get(0).getSrc()).into(holder.singleImageView);
        } else if (size >= 1) {
            holder.singleImage = false;
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.singleImageView.setVisibility(View.GONE);
            holder.bindImages(item.getData().getList());

            final Context context = holder.recyclerView.getContext();
            if (context != null) {
                // Passes the image count where the constructor passed SPAN_COUNT, so three images
                // give 3; every grid bind builds a fresh manager.
                XGridLayoutManager gridLayoutManager = new XGridLayoutManager(context, size);
                holder.recyclerView.setLayoutManager(gridLayoutManager);
            }
        } else {
            // Reached only for an empty list: both image views are hidden and row taps are
            // ignored.
            holder.singleImage = false;
            holder.recyclerView.setVisibility(View.GONE);
            holder.singleImageView.setVisibility(View.GONE);
        }
    }

    static final class HorizontalImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout imageLay;
        private RecyclerView recyclerView;
        private RoundedImageView singleImageView;
        private boolean singleImage;
        private String url;
        private HomeImageTaskAdapter adapter;

        private HorizontalImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageLay = itemView.findViewById(R.id.image_lay);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            singleImageView = itemView.findViewById(R.id.single_image_view);
            XGridLayoutManager xGridLayoutManager = new XGridLayoutManager(itemView.getContext(), SPAN_COUNT);
            recyclerView.setLayoutManager(xGridLayoutManager);
            this.adapter = new HomeImageTaskAdapter();
            recyclerView.setAdapter(this.adapter);
            // The whole row is the click target; onClick itself filters out grid mode.
            itemView.setOnClickListener(this);
        }

        private void bindImages(List<HomeImageTask.DataBean.ListBean> list) {
            if (adapter == null) {
                return;
            }

            // Replaces the adapter's whole list and redraws every row, with no per-item diff.
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            if (this.itemView == null) {
                return;
            }

            final Context context = this.itemView.getContext();
            if (context== null) {
                return;
            }

            // In grid mode, taps on the row are ignored.
            if (!this.singleImage) {
                return;
            }

            // App-scheme links are dispatched by the action UrlParser extracts. Three action
            // strings are handled here, and any other action goes to DispatchActivity with an
            // empty extra argument.
            if (UrlParser.isAppScheme(url)) {
                String action = UrlParser.getAction(url);
                if ("flop".equals(action)) {
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 0);
                    context.startActivity(intent);
                } else if ("idionsPuzzle".equals(action)) {
                    // This action switches the home pager through an EventBus event instead of
                    // starting an activity, so it only has an effect while a subscriber is
                    // registered.
                    EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                } else if ("chouhongbao".equals(action)) {
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                    context.startActivity(intent);
                } else {
                    DispatchActivity.start(context, action, "");
                }
            } else {
                // Any other link opens in WebViewActivity, passed under the "Url" bundle key with
                // an empty "Title".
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
