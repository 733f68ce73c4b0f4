/*
 * Lists integer amounts as buttons in a RecyclerView and highlights the one equal to selectNumber.
 * Tapping a button stores its amount in selectNumber and rebinds every row, so the highlight moves
 * to it; getSelectNumber lets the caller read the choice.
 */
package com.pelbelia.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.live.R;

import java.util.ArrayList;
import java.util.List;

public class ItemLivePrankGiftNumberAdapter extends RecyclerView.Adapter{

    List list = new ArrayList<Integer>();
    /**
     * Starts at 0, so no button is highlighted until an amount is chosen or set, unless the list
     * contains 0.
     */
    int selectNumber ;

    OnSelectNumberListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    public int getSelectNumber() {
        return selectNumber;
    }

    public void setList(List<Integer> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnSelectNumberListener(OnSelectNumberListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount(){
        return list.size();
    }


    /**
     * Does not notify the adapter, so the new highlight appears only on the next bind, for example
     * after setList.
     */
    public  void  setSelectNumber(int number){
        this.selectNumber = number;
    }

    public void onBindViewHolder(ViewHolder vh, final int position){
        vh.setData((int)list.get(position),selectNumber);
    }


    @Override
    public ItemLivePrankGiftNumberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prank_dialog_add_gift_number, parent, false));
    }

    public interface OnSelectNumberListener{
        void onSelectNumber(int number);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private Button coinButton;
        public ViewHolder(View itemView) {
            super(itemView);


            coinButton = itemView.findViewById(R.id.coin);
        }

        private void onNumberClicked(int number,View view){
            // Every row is rebound so the old choice loses its highlight; equal amounts in the
            // list would all be highlighted.
            selectNumber = number;
            if (listener != null) {
                listener.onSelectNumber(number);
            }


            notifyDataSetChanged();
        }

        public void setData(final int number,int selectedNumber){
            coinButton.setText(String.valueOf(number));

            if (number == selectedNumber){
                coinButton.setBackgroundResource(R.drawable.bg_prank_btn_gift_add_number);
            }else {
                coinButton.setBackgroundResource(R.drawable.bg_prank_coin);
            }

            // The listener is replaced on each bind so a recycled button reports the amount it now
            // shows.
            coinButton.setOnClickListener(v -> onNumberClicked(number,v));

        }

    }

}
