/*
 * A click callback that holds a reward holder and its reward; when clicked, it passes both to the
 * static BattlePassRewardAdapter.VH.onRewardClick.
 */
package com.pelbelia.main.adapter;

import com.pelbelia.common.bean.LiveBattlePassRewardsBean;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

class BattlePassRewardAdapter$VH$1 implements ViewClicksAntiShake.ViewClicksCallBack {
  final BattlePassRewardAdapter.VH viewHolder;
  final LiveBattlePassRewardsBean.LiveBattlePassReward liveBattlePassReward;

  BattlePassRewardAdapter$VH$1(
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
