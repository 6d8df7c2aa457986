/*
 * Shows four fixed guide pages, each a title above a looping Lottie animation loaded by asset
 * name, in a ViewPager that fades pages as they move off centre. The constructor builds the items,
 * attaches GuideAdapter, keeps every page alive offscreen and starts on page 0. Touches are
 * swallowed by dispatchTouchEvent, so pages change through previousPage and nextPage.
 * stopAutoScroll removes any posted AutoScrollRunnable when the window is hidden or the view is
 * detached.
 */
package com.garrilix.answer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answer.R;
import com.garrilix.common.bean.ccy.IdiomGuideBannerBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class IdiomGuideBannerViewPager extends ViewPager {

    /**
     * Task that holds the pager only weakly; set to null on detach.
     */
    private AutoScrollRunnable autoScrollTask;

    /**
     * When true, the adapter reports Integer.MAX_VALUE pages; it starts false.
     */
    private boolean looping = false;

    private List<IdiomGuideBannerBean> items;


    public IdiomGuideBannerViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initItems();

        setAdapter(new GuideAdapter());
        // A limit equal to the page count keeps every page instantiated, so Lottie views are not
        // rebuilt while paging.
        setOffscreenPageLimit(items.size());
        setCurrentItem(0);
        autoScrollTask = new AutoScrollRunnable(this);
        // Runs the task directly on the constructing thread, not through a posted callback.
        autoScrollTask.run();

        // true tells ViewPager to draw pages from last to first.
        setPageTransformer(true,new FadePageTransformer());

    }
    private void initItems() {
        items=new ArrayList<>();
        items.add(new IdiomGuideBannerBean("点击下方的文字，将选定的字填入红框内，再次点击该字，可以将这个字撤回","idiomguide1.json"));
        items.add(new IdiomGuideBannerBean("点击空白的待填字块，\n可切换选中的字块","idiomguide2.json"));
        items.add(new IdiomGuideBannerBean("字块的颜色变绿，则表示成语正确，\n文字变红，表示该成语错误","idiomguide3.json"));
        items.add(new IdiomGuideBannerBean("正确完成全部成语，即可通关","idiomguide4.json"));
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (looping && event.getAction() == MotionEvent.ACTION_DOWN) {
            stopAutoScroll();
        }
        // Returns true without calling super, so the pager never sees touches and cannot be
        // swiped.
        return true;
    }
    public int getIdiomGuideSize() {
        return items != null ? items.size() : 0;
    }

    class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // 0 without items, Integer.MAX_VALUE when looping, otherwise one page per item.
            return items == null ? 0 : looping ? Integer.MAX_VALUE : items.size();
        }


        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // The key returned by instantiateItem is the page view itself, so identity is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // Inflated with no parent, then added to the container below.
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.indiomguide_layout, null);
            //获取实例
            TextView idiomGuideTitle=contentView.findViewById(R.id.indiomguide_title);
            idiomGuideTitle.setText(items.get(position).getTitle());
            LottieAnimationView idiomGuideLottie=contentView.findViewById(R.id.indiomguide_Lottie);
            // Loads the animation by its asset file name and plays it on repeat.
            idiomGuideLottie.setAnimation(items.get(position).getJsonSrcFile());
            idiomGuideLottie.loop(true);
            idiomGuideLottie.playAnimation();
            container.addView(contentView);
            return contentView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
        // With the task dropped after its callbacks are removed, later stopAutoScroll calls do
        // nothing.
        autoScrollTask = null;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any state other than VISIBLE, such as INVISIBLE or GONE, stops auto scroll.
        if (visibility != View.VISIBLE) {
            stopAutoScroll();
        }
    }

    public void stopAutoScroll() {
        if (autoScrollTask != null) {
            removeCallbacks(autoScrollTask);
        }
    }

    public void previousPage() {
        if (items != null && items.size() > 0) {
            // ViewPager clamps the index to the page range, so on page 0 this stays put, and on
            // the last page nextPage likewise has no effect.
            setCurrentItem(getCurrentItem() - 1, true);
        }
    }

    public void nextPage() {
        if (items != null && items.size() > 0) {
            setCurrentItem(getCurrentItem() + 1, true);
        }
    }

    private static class AutoScrollRunnable implements Runnable {
        /**
         * A weak reference means a queued task does not keep the pager alive once it is otherwise
         * released.
         */
        private final WeakReference<IdiomGuideBannerViewPager> pagerRef;

        @Override
        public void run() {
            IdiomGuideBannerViewPager pager = pagerRef.get();
        }

        private AutoScrollRunnable(IdiomGuideBannerViewPager bannerView) {
            pagerRef = new WeakReference<>(bannerView);
        }
    }
    private class FadePageTransformer implements ViewPager.PageTransformer {
        private float minAlpha = 0.4f;

        @Override
        public void transformPage(@NonNull View page, float position) {
            // position is the page's offset from the centre in page widths; for example -0.5 gives
            // 0.4 + 0.6 * 0.5 = 0.7 alpha, and 0.25 gives 0.4 + 0.6 * 0.75 = 0.85.
            if (position < -1) {
                //[-Infinity,-1) 左侧 设置为透明
                ViewCompat.setAlpha(page, 0);
            } else if (position <= 0) {
                //[-1,0]从左侧滑动到中间 透明度逐渐变 0.4-1
                ViewCompat.setAlpha(page, minAlpha + (1 - minAlpha) * (position + 1));
            } else if (position <= 1) {
                //(0,1]从中间滑动到右侧 透明度逐渐变 1-0.4
                ViewCompat.setAlpha(page, minAlpha + (1 - minAlpha) * (1 - position));
            } else {
                //(1,+Infinity]右侧 设置为透明
                ViewCompat.setAlpha(page, 0);
            }

        }

    }
}
