/*
 * Backs a chat list in a RecyclerView, binding each ImUserBean to an item_im_list row with avatar,
 * name, last message, time, unread badge and an admin marker. The constructor builds shared
 * listeners that every holder attaches to its row; bind writes the row position into the view tag,
 * and the listeners read it back to find the bean and call the ActionListener. The first three
 * positions get their own message fallbacks and cannot be deleted or open a user home, so position
 * drives behaviour as well as content.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.ImUserBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Chat
 */

public class ImListAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private List items;
    private RecyclerView recyclerView;
    private ActionListener actionListener;
    private View.OnClickListener deleteClickListener;
    private View.OnLongClickListener longClickListener;

    /**
     * Callback for row taps and delete requests; the listeners below call it only when one was set
     * through setActionListener.
     */
    public interface ActionListener {
        void onItemClick(ImUserBean bean);

        void onItemDelete(ImUserBean bean, int position, View v);
    }

    public ImListAdapter(Context context) {
        this.context = context;
        // The list starts with one empty bean, so getItemCount is 1 until setList or removeAllDate
        // replaces the contents.
        items = new ArrayList<ImUserBean>();
        items.add(new ImUserBean());

        inflater = LayoutInflater.from(context);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the adapter position written in bind; a view with no tag is ignored.
                Object obj = view.getTag();
                if (obj != null) {
                    int position = (int) obj;
                    ImUserBean bean = (ImUserBean) items.get(position);
                    // Only when a listener is set does a tap clear the row's unread count to "0",
                    // report the click and rebind all rows, which hides the badge.
                    if (actionListener != null) {
                        ((ImUserBean) items.get(position)).setNum("0");
                        actionListener.onItemClick(bean);
                        notifyDataSetChanged();
                    }
                }
            }
        };


        deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object obj = v.getTag();
                if (obj != null) {
                    int position = (int) obj;

                    // Rows at positions 0 to 2 can never be removed this way; for the others the
                    // bean is read before removeItem so it can still be handed to the listener.
                    if (position >= 3) {
                        ImUserBean bean = (ImUserBean) items.get(position);
                        removeItem(position);
                        if (actionListener != null) {
                            actionListener.onItemDelete(bean, items.size(), v);
                        }
                    }
                }
            }
        };

        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Object obj = view.getTag();
                if (obj != null) {
                    int position = (int) obj;

                    // Same position rule as delete, but the row stays in the list and the listener
                    // receives the row's own position.
                    if (position >= 3) {
                        ImUserBean bean = (ImUserBean) items.get(position);
                        if (actionListener != null) {
                            actionListener.onItemDelete(bean, position, view);
                        }
                    }
                }
                return false;
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImItemHolder(inflater.inflate(R.layout.item_im_list, parent, false));
    }

    /**
     * RecyclerView calls this overload on every bind, so all binding runs here; only the first
     * payload is passed on, and with none b stays null and bind does a full refresh.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }

        ImItemHolder vh = (ImItemHolder) holder;
        vh.bind((ImUserBean) items.get(position),position, payload);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void insertItem(ImUserBean item) {
        int position = items.size();
        items.add(item);
        notifyItemInserted(position);
    }

    /**
     * A null or empty list is ignored and the current items stay; otherwise its contents are
     * copied into the adapter's own list.
     */
    public void setList(List<ImUserBean> list) {
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void removeAllDate() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Rows after the removed one move up by one, and notifyItemRangeChanged rebinds them so their
     * tags hold the new positions the listeners rely on; removing position 4 of 7 rebinds from
     * position 4 onward.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    class ImItemHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView name;
        TextView nameRemarks;


        ImageView sex;
        ImageView level;
        TextView msg;
        TextView time;
        TextView redPoint;
        View deleteButton;
        ImageView newImage;


        public ImItemHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
            nameRemarks = (TextView) itemView.findViewById(R.id.name_remarks);
            sex = (ImageView) itemView.findViewById(R.id.sex);
            level = (ImageView) itemView.findViewById(R.id.level);
            msg = (TextView) itemView.findViewById(R.id.msg);
            time = (TextView) itemView.findViewById(R.id.time);
            redPoint = (TextView) itemView.findViewById(R.id.red_point);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            itemView.setOnClickListener(clickListener);
            itemView.setOnLongClickListener(longClickListener);
            newImage = (ImageView) itemView.findViewById(R.id.img_new);

        }


        void bind(ImUserBean bean,int position, Object payload) {
            itemView.setTag(position);
            deleteButton.setTag(position);
            // A non-null payload means a partial update, so avatar and name are kept and only the
            // fields below are refreshed.
            if (payload == null) {
                ImgLoader.displayWithError(context,bean.getImage(), avatar,R.mipmap.chat_head_mo);
                // With remarks the name reads the title followed by the remarks in brackets: title
                // "A" and remarks "B" give "A(B)".
                if(bean.getRemarks()!=null){
                    name.setText(bean.getTitle()+"("+bean.getRemarks()+")");
                }else{
                    name.setText(bean.getTitle());
                }

            }

            // Positions 2 and 1 fall back to string resources, position 2 when the link is null or
            // empty and position 1 when the content is; every other position shows the content or
            // clears the text so a recycled row keeps no old message.
            if(position==2){
                if(bean.getLink()==null||"".equals(bean.getLink())){
                    msg.setText(context.getResources().getString(R.string.chat_like));
                }else{
                    msg.setText(bean.getContent());
                }
            }else if(position==1){
                if(bean.getContent()==null||"".equals(bean.getContent())){
                    msg.setText(context.getResources().getString(R.string.chat_action_no));
                }else{
                    msg.setText(bean.getContent());
                }
            }else{
                if (bean.getContent() != null && bean.getContent().length() > 0) {
                    msg.setText(bean.getContent());
                } else {
                    msg.setText("");
                }
            }

            // Only positions above 2 open the user home on avatar tap, and not for admin entries;
            // other positions get a listener that does nothing, replacing any left from a recycled
            // row.
            if(position>2){
                this.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!"1".equals(bean.getIs_admin())){

                            RouteUtil.forwardUserHome(context,bean.getUserId(), 1);

                        }
                    }
                });
            }else{
                this.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }


            // For type "-1" addtime is read as milliseconds, otherwise as seconds turned into
            // milliseconds by appending "000", so "5" becomes 5000 ms. A null or "0" addtime
            // leaves the time text as it was. Type must be non-null here, and a non-numeric
            // addtime throws NumberFormatException.
            if (bean.getAddtime() != null&&!bean.getAddtime().equals("0")) {
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date;
                if (bean.getType().equals("-1")||bean.getType().equals("-1")){
                    date = new Date(Long.parseLong(bean.getAddtime()));
                } else {
                    date = new Date(Long.parseLong(bean.getAddtime()+"000"));
                }
                String dateString = simpleDateFormat.format(date);
                time.setText(dateString);
            }

            // The badge shows any non-null count other than "0"; INVISIBLE keeps its space in the
            // layout while hidden.
            if (bean.getNum() != null&&!bean.getNum().equals("0")) {
                if (redPoint.getVisibility() != View.VISIBLE) {
                    redPoint.setVisibility(View.VISIBLE);
                }
                redPoint.setText(String.valueOf(bean.getNum()));

            } else {
                if (redPoint.getVisibility() == View.VISIBLE) {
                    redPoint.setVisibility(View.INVISIBLE);
                }
            }
            // An is_admin of "1" shows the marker image loaded from a fixed remote address; every
            // other value hides it with GONE.
            if("1".equals(bean.getIs_admin())){
                ImgLoader.display(context, "https://static.example/Instructors.png", newImage);
                newImage.setVisibility(View.VISIBLE);
            }else{
                newImage.setVisibility(View.GONE);
            }
        }
    }
}
