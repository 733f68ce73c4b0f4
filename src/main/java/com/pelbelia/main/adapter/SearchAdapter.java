/*
 * Lists user search results on top of RefreshAdapter, which supplies mList, mContext, mInflater,
 * canClick and the item click listener. Two click listeners, built once, read the clicked row's
 * SearchUserBean from the view tag that bindData sets. A row tap goes to the item listener, and
 * the follow button sends a follow request. A full bind fills every view. updateItem changes one
 * bean's attention value and rebinds that row with a payload, which only refreshes the tags and
 * the follow button.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.NewLevelModel;
import com.pelbelia.common.custom.MyRadioButton;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.manager.NewLevelManager;
import com.pelbelia.common.utils.CommonIconUtil;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.live.bean.SearchUserBean;
import com.pelbelia.live.utils.LiveTextRender;
import com.pelbelia.main.R;
import com.alibaba.fastjson.JSON;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class SearchAdapter extends RefreshAdapter<SearchUserBean> {

    private int type;
    private String followText;
    private String followingText;
    private View.OnClickListener followClickListener;
    private View.OnClickListener liveClickListener;
    private String uid;

    public SearchAdapter(Context context, int type) {
        super(context);
        this.type = type;
        followText = mContext.getString(R.string.follow);
        followingText = mContext.getString(R.string.following);
        // One listener serves every follow button. It returns early when canClick refuses the
        // click or when no bean is stored in the button's tag.
        followClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canClick()) {
                    return;
                }
                Object object = v.getTag();
                if (object == null) {
                    return;
                }
                SearchUserBean bean = (SearchUserBean) object;
                // The request is sent with a null callback, so this listener never updates the
                // row; the attention value changes only through updateItem.
                CommonHttpUtil.setAttention(bean.getId(), null);
            }
        };
        liveClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canClick()) {
                    return;
                }
                Object object = v.getTag();
                if (object == null) {
                    return;
                }
                SearchUserBean bean = (SearchUserBean) object;
                // Always reports position 0, so receivers must use the bean, not the index.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean, 0);
                }
            }
        };
        uid = CommonAppConfig.getInstance().getUid();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SearchUserViewHolder(mInflater.inflate(R.layout.item_search, viewGroup, false));
    }

    /**
     * Finds the first row whose bean id matches, stores the new attention value and notifies only
     * that row with a payload, so bindData skips the full rebind. An empty id returns at once; an
     * unknown id changes nothing.
     */
    public void updateItem(String uid, int attent) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        int count = mList.size();
        for (int i = 0; i < count; i++) {
            SearchUserBean bean = mList.get(i);
            if (bean != null && uid.equals(bean.getId())) {
                bean.setAttention(attent);
                notifyItemChanged(i, "payload");
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position, List payloads) {
        // RecyclerView passes an empty payload list for a full bind. Only the first payload is
        // read, and any non-null payload takes the short path in bindData.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        ((SearchUserViewHolder) vh).bindData(mList.get(position), position, payload);
    }

    class SearchUserViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        TextView signView;
        TextView leaveView;
        ImageView sexView;
        ImageView levelAnchorView;
        ImageView levelView;
        MyRadioButton followButton;
        GifImageView liveButton;;

        public SearchUserViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            signView = (TextView) itemView.findViewById(R.id.sign);
            leaveView=(TextView) itemView.findViewById(R.id.leave);
            sexView = (ImageView) itemView.findViewById(R.id.sex);
            levelAnchorView = (ImageView) itemView.findViewById(R.id.level_anchor);
            levelView = (ImageView) itemView.findViewById(R.id.level);
            followButton = (MyRadioButton) itemView.findViewById(R.id.btn_follow);
            liveButton = (GifImageView) itemView.findViewById(R.id.btn_live);
            itemView.setOnClickListener(liveClickListener);
            followButton.setOnClickListener(followClickListener);
        }

        void bindData(SearchUserBean bean, int position, Object payload) {
            // Tags are reset on every bind, payload binds included, because both shared listeners
            // read the bean from them.
            itemView.setTag(bean);
            followButton.setTag(bean);
            if (bean.getAttention() == 1) {
                followButton.setChecked(true);
                followButton.setText(followingText);
            } else {
                followButton.setChecked(false);
                followButton.setText(followText);
            }
            if (payload == null) {
                ImgLoader.displayAvatar(mContext, bean.getAvatar(), avatarView);
                nameView.setText(bean.getUserNiceName());
                signView.setText(bean.getSignature());
                sexView.setImageResource(CommonIconUtil.getSexIcon(bean.getSex()));
                // Hidden first so a recycled row does not keep the badge; it is shown only when
                // islive is exactly "1".
                liveButton.setVisibility(View.GONE);
                if (bean.getIslive() != null && bean.getIslive().equals("1")) {
                    liveButton.setVisibility(View.VISIBLE);
                }
                liveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterLiveOrUserHome(bean.getId());
                    }
                });

                // The anchor level image is the thumb of the range whose min and max enclose the
                // level, inclusive. If ranges overlap, the last match wins; with no match the URL
                // stays empty. Example: level 12 with ranges 1–10 and 11–20 picks the second
                // thumb.
                NewLevelManager levelManager = new NewLevelManager(itemView.getContext());
                List<NewLevelModel> anchorLevelModels = levelManager.getNewAnchorLevelModels();
                int leval = bean.getLevelAnchor();
                String leavUlr = "";
                for (NewLevelModel levelModel : anchorLevelModels) {
                    if (levelModel.getLeveMin() <= leval && leval <= levelModel.getLeveMax()) {
                        leavUlr = levelModel.getThumb();
                    }
                }
                leaveView.setText(bean.getLevelAnchor()+"");
                ImgLoader.display(itemView.getContext(), leavUlr, levelAnchorView);


                // The user level drawable arrives asynchronously; on failure levelView is left as
                // it was.
                new LiveTextRender().getLevelImage(mContext, bean.getLevel(), new ImgLoader.DrawableCallback() {
                    @Override
                    public void onLoadSuccess(Drawable drawable) {
                        ImgLoader.display2(mContext, drawable, levelView);
                    }

                    @Override
                    public void onLoadFailed() {

                    }
                });
            }
        }
    }


    /**
     * Requests the user's live info. Code 0 with at least one entry parses the first entry as a
     * LiveBean and passes it to LiveRoomCheckLivePresenter, whose onLiveRoomChanged opens the
     * audience screen. Any other response opens the user's home page. A null parse result or a
     * check error does nothing.
     */
    private void enterLiveOrUserHome(final String toUid) {
        LiveHttpUtil.getLiveInfo(toUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    final LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class);
                    if (liveBean == null) {
                        return;
                    }
                    new LiveRoomCheckLivePresenter(mContext, liveBean.getUid(), liveBean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {

                        @Override
                        public void onLiveRoomChanged(String liveUid, String stream, int liveType, String liveTypeVal, String liveSdk, boolean isSw) {
                            // Integer.parseInt throws NumberFormatException if liveSdk or liveTypeVal
                            // is not numeric.
                            RouteUtil.forwardLiveAudienceActivity(liveBean, liveType, Integer.parseInt(liveSdk), Integer.parseInt(liveTypeVal), isSw);

                        }

                        @Override
                        public void onCheckError(String streamMsg) {
                        }
                    });
                } else {
                    RouteUtil.forwardUserHome(mContext, toUid, 0);
                }
            }
        });

    }
}
