// The game view here is a stand-in for the game engine (not rebuilt): its Join and Start buttons and the round's
// start post the engine's state events, as the engine does.
package com.pelbelia.common.sud;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;

import com.pelbelia.common.bean.SudGameInfoBean;
import com.pelbelia.common.bean.SudGameScoreBean;
import com.pelbelia.common.bean.SudSettleBean;
import com.pelbelia.common.event.CheckRemainingBalanceEvent;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.sud.model.GameConfigModel;
import com.pelbelia.common.sud.model.GameViewInfoModel;
import com.pelbelia.common.sud.state.SudMGPMGState;
import com.pelbelia.common.utils.Bus;

import java.util.ArrayList;
import java.util.List;

/**
 * A game room's game: its view (gameViewLiveData), its settings, what the player tells the game
 * (sudFSTAPPDecorator), the room's score rules and, after a round, the ranked players
 * (listMutableLiveData).
 */
public class QuickStartGameViewModel {

    private static final String TAG = "QuickStartGameViewModel";

    public final MutableLiveData<View> gameViewLiveData = new MutableLiveData<>();
    public final MutableLiveData<List> listMutableLiveData = new MutableLiveData<>();
    public final SudFSTAPPDecorator sudFSTAPPDecorator = new SudFSTAPPDecorator();
    public GameViewInfoModel.GameViewRectModel gameViewRectModel;

    private final GameConfigModel mGameConfigModel = new GameConfigModel();
    private SudGameScoreBean mSudGameScoreBean;
    private List<SudGameInfoBean> mSudGameInfoBeanList = new ArrayList<>();
    private String mRoomId;
    private long mGameId;

    public GameConfigModel getGameConfigModel() {
        return mGameConfigModel;
    }

    /** Opens the game in the room and shows its view. */
    public void switchGame(Context context, String roomId, long gameId) {
        if (TextUtils.equals(mRoomId, roomId) && mGameId == gameId && gameViewLiveData.getValue() != null) {
            return;
        }
        mRoomId = roomId;
        mGameId = gameId;
        gameViewLiveData.setValue(gameView(context));
    }

    /** The engine's game view: Join (seat 0) and Start post the engine's click events. */
    private static View gameView(Context context) {
        LinearLayout view = new LinearLayout(context);
        String[][] buttons = {{"Join", "mg_common_self_click_join_btn"}, {"Start", "mg_common_self_click_start_btn"}};
        for (String[] b : buttons) {
            Button button = new Button(context);
            button.setText(b[0]);
            button.setOnClickListener(v -> Bus.get().post(new CheckRemainingBalanceEvent().setSudMGPMGState(b[1])
                    .setSeatIndex(0).setSubReady(true)));
            view.addView(button);
        }
        return view;
    }

    /** Loads the room's score rules (game mode, the player's balance...). */
    public void getScore(String roomId, Context context) {
        LiveNetManager.get(context).getScore(roomId, new HttpCallback<SudGameScoreBean>() {
            @Override
            public void onSuccess(SudGameScoreBean data) {
                mSudGameScoreBean = data;
            }

            @Override
            public void onError(String error) {
                Log.e(TAG, "getScore " + error);
            }
        });
    }

    public SudGameScoreBean getSudGameScoreBean() {
        return mSudGameScoreBean;
    }

    public void setSudGameScoreBean(SudGameScoreBean bean) {
        mSudGameScoreBean = bean;
    }

    public void setSudGameInfoBeanList(List<SudGameInfoBean> list) {
        mSudGameInfoBeanList = list;
    }

    /** Joins a round's results with the players' names and avatars, in rank order. */
    public void sudGameRank(SudMGPMGState.MGCommonGameSettle settle) {
        List<SudSettleBean> list = new ArrayList<>();
        if (settle != null && settle.results != null) {
            for (SudMGPMGState.MGCommonGameSettle.PlayerResult result : settle.results) {
                for (SudGameInfoBean info : mSudGameInfoBeanList) {
                    if (TextUtils.equals(info.getUid(), result.uid)) {
                        list.add(new SudSettleBean(info.getUid(), info.getNick_name(), info.getAvatar_url(), result.rank, 0));
                        break;
                    }
                }
            }
        }
        list.sort((a, b) -> Integer.compare(a.getRank(), b.getRank()));
        listMutableLiveData.setValue(list);
    }

    public void onDestroy() {
        gameViewLiveData.setValue(null);
        mRoomId = null;
    }

    /**
     * What the app tells the game about the player: in or out of the game (and on which seat),
     * ready, playing, and other app states.
     */
    public static class SudFSTAPPDecorator {
        private boolean mIn;
        private int mSeatIndex = -1;
        private boolean mReady;
        private boolean mPlaying;

        public void notifyAPPCommonSelfIn(boolean isIn, int seatIndex, boolean isSeatRandom, int teamId) {
            mIn = isIn;
            mSeatIndex = isIn ? seatIndex : -1;
            if (!isIn) {
                mReady = false;
                mPlaying = false;
            }
        }

        public void notifyAPPCommonSelfReady(boolean isReady) {
            mReady = isReady;
        }

        /** A seated player set playing begins the round: the engine posts its game state. */
        public void notifyAPPCommonSelfPlaying(boolean isPlaying) {
            mPlaying = isPlaying;
            if (isPlaying && mIn) {
                Bus.get().post(new CheckRemainingBalanceEvent().setSudMGPMGState("mg_common_game_state"));
            }
        }

        public void notifyStateChange(String state, String dataJson) {
            Log.i(TAG, "state " + state + " " + dataJson);
        }
    }
}
