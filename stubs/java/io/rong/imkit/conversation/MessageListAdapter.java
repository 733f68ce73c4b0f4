// Stand-in for RongCloud IMKit's MessageListAdapter (io.rong.imkit.conversation), not served by any registry: binds each message through its provider, or as plain text.
package io.rong.imkit.conversation;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The view type is the index of the first registered provider that claims the message; with none
 * it is -1, which gives a bare text row showing the content's string form.
 */
public class MessageListAdapter extends RecyclerView.Adapter<ViewHolder> {
    protected List<UiMessage> mDataList = new ArrayList<>();
    private final IViewProviderListener<UiMessage> listener;

    public MessageListAdapter(IViewProviderListener<UiMessage> listener) {
        this.listener = listener;
    }

    public void setDataCollection(List<UiMessage> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        List<IMessageProvider> providers = RongConfigCenter.conversationConfig().getMessageProviders();
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isItemViewType(mDataList.get(position))) return i;
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < 0) return new ViewHolder(parent.getContext(), new TextView(parent.getContext()));
        return RongConfigCenter.conversationConfig().getMessageProviders().get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UiMessage uiMessage = mDataList.get(position);
        int viewType = getItemViewType(position);
        if (viewType < 0) {
            ((TextView) holder.getConvertView()).setText(String.valueOf(uiMessage.getMessage().getContent()));
        } else {
            RongConfigCenter.conversationConfig().getMessageProviders().get(viewType).bindViewHolder(holder, uiMessage, position, mDataList, listener);
        }
    }
}
