/*
 * Hosts a conversation fragment for LiveActivity.liveUid in a bottom sheet half the screen tall,
 * and registers itself with LiveActivity through setChatRoomOpened while open. The public
 * scrollToBottom finds the chat's RecyclerView by searching the child fragment's view tree.
 * onDismiss unregisters the dialog again.
 */
package com.pelbelia.live.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.views.QuareFenConversationFragment;

import io.rong.imlib.model.Conversation;

/**
 * Private chat with the room's anchor over the room. While it is open the room's keyboard changes
 * scroll its messages to the end instead of moving the room's layout.
 */
public class LiveChatRoomDialogFragment extends AbsDialogFragment {

    private QuareFenConversationFragment chatFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat_room;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        // Height is half the display height in pixels, taken from the current resources.
        setLayout(window, ViewGroup.LayoutParams.MATCH_PARENT, mContext.getResources().getDisplayMetrics().heightPixels / 2, Gravity.BOTTOM);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        chatFragment = new QuareFenConversationFragment();
        chatFragment.initConversation(LiveActivity.liveUid, Conversation.ConversationType.PRIVATE, null);
        // commitAllowingStateLoss lets the child be added even if state was already saved, instead
        // of throwing.
        getChildFragmentManager().beginTransaction().replace(R.id.container, chatFragment).commitAllowingStateLoss();
        if (mContext instanceof LiveActivity) {
            ((LiveActivity) mContext).setChatRoomOpened(this, true);
        }
    }

    public void scrollToBottom() {
        // chatFragment is null before onActivityCreated, and its view may not exist yet; findList
        // then returns null and nothing scrolls.
        RecyclerView list = findList(chatFragment != null ? chatFragment.getView() : null);
        // An empty list, or one without an adapter, is left alone, since position count-1 would be
        // -1.
        if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
    }

    /**
     * Depth-first search returning the first RecyclerView found, the root included, or null.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Unregistering before super.onDismiss clears the activity's reference to this dialog by
        // passing null and false.
        if (mContext instanceof LiveActivity) {
            ((LiveActivity) mContext).setChatRoomOpened(null, false);
        }
        super.onDismiss(dialog);
    }
}
