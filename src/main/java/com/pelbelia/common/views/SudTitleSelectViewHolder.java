/*
 * Binds one title tab: it sets the text and selected state, and reports the row's position through
 * SudTitleSelectListener when tapped.
 */
package com.pelbelia.common.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class SudTitleSelectViewHolder extends RecyclerView.ViewHolder {
    private TextView titleText;

    public SudTitleSelectViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.select_title);
    }

    public void setData(String title, boolean isSelect, int position, SudTitleSelectListener callback) {
        titleText.setText(title);
        // The selected flag only switches the view's selected state, so any highlight comes from
        // the layout's state-based resources.
        titleText.setSelected(isSelect);
        ViewClicksAntiShake.clicksAntiShake(titleText, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // The position is the one bound with this title. A null listener makes the tap do
                // nothing.
                if (callback != null)
                    callback.onSudTitleSelectCallBack(position);
            }
        });
    }

    public interface SudTitleSelectListener {
        void onSudTitleSelectCallBack(int position);
    }
}
