// Stand-in for RongCloud IMKit's ConversationListFragment (io.rong.imkit.conversationlist), not served by any registry: the conversations in a plain list, or the empty view.
package io.rong.imkit.conversationlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.DataProcessor;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Each refresh fetches all conversations of the processor's supported types (private only when
 * none is set), filters them and rebuilds the list. The empty view shows when none remain. A row
 * no provider claims falls to provider 0, and errors are ignored.
 */
public class ConversationListFragment extends Fragment {
    private int emptyLayoutId;
    private View emptyView;
    private final List<BaseUiConversation> data = new ArrayList<>();
    private final RecyclerView.Adapter<ViewHolder> adapter = new RecyclerView.Adapter<ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            List<IViewProvider<BaseUiConversation>> providers = RongConfigCenter.conversationListConfig().getProviderManager().getProviders();
            for (int i = 0; i < providers.size(); i++) {
                if (providers.get(i).isItemViewType(data.get(position))) return i;
            }
            return 0;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return RongConfigCenter.conversationListConfig().getProviderManager().getProviders().get(viewType).onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            RongConfigCenter.conversationListConfig().getProviderManager().getProviders().get(getItemViewType(position)).bindViewHolder(holder, data.get(position), position, data, null);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    };
    private final Runnable refresh = this::load;

    public void setEmptyView(int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        root.addView(list);
        if (emptyLayoutId != 0) {
            emptyView = inflater.inflate(emptyLayoutId, root, false);
            root.addView(emptyView);
        }
        IMCenter.getInstance().addScreen(refresh);
        load();
        return root;
    }

    @Override
    public void onDestroyView() {
        IMCenter.getInstance().removeScreen(refresh);
        super.onDestroyView();
    }

    private void load() {
        DataProcessor<Conversation> processor = RongConfigCenter.conversationListConfig().getDataProcessor();
        Conversation.ConversationType[] types = processor == null ? new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE} : processor.supportedTypes();
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (processor != null) conversations = processor.filtered(conversations);
                data.clear();
                for (Conversation c : conversations) data.add(new BaseUiConversation(c));
                adapter.notifyDataSetChanged();
                if (emptyView != null) emptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        }, 0, Integer.MAX_VALUE, types);
    }
}
