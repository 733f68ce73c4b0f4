/*
 * Shows selectable live-room classes, each with thumbnail, name, description and a radio button
 * whose state and row background mirror the bean's checked flag. bind stores the bean in the row's
 * tag, and both a row tap and a radio tap go through notifyItemClick, which hands that bean to the
 * listener. The adapter never changes the checked flag itself, so a new selection appears only
 * after the listener updates the beans and setList or another refresh rebinds the rows.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.LiveClassBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.live.R;

import java.util.List;

public class LiveReadyClassAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    /**
     * Raw list, typed only by the constructor and setList parameters; onBindViewHolder casts each
     * entry to LiveClassBean.
     */
    private List classList;

    public LiveReadyClassAdapter(Context context, List<LiveClassBean> classList) {
        this.context = context;
        this.classList = classList;
        this.inflater = LayoutInflater.from(context);
    }

    public void setList(List<LiveClassBean> classList) {
        this.classList = classList;
        notifyDataSetChanged();
    }


    @Override
    public ReadyClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReadyClassViewHolder(inflater.inflate(R.layout.item_new_live_ready_class, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ReadyClassViewHolder) holder, position);
    }

    public void onBindViewHolder(ReadyClassViewHolder holder, int position) {
        holder.bind((LiveClassBean) classList.get(position));
    }

    @Override
    public int getItemCount() {
        return classList.size();
    }

    class ReadyClassViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView name;
        TextView des;
        RadioButton radioButton;

        public ReadyClassViewHolder(View view) {
            super(view);
            thumb = (ImageView) view.findViewById(R.id.thumb);
            name = (TextView) view.findViewById(R.id.name);
            des = (TextView) view.findViewById(R.id.des);
            radioButton = (RadioButton) view.findViewById(R.id.radioButton);

            view.setOnClickListener(v -> onRootClick(v));

            radioButton.setOnClickListener(v -> onRadioClick(v));
        }

        /**
         * 选择直播课程
         *
         * @param view
         */
        private void onRadioClick(View view) {
            notifyItemClick();

        }

        private void onRootClick(View v) {
            notifyItemClick();
        }

        /**
         * Does nothing before bind has set a tag or while no listener is registered; the position
         * argument is always 0, so listeners identify the choice by the bean alone.
         */
        void notifyItemClick() {
            Object tag = itemView.getTag();
            if (tag != null) {
                if (listener != null) {
                    listener.onItemClick((LiveClassBean) tag, 0);
                }
            }
        }


        void bind(LiveClassBean classBean) {
            itemView.setTag(classBean);
            name.setText(classBean.getName());
            des.setText(classBean.getDes());
            // Set on every bind because holders are reused; without the else branch a recycled row
            // would keep a selected background.
            radioButton.setChecked(classBean.isChecked());
            if (classBean.isChecked()) {
                itemView.setBackgroundResource(R.drawable.bg_new_live_room_type_select);
            } else {
                itemView.setBackgroundResource(R.drawable.bg_new_live_room_type_uncheck);
            }

            // A failed image load is caught here so the name, description and check state already
            // set still show.
            try {
                ImgLoader.display(context, classBean.getThumb(), thumb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener<LiveClassBean> listener) {
        this.listener = listener;
    }
}
