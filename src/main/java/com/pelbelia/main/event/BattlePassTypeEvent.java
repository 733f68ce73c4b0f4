/*
 * An event carrying an integer type and an optional rewards bean. The fragments here post type 0
 * after battle-pass changes. The bean stays null until setBean, which returns this.
 */
package com.pelbelia.main.event;

import com.pelbelia.common.bean.LiveBattlePassRewardsBean;

public class BattlePassTypeEvent {
    int type;
    LiveBattlePassRewardsBean bean;

    public BattlePassTypeEvent(int type) {
        this.type = type;
    }

    public LiveBattlePassRewardsBean getBean() {
        return bean;
    }

    public int getType() {
        return type;
    }

    public BattlePassTypeEvent setBean(LiveBattlePassRewardsBean bean) {
        this.bean = bean;
        return this;
    }

    public void setType(int type) {
        this.type = type;
    }
}
