/*
 * Shows a fixed-height bottom sheet listing users who used a hot card in the room named by the
 * liveUid argument, with a rule view that can replace the list. onActivityCreated reads the
 * arguments and finds the views, then requests the list with useHotCardUserList and wires the rule
 * and back buttons. Those two buttons swap which pair of layouts is visible. The response is
 * turned into HotBean items and bound by the inner HotAdapter, which loads the avatar, the level
 * image and an optional SVGA dress avatar for each row. Tapping a row opens that user's dialog in
 * the hosting LiveActivity and closes this sheet.
 */
package com.pelbelia.live.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.utils.CommonIconUtil;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.SVGAViewUtils;
import com.pelbelia.common.views.TopGradual;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.bean.HotBean;
import com.pelbelia.live.utils.LiveTextRender;

import com.alibaba.fastjson.JSON;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveGiveHotDialogFragment extends AbsDialogFragment {
    private String liveUid;
    private String stream;
    private LinearLayout ruleLayout;
    private LinearLayout backLayout;
    private LinearLayout listLayout;
    private LinearLayout ruleTextLayout;
    private RecyclerView hotRecycler;
    private HotAdapter adapter;
    /**
     * Replaced by each parsed response, but the adapter keeps the list it was built with.
     */
    private List<HotBean>  hotBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_give_hot_list;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments nothing is looked up, loaded or wired, so the sheet shows only its
        // bare layout.
        if (bundle == null) {
            return;
        }
        liveUid = bundle.getString("liveUid");
        stream = bundle.getString("stream");
        ruleLayout = mRootView.findViewById(R.id.lt_hot_rule);
        backLayout = mRootView.findViewById(R.id.lt_hot_back);
        listLayout = mRootView.findViewById(R.id.lt_hot_list);
        ruleTextLayout = mRootView.findViewById(R.id.lt_hot_ruletext);
        hotRecycler = mRootView.findViewById(R.id.rv_hot_list);
        hotBeans = new ArrayList<>();
        // The request is made before the click listeners are set; its callback touches only
        // hotRecycler and adapter, which are already assigned.
        loadHotList();
        ruleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rule mode hides the rule button and the list and shows the back button and rule
                // text; the back listener below restores the opposite state.
                ruleLayout.setVisibility(View.GONE);
                backLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
                ruleTextLayout.setVisibility(View.VISIBLE);

            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ruleLayout.setVisibility(View.VISIBLE);
                backLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                ruleTextLayout.setVisibility(View.GONE);
            }
        });
    }

    private void loadHotList() {
            LiveHttpUtil.useHotCardUserList(liveUid, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0 && info.length > 0) {
                        // Arrays.toString joins all entries inside square brackets separated by ",
                        // ", so a single entry {...} becomes [{...}] before JSON.parseArray builds the
                        // HotBean list from it.
                        hotBeans = JSON.parseArray(Arrays.toString(info), HotBean.class);
                        // Adapter, layout manager and item decoration are set up on the first
                        // successful response only, so the decoration is never added twice.
                        if (adapter == null) {
                            adapter = new HotAdapter(mContext, hotBeans);
                            hotRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                            hotRecycler.addItemDecoration(new TopGradual());
                            hotRecycler.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed at 420dp tall, full width, anchored to the bottom of the screen.
        params.height = DpUtil.dp2px(420);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    /**
     * Non-static inner class, so each row can use the dialog's mContext and call dismiss.
     */
    public class HotAdapter extends RecyclerView.Adapter {
        private LayoutInflater inflater;
        private List<HotBean> hotBeans;

        public HotAdapter(Context context, List<HotBean> hotBeans) {
            inflater = LayoutInflater.from(context);
            this.hotBeans = hotBeans;
        }

        @Override
        public int getItemCount() {
            // Size of the list given at construction; later reassignments of the dialog's hotBeans
            // field do not reach it.
            return hotBeans.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // RecyclerView calls this raw-typed version; it casts to the inner ViewHolder and
            // forwards to the typed overload, which works because onCreateViewHolder always
            // returns that type.
            onBindViewHolder((ViewHolder) holder, position);
        }

        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            ImgLoader.displayAvatar(mContext, hotBeans.get(position).getUser_avatar(), holder.avatarView);
            holder.nameView.setText(hotBeans.get(position).getUser_name());
            holder.sexIcon.setImageResource(CommonIconUtil.getSexIcon(hotBeans.get(position).getSex()));
            // The level image arrives through a callback; if loading fails, levelIcon keeps
            // whatever it showed before.
            new LiveTextRender().getLevelImage(mContext, hotBeans.get(position).getLevel(), new ImgLoader.DrawableCallback() {
                @Override
                public void onLoadSuccess(Drawable resource) {
                    ImgLoader.display2(mContext, resource, holder.levelIcon);
                }

                @Override
                public void onLoadFailed() {

                }
            });
            // drop the last three digits and show the score in thousands
            String score = hotBeans.get(position).getHot_score();
            String hot = score.length() > 3 ? score.substring(0, score.length() - 3) : "0";
            // A hot score of "12500" becomes "12" and is shown as "12k"; the digits are cut off,
            // not rounded.
            holder.hotNumberView.setText(hot+"k");
            holder.hotTimeView.setText(hotBeans.get(position).getHot_score_end_time());
            // Only dress avatars whose address contains "svga" are parsed; parsing completes
            // through the callback, which then sets and plays the animation in giftSvga.
            holder.giftSvga.stopAnimation(true);
            holder.giftSvga.setTag(hotBeans.get(position).getDress_avatar());
            if (hotBeans.get(position).getDress_avatar()!=null&&hotBeans.get(position).getDress_avatar().contains("svga")) {
                SVGAParser parser = new SVGAParser(mContext);
                try {
                    parser.parse(new URL(hotBeans.get(position).getDress_avatar()), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            if (!hotBeans.get(position).getDress_avatar().equals(holder.giftSvga.getTag())) {
                                return;
                            }
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            holder.giftSvga.setImageDrawable(drawable);
                            SVGAViewUtils.playEndClear(holder.giftSvga);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } catch (MalformedURLException e) {
                    // A malformed address is only logged, and the row gets no animation.
                    e.printStackTrace();
                }
            }
            // Uses the position captured at bind time; the click casts mContext to LiveActivity,
            // so the sheet must be hosted there, then opens that user's dialog and closes the
            // sheet.
            holder.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LiveActivity) mContext).showUserDialog(hotBeans.get(position).getUid());
                    dismiss();
                }
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.item_hot_list, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Holds the row views, looked up once for each inflated item_hot_list row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            RoundedImageView  avatarView;
            TextView nameView;
            ImageView sexIcon;
            ImageView levelIcon;
            TextView hotNumberView;
            TextView hotTimeView;
            SVGAImageView  giftSvga;
            LinearLayout topLayout;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = (TextView)itemView.findViewById(R.id.tv_name);
                hotNumberView = (TextView)itemView.findViewById(R.id.tv_hot_number);
                hotTimeView = (TextView)itemView.findViewById(R.id.tv_hot_time);
                sexIcon = (ImageView)itemView.findViewById(R.id.sex);
                levelIcon = (ImageView)itemView.findViewById(R.id.level);
                avatarView = (RoundedImageView)itemView.findViewById(R.id.img_head);
                giftSvga = (SVGAImageView)itemView.findViewById(R.id.gift_svga);
                topLayout = (LinearLayout)itemView.findViewById(R.id.lt_top);
            }
        }
    }
}
