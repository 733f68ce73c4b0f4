// Stand-in for RongCloud IMKit's ConversationFragment (io.rong.imkit.conversation), not served by any registry: the messages of one conversation in a plain list.
package io.rong.imkit.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Each refresh refetches the newest 50 messages, reverses their fetched order and marks the
 * conversation read. Errors are ignored, and there is no input bar or paging. A null target id
 * falls back to the activity's "targetId" extra.
 */
public class ConversationFragment extends Fragment implements IViewProviderListener<UiMessage> {
    private String targetId;
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private MessageListAdapter adapter;
    private final Runnable refresh = this::load;

    public void initConversation(String targetId, Conversation.ConversationType conversationType, Bundle bundle) {
        this.targetId = targetId;
        this.conversationType = conversationType;
    }

    protected MessageListAdapter onResolveAdapter() {
        return new MessageListAdapter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (targetId == null && getActivity() != null) targetId = getActivity().getIntent().getStringExtra("targetId");
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = onResolveAdapter();
        list.setAdapter(adapter);
        IMCenter.getInstance().addScreen(refresh);
        load();
        return list;
    }

    @Override
    public void onDestroyView() {
        IMCenter.getInstance().removeScreen(refresh);
        super.onDestroyView();
    }

    private void load() {
        if (targetId == null) return;
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, -1, 50, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                List<UiMessage> data = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) data.add(new UiMessage(messages.get(i)));
                adapter.setDataCollection(data);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
    }

    @Override
    public void onViewClick(int clickType, UiMessage data) {
    }

    @Override
    public boolean onViewLongClick(int clickType, UiMessage data) {
        return false;
    }
}
