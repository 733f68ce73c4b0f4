/*
 * Drives one RecyclerView that shows either editable turntable slots or a list of chosen gifts,
 * never both at once: the single viewType field decides which holder onCreateViewHolder inflates
 * and which bean type onBindViewHolder casts each list entry to. Turntable rows label each slot
 * with its ordinal and a fixed draw chance. Tapping a slot's content opens an input dialog, and
 * accepted text is written into the row, the bean and the shared listener. Gift rows show icon,
 * name and title, and their close button reports the gift id and row position to the same
 * listener. Both holders rely on setDate tagging the row with its position before any click is
 * handled.
 */
package com.pelbelia.live.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.PrankGiftBean;
import com.pelbelia.common.bean.PrankTurntableBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LivePrankRecyclerAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Raw list so the same field can carry PrankTurntableBean or PrankGiftBean entries; its
     * contents must match the current viewType.
     */
    private List list = new ArrayList();
    /**
     * Shared by both holders: turntable rows call it with the new text and the slot id, gift rows
     * with the gift id and row position. It is called without a null check, so it must be set
     * before those clicks.
     */
    private OnItemClickListener listener;

    //0是转盘
    private int viewType = 0;

    /**
     * Applies to every row, because getItemViewType returns this value for all positions;
     * onBindViewHolder also casts by this field, so the list must hold matching beans when rows
     * are next bound.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public LivePrankRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Unchecked cast: the caller picks T, and a wrong choice fails only when an element is later
     * read as that type.
     */
    public <T> List<T> getList() {
        return list;
    }

    /**
     * Replaces the reference without calling notifyDataSetChanged, so visible rows change only
     * once the caller refreshes; clearList later empties this same object.
     */
    public void setList(List<?> list) {
        this.list = list;
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public PrankRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 selects the turntable layout; any other value, not only 1, selects the gift layout.
        if (viewType == 0) {
            return new TurntableViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_prank_turntable_config, parent, false));
        } else {
            return new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_prank_gift, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((PrankRecyclerViewHolder) holder, position);
    }

    /**
     * Casts by the adapter's viewType field, not the holder's class; with turntable beans in the
     * list and viewType 1, the cast throws ClassCastException.
     */
    public void onBindViewHolder(PrankRecyclerViewHolder holder, final int position) {
        if (viewType == 0) {
            ((TurntableViewHolder) holder).setDate((PrankTurntableBean) list.get(position), position);
        } else {
            ((GiftViewHolder) holder).setDate((PrankGiftBean) list.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /***
     * 判是否是转盘
     * @return 是转盘返回true，否则返回false
     */
    public boolean getViewTypeOfList() {
        if (viewType == 0) {
            return true;
        } else {
            return false;
        }
    }

    public abstract static class PrankRecyclerViewHolder extends RecyclerView.ViewHolder {

        public PrankRecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }


    public class TurntableViewHolder extends PrankRecyclerViewHolder {
        private TextView value, title, probability;

        public TurntableViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.prank_turntable_title);
            probability = (TextView) v.findViewById(R.id.prank_turntable_probability);
            value = v.findViewById(R.id.prank_turntable_val);
            // The lambda keeps the row view v, whose tag from setDate is the list index used to
            // find the bean once the dialog is confirmed.
            value.setOnClickListener(v2 -> onContentClick(v, v2));
        }

        private void onContentClick(View v, View v2) {
            // Picks the dialog whose validation messages match the stored locale; inside, the
            // title text is chosen again by WordUtil.isNewZh().
            if (IMLoginManager.get(context).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                DialogUitl.showSimpleInputDialog(context, WordUtil.isNewZh() ? "填寫整蠱內容" : "prank content", 0, 10, new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        //特殊字符判断
                        if (WordUtil.isSpecialChar(content)) {
                            ToastUtil.show(WordUtil.isNewZh() ? "整蠱內容不能包含特殊字符" : "The prank content must not contain special characters");
                            return;
                        }
                        // Length counts chars, so "ab" passes while one character or eleven are
                        // rejected, returning before dialog.dismiss() is reached.
                        if (content.length() < 2 || content.length() > 10) {
                            ToastUtil.show("最少2個字，最多10個字");
                            return;
                        }
                        // The row shows the text at once, the listener gets it with the slot id of
                        // the bean at the tagged index, and the bean keeps it so a later rebind
                        // shows the text instead of a hint.
                        value.setText(content);
                        listener.onItemClick(content, ((PrankTurntableBean) list.get((Integer) v.getTag())).getId());
                        ((PrankTurntableBean) list.get((Integer) v.getTag())).setContext(content);
                        dialog.dismiss();
                    }
                });
            } else {
                DialogUitl.showSimpleInputDialog(context, "Fill in the content of the prank", 0, 10, new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        //特殊字符判断
                        if (WordUtil.isSpecialChar(content)) {
                            ToastUtil.show("The prank content cannot contain special characters");
                            return;
                        }
                        if (content.length() < 2 || content.length() > 10) {
                            ToastUtil.show("Fill in a minimum of 2 words and a maximum of 10 words");
                            return;
                        }
                        value.setText(content);
                        listener.onItemClick(content, ((PrankTurntableBean) list.get((Integer) v.getTag())).getId());
                        ((PrankTurntableBean) list.get((Integer) v.getTag())).setContext(content);
                        dialog.dismiss();
                    }
                });
            }
        }

        /**
         * Fixed draw chances by slot id: ids 1 to 5 give 40, 30, 15, 10 and 4 percent, and any
         * other id, such as 6 or 0, falls to the default 1 percent, so six slots total 100.
         */
        private String getProbabilityText(int turntableId, Context context) {
            if (IMLoginManager.get(context).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                switch (turntableId) {
                    case 1:
                        return "抽取幾率：40%";
                    case 2:
                        return "抽取幾率：30%";
                    case 3:
                        return "抽取幾率：15%";
                    case 4:
                        return "抽取幾率：10%";
                    case 5:
                        return "抽取幾率：4%";
                    default:
                        return "抽取幾率：1%";

                }
            } else {
                switch (turntableId) {
                    case 1:
                        return "Chance of extraction: 40%";
                    case 2:
                        return "Chance of extraction: 30%";
                    case 3:
                        return "Chance of extraction: 15%";
                    case 4:
                        return "Chance of extraction: 10%";
                    case 5:
                        return "Chance of extraction: 4%";
                    default:
                        return "Chance of extraction: 1%";

                }
            }
        }


        /**
         * Returns a Chinese numeral for 1 to 6 when WordUtil.isNewZh() holds, otherwise a " No. n"
         * suffix with a leading space; numbers outside 1 to 6 yield an empty string.
         */
        private String ordinalText(int number) {
            if (WordUtil.isNewZh()) {
                switch (number) {
                    case 1:
                        return "一";
                    case 2:
                        return "二";
                    case 3:
                        return "三";
                    case 4:
                        return "四";
                    case 5:
                        return "五";
                    case 6:
                        return "六";
                }
            } else {
                switch (number) {
                    case 1:
                        return " No. 1";
                    case 2:
                        return " No. 2";
                    case 3:
                        return " No. 3";
                    case 4:
                        return " No. 4";
                    case 5:
                        return " No. 5";
                    case 6:
                        return " No. 6";
                }
            }
            return "";
        }


        public void setDate(PrankTurntableBean b, int pos) {
            if (IMLoginManager.get(context).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                // For id 3 with isNewZh true the title reads 轉盤三號位; the other branch gives
                // Turntable No. 3.
                title.setText("轉盤" + ordinalText(b.getId()) + "號位");
            } else {
                title.setText("Turntable" + ordinalText(b.getId()));
            }
            probability.setText(getProbabilityText(b.getId(), context));
            value.setText(b.getContext());
            // Whitespace-only content counts as empty, so the slot gets an example hint instead.
            if (StringUtil.isEmpty(value.getText().toString().trim())) {
                String hint = "";
                // Hints follow the row position, not the slot id: positions 0 to 5 get fixed
                // examples and any later position a string resource.
                switch (pos) {
                    case 0:
                        hint = WordUtil.isNewZh() ? "請輸入整蠱内容，例如：深情表白三分钟" : "For example: Confess affectionately for three minutes";
                        break;
                    case 1:
                        hint = WordUtil.isNewZh() ? "請輸入整蠱内容，例如：唱一首拿手歌曲" : "For example: sing a favorite song";
                        break;
                    case 2:
                        hint = WordUtil.isNewZh() ? "請輸入整蠱内容，例如：跳一支熱門舞蹈" : "For example: dance a popular dance";
                        break;
                    case 3:
                        hint = WordUtil.isNewZh() ? "請輸入整蠱内容，例如：回答一次真心話" : "For example: answer the truth once";
                        break;
                    case 4:
                        hint = WordUtil.isNewZh() ? "請輸入整蠱内容，例如：進行一次大冒險" : "For example: Go on a big adventure";
                        break;
                    case 5:
                        hint = WordUtil.isNewZh() ? "請輸入整蠱内容，例如：其他擅長的才藝" : "For example: other talents that you are good at";
                        break;
                    default:
                        hint = WordUtil.getNewString(R.string.diamonds_every_time_requirement_of_hint);
                        break;
                }

                // Clearing the text lets the hint show; whitespace-only content would otherwise
                // remain the displayed text.
                value.setText(null);
                value.setHint(hint);

            }

            // onContentClick reads this tag as the list index; setting it on every bind keeps a
            // recycled holder pointing at its current position.
            itemView.setTag(pos);
        }
    }

    public class GiftViewHolder extends PrankRecyclerViewHolder {
        private ImageView icon;
        private TextView title, name;
        private ImageView close;

        public GiftViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.gift_icon);
            title = v.findViewById(R.id.gift_title);
            name = v.findViewById(R.id.gift_name);
            close = v.findViewById(R.id.gift_close);
            close.setOnClickListener(v2 -> onCloseClick(v, v2));
        }

        /**
         * row is tagged with its position, and closeButton with its
         * bean; the listener gets the gift id and that position, and this adapter does not remove
         * the row itself.
         */
        private void onCloseClick(View row, View closeButton) {
            PrankGiftBean b = (PrankGiftBean) closeButton.getTag();
            listener.onItemClick(b.getGiftId(), (Integer) row.getTag());
        }

        @SuppressLint("SetTextI18n")
        public void setDate(PrankGiftBean b, int pos) {
            ImgLoader.display(context, b.getIcon(), icon);
            itemView.setTag(pos);
            name.setText(b.getName());
            title.setText(b.getTitle());
            close.setTag(b);
        }

    }

}
