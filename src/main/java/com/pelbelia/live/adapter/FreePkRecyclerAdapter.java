/*
 * Lists other anchors for a PK invite. Position 0 is a header row, and every later position is a
 * user row with avatar, name, uid, PK status, a PK button and a follow button. The host sets
 * freePkNum, drPkNum and liveUid before clicks matter. While drPkNum stays -1 the PK button makes
 * a one-to-one invite, and any other value switches it to the multi-person path. A PK tap checks
 * the current user's live state, then the mic list of liveUid, and only then asks the hosting
 * LiveSwAnchorActivity or LiveRyAnchorActivity to send the invite. Follow taps toggle attention
 * and report the result through the inherited item click listener.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.RandomPkUserBean;
import com.pelbelia.common.bean.SetAttentsModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.AppManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveRyAnchorActivity;
import com.pelbelia.live.activity.LiveSwAnchorActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FreePkRecyclerAdapter extends RefreshAdapter<RandomPkUserBean> {
    /**
     * View type used only for position 0; TYPE_ITEM covers every other position.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 2;
    private int freePkNum;
    private String liveUid;
    private FreePkRecyclerListener freePkListener;
    /**
     * A value of -1 means no multi-person count was set, and PK taps then take the one-to-one
     * path. Values above 0 allow a multi-person invite, while 0 or other values below it end with
     * the used-up toast.
     */
    private int drPkNum = -1;
    //多人PK 用户id 为key
    private Map pkUsers = new HashMap();


    public FreePkRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Counts every data entry, including the one at index 0 that is bound to the header, so
        // entry 0 never appears as a user row.
        return dataList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Position 0 gets the header holder, which ignores the bean it is given; all other
        // positions show dataList at the same index.
        if (getItemViewType(position) == TYPE_ITEM) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.setData(dataList.get(position), position);
        } else {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.setData(dataList.get(position), position);
        }


    }

    /**
     * Any value other than -1 sends later PK taps down the multi-person path, even when freePkNum
     * is 0.
     */
    public void setDrPkNum(int pkNum) {
        this.drPkNum = pkNum;
    }

    /**
     * A value of 0 blocks one-to-one invites with the free_pk_num_null toast unless drPkNum has
     * been set; nothing here decrements it.
     */
    public void setFreePkNum(int pkNum) {
        this.freePkNum = pkNum;
    }


    /**
     * Returns this so the call can be chained after the constructor. onClose runs after every
     * multi-person attempt that passes the mic-list and count checks, even when the four-user
     * limit toast is shown.
     */
    public FreePkRecyclerAdapter setFreePkRecyclerListener(FreePkRecyclerListener listener) {
        this.freePkListener = listener;
        return this;
    }

    /**
     * Room whose mic list is checked before an invite; it must be set before the PK button is
     * used.
     */
    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    @Override
    public HeadViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 只添加一次head
        if (viewType == TYPE_HEAD) {
            return new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_random_pk_rv_head, viewGroup, false));
        } else {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_random_pk_rv, viewGroup, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_ITEM;
        }
    }

    private class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);

        }

        public void setData(RandomPkUserBean bean, int position) {
            // English header labels replace the layout text when the locale is not new Chinese.
            // The null check matters because ItemViewHolder also runs this method through
            // super.setData, and the check skips any layout without text1.
            if (!WordUtil.isNewZh() && (itemView.findViewById(R.id.text1) != null)) {
                ((TextView) itemView.findViewById(R.id.text1)).setText("number");
                ((TextView) itemView.findViewById(R.id.text2)).setText("user");
                ((TextView) itemView.findViewById(R.id.text3)).setText("status");
                ((TextView) itemView.findViewById(R.id.text4)).setText("Controls");
                ((TextView) itemView.findViewById(R.id.text5)).setText("follow");
            }
        }

    }

    public interface FreePkRecyclerListener {
        void onClose();
    }

    /**
     * Extends HeadViewHolder so that onCreateViewHolder can return either holder under one
     * declared type.
     */
    public class ItemViewHolder extends HeadViewHolder {
        private TextView idText;//序号
        private TextView nameText;//主播名称
        private TextView uidText;//直播间 Uid
        private TextView statusText;//状态：空闲 or PK中
        private RoundedImageView avatarImage;//头像 View
        private ImageView pkButton;//PK 按钮
        private ImageView followButton;//关注按钮

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            idText = itemView.findViewById(R.id.item_id);
            nameText = itemView.findViewById(R.id.item_name);
            uidText = itemView.findViewById(R.id.item_uid);
            statusText = itemView.findViewById(R.id.item_status);
            avatarImage = itemView.findViewById(R.id.item_avatar);
            pkButton = itemView.findViewById(R.id.item_pk);
            followButton = itemView.findViewById(R.id.item_follow);

            ViewClicksAntiShake.clicksAntiShake(pkButton, new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                    // Reads the bean from the row tag set in setData, so after recycling the tap
                    // acts on the user currently bound, not on the one bound when the holder was
                    // built.
                    RandomPkUserBean bean = (RandomPkUserBean) itemView.getTag();
                    // A user already in PK is refused locally, before any request is made.
                    if (bean.isPk()) {
                        ToastUtil.show(context.getString(R.string.free_pk_user_pking));
                    } else {
                        // Goes on when one-to-one tries remain or a multi-person count was set.
                        // With freePkNum 0 and drPkNum -1, only the free_pk_num_null toast is
                        // shown.
                        if (freePkNum != 0 || drPkNum != -1) {
                            // The first request checks the current user's own live state by their
                            // id, with both other arguments empty.
                            LiveHttpUtil.livePkCheckLive(IMLoginManager.get(AppManager.getInstance().getMainActivity()).getUserInfo().getId() + "", "", "", new HttpCallback() {
                                @Override
                                public void onSuccess(int code, String msg, String[] info) {
                                    // A nonzero code, an empty info array or a null result from
                                    // JSON.parseObject ends the tap silently, with no toast.
                                    if (code == 0 && info.length > 0) {
                                        JSONObject obj = JSON.parseObject(info[0]);
                                        if (obj != null) {
                                            if (drPkNum != -1) {
                                                LiveHttpUtil.getMicList(liveUid, 0, new HttpCallback() {
                                                    @Override
                                                    public void onSuccess(int code, String msg, String[] info) {
                                                        System.out.println("code = " + code + ", msg = " + msg + ", info = " + Arrays.deepToString(info));
                                                        // In both paths, a nonzero code from getMicList is
                                                        // what lets the invite go ahead. A code of 0 shows
                                                        // the toast asking to close the voice connection
                                                        // first.
                                                        if (code != 0) {
                                                            if (drPkNum > 0) {
                                                                // pkUsers is keyed by user id, so tapping the same
                                                                // user again does not grow it. The size is checked
                                                                // after the put, so up to four distinct ids get an
                                                                // invite, and the fifth, giving size 5, gets the
                                                                // limit toast.
                                                                pkUsers.put(bean.getId(), bean.getId());
                                                                if(pkUsers.size()<5 ){
                                                                    // Any context that is not a LiveSwAnchorActivity is
                                                                    // cast to LiveRyAnchorActivity.
                                                                    if (context instanceof LiveSwAnchorActivity) {
                                                                        ((LiveSwAnchorActivity) context).linkDrMicAnchorApply(bean.getId(), bean.getId());
                                                                    } else {
                                                                        ((LiveRyAnchorActivity) context).linkDrMicAnchorApply(bean.getId(), bean.getId());
                                                                    }
                                                                }else {
                                                                    ToastUtil.show(WordUtil.isNewZh()?"多人PK最大參與人數為4人":"The maximum number of participants in a multiplayer PK is 4 people");
                                                                }

                                                                if (freePkListener != null) {
                                                                    freePkListener.onClose();
                                                                }
                                                            } else {
                                                                // Reached when drPkNum is neither -1 nor above 0.
                                                                if (WordUtil.isNewZh()) {
                                                                    ToastUtil.show("多人次數已用完");
                                                                } else {
                                                                    ToastUtil.show("Multiple times have been used up");
                                                                }
                                                            }
                                                        } else {
                                                            if (WordUtil.isNewZh()) {
                                                                ToastUtil.show("請先關閉語音連麥");
                                                            } else {
                                                                ToastUtil.show("Please disable the voice connection first");
                                                            }
                                                        }
                                                    }
                                                });
                                            } else {
                                                // The one-to-one path continues only when
                                                // obj.getString("ispk") equals "0"; any other result shows
                                                // the toast asking to close PK first.
                                                if (TextUtils.equals(obj.getString("ispk"), "0")) {
                                                    LiveHttpUtil.getMicList(liveUid, 0, new HttpCallback() {
                                                        @Override
                                                        public void onSuccess(int code, String msg, String[] info) {
                                                            System.out.println("code = " + code + ", msg = " + msg + ", info = " + Arrays.deepToString(info));
                                                            if (code != 0) {
                                                                if (drPkNum == -1) {
                                                                    if (WordUtil.isNewZh()) {
                                                                        ToastUtil.show("邀请 " + bean.getUserNiceName() + " 发送成功");
                                                                    } else {
                                                                        ToastUtil.show("invite " + bean.getUserNiceName() + " successful");
                                                                    }
                                                                    // The inherited item listener gets -1 for a sent
                                                                    // invite, apart from the 1 and 0 that follow taps
                                                                    // send.
                                                                    itemClickListener.onItemClick(bean, -1);
                                                                    // LiveSwAnchorActivity takes false as the third
                                                                    // argument, while LiveRyAnchorActivity takes the
                                                                    // text of its own buildLinkMicJSON.
                                                                    if (context instanceof LiveSwAnchorActivity) {
                                                                        ((LiveSwAnchorActivity) context).linkMicAnchorApply(bean.getId(), bean.getId(), false);
                                                                    } else {
                                                                        ((LiveRyAnchorActivity) context).linkMicAnchorApply(bean.getId(), bean.getId(), ((LiveRyAnchorActivity) context).buildLinkMicJSON().toString());
                                                                    }
                                                                }
                                                            } else {
                                                                if (WordUtil.isNewZh()) {
                                                                    ToastUtil.show("請先關閉語音連麥");
                                                                } else {
                                                                    ToastUtil.show("Please disable the voice connection first");
                                                                }
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    if (WordUtil.isNewZh()) {
                                                        ToastUtil.show("請先關閉PK");
                                                    } else {
                                                        ToastUtil.show("Please disable the PK");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            ToastUtil.show(context.getString(R.string.free_pk_num_null));
                        }


                    }
                }
            });

            followButton.setOnClickListener(v -> onFollowClick(itemView, v));

        }

        /**
         * Toggles attention for the row's user through LiveNetManager. On success the bean's
         * attention field is updated, and the item listener gets 1 when the result is "1" and 0
         * for any other value. The follow icon changes only when the row is bound again.
         */
        private void onFollowClick(View view, View v) {
            RandomPkUserBean bean = (RandomPkUserBean) view.getTag();
            LiveNetManager.get(context).setAttents(bean.getId(), new com.pelbelia.common.http.base.HttpCallback<SetAttentsModel>() {
                @Override
                public void onError(String msg) {
                    if (WordUtil.isNewZh()) {
                        ToastUtil.show("抱歉！出錯了！");
                    } else {
                        ToastUtil.show("i \\'m sorry! An error occurred");
                    }
                }

                @Override
                public void onSuccess(SetAttentsModel model) {
                    bean.setAttention(model.getIsattent());
                    if ("1".equals(model.getIsattent())) {
                        ToastUtil.show(context.getString(R.string.following));
                        itemClickListener.onItemClick(bean, 1);
                    } else {
                        ToastUtil.show(context.getString(R.string.unfollow_cancel));
                        itemClickListener.onItemClick(bean, 0);
                    }
                }
            });
        }

        @Override
        public void setData(RandomPkUserBean bean, int position) {
            super.setData(bean, position);
            // A null bean leaves the row as it was last bound, after the header text pass in
            // super.setData.
            if (bean == null) {
                return;
            }
            itemView.setTag(bean);
            // Shows the adapter position as the row number, so the first user row after the header
            // reads 1.
            idText.setText((position) + "");
            // Even positions get type_1 and odd positions get type_2, so the first user row, at
            // position 1, starts with type_2.
            if (position % 2 == 0) {
                itemView.setBackgroundResource(R.drawable.bg_item_random_pk_type_1);
            } else {
                itemView.setBackgroundResource(R.drawable.bg_item_random_pk_type_2);

            }
            ImgLoader.display(context, bean.getAvatar(), avatarImage);

            // Names over four characters are cut to four plus an ellipsis, e.g. a seven-character
            // name shows its first four characters and then "...".
            if (bean.getUserNiceName().length() > 4) {
                nameText.setText(bean.getUserNiceName().substring(0, 4) + "...");
            } else {
                nameText.setText(bean.getUserNiceName());
            }
            uidText.setText(bean.getId());
            // Status text is set in Chinese first and replaced with English when the locale is not
            // new Chinese. The PK button switches to its unselected image while the user is in PK.
            if (bean.isPk()) {
                statusText.setText("PK中");
                ImgLoader.display(context, R.mipmap.ic_random_pk_pk_unselect, pkButton);
                if (!WordUtil.isNewZh()) {
                    statusText.setText("PK");
                }
            } else {
                ImgLoader.display(context, R.mipmap.ic_random_pk_pk, pkButton);
                statusText.setText("空闲");
                if (!WordUtil.isNewZh()) {
                    statusText.setText("free");
                }
            }
            // The follow icon reflects the bean's attention flag as last set, including the update
            // made by onFollowClick.
            if (bean.isAttention()) {
                ImgLoader.display(context, R.mipmap.ic_random_pk_like, followButton);
            } else {
                ImgLoader.display(context, R.mipmap.ic_random_pk_like_unselect, followButton);
            }
        }
    }



}
