/*
 * Popup form where the user picks a prank gift, optionally a count, and types prank text, then
 * passes the filled gift bean to an item listener. Callers supply the gift list and showNumber
 * through setGiftBeans before the popup's onCreate runs initViews, because that is when the count
 * row's visibility is decided. Gift and count choices come from child dialogs and are kept as view
 * tags on giftText and numberText. The prank button reads those tags, validates them and the text,
 * writes count and title into the chosen bean, and hands it to the listener at position 0.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelia.common.bean.PrankGiftBean;
import com.pelbelia.common.dialog.AbsDialogPopupWindow;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.common.views.weight.ViewClicksAntiShake.ViewClicksCallBack;
import com.pelbelia.live.R;

import java.util.ArrayList;
import java.util.List;

public class LivePrankAddGiftDialog extends AbsDialogPopupWindow {

    private TextView prankButton, giftText, numberText;
    private ImageView backButton;
    private EditText contentText;
    private LinearLayout giftNumberLayout;
    private boolean showNumber=true;
    /**
     * Starts as an empty list, so the gift picker opens with no entries unless setGiftBeans
     * supplied some.
     */
    private List<PrankGiftBean> giftBeans=new ArrayList<>();

    private OnItemClickListener listener;

    public LivePrankAddGiftDialog(Context context) {
        super(context);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_live_prank_add_gift;
    }

    @Override
    public void buildDialog(XPopup.Builder popupBuilder) {
        popupBuilder.autoFocusEditText(false);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
    }

    /**
     * Returns this so the call can be chained before showing the popup.
     */
    public LivePrankAddGiftDialog setGiftBeans(List<PrankGiftBean> giftBeans,boolean showNumber){
        this.showNumber=showNumber;
        this.giftBeans=giftBeans;
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener<PrankGiftBean> listener) {
        this.listener = listener;
    }

    void initViews() {
        prankButton = findViewById(R.id.prank_btn);
        backButton = findViewById(R.id.back);

        giftText = findViewById(R.id.gift_text);
        numberText = findViewById(R.id.number_text);
        contentText = findViewById(R.id.content_text);
        giftNumberLayout = findViewById(R.id.giftNumberLayout);

        // The count row is only made visible here; when showNumber is false, its visibility is
        // left as the layout defines it.
        if (showNumber){
            giftNumberLayout.setVisibility(View.VISIBLE);
        }


        ViewClicksAntiShake.clicksAntiShake(backButton, new ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
            }
        });

        ViewClicksAntiShake.clicksAntiShake(giftText, new ViewClicksCallBack() {
            @Override
            public void onViewClicks() {

                GiftPopDialog dialog=new GiftPopDialog(context, new GiftPopDialog.ActionListener() {
                    @Override
                    public void onSelectGift(PrankGiftBean giftBean) {
                        if (giftBean!=null){
                            giftText.setText(giftBean.getName());
                            // The tag keeps the whole bean for the submit step; the text shows
                            // only its name.
                            giftText.setTag(giftBean);
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                // The child picker hides its own count, since the count is chosen separately
                // through numberText.
                dialog.setShowNumber(false);
                dialog.setList(giftBeans);
                dialog.showDialog();
            }
        });

        ViewClicksAntiShake.clicksAntiShake(numberText, new ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                new LivePrankAddGiftNumberDialog(context).setOnItemClickListener(new OnItemClickListener<Integer>() {
                    @Override
                    public void onItemClick(Integer bean, int position) {
                        numberText.setText(String.valueOf(bean));
                        // The tag marks that a count was chosen; the text mirrors the same Integer
                        // and is parsed back on submit.
                        numberText.setTag(bean);
                    }
                }).showDialog();
            }
        });


        ViewClicksAntiShake.clicksAntiShake(prankButton, new ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Validation order: the gift first, then with showNumber the count and text
                // together, otherwise the text only; each failure toasts and returns.
                PrankGiftBean giftBean= (PrankGiftBean) giftText.getTag();
                String title = contentText.getText().toString();
                if (giftBean==null){
                    ToastUtil.show(WordUtil.isNewZh()?"整蠱禮物不能為空":"A trick gift can't be empty");
                    return;
                }
                if (showNumber){
                    if (numberText.getTag()==null || StringUtil.isEmpty(title)){
                        ToastUtil.show(WordUtil.isNewZh()?"整蠱內容或數量不能為空":"The content or number of pranks cannot be empty");
                        return;
                    }
                    // The text was set from the same Integer as the tag, e.g. picking 5 sets text
                    // "5", so num becomes 5.
                    giftBean.setNum(Integer.parseInt(numberText.getText().toString()));
                }else{
                    if (StringUtil.isEmpty(title)){
                        ToastUtil.show(WordUtil.isNewZh()?"整蠱內容或數量不能為空":"The content or number of pranks cannot be empty");
                        return;
                    }
                }

                // The bean received from the gift picker is changed in place, then sent at
                // position 0 before the popup dismisses.
                giftBean.setTitle(title);
                listener.onItemClick(giftBean, 0);
                dismiss();
            }
        });
    }
}
