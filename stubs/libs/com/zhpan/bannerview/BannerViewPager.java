// Stand-in for BannerViewPager's com.zhpan.bannerview.BannerViewPager: a ViewPager2 that shows the given pages, turning them on a timer when auto play is on.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> mBannerPagerAdapter;
    private boolean mCanLoop = true;
    private boolean mAutoPlay = false;
    private int mInterval = 3000;
    /**
     * Only stored and read back in this stub, which shows no indicator at all; in the library this
     * visibility is applied to the page indicator drawn over the banner.
     */
    private int mIndicatorVisibility = View.VISIBLE;
    private boolean mLooping = false;
    private OnPageClickListener mOnPageClickListener;
    private ViewPager2.OnPageChangeCallback mOnPageChangeCallback;

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            handlePosition();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void handlePosition() {
        if (mBannerPagerAdapter == null || mBannerPagerAdapter.getListSize() <= 1 || !mAutoPlay) {
            mLooping = false;
            return;
        }
        int next = mViewPager.getCurrentItem() + 1;
        // This stub wraps by jumping back to page 0 without a smooth scroll, because its adapter
        // holds exactly the list's pages; the library's looping adapter reports far more items
        // than the list, so there auto play keeps scrolling forward instead.
        if (next >= mBannerPagerAdapter.getListSize()) {
            if (!mCanLoop) {
                mLooping = false;
                return;
            }
            next = 0;
        }
        mViewPager.setCurrentItem(next, next != 0);
        mHandler.postDelayed(mRunnable, mInterval);
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.mBannerPagerAdapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return mBannerPagerAdapter;
    }

    /** Stops turning pages while the owner is paused, and for good once it is destroyed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycleRegistry) {
        lifecycleRegistry.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_PAUSE) {
                    stopLoop();
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    startLoop();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    stopLoop();
                }
            }
        });
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.mCanLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.mAutoPlay = autoPlay;
        if (autoPlay && isAttachedToWindow()) startLoop();
        if (!autoPlay) stopLoop();
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.mInterval = interval;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        this.mIndicatorVisibility = visibility;
        return this;
    }

    public int getIndicatorVisibility() {
        return mIndicatorVisibility;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.mOnPageClickListener = onPageClickListener;
        if (mBannerPagerAdapter != null) mBannerPagerAdapter.setPageClickListener(onPageClickListener);
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        this.mOnPageChangeCallback = callback;
        mViewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    public void create() {
        create(null);
    }

    /** Shows the pages; create() alone sets the pager up empty. */
    public void create(List<T> data) {
        if (mBannerPagerAdapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        mBannerPagerAdapter.setPageClickListener(mOnPageClickListener);
        if (mViewPager.getAdapter() != mBannerPagerAdapter) {
            mViewPager.setAdapter(mBannerPagerAdapter);
        }
        mBannerPagerAdapter.setData(data);
        if (data != null && !data.isEmpty()) {
            mViewPager.setCurrentItem(0, false);
            startLoop();
        }
    }

    public void refreshData(List<T> list) {
        if (mBannerPagerAdapter == null || list == null) return;
        stopLoop();
        mBannerPagerAdapter.setData(list);
        startLoop();
    }

    public List<T> getData() {
        return mBannerPagerAdapter == null ? null : mBannerPagerAdapter.getData();
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        mViewPager.setCurrentItem(item, smoothScroll);
    }

    public void startLoop() {
        if (!mLooping && mAutoPlay && mBannerPagerAdapter != null && mBannerPagerAdapter.getListSize() > 1) {
            mLooping = true;
            mHandler.postDelayed(mRunnable, mInterval);
        }
    }

    public void stopLoop() {
        if (mLooping) {
            mLooping = false;
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
