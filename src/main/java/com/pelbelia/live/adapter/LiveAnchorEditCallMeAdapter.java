/*
 * Builds the editor list for an anchor's contact settings, where each TmpData row picks its layout
 * from its type: 0 is a gift picker, 1 a letter text, and any other type an app contact row with
 * an on/off switch. Rows report user edits to itemClickListener as new TmpData objects carrying
 * value, status and type; only the letter row also writes the edit back into list, at index 1. The
 * gift and letter holders wire their click handlers once in their constructors, while the app
 * holder rewires them on every bind so the lambdas capture the current data.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.PrankGiftBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.dialog.GiftPopDialog;
import com.pelbelia.live.dialog.LiveAnchorEditCallMeEditAppDialog;

import java.util.ArrayList;
import java.util.List;

public class LiveAnchorEditCallMeAdapter  extends RecyclerView.Adapter<LiveAnchorEditCallMeAdapter.BaseViewHolder>{

    /**
     * Starts empty, so nothing shows until setList, which stores the caller's list by reference.
     */
    private List<TmpData>      list;
    private Context            context;
    private OnItemClickListener<TmpData> itemClickListener;

    public LiveAnchorEditCallMeAdapter(Context context) {
        this.list = new ArrayList<>();
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The data type doubles as the view type that onCreateViewHolder maps to a holder class.
        return list.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.setData(list.get(position),position);
    }

    public void setList(List<TmpData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<TmpData> onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        // Types 0 and 1 get their own layouts; every other value, including 2, 3 and 4 handled by
        // AppViewHolder, falls to the app layout.
        switch (viewType) {
            case 0:
                baseViewHolder= new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_anchor_call_me_gift, parent, false));
                break;
            case 1:
                baseViewHolder= new LetterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_anchor_call_me_letter, parent, false));
                break;
            default:
                baseViewHolder= new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_anchor_call_me_app, parent, false));
                break;
        }
        return baseViewHolder;
    }


    /**
     * One row's state: value is what the row shows or reports, status is the switch flag the app
     * row reads (0 off, 1 on), and type selects the layout.
     */
    public static class TmpData {
        private String value;
        private int status;
        private int type;

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public TmpData() {
        }

        public TmpData(String value, int status, int type) {
            this.value = value;
            this.status = status;
            this.type = type;
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * No-op default; each subclass overrides it to fill its own views.
         */
        public void setData(TmpData tmpData, int position) {

        }
    }


    public class GiftViewHolder   extends BaseViewHolder {
        private View selectView;
        private ImageView giftIcon;

        public GiftViewHolder(View itemView) {
            super(itemView);
            selectView = itemView.findViewById(R.id.select);
            giftIcon= itemView.findViewById(R.id.gift_icon);
            // Set once here; the chosen gift is reported with the holder's position at selection
            // time, not at bind time.
            selectView.setOnClickListener(this::onSelectClick);
        }

        private void onSelectClick(View v) {
            showGiftDialog();
        }

        private void showGiftDialog() {
            // A chosen gift is shown at once and reported as TmpData with the gift id as value,
            // status 1 and type 0; a null gift is ignored and dismissal does nothing.
            GiftPopDialog    dialog = new GiftPopDialog(context, new GiftPopDialog.ActionListener() {
                @Override
                public void onSelectGift(PrankGiftBean giftBean) {
                    if (giftBean != null) {
                        ImgLoader.display(context,giftBean.getIcon(),giftIcon);
                        if (itemClickListener!=null){
                            itemClickListener.onItemClick(new TmpData(giftBean.getGiftId()+"",1,0),getAbsoluteAdapterPosition());
                        }
                    }
                }

                @Override
                public void onDismiss() {

                }
            });
            // The picker hides its number and gift type parts and shows this row's own title.
            dialog
                    .setShowNumber(false)
                    .setTitle(context.getString(R.string.live_anchor_edit_call_me_select_gift))
                    .setHideGiftType(true)
                    .showDialog();
        }

        @Override
        public void setData(TmpData tmpData, int position) {
            super.setData(tmpData, position);
            // The stored value goes to ImgLoader.display as the image source; an empty value keeps
            // whatever icon the view already had.
            if (!StringUtil.isEmpty(tmpData.getValue())){
                ImgLoader.display(context,tmpData.getValue(),giftIcon);
            }
        }
    }

    public class AppViewHolder extends BaseViewHolder {


        /**
         * contactView's tag holds the current contact string, or null when unfilled, and
         * switchView's tag holds the current status int; both handlers read state from these tags,
         * not from list.
         */
        ImageView  giftIcon;
        TextView   contactView;
        View       editView;
        ImageView  switchView;

        public AppViewHolder(View itemView) {
            super(itemView);
            contactView = itemView.findViewById(R.id.contact);
            editView = itemView.findViewById(R.id.app_edit);
            switchView = itemView.findViewById(R.id.app_switch);
            giftIcon= itemView.findViewById(R.id.gift_icon);
        }

        private void onSwitchClick(TmpData tmpData, int position, View v) {
            // The switch needs a filled contact: with none, a toast is shown and nothing changes
            // or is reported.
            if (StringUtil.isEmpty((String) contactView.getTag())) {
                ToastUtil.show(context.getString(R.string.live_anchor_edit_call_me_not_filled_toash));
            }else{
                // v is switchView, so its tag is the current status; 0 flips to 1 and any other
                // value flips to 0, e.g. tag 0 shows special_icon_on, stores 1 and reports
                // TmpData(contact, 1, type).
                int status = (int) v.getTag();
                if (status == 0) {
                    switchView.setImageResource(R.mipmap.special_icon_on);
                    switchView.setTag(1);

                } else {
                    switchView.setImageResource(R.mipmap.special_icon_off);
                    switchView.setTag(0);
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(new LiveAnchorEditCallMeAdapter.TmpData((String) contactView.getTag(), (int) switchView.getTag(), tmpData.getType()), position);
                }
            }
        }

        private void onEditClick(TmpData tmpData, View v) {
            // Opens the editor for this row's type, prefilled from the contact tag.
            LiveAnchorEditCallMeEditAppDialog dialog = new LiveAnchorEditCallMeEditAppDialog(context, tmpData.getType());
            dialog.setDefValue((String) contactView.getTag()).setOnValueListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(String value, int position) {
                    // An empty result clears the tag, so later switch taps are refused, and it is
                    // still reported, with a null value.
                    if (StringUtil.isEmpty(value)) {
                        contactView.setTag(null);
                        contactView.setText(context.getString(R.string.live_anchor_edit_call_me_not_filled));
                        // position here is the dialog callback's argument, not the adapter
                        // position; it gates the dimmed colour and is also the position forwarded
                        // below.
                        if (position == 0) {
                            contactView.setTextColor(Color.parseColor("#80FFFFFF"));
                        }
                    } else {
                        contactView.setTag(value);
                        contactView.setText(value);
                        contactView.setTextColor(Color.WHITE);
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(new LiveAnchorEditCallMeAdapter.TmpData((String) contactView.getTag(), (int) switchView.getTag(), tmpData.getType()), position);
                    }
                }
            }).showDialog();
        }

        @Override
        public void setData(TmpData tmpData, int position) {
            super.setData(tmpData, position);
            // Mirrors the edit callback so tag and text agree with the bound data.
            if (StringUtil.isEmpty(tmpData.getValue())) {
                contactView.setTag(null);
                contactView.setText(context.getString(R.string.live_anchor_edit_call_me_not_filled));
                contactView.setTextColor(Color.parseColor("#80FFFFFF"));
            } else {
                contactView.setTag(tmpData.getValue());
                contactView.setText(tmpData.getValue());
                contactView.setTextColor(Color.WHITE);
            }
            // Only 0 and 1 change the icon; any other status keeps the previous icon, yet the raw
            // status still goes into the tag.
            if (tmpData.getStatus()==0){
                switchView.setImageResource(R.mipmap.special_icon_off);
            }else if (tmpData.getStatus()==1){
                switchView.setImageResource(R.mipmap.special_icon_on);
            }
            switchView.setTag(tmpData.getStatus());
            // Replaced on each bind so the lambdas capture this row's tmpData and position.
            switchView.setOnClickListener(v -> onSwitchClick(tmpData,position,v));
            editView.setOnClickListener(v->onEditClick(tmpData ,v));
            // Types 2, 3 and 4 pick the icon_wechat_x, icon_line_x and icon_whatsapp_x resources;
            // other types leave the icon as it was.
            switch (tmpData.getType()){
                case 2:
                    giftIcon.setImageResource(R.mipmap.icon_wechat_x);
                    break;
                case 3:
                    giftIcon.setImageResource(R.mipmap.icon_line_x);

                    break;
                case 4:
                    giftIcon.setImageResource(R.mipmap.icon_whatsapp_x);
                    break;
            }
        }
    }

    public class LetterViewHolder extends BaseViewHolder {

        TextView letterText;
        View     editButton;

        public LetterViewHolder(View itemView) {
            super(itemView);
            letterText = itemView.findViewById(R.id.letterText);
            editButton = itemView.findViewById(R.id.edit);
            editButton.setOnClickListener(this::onEditClick);
        }

        private void onEditClick(View v) {
            // Always opens the type 1 editor and prefills from list index 1, so the letter row
            // must sit at position 1 of list.
            LiveAnchorEditCallMeEditAppDialog dialog = new LiveAnchorEditCallMeEditAppDialog(context, 1);
            dialog.setDefValue(list.get(1).getValue()).setOnValueListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(String value, int position) {
                    if (StringUtil.isEmpty(value)) {
                        letterText.setText(R.string.live_anchor_edit_call_me_letter_content);
                        letterText.setTextColor(Color.parseColor("#80FFFFFF"));
                        // Both branches store the value in list index 1 so a later rebind shows
                        // it; an empty edit restores the placeholder and reports an empty string
                        // with status 1 and type 1.
                        list.get(1).setValue(value);
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(new LiveAnchorEditCallMeAdapter.TmpData("", 1, 1), getAbsoluteAdapterPosition());
                        }
                    } else {
                        letterText.setText(value);
                        letterText.setTextColor(Color.WHITE);
                        list.get(1).setValue(value);
                        if (itemClickListener != null) {
                            // The value reported is read back from letterText, which now holds the
                            // edited text.
                            itemClickListener.onItemClick(new LiveAnchorEditCallMeAdapter.TmpData(letterText.getText().toString(), 1, 1), getAbsoluteAdapterPosition());
                        }
                    }
                }
            }).showDialog();
        }

        @Override
        public void setData(TmpData tmpData, int position) {
            super.setData(tmpData, position);
            // An empty value shows the placeholder string in the dimmed colour; anything else is
            // shown in white.
            if (StringUtil.isEmpty(tmpData.getValue())) {
                letterText.setText(R.string.live_anchor_edit_call_me_letter_content);
                letterText.setTextColor(Color.parseColor("#80FFFFFF"));
            } else {
                letterText.setText(tmpData.getValue());
                letterText.setTextColor(Color.WHITE);
            }
        }
    }
}
