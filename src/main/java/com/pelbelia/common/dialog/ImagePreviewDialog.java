/*
 * Builds its whole view in code instead of inflating a layout: a black frame holding a ViewPager
 * of ImageViews made on demand, plus an optional delete label in the top end corner. The count,
 * start page, delete flag and listener come from setImageInfo and are read when the dialog builds
 * its view, so that call has to come first. The listener fills each page as it is created and
 * hears the page index of a delete tap; tapping an image or the delete label closes the dialog.
 */
package com.pelbelia.common.dialog;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelbelia.common.utils.DpUtil;

/**
 * Shows images full screen, one per page, starting at a position; the listener loads each one
 * and, when deleting is allowed, hears of a delete tap.
 */
public class ImagePreviewDialog extends AbsDialogFragment {

    private int mImageCount;
    private int mStartPosition;
    private boolean mDeleteEnable;
    private ActionListener mActionListener;
    private ViewPager mViewPager;

    /**
     * Only stores the values; getLayoutView reads them when the dialog is created.
     */
    public void setImageInfo(int imageCount, int startPosition, boolean deleteEnable, ActionListener listener) {
        mImageCount = imageCount;
        mStartPosition = startPosition;
        mDeleteEnable = deleteEnable;
        mActionListener = listener;
    }

    @Override
    protected View getLayoutView() {
        FrameLayout root = new FrameLayout(mContext);
        root.setBackgroundColor(Color.BLACK);
        mViewPager = new ViewPager(mContext);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Zero images gives an empty pager; the count is read from the field each time the
                // pager asks.
                return mImageCount;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView, so the view itself identifies the page.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // The view is attached before loadImage so the listener gets a view that is
                // already in the pager; without a listener the page stays blank.
                container.addView(imageView);
                if (mActionListener != null) {
                    mActionListener.loadImage(imageView, position);
                }
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Matches the add in instantiateItem, so pages the pager lets go of leave the
                // container.
                container.removeView((View) object);
            }
        });
        // The start page is capped at the last index: with 5 images a start of 9 opens page 4, and
        // with 0 images the cap is 0.
        mViewPager.setCurrentItem(Math.min(mStartPosition, Math.max(mImageCount - 1, 0)));
        root.addView(mViewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (mDeleteEnable) {
            TextView delete = new TextView(mContext);
            delete.setText(android.R.string.cut);
            delete.setTextColor(Color.WHITE);
            int padding = DpUtil.dp2px(15);
            delete.setPadding(padding, padding, padding, padding);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionListener != null) {
                        // The listener gets the page on screen at the moment of the tap and is
                        // left to remove the image; the dialog closes either way.
                        mActionListener.onDeleteClick(mViewPager.getCurrentItem());
                    }
                    dismiss();
                }
            });
            root.addView(delete, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return root;
    }

    @Override
    protected int getLayoutId() {
        // Never inflated, since getLayoutView always returns a view.
        return 0;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Both sizes are MATCH_PARENT so the window fills all the space it is given.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public interface ActionListener {
        void loadImage(ImageView imageView, int position);

        void onDeleteClick(int position);
    }
}
