/*
 * Shows up to three room users as avatar rows, each with an optional avatar frame that is either
 * an SVGA animation or a plain image. Data comes in through refreshList and leaves through
 * removeItem or clear. All three edit the same items list and notify RecyclerView. Binding happens
 * only in the payload overload of onBindViewHolder, and removeItem sends a payload so the rows
 * that remain keep their loaded avatar. Row clicks go through one shared listener, which reads the
 * row position from the view tag and passes the matching bean to the registered
 * OnItemClickListener.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.bean.LiveUserGiftBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.SVGAViewUtils;
import com.pelbelia.common.views.weight.ClipPathCircleImage;
import com.pelbelia.live.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播间用户列表，最多显示3个
 */
public class LiveUserAdapter extends RecyclerView.Adapter<LiveUserAdapter.LiveUserViewHolder> {

    private Context context;
    private List<LiveUserGiftBean> items;
    private LayoutInflater inflater;
    /**
     * Shared by every row. The position it reads is the tag written in LiveUserViewHolder.bind, so
     * a click on a view with no tag does nothing.
     */
    private View.OnClickListener clickListener;
    private OnItemClickListener<UserBean> itemClickListener;
    private Drawable guardIconType0;
    private Drawable guardIconType1;
    private Drawable guardIconType2;


    public LiveUserAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object tag = view.getTag();
                if (tag != null) {
                    int position = (int) tag;
                    if (itemClickListener != null) {
                        // There is no bounds check here, so the tag must still be a valid index
                        // into items. removeItem rebinds the shifted rows so that their tags are
                        // rewritten.
                        itemClickListener.onItemClick(items.get(position), position);
                    }
                }
            }
        };
        guardIconType0 = ContextCompat.getDrawable(context, R.mipmap.icon_guard_type_0);
        guardIconType1 = ContextCompat.getDrawable(context, R.mipmap.icon_guard_type_1);
        guardIconType2 = ContextCompat.getDrawable(context, R.mipmap.icon_guard_type_2);
    }

    /**
     * A null or empty list is ignored and the current users stay on screen. Otherwise the old
     * contents are replaced in full.
     */
    public void refreshList(List<LiveUserGiftBean> list) {
        if (items != null) {
            if (list != null && list.size() > 0) {
                items.clear();
                items.addAll(list);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        // items may hold more users, but only the first three are laid out. For example, 5 users
        // give 3 rows.
        return Math.min(items.size(), 3);
    }

    /**
     * 空操作，绑定在带payloads的重载中进行
     */
    public void onBindViewHolder(LiveUserViewHolder vh, int position) {
    }

    /**
     * RecyclerView calls this overload, so all binding happens here. Only the first payload is
     * used, and it is null for a full bind.
     */
    @Override
    public void onBindViewHolder(LiveUserViewHolder vh, int position,
                                 List<Object> payloads) {
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        vh.bind(items.get(position), position, payload);
    }

    @Override
    public LiveUserViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LiveUserViewHolder(inflater.inflate(R.layout.item_live_user, viewGroup, false));
    }

    class LiveUserViewHolder extends RecyclerView.ViewHolder {
        ImageView wrapView;
        SVGAImageView giftSvga;
        ClipPathCircleImage avatar;
        ImageView icon;
        ImageView guardIcon;

        public LiveUserViewHolder(View itemView) {
            super(itemView);
            wrapView = (ImageView) itemView.findViewById(R.id.wrap);
            giftSvga = (SVGAImageView) itemView.findViewById(R.id.gift_svga);
            avatar = itemView.findViewById(R.id.avatar);
            icon = itemView.findViewById(R.id.icon);
            guardIcon = itemView.findViewById(R.id.guard_icon);
            itemView.setOnClickListener(clickListener);
        }

        void bind(LiveUserGiftBean bean, int position, Object payload) {
            // The position is stored on the view for clickListener. It is rewritten on every bind
            // because rows shift after a removal.
            itemView.setTag(position);
            // A non-null payload, as sent by removeItem, means only the position changed. The
            // avatar already shown is kept instead of reloaded.
            if (payload == null) {
                ImgLoader.display2(context, bean.getAvatar(), avatar,100,100);
            }
            // Clears any frame left over from a recycled row before the load below, which may be
            // asynchronous. A user without a dress ends up with no frame.
            giftSvga.setImageDrawable(null);
            if (bean.getDress() != null) {
                // A frame whose URL contains "svga" is parsed as an animation. Any other frame
                // goes to the image loader.
                if (bean.getDress().getAvatar_frame().contains("svga")) {
                    SVGAParser parser = new SVGAParser(context);
                    try {
                        // Parsing is asynchronous. On completion the drawable is set on giftSvga
                        // and handed to SVGAViewUtils.playEndClear. On error the view stays
                        // cleared.
                        parser.parse(
                                new URL(bean.getDress().getAvatar_frame()),
                                new SVGAParser.ParseCompletion() {
                                    @Override
                                    public void onComplete(SVGAVideoEntity videoEntity) {
                                        SVGADrawable drawable = new SVGADrawable(videoEntity);
                                        giftSvga.setImageDrawable(drawable);
                                        SVGAViewUtils.playEndClear(giftSvga, false);
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                    } catch (MalformedURLException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    ImgLoader.display2(context, bean.getDress().getAvatar_frame(), giftSvga);
                }
            }
        }
    }

    /**
     * Removes the first user whose id matches. An empty or unknown id changes nothing.
     */
    public void removeItem(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        int index = indexOfId(userId);
        if (index >= 0) {
            int shown = getItemCount();
            items.remove(index);
            // A user beyond the shown rows leaves them as they are.
            if (index < shown) {
                notifyItemRemoved(index);
                // The shown rows after index are rebound with the "payload" marker. This updates
                // their position tags without reloading their avatars.
                notifyItemRangeChanged(index, shown - 1 - index, "payload");
                // The next user moves up into the freed last row, so three rows stay shown.
                if (getItemCount() == shown) {
                    notifyItemInserted(shown - 1);
                }
            }
        }
    }

    /**
     * 根据用户id查找位置
     */
    private int indexOfId(String userId) {
        // Scans items in order and returns the first match. Returns -1 for an empty id or when
        // nothing matches.
        if (!TextUtils.isEmpty(userId)) {
            for (int i = 0, size = items.size(); i < size; i++) {
                if (userId.equals(items.get(i).getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setOnItemClickListener(OnItemClickListener<UserBean> listener) {
        itemClickListener = listener;
    }

    /**
     * Notifies even when there was nothing to remove.
     */
    public void clear() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }
}
