/*
 * Header of the search recommendations: past searches shown as chips in a FlowLayout, plus a
 * delete-all button. setHistory rebuilds the chips from the map's keys only; the values are not
 * read. Each chip reports its text to the callback. The delete button clears the stored history
 * through SearchHistoryRecordManager and then notifies the callback. setCallBack returns this for
 * chaining; with no callback, chips do nothing and delete clears nothing.
 */
package com.pelbelia.main.views;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.manager.SearchHistoryRecordManager;
import com.pelbelia.common.views.FlowLayout;
import com.pelbelia.main.R;

import java.util.Map;
import java.util.Set;

public class SearchRecommendHeardViewHolder extends RecyclerView.ViewHolder {

    private ImageView searchDelButton;
    private FlowLayout historyLayout;
    private SearchRecommendHeardCallBack callBack;

    public SearchRecommendHeardViewHolder(View itemView) {
        super(itemView);
        searchDelButton = itemView.findViewById(R.id.search_del);
        historyLayout = itemView.findViewById(R.id.search_history);
    }

    public SearchRecommendHeardViewHolder setCallBack(SearchRecommendHeardCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void setHistory(Map<String, String> data) {
        // Old chips are removed first, so repeated calls replace the set instead of appending to
        // it.
        historyLayout.removeAllViews();
        // One LayoutParams object is shared by every chip, with margins in pixels of 15 left and
        // right, 10 top and 7 bottom.
        LinearLayout.LayoutParams numBGTextViewLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        numBGTextViewLayout.setMargins(15, 10, 15, 7);
        // Chip order follows the keySet iteration order of the map passed in, such as insertion
        // order for a LinkedHashMap.
        Set<String> keys = data.keySet();
        for (String key : keys) {
            TextView textView = new TextView(itemView.getContext());
            textView.setText(key);
            textView.setMaxEms(10);
            textView.setTextColor(Color.parseColor("#FF999999"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setSingleLine();
            textView.setBackgroundResource(R.drawable.background_search_chip);
            textView.setLayoutParams(numBGTextViewLayout);
            historyLayout.addView(textView, numBGTextViewLayout);
            // The click reads the chip's own text, which is the key it was created from.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onChipClick(textView.getText().toString());
                    }
                }
            });
        }
        searchDelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History is cleared only when a callback is set, and it is cleared before
                // searchDel runs, so the callback already sees empty storage.
                if (callBack != null) {
                    SearchHistoryRecordManager.get(itemView.getContext()).removeAllHistoryRecord();
                    callBack.searchDel();
                }
            }
        });
    }

    public interface SearchRecommendHeardCallBack {
        void onChipClick(String text);

        void searchDel();
    }
}
