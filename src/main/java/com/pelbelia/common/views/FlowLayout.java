/*
 * Lays out its children left to right and wraps a child to a new row when it would go past the
 * available width. onMeasure first measures every child, then arrangeChildren works out each
 * child's Rect and stores it in the child's tag, and onLayout only reads those tags back. For this
 * reason onLayout depends on a measure pass having run, and each child's tag is owned by this
 * layout. Children must have MarginLayoutParams, or the cast in arrangeChildren throws.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 计算每个子View的位置并存入其tag，返回所有子View所占的总宽、总高
     */
    private Map arrangeChildren(int width) {
        // 记录所有子View所占的总宽、总高
        Map map = new HashMap();
        // rowWidth is the right edge of the last placed child, so every row starts at the left
        // padding.
        int rowWidth = getPaddingLeft(); // 设置第一行的行宽
        int totalRowHeight = getPaddingTop(); // 当前行的顶部位置
        int rowHeight = 0; // 设置第一行的行高
        // auspice stays 1 only while every child fits on the first row, and it decides which width
        // is reported.
        int auspice = 1;//首行符号

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth(); // 本身的宽
            int childHeight = child.getMeasuredHeight(); // 本身的高
            MarginLayoutParams m = (MarginLayoutParams) child.getLayoutParams();
            int leftRightMargin = m.leftMargin + m.rightMargin; // 左右外边距
            int topBottomMargin = m.topMargin + m.bottomMargin; // 上下外边距
            int marginWidth = childWidth + leftRightMargin; //子项的宽加上左右Margin
            int marginHeight = childHeight + topBottomMargin;//子项的高加上上下Margin
            // The row height grows after the wrap check; when the child wraps, the height is first
            // reset to that child's height, so the row that was just closed keeps the height it
            // had before this child was added.

            // Example: width 300, left padding 10 and children 100 wide with no margins give
            // rowWidth values of 110 and 210; the third child would reach 310, so it starts a new
            // row, which puts two children on each row.
            if (rowWidth + marginWidth > width) { // 已超过最大显示行宽，换行显示
                // 重置行宽
                rowWidth = getPaddingLeft();
                // The new row's top is the old top plus the tallest child of the row that was just
                // closed.
                totalRowHeight = totalRowHeight+rowHeight;
                rowHeight = marginHeight; // 更新当前行高为新行上当前View的高
                auspice = 0;//非首行
            }
            rowHeight = Math.max(rowHeight, marginHeight); // 更新当前行高
            rowWidth += marginWidth; // 更新当前总行宽
            // The Rect is the child's slot minus its margins. Example: with rowWidth 10 before
            // this child, margins of 5 on each side and a width of 100, marginWidth is 110 and
            // rowWidth becomes 120, giving left 15 and right 115.
            Rect rect = new Rect(rowWidth - marginWidth + m.leftMargin,
                    //添加left,top,right,bottom边距
                    m.topMargin + totalRowHeight,
                    rowWidth - m.rightMargin,
                    totalRowHeight + marginHeight - m.bottomMargin);
            // The tag is overwritten on every measure pass, so it cannot hold any other data for
            // these children.
            child.setTag(rect);
        }
        //记录总宽高
        if (auspice == 1) {//只有一行时存储实际宽度
            // With a single row, the reported width is the real right edge of the last child
            // rather than the full available width.
            map.put("allChildWidth", rowWidth);//单行宽度取实际宽度
        } else {//多行时取最大可用宽度
            map.put("allChildWidth", width);//存储最宽宽度
        }
        // The total height is the last row's top plus its height plus the bottom padding; with no
        // children it is the top padding plus the bottom padding.
        map.put("allChildHeight", totalRowHeight + rowHeight + getPaddingBottom());//记录总高度
        return map;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 遍历所有子View，给每个设置合适位置
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The Rect comes from the tag written in arrangeChildren, so the child must have been
            // measured by this layout before this runs.
            Rect rect = (Rect) getChildAt(i).getTag();
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against this view's own specs first, so the measured sizes that
        // arrangeChildren reads are current.
        measureChildren(widthMeasureSpec, heightMeasureSpec); // 丈量所有子View的宽、高
        int width = 0;
        int height = 0;

        int widthModel = MeasureSpec.getMode(widthMeasureSpec); // 获取宽的模式
        int heightModel = MeasureSpec.getMode(heightMeasureSpec); // 获取高的模式

        int widthSize = MeasureSpec.getSize(widthMeasureSpec); // 获取宽的尺寸
        int heightSize = MeasureSpec.getSize(heightMeasureSpec); // 获取高的尺寸

        // Only the right padding is subtracted here because arrangeChildren starts each row at the
        // left padding.
        int tempWidth = widthSize - getPaddingRight();
        Map map = arrangeChildren(tempWidth);

        // 如果是wrap_content设置为我们计算的值
        // 否则：直接设置为父容器计算的值
        if (widthModel != MeasureSpec.EXACTLY) {
            // A wrap_content (AT_MOST) width takes the computed width, which is the single row's
            // real width or the full available width when there is more than one row.
            if (widthModel == MeasureSpec.AT_MOST) {
                width = (int) map.get("allChildWidth");
            }
        } else {
            width = widthSize;
        }
        // Any height mode other than EXACTLY takes the summed row heights from arrangeChildren.
        height = heightModel != MeasureSpec.EXACTLY ? (int) map.get("allChildHeight") : heightSize;
        setMeasuredDimension(width, height); // 设置该FlowLayout布局的宽、高

    }
}
