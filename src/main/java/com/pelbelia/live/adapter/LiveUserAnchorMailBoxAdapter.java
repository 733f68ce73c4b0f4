/*
 * Lists anchor mailbox letters, one row per LiveUserMailBoxModel, filling the top line and the
 * marquee tip from string templates with the anchor name. Tapping any part of a row opens a web
 * info dialog for that letter's URL and reports the letter to the item listener with position 0.
 * The delete button asks for confirmation and then calls delContactInfo on the server. Only on
 * success does it drop the letter from b, refresh the whole list and report the letter to the same
 * listener with its row position. When the web dialog is dismissed, the dismissal is forwarded to
 * webDismissListener if one is set.
 */
package com.pelbelia.live.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.LiveUserMailBoxModel;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.views.weight.MarqueeTextView;
import com.pelbelia.live.R;
import com.pelbelia.live.dialog.LiveUserAnchorMailBoxWebInfoPopDialog;

import java.util.Iterator;

/**
 * 主播信箱列表Adapter
 */
public class LiveUserAnchorMailBoxAdapter extends RefreshAdapter<LiveUserMailBoxModel> {

    /**
     * Called both for opened letters, with position 0, and for deleted letters, with the position
     * captured when the row was bound.
     */
    OnItemClickListener itemClickListener;
    DialogInterface.OnDismissListener webDismissListener;

    public LiveUserAnchorMailBoxAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MailBoxViewHolder) holder).bind(mList.get(position), position);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<LiveUserMailBoxModel> listener) {
        this.itemClickListener = listener;
    }

    /**
     * Returns this so the call can be chained. The field is read only when a web dialog is
     * dismissed, so it may be set at any time before that.
     */
    public LiveUserAnchorMailBoxAdapter setOnWebDismissListener(DialogInterface.OnDismissListener webDismissListener) {
        this.webDismissListener = webDismissListener;
        return this;
    }

    @NonNull
    @Override
    public MailBoxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MailBoxViewHolder(mInflater.inflate(R.layout.item_live_user_mailbox, parent, false));
    }

    public class MailBoxViewHolder extends RecyclerView.ViewHolder {

        TextView topText;
        TextView userName;
        MarqueeTextView tip;
        View delButton;

        public MailBoxViewHolder(View itemView) {
            super(itemView);
            topText = itemView.findViewById(R.id.top_text);
            userName = itemView.findViewById(R.id.user_name);
            tip = itemView.findViewById(R.id.tip);
            delButton = itemView.findViewById(R.id.del);
        }

        /**
         * Listeners are reattached on every bind, so a recycled row acts on its current item. The
         * position captured here is the one a later delete reports.
         */
        void  bind(LiveUserMailBoxModel item, int itemPosition) {
            userName.setText(item.getUserName());
            topText.setText( String.format( mContext.getString(R.string.live_user_mailbox_top_text) , item.getAnchorName()));
            tip.setText( String.format( mContext.getString(R.string.live_user_mailbox_tip_text) , item.getAnchorName()));
            delButton.setOnClickListener(v->{showDeleteDialog(item,itemPosition,v);});
            // The row and each of its text views get a listener for the same item, so a tap on any
            // of them opens the same dialog.
            itemView.setOnClickListener(new OnClick(item));
            userName.setOnClickListener(new OnClick(item));
            topText.setOnClickListener(new OnClick(item));
            tip.setOnClickListener(new OnClick(item));
        }

        private void showDeleteDialog(LiveUserMailBoxModel item, int position, View view) {
            new DialogUitl.Builder(mContext)
                    .setTitle(mContext.getString(R.string.live_user_letter_dialog_title))
                    .setContent(mContext.getString(R.string.live_user_letter_dialog_content))
                    .setConfirmString(mContext.getString(R.string.live_user_letter_dialog_yes))
                    .setCancelString(mContext.getString(R.string.live_user_letter_dialog_no))
                    .setView(R.layout.dialog_live_random_pk)
                    .setCancelable(true)
                    .setClickCallback((dialogInterface, code) -> {
                        // The server request starts from the dialog's click callback, not when the
                        // delete button is first pressed.
                        MailBoxViewHolder.this.deleteContact(item,position,dialogInterface,code);
                    }).build().show();

        }

        private void deleteContact(LiveUserMailBoxModel item, int itemPosition, Dialog dialogInterface, String code) {
            // The request is sent by letter id. On error only a log line is written, and the row
            // stays in place.
            LiveNetManager.get(mContext).delContactInfo(item.getId(), new HttpCallback<String>() {
                @Override
                public void onError(String error) {
                    Log.i("刪除信件", "onError: " + error);
                }

                @Override
                public void onSuccess(String data) {
                    Log.i("刪除信件", "onSuccess:刪除成功 ");
                /*
                   本地删除数据
                 */
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mList.removeIf(s -> isSameId(item, s));
                    } else {
                        for (Iterator<LiveUserMailBoxModel> it = mList.iterator(); it.hasNext(); ) {
                            if (isSameId(item, it.next())) it.remove();
                        }
                    }
                    System.err.println("-----> list size = " + mList.size());
                    //刷新数据
                    notifyDataSetChanged();
                    //数据回传
                    if (itemClickListener != null) itemClickListener.onItemClick(item,itemPosition);

                }

                private boolean isSameId(LiveUserMailBoxModel item, LiveUserMailBoxModel s) {
                    return s.getId() == item.getId();
                }
            });
        }

        private class OnClick implements View.OnClickListener {

            LiveUserMailBoxModel model;

            public OnClick(LiveUserMailBoxModel model){
                this.model =  model;
            }

            private void dispatchDismiss(DialogInterface dialog) {
                if ( webDismissListener != null) {
                    webDismissListener.onDismiss(dialog);
                }
            }

            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog from the anchor name and URL of the model captured
                // at bind time.
                new LiveUserAnchorMailBoxWebInfoPopDialog(mContext, model.getAnchorName(), model.getUrl())
                        .setOnDismissListener(dialog -> OnClick.this.dispatchDismiss(dialog))
                        .showDialog();
                // The position is always 0 here, unlike deletes, which report the row position.
                if (itemClickListener!=null) {
                    itemClickListener.onItemClick(model,0);
                }
            }
        }

    }
}
