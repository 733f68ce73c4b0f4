/*
 * Lays out the gift panel as pages of up to eight gifts. The constructor slices the gift list into
 * page sublists and creates one RecyclerView adapter per page. instantiateItem reuses those
 * adapters for each new page view. The checked flag lives on the gift beans, so choosing a gift
 * clears it on every page and redraws them all. The refresh methods map a position in the whole
 * list, or a gift id, to a page and a slot.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.pelbelia.common.bean.LiveGiftBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel's pages, eight gifts (two rows of four) each. A tapped gift becomes the checked
 * one and goes to the listener.
 */
public class LiveGiftPagerAdapter extends PagerAdapter {

    /**
     * Fixes both the slicing in the constructor and the index-to-page arithmetic in
     * notifyRefresh(int).
     */
    private static final int PAGE_SIZE = 8;

    public interface ActionListener {
        void onItemChecked(LiveGiftBean bean);
    }

    private final Context context;
    private final LayoutInflater inflater;
    private final String liveUid;
    /**
     * The pages are views backed by the caller's gift list, not copies, so bean changes show
     * through them.
     */
    private final List<List<LiveGiftBean>> pages = new ArrayList<>();
    /**
     * Indexes line up with pages; each page's adapter is made once and lives as long as this
     * pager.
     */
    private final List<PageAdapter> pageAdapters = new ArrayList<>();
    private ActionListener actionListener;

    public LiveGiftPagerAdapter(Context context, List<LiveGiftBean> gifts, String liveUid) {
        this.context = context;
        this.liveUid = liveUid;
        inflater = LayoutInflater.from(context);
        // For example, 19 gifts give pages [0,8), [8,16) and [16,19): three pages, the last with
        // three gifts. An empty list gives no pages.
        for (int i = 0; i < gifts.size(); i += PAGE_SIZE) {
            pages.add(gifts.subList(i, Math.min(i + PAGE_SIZE, gifts.size())));
            pageAdapters.add(new PageAdapter(pages.get(pages.size() - 1)));
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so identity is the match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each instantiation builds a new four-column grid but attaches the page's existing
        // adapter.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(pageAdapters.get(position));
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the view is enough; the page adapter is kept for the next instantiation.
        container.removeView((View) object);
    }

    /**
     * Redraws every page.
     */
    public void notifyRefresh() {
        for (PageAdapter adapter : pageAdapters) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws the gift at the given index of the whole list.
     */
    public void notifyRefresh(int index) {
        // A whole-list index splits into page and slot; index 13 gives page 1, slot 5. Indexes
        // past the last page are ignored.
        int page = index / PAGE_SIZE;
        if (page < pageAdapters.size()) {
            pageAdapters.get(page).notifyItemChanged(index % PAGE_SIZE);
        }
    }

    /**
     * Redraws the gift with the given id (its animation finished downloading).
     */
    public void refreshId(int giftId) {
        // There is no early exit, so every gift with that id is redrawn, on every page.
        for (int p = 0; p < pages.size(); p++) {
            List<LiveGiftBean> page = pages.get(p);
            for (int i = 0; i < page.size(); i++) {
                if (page.get(i).getId() == giftId) {
                    pageAdapters.get(p).notifyItemChanged(i);
                }
            }
        }
    }

    public void release() {
        // Afterwards taps still move the check mark but reach no listener.
        actionListener = null;
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<LiveGiftBean> gifts;

        PageAdapter(List<LiveGiftBean> gifts) {
            this.gifts = gifts;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_live_gift, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final LiveGiftBean bean = gifts.get(position);
            ImgLoader.display(context, bean.getIcon(), (ImageView) holder.itemView.findViewById(R.id.icon));
            ((TextView) holder.itemView.findViewById(R.id.name)).setText(bean.getName());
            ((TextView) holder.itemView.findViewById(R.id.price)).setText(bean.getPrice());
            // The row's selected state mirrors the bean's checked flag.
            holder.itemView.setSelected(bean.isChecked());
            holder.itemView.setOnClickListener(v -> {
                // Tapping the already checked gift skips the re-marking but still reports it to
                // the listener.
                if (!bean.isChecked()) {
                    for (List<LiveGiftBean> page : pages) {
                        for (LiveGiftBean gift : page) {
                            // Comparing by identity leaves exactly one bean checked across all
                            // pages.
                            gift.setChecked(gift == bean);
                        }
                    }
                    // Every page is redrawn because the gift that lost its check may sit on
                    // another page.
                    notifyRefresh();
                }
                if (actionListener != null) {
                    actionListener.onItemChecked(bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }
    }
}
