// Stand-in for Bigkoo ConvenientBanner: com.bigkoo.convenientbanner.ConvenientBanner (a ViewPager of holder pages that can loop and turn by itself).
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

/**
 * Pages show the list given to setPages, which may change in place before notifyDataSetChanged.
 * When looping, the pager holds many rounds of the list and starts in the middle, so it can be
 * swiped either way; turning moves one page every few seconds and pauses while touched.
 */
public class ConvenientBanner<T> extends RelativeLayout {
    private static final long TURNING_INTERVAL = 3000;
    private static final int LOOP_ROUNDS = 300;

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CBViewHolderCreator mHolderCreator;
    private List<T> mData;
    private boolean mCanLoop = true;
    private boolean mTurning;

    private final Runnable mTurningTask = new Runnable() {
        @Override
        public void run() {
            if (mTurning && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViewPager.getAdapter().getCount());
                mHandler.postDelayed(this, TURNING_INTERVAL);
            }
        }
    };

    private final PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            if (mData == null) {
                return 0;
            }
            return mCanLoop && mData.size() > 1 ? mData.size() * LOOP_ROUNDS : mData.size();
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = LayoutInflater.from(getContext()).inflate(mHolderCreator.getLayoutId(), container, false);
            Holder<T> holder = mHolderCreator.createHolder(page);
            holder.updateUI(mData.get(position % mData.size()));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> data) {
        mHolderCreator = holderCreator;
        mData = data;
        mViewPager.setAdapter(mPagerAdapter);
        moveToFirstPage();
        return this;
    }

    private void moveToFirstPage() {
        int count = mPagerAdapter.getCount();
        mViewPager.setCurrentItem(mCanLoop && count > 1 ? count / 2 - (count / 2) % mData.size() : 0, false);
    }

    public void notifyDataSetChanged() {
        mPagerAdapter.notifyDataSetChanged();
        moveToFirstPage();
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        mPagerAdapter.notifyDataSetChanged();
        moveToFirstPage();
        return this;
    }

    public ConvenientBanner startTurning() {
        mHandler.removeCallbacks(mTurningTask);
        mTurning = true;
        mHandler.postDelayed(mTurningTask, TURNING_INTERVAL);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        mHandler.removeCallbacks(mTurningTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mTurning) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mTurningTask);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                mHandler.postDelayed(mTurningTask, TURNING_INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
