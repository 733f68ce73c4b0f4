/*
 * Callback that supplies the current user's battle-pass info.
 */
package com.pelbelia.main.interfaces;

import com.pelbelia.common.bean.BattlePassUserInfoBean;

public interface BattlePassUserInfoListener {
    /**
     * 获取用户的battlePass信息
     */
    BattlePassUserInfoBean getBattlePassUserInfo();
}
