// Stand-in for the banner library com.ms.banner (its view package is in src/main/java), not served by Maven Central: only the members this app calls.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;
import com.ms.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A BannerViewPager of one page per item, made by the BannerViewHolder. After start() it moves on
 * every delayTime ms when auto play is on, back to the first page after the last; a tap on a page
 * reports the item list and the position. No indicator is drawn.
 */
public class Banner extends FrameLayout {
    private final BannerViewPager viewPager;
    private final List datas = new ArrayList();
    private BannerViewHolder holder;
    private OnBannerClickListener listener;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private boolean started;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (datas.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % datas.size());
            }
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context, null);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Also starts or stops the paging of a started banner. */
    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (started) {
            removeCallbacks(next);
            if (autoPlay) {
                postDelayed(next, delayTime);
            }
        }
        return this;
    }

    public Banner setPages(List<?> datas, BannerViewHolder holder) {
        this.datas.clear();
        this.datas.addAll(datas);
        this.holder = holder;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** The indicator style; the stand-in draws no indicator. */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        started = true;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = holder.createView(getContext(), position, datas.get(position));
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onBannerClick(datas, position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
        removeCallbacks(next);
        if (autoPlay) {
            postDelayed(next, delayTime);
        }
        return this;
    }

    public boolean isStart() {
        return started;
    }

    /** Shows new items in the started banner. */
    public void update(List<?> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started && autoPlay) {
            removeCallbacks(next);
            postDelayed(next, delayTime);
        }
    }
}
