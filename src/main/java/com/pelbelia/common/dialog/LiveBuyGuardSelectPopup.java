/*
 * Shows an attached list of guard price options with the current choice passed to the adapter.
 * Tapping an option closes the popup and hands the chosen GuardPriceModel to the select listener.
 * The dismiss listener is told both from the tap and from onDismiss. Setters return the popup so
 * they can be chained before it is shown.
 */
package com.pelbelia.common.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.LiveBuyGuardSelectAdapter;
import com.pelbelia.common.bean.GuardPriceModel;
import com.pelbelia.common.views.LiveBuyGuardSelectViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveBuyGuardSelectPopup extends AttachPopupView {
    RecyclerView recyclerView;
    LiveBuyGuardSelectAdapter adapter;

    /**
     * The empty list is replaced by the constructor argument, so it is never used as is.
     */
    List priceList = new ArrayList<>();
    GuardPriceModel selectedPrice;
    private DialogInterface.OnDismissListener dismissListener;
    private LiveBuyGuardSelectListener selectListener;


    public LiveBuyGuardSelectPopup(Context context, List<GuardPriceModel> priceList, GuardPriceModel selectedPrice) {
        super(context);
        this.priceList = priceList;
        this.selectedPrice = selectedPrice;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_live_buy_guard_slelect;
    }

    @Override
    protected void onCreate() {
        recyclerView = findViewById(R.id.live_buy_guard_list);
        // The adapter gets both the options and the preselected one; how the selection is marked
        // is left to it.
        adapter = new LiveBuyGuardSelectAdapter(priceList, selectedPrice);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setLiveBuyGuardSelectClickListener(new LiveBuyGuardSelectViewHolder.LiveBuyGuardSelectClickListener() {
            @Override
            public void onClickListener(GuardPriceModel guardPriceBean) {
                // Order matters: the popup closes first, then the dismiss listener runs, and the
                // chosen price is delivered last.
                dialog.dismiss();
                // The popup has no DialogInterface, so null is passed and listeners must not rely
                // on the argument.
                if (dismissListener != null) dismissListener.onDismiss(null);
                if (selectListener != null)
                    selectListener.onLiveBuyGuardSelectListener(guardPriceBean);
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (dismissListener != null) dismissListener.onDismiss(null);
    }

    public interface LiveBuyGuardSelectListener {
        public void onLiveBuyGuardSelectListener(GuardPriceModel guardPriceBean);
    }


    /**
     * Must be set before the user taps an option, or the choice is dropped.
     */
    public LiveBuyGuardSelectPopup setBuyGuardSelectListener(LiveBuyGuardSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    public LiveBuyGuardSelectPopup setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }
}
