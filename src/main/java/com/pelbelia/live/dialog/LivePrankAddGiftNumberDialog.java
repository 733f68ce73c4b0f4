/*
 * A gift-quantity picker: the user either taps one of nine preset amounts in a list or types a
 * custom amount, then confirms with the prank button. onCreate must run initViews before
 * loadGiftNumbers, because the adapter that receives the presets is created in initViews. The
 * chosen amount lives in two places that are kept apart: the adapter's own selection for presets,
 * and selectedNumber for typed values. The confirm handler reconciles the two and hands the result
 * to the registered OnItemClickListener as its first argument before closing the popup.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.dialog.AbsDialogPopupWindow;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.ItemLivePrankGiftNumberAdapter;

import java.util.ArrayList;
import java.util.List;

public class LivePrankAddGiftNumberDialog extends AbsDialogPopupWindow {
    private ItemLivePrankGiftNumberAdapter adapter;
    private OnItemClickListener itemClickListener;
    private ImageView backButton;
    private Button numberButton;
    private TextView prankButton;
    private RecyclerView numberRecycler;
    /**
     * Starts at -1 and is overwritten by a preset pick through applyNumber or by a valid typed
     * amount.
     */
    private int selectedNumber = -1;

    private List numbers = new ArrayList();

    public LivePrankAddGiftNumberDialog(Context context) {
        super(context);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_live_prank_add_gift_number;
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
        loadGiftNumbers();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     * Called by the adapter when a preset is picked; non-positive values are ignored, and the
     * button goes back to its default label instead of showing the typed custom number.
     */
    private void applyNumber(int number) {
        if (number > 0) {
            selectedNumber = number;
            numberButton.setText(R.string.live_prank_gift_dialog_number_btn);
        }
    }

    /**
     * Returns this so a caller can chain it after the constructor; without a listener the prank
     * button does nothing.
     */
    public LivePrankAddGiftNumberDialog setOnItemClickListener(OnItemClickListener<Integer> listener) {
        this.itemClickListener = listener;
        return this;
    }

    List presetNumbers = new ArrayList();

    /**
     * Appends to presetNumbers without clearing it, so it relies on being called once per dialog
     * creation; list order is the display order, largest first.
     */
    void loadGiftNumbers() {
        presetNumbers.add(9999);
        presetNumbers.add(3344);
        presetNumbers.add(1314);
        presetNumbers.add(520);
        presetNumbers.add(88);
        presetNumbers.add(68);
        presetNumbers.add(10);
        presetNumbers.add(8);
        presetNumbers.add(1);
        this.adapter.setList(presetNumbers);
    }

    void initViews() {
        this.prankButton = (TextView) this.findViewById(R.id.prank_btn);
        this.backButton = (ImageView) this.findViewById(R.id.back);
        this.numberRecycler = (RecyclerView) this.findViewById(R.id.numberList);
        this.numberButton = (Button) this.findViewById(R.id.btnNumber);

        this.adapter = new ItemLivePrankGiftNumberAdapter();
        this.numberRecycler.setAdapter(this.adapter);

        this.adapter.setOnSelectNumberListener((number) -> applyNumber(number));

        ViewClicksAntiShake.clicksAntiShake(this.numberButton, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // The input title follows WordUtil.isNewZh(); the two int arguments are passed
                // straight to DialogUitl.showSimpleInputDialog.
                DialogUitl.showSimpleInputDialog(
                        context,
                        WordUtil.isNewZh() ? "输入数量" : "Input number",
                        1,
                        4,
                        new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        try {
                            // Empty or non-numeric text throws here and falls into the catch,
                            // which restores the default label and closes the input dialog without
                            // changing selectedNumber.
                            int number = Integer.parseInt(content);
                            // Only 1 through 9999 are accepted; for example "10000" or "0" does
                            // nothing, and the input dialog stays open.
                            if (number > 0 && number < 10000) {
                                getNumberButton().setText(content);
                                setSelectedNumber(number);
                                // a custom number clears the preset selection
                                getAdapter().setSelectNumber(-1);
                                getAdapter().notifyDataSetChanged();

                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getNumberButton().setText(R.string.live_prank_gift_dialog_number_btn);
                            dialog.dismiss();
                        }

                    }
                });
            }
        });


        ViewClicksAntiShake.clicksAntiShake(this.prankButton, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // The flow is: a selection of 0 blocks with a toast, a positive one replaces
                // selectedNumber, and -1 keeps it. For example, typing "520" gives -1 here, so 520
                // is sent.
                if (getItemClickListener() != null) {

                    if (getAdapter().getSelectNumber() == 0) {
                        ToastUtil.show(WordUtil.isNewZh() ? "請輸入數量" : "Please enter the quantity");

                        return;
                    } else
                        if (getAdapter().getSelectNumber() > 0) {
                        setSelectedNumber(getAdapter().getSelectNumber());
                    }

                    getItemClickListener().onItemClick(getSelectedNumber(), 0);

                    dismiss();
                }

            }
        });



    }

    private int getSelectedNumber() {
        return selectedNumber;
    }

    private ItemLivePrankGiftNumberAdapter getAdapter() {
        return adapter;
    }

    private Button getNumberButton() {
        return numberButton;
    }

    private OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    private void setSelectedNumber(int selectedNumber) {
        this.selectedNumber = selectedNumber;
    }

}
