/*
 * Shows debug entries, kept as a map of label to View, in a RecyclerView with one row per map
 * entry; each row is a LinearLayout created in code. On bind, the key for a position comes from
 * the map's key order. An empty TextView gets the key as its text, and the entry's view is then
 * moved into the row after being detached from any earlier parent.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DebugDialogAdapter extends RecyclerView.Adapter<DebugDialogAdapter.DebugViewHolder> {
    private Context context;

    /**
     * The key is the label and the value is the view shown under it; setParamMap replaces the
     * whole map and redraws.
     */
    HashMap<String, View> paramMap = new HashMap<>();
    public DebugDialogAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        Log.i("debug弹窗", "getItemCount: " + paramMap.size());
        return paramMap.size();
    }

    @Override
    public DebugViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.i("debug弹窗", "onCreateViewHolder: 创建适配器");
        return new DebugViewHolder(new LinearLayout(context));
    }
    public void setParamMap(HashMap<String, View> paramMap) {
        Log.i("debug弹窗", "setParamMap: 添加值到view "+paramMap.size());
        this.paramMap = paramMap;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DebugViewHolder holder, int position) {
        // Keys are listed again on every bind, so positions follow the HashMap's iteration order,
        // not the order of insertion.
        List<String> keys = new ArrayList<>(paramMap.keySet());
        Log.i("debug弹窗", "onBindViewHolder: 添加值到view "+keys.size()+"|"+ paramMap.size());
        holder.setData(keys.get(position),paramMap.get(keys.get(position)));
    }

    public class DebugViewHolder  extends RecyclerView.ViewHolder{

        public DebugViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void setData(String key,View view){
            Log.i("debug弹窗", "setData: 添加值到view "+view+"|"+key+"|"+((LinearLayout)itemView).indexOfChild(view));
            if(view instanceof TextView){
                TextView textView = (TextView) view;
                if(StringUtil.isEmpty(textView.getText().toString())){
                    textView.setText(key);
                }
            }
            // If the view is already in this row, a TextView only gets its label rewritten and any
            // other view is left in place. Otherwise the row is cleared and the view is detached from its old
            // parent and appended, because a View can have only one parent.
            int indexOfChild = ((LinearLayout)itemView).indexOfChild(view);
            if(indexOfChild != -1){
                if(((LinearLayout)itemView).getChildAt(indexOfChild) instanceof TextView){
                    ((TextView)((LinearLayout)itemView).getChildAt(indexOfChild)).setText(key);
                }

            }else{
                if (view.getParent() != null) {
                    ((ViewGroup)view.getParent()).removeView(view);
                }
                ((LinearLayout)itemView).removeAllViews();
                ((LinearLayout)itemView).addView(view);
            }

        }
    }



}
