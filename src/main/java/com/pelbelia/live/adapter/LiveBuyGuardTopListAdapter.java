/*
 * Supplies three fixed pages for the guard purchase view, each inflated from the same layout with
 * no item data. bind only sets horizontal margins from the position, so the first and last pages
 * get a wider outer edge; focus changes on the items are only logged.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.live.R;

/**
 * 直播间守护内购买商品列表适配器
 */
public class LiveBuyGuardTopListAdapter extends RecyclerView.Adapter {

    private Context context;
    public LiveBuyGuardTopListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView calls this untyped version; it casts the holder and forwards to the typed
        // overload.
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_vp_live_buy_guard, parent, false));
    }

    @Override
    public int getItemCount() {
        // Always three items, independent of any data.
        return 3;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView bgImage;

        public ViewHolder(View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.bg);

            Log.i("测试","额");
            // Focus in touch mode lets a tapped item take focus instead of only receiving a click.
            itemView.setFocusable(true);
            itemView.setFocusableInTouchMode(true);
            final ViewTreeObserver.OnGlobalFocusChangeListener focusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
                @Override
                public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                    Log.i("测试","焦点变换:" + oldFocus + "|" + getAbsoluteAdapterPosition());
                }
            };
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
                }
            });
        }

        /**
         * Margins by position with three items: position 0 gets 15dp left and 5dp right, position
         * 2 gets 5dp left and 15dp right, and position 1 gets 15dp on both sides. Every branch
         * sets both margins because recycled views keep their old layout params.
         */
        public void bind(int position)
        {
            RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (position == 0)
            {
                itemLayoutParams.leftMargin = DpUtil.dp2px(15);
                itemLayoutParams.rightMargin = DpUtil.dp2px(5);
            }
            else if (position == getItemCount() - 1)
            {
                itemLayoutParams.leftMargin = DpUtil.dp2px(5);
                itemLayoutParams.rightMargin = DpUtil.dp2px(15);
            }
            else
            {
                itemLayoutParams.leftMargin = DpUtil.dp2px(15);
                itemLayoutParams.rightMargin = DpUtil.dp2px(15);
            }
            // Setting the params back makes the view request a new layout with the changed
            // margins.
            itemView.setLayoutParams(itemLayoutParams);

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    System.out.println("~~~~~~~焦点 " + hasFocus);
                }
            });

        }
    }
}
