/*
 * Holds in-game chat messages for a RecyclerView and keeps the view following new messages only
 * while the reader is at the bottom. insertItem appends a SudGameChatImModel, trims old messages
 * and calls scrollToBottom when the follow state allows it. The scroll listener created in
 * onAttachedToRecyclerView keeps that state in atBottom and scrollDy. onAttachedToRecyclerView
 * must run before scrollToBottom is reached with messages present, because it fills the
 * recyclerView field.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.SudGameChatImModel;
import com.pelbelia.common.views.SudGameChatViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SudGameChatAdapter extends RecyclerView.Adapter {

    /**
     * atBottom and scrollDy together decide following: a new message triggers trimming and
     * scrolling when atBottom is true or the last recorded scroll delta is 0.
     */
    private boolean atBottom = false;
    private RecyclerView recyclerView;
    private int scrollDy;
    private LinearLayoutManager layoutManager;
    private Context context;
    List messages = new ArrayList<>();

    public SudGameChatAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Synchronized so concurrent callers cannot interleave the trim, add and notify steps on the
     * shared list; a null model is ignored.
     */
    public synchronized void insertItem(SudGameChatImModel model) {
        if (null == model) {
            return;
        }
        //显示上不能大于100条,超过时移除最早的50条
        //判断 刚好在底部才新增 移除
        if (messages.size() >= 100 && (atBottom || scrollDy == 0)) {
            messages.subList(0, 50).clear();
            notifyItemRangeRemoved(0, 50);
        }
        messages.add(model);
        if (getItemCount() == 1) {
            notifyDataSetChanged();
        } else notifyItemInserted(getItemCount() - 1);
        if (atBottom || scrollDy == 0) {
            scrollToBottom();
        }
    }

    public boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // The list counts as at the bottom when the visible extent plus the scrolled offset
        // reaches the full scroll range, e.g. extent 800 plus offset 1200 against a range of 2000.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The cast requires the attached RecyclerView to use a LinearLayoutManager or none,
        // otherwise it throws ClassCastException.
        this.layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom(recyclerView)) {
                    scrollDy = 0;
                    scrollToBottom();
                    atBottom = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    atBottom = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //单次滑动当前是否在底部 继续滑动不处理
                if (atBottom && dy >= 0) {
                } else {
                    scrollDy = dy;
                    atBottom = false;
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SudGameChatViewHolder) {
            ((SudGameChatViewHolder) holder).sudGameChat((SudGameChatImModel) messages.get(position));
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sud_game_chat_item_holder, parent, false);
        return new SudGameChatViewHolder(view);
    }

    public void scrollToBottom() {
        if (messages.size() > 0) {
            recyclerView.smoothScrollToPosition(getItemCount());
        }
        scrollDy = 0;
    }

}
