/*
 * Shows a ranking list in which the first three entries are split off into rankOneList, and only
 * entries from the fourth onward are rows of this adapter. refreshData first marks beans whose uid
 * appears in hiddenUids as hidden. Hidden beans then show a placeholder name and avatar, lose
 * their follow button and cannot be opened. Each row carries two tags: the bean on the item view
 * for opening it, and the position on the follow button for the follow request. Follow-state
 * changes come in through updateItem, which searches the top three before the rows.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.custom.MyRadioButton;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.utils.CommonIconUtil;
import com.pelbelia.common.utils.SVGAViewUtils;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.ListBean;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 首页 排行榜 列表
 */
public class MainListAdapter extends RefreshAdapter<ListBean> {
    private int listType;
    private String followText;

    /**
     * Holds up to the first three beans of the latest refresh. This adapter never draws them, but
     * getItemCount reports zero while the list is empty, and updateItem searches it first.
     */
    private List rankOneList;

    /**
     * Selects one of three background and text colour pairs for the unfollowed button in bind. Any
     * other value applies no background or text colour there.
     */
    protected int rankStyle;
    private String followingText;

    /**
     * Uids to show as hidden. Starts empty and is replaced wholesale by setHide.
     */
    private List hiddenUids = new ArrayList<>();

    public MainListAdapter(Context context, int listType) {
        super(context);
        this.listType = listType;
        rankOneList = new ArrayList();
        followText = mContext.getString(R.string.follow);
        followingText = mContext.getString(R.string.following);
    }

    @Override
    public void clearData() {
        rankOneList.clear();
        super.clearData();
    }

    @Override
    public int getItemCount() {
        // Rows exist only once the top three are filled. A refresh with one to three entries fills
        // rankOneList but leaves mList empty, so the count is still zero.
        if (mList != null) {
            if (rankOneList.size() > 0) {
                return mList.size();
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder created for one position is never
        // reused at another position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListViewHolder(mInflater.inflate(R.layout.item_main_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position, List payloads) {
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        ((ListViewHolder) vh).bind(mList.get(position), position, payload);
    }

    @Override
    public void refreshData(List<ListBean> list) {
        // A bean already hidden stays hidden. Otherwise it becomes hidden if its uid equals any
        // entry of hiddenUids, because the check stops changing it once it is set.
        for (ListBean bean : list) {
            for (String uid: (List<String>) hiddenUids) {
                if (!bean.isHide()) {
                    bean.setHide(TextUtils.equals(bean.getUid(), uid));
                }
            }
        }
        //处理前3名的数据
        rankOneList.clear();
        int size = list.size();
        if (size > 0) {
            rankOneList.add(list.get(0));
        }
        if (size > 1) {
            rankOneList.add(list.get(1));
        }
        if (size > 2) {
            rankOneList.add(list.get(2));
        }
        // For example, 10 entries put indices 0 to 2 in rankOneList and hand the base class
        // indices 3 to 9 as a subList. Three or fewer entries hand it an empty list.
        super.refreshData(size <= 3 ? new ArrayList<>() : list.subList(3, list.size()));
    }

    @Override
    public void insertList(List<ListBean> list) {
        // Does nothing before listView is set, or when either list is null or the new list is
        // empty. New entries are appended after the existing rows.
        if (listView != null) {
            if (mList == null || list == null || list.size() <= 0) {
                return;
            }
            int start = mList.size();
            mList.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    /**
     * 更新关注状态
     */
    public void updateItem(String touid, int isAttention) {
        // Only the first bean whose uid matches is updated, checking the top three and then the
        // rows. A match redraws everything with notifyDataSetChanged, and no match changes
        // nothing.
        if (TextUtils.isEmpty(touid)) {
            return;
        }
        for (ListBean b : (List<ListBean>)rankOneList) {
            if (b != null) {
                String uid = b.getUid();
                if (touid.equals(uid)) {
                    b.setAttention(isAttention);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
        ListBean b;
        for (int i = 0; i < mList.size(); i++) {
            b = mList.get(i);
            if (b != null) {
                String uid = b.getUid();
                if (touid.equals(uid)) {
                    b.setAttention(isAttention);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    class ListViewHolder extends RecyclerView.ViewHolder {

        TextView orderText;
        ImageView avatarImage;
        GifImageView livingGif;
        TextView nameText;
        TextView votesText;
        ImageView sexImage;
        ImageView levelImage;
        MyRadioButton followButton;
        SVGAImageView svgaImage;

        public ListViewHolder(View itemView) {
            super(itemView);
            orderText = itemView.findViewById(R.id.order);
            avatarImage = itemView.findViewById(R.id.avatar);
            livingGif = itemView.findViewById(R.id.liveing);
            nameText = itemView.findViewById(R.id.name);
            votesText = itemView.findViewById(R.id.votes);
            sexImage = itemView.findViewById(R.id.sex);
            levelImage = itemView.findViewById(R.id.level);
            svgaImage = itemView.findViewById(R.id.svga);
            followButton = itemView.findViewById(R.id.btn_follow);
            followButton.setOnClickListener(followClickListener);
            itemView.setOnClickListener(itemClickListener);
        }

        /**
         * A null payload means a full bind. A non-null payload skips the head decoration, tag,
         * rank, name, avatar and votes, and only refreshes the live marker, the follow button and
         * the decoration's visibility.
         */
        void bind(ListBean bean, int position, Object payloads) {
            if (payloads == null) {
                svgaImage.setVisibility(View.INVISIBLE);
                if (bean.getDress_head()!=null){
                    // Head URLs containing "svga" are parsed as SVGA animations and set on
                    // svgaImage when parsing completes; a malformed URL is only printed. Any other
                    // non-null head URL is loaded as a plain image into the same view.
                    if (bean.getDress_head().contains("svga")){
                        svgaImage.setVisibility(View.VISIBLE);
                        SVGAParser parser = new SVGAParser(mContext);
                        try {
                            parser.parse(new URL(bean.getDress_head()), new SVGAParser.ParseCompletion() {
                                @Override
                                public void onComplete(SVGAVideoEntity videoItem) {
                                    SVGADrawable drawable = new SVGADrawable(videoItem);
                                    svgaImage.setImageDrawable(drawable);
                                    SVGAViewUtils.playEndClear(svgaImage,false);
                                }

                                @Override
                                public void onError() {}
                            });
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }else {
                        Log.e("eee",bean.getDress_head());
                        ImgLoader.display(mContext,bean.getDress_head(),svgaImage);
                    }
                }
                itemView.setTag(bean);
                // Rows start at rank 4 because refreshData removed the top three, so position 0
                // shows "4".
                orderText.setText("" + (position + 4));
                if(bean.isHide()) {
                    nameText.setText(mContext.getString(R.string.mystery_man));
                    ImgLoader.display(mContext, R.mipmap.hide, avatarImage);
                    sexImage.setVisibility(View.GONE);
                } else {
                    ImgLoader.display(mContext, bean.getAvatar(), avatarImage);
                    nameText.setText(bean.getUserNiceName());
                    sexImage.setVisibility(View.VISIBLE);
                }
                votesText.setText(bean.getTotalCoinFormat() + " ");
                sexImage.setImageResource(CommonIconUtil.getSexIcon(bean.getSex()));
            }
            livingGif.setVisibility(View.INVISIBLE);
            if (bean.getIslive() == 1) {
                livingGif.setVisibility(View.VISIBLE);
            } else {
                livingGif.setVisibility(View.INVISIBLE);
            }
            // Hidden beans lose the follow button and head decoration on every bind, payload
            // rebinds included.
            followButton.setVisibility(bean.isHide() ? View.GONE : View.VISIBLE);
            svgaImage.setVisibility(bean.isHide() ? View.INVISIBLE : View.VISIBLE);
            // onFollowClick uses this position to index mList.
            followButton.setTag(position);
            int attention = bean.getAttention();
            // Attention 1 applies the following style and then hides the button, so followed users
            // show no button. Otherwise the follow text and the rankStyle colours are applied.
            if (attention == 1) {
                followButton.doChecked(true);
                followButton.setText(followingText);
                followButton.setBackgroundResource(R.drawable.background_dbdbdb);
                followButton.setTextColor(Color.parseColor("#FFFFFF"));
                followButton.setVisibility(View.INVISIBLE);
            } else {
                followButton.doChecked(false);
                followButton.setText(followText);
                //设置 按钮 边框 和字体颜色
                if (rankStyle == 0) {
                    followButton.setBackgroundResource(R.drawable.background_ff82c1);
                    followButton.setTextColor(Color.parseColor("#FF82C1"));
                } else if (rankStyle == 1) {
                    followButton.setBackgroundResource(R.drawable.background_ff7bbaff);
                    followButton.setTextColor(Color.parseColor("#7BBAFF"));
                } else if (rankStyle == 2) {
                    followButton.setBackgroundResource(R.drawable.background_ffff9072);
                    followButton.setTextColor(Color.parseColor("#ff9072"));
                }
            }
            sexImage.setVisibility(View.INVISIBLE);
        }

    }

    public void setRankOne(int rankStyle) {
        this.rankStyle = rankStyle;
    }

    /**
     * Only beans in the current rows are checked, and a bean already hidden is never unhidden
     * here. The whole list is redrawn afterwards.
     */
    public void setHide(List<String> hiddenUids) {
        this.hiddenUids = hiddenUids;
        for (ListBean bean : mList) {
            for (String uid: hiddenUids) {
                if (!bean.isHide()) {
                    bean.setHide(TextUtils.equals(bean.getUid(), uid));
                }
            }
        }
        notifyDataSetChanged();
    }

    private View.OnClickListener itemClickListener = v -> {
        onItemClick(v);
    };
    private void onItemClick(View v) {
        // The bean comes from the tag set during a full bind. Hidden beans show a toast instead of
        // opening, and the callback always receives position 0.
        Object tag = v.getTag();
        if (tag != null && itemClickCallback != null) {
            ListBean bean = (ListBean)tag;
            if(bean.isHide()) {
                ToastUtil.show(R.string.can_not_go);
            } else {
                itemClickCallback.onItemClick(bean, 0);
            }
        }
    }

    private View.OnClickListener followClickListener = v -> {
        onFollowClick(v);
    };
    private void onFollowClick(View v) {
        // Sends the follow request for the row at the button's position tag. When the returned
        // attention is 1, the clicked button is hidden. The bean's attention field is not changed
        // here.
        if (!canClick()) {
            return;
        }
        Object tag = v.getTag();
        if (tag != null) {
            int position = (int) tag;
            ListBean bean = mList.get(position);
            CommonHttpUtil.setAttention(bean.getUid(), new CommonCallback<Integer>() {
                @Override
                public void callback(Integer attention) {
                    if (attention != null && attention == 1) {
                        v.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }


}
