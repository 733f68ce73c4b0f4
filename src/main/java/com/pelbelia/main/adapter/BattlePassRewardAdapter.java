/*
 * Adapter for the battle pass reward table. Each item is a map from pass type (1 to 3) to that
 * level's reward, and a row shows one column per type. The user's pass records, level and pass
 * prices are set separately and read at bind time to pick each column's state. A successful claim
 * reports to the item click listener.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.BattlePassUserInfoBean;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.bean.LiveBattlePassRewardsBean;
import com.pelbelia.common.bean.LiveBattlePassRewardsBean.LiveBattlePassReward;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.main.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The battle pass rewards, one row per level with the reward of each pass type (1 normal,
 * 2 elite, 3 luxury). A reward can be claimed once the user has reached its level and owns its
 * pass type (record value 2); a claim goes to Livebattlepass.getRewards, then to the item click
 * listener.
 */
public class BattlePassRewardAdapter extends RecyclerView.Adapter<BattlePassRewardAdapter.VH> {

    private final Context context;
    /**
     * Replaced, not copied, by setList; each map is keyed by pass type 1, 2 or 3.
     */
    private List<Map<Integer, LiveBattlePassReward>> list = new ArrayList<>();
    /**
     * Called only after a successful claim, with the reward and the row position.
     */
    private OnItemClickListener<LiveBattlePassReward> onItemClickListener;
    /**
     * Null means no records were set; then only the normal pass counts as owned.
     */
    private BattlePassUserInfoBean userType;
    /**
     * Compared with each reward's level: a reward whose level exceeds this stays locked.
     */
    private int userLevel;
    private String quintessenceSpendMoney = "";
    private String enjoySpendMoney = "";

    public BattlePassRewardAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<Map<Integer, LiveBattlePassReward>> list) {
        this.list = list;
        // Only setList notifies; values from the other setters show on the next bind, such as
        // after this call.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<LiveBattlePassReward> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setUserType(BattlePassUserInfoBean userType) {
        this.userType = userType;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    /** Price in diamonds of the elite pass, shown on its locked rewards. */
    public void setQuintessenceSpendMoney(String quintessenceSpendMoney) {
        this.quintessenceSpendMoney = quintessenceSpendMoney;
    }

    /** Price in diamonds of the luxury pass, shown on its locked rewards. */
    public void setEnjoySpendMoney(String enjoySpendMoney) {
        this.enjoySpendMoney = enjoySpendMoney;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(this, LayoutInflater.from(context).inflate(R.layout.item_battlepass_reward_type_top, parent, false));
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {
        vh.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Type 1, 2 or 3 is owned when its record value is 2; any type id above 2 falls to the default
     * branch and reads record 3.
     */
    private boolean ownsType(int typeId) {
        if (userType == null) {
            return typeId == 1;
        }
        switch (typeId) {
            case 1:
                return userType.getBattlePassUserRecords1() == 2;
            case 2:
                return userType.getBattlePassUserRecords2() == 2;
            default:
                return userType.getBattlePassUserRecords3() == 2;
        }
    }

    static class VH extends RecyclerView.ViewHolder {
        private final BattlePassRewardAdapter adapter;
        private final TextView levelText;
        private final ImageView[] icons;
        private final TextView[] names;
        private final TextView[] states;

        VH(BattlePassRewardAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            levelText = view.findViewById(R.id.level);
            icons = new ImageView[]{view.findViewById(R.id.icon_1), view.findViewById(R.id.icon_2), view.findViewById(R.id.icon_3)};
            names = new TextView[]{view.findViewById(R.id.name_1), view.findViewById(R.id.name_2), view.findViewById(R.id.name_3)};
            states = new TextView[]{view.findViewById(R.id.state_1), view.findViewById(R.id.state_2), view.findViewById(R.id.state_3)};
        }

        /**
         * Fills the three columns of one level; a recycled holder is fully overwritten, column by
         * column.
         */
        void setData(Map<Integer, LiveBattlePassReward> rewards) {
            for (int i = 0; i < 3; i++) {
                int typeId = i + 1;
                final LiveBattlePassReward reward = rewards.get(typeId);
                // Cleared first so a recycled view keeps no click action from a reward it showed
                // before.
                states[i].setOnClickListener(null);
                // A type missing from the map blanks its column but leaves the state's enabled
                // flag as it was.
                if (reward == null) {
                    icons[i].setImageDrawable(null);
                    names[i].setText("");
                    states[i].setText("");
                    continue;
                }
                // Every present reward sets the level text, so the row shows the level of the last
                // non-null reward.
                levelText.setText("Lv" + reward.getLiveBattlePassLevel());
                ImgLoader.display(adapter.context, reward.getImageUrl(), icons[i]);
                names[i].setText(reward.getRewardName());
                // States are checked in order: claimed, pass not owned, locked or level too low,
                // claimable. With userLevel 5, an owned, unclaimed, unlocked level 7 reward shows
                // the lock text; at userLevel 7 it becomes claimable.
                if (reward.getReceived() == 1) {
                    states[i].setText(WordUtil.getNewString(R.string.battlepass_mission_submit_btn_finished));
                    states[i].setEnabled(false);
                } else if (!adapter.ownsType(typeId)) {
                    // For an unowned pass, elite and luxury columns show their pass price, and the
                    // normal column shows the lock text.
                    states[i].setText(typeId == 2 ? adapter.quintessenceSpendMoney : typeId == 3 ? adapter.enjoySpendMoney
                            : WordUtil.getNewString(R.string.battlepass_reward_item_lock));
                    states[i].setEnabled(false);
                } else if (reward.getLock() == 1 || adapter.userLevel < reward.getLiveBattlePassLevel()) {
                    states[i].setText(WordUtil.getNewString(R.string.battlepass_reward_item_lock));
                    states[i].setEnabled(false);
                } else {
                    states[i].setText(WordUtil.getNewString(R.string.battlepass_reward_item_get));
                    states[i].setEnabled(true);
                    // Only this branch attaches a click action, so only claimable rewards can send
                    // a claim.
                    ViewClicksAntiShake.clicksAntiShake(states[i], new RewardClickCallback(this, reward));
                }
            }
        }

        /** Claims the reward; the list is reloaded through the item click listener. */
        static void onRewardClick(final VH vh, final LiveBattlePassReward reward) {
            // Level and reward id go to the claim request as strings.
            LiveNetManager.get(vh.adapter.context).getRewards(String.valueOf(reward.getLiveBattlePassLevel()), String.valueOf(reward.getId()),
                    new HttpCallback<HttpCallbackModel>() {
                        @Override
                        public void onSuccess(HttpCallbackModel model) {
                            if (vh.adapter.onItemClickListener != null) {
                                // The position is read when the response arrives, not when the
                                // click happened.
                                vh.adapter.onItemClickListener.onItemClick(reward, vh.getAdapterPosition());
                            }
                        }

                        @Override
                        public void onError(String message) {
                            // On failure only the error message is shown; the row keeps its
                            // claimable state.
                            ToastUtil.show(message);
                        }
                    });
        }

        /*
         * A click callback that holds a reward holder and its reward; when clicked, it passes both to the
         * static BattlePassRewardAdapter.VH.onRewardClick.
         */
        static class RewardClickCallback implements ViewClicksAntiShake.ViewClicksCallBack {
            /**
             * The holder and reward are captured at bind time and passed unchanged to
             * onRewardClick on each click.
             */
            final BattlePassRewardAdapter.VH viewHolder;
            final LiveBattlePassRewardsBean.LiveBattlePassReward liveBattlePassReward;

            RewardClickCallback(
                    final BattlePassRewardAdapter.VH viewHolder,
                    final LiveBattlePassRewardsBean.LiveBattlePassReward liveBattlePassReward) {
                this.viewHolder = viewHolder;
                this.liveBattlePassReward = liveBattlePassReward;
            }

            @Override
            public void onViewClicks() {
                BattlePassRewardAdapter.VH.onRewardClick(viewHolder, liveBattlePassReward);
            }
        }
    }
}
