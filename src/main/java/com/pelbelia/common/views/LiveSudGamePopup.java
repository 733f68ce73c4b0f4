/*
 * A bottom popup for the room's game. On create it observes the view model's game view, asks for
 * the score and switches to the room's game. Each game view the view model publishes replaces the
 * contents of game_container. BusGetOff undoes this: it leaves Bus, destroys the view model and
 * drops the observer.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.lxj.xpopup.core.BottomPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.CreateSudRoomModel;
import com.pelbelia.common.sud.QuickStartGameViewModel;
import com.pelbelia.common.utils.Bus;

/**
 * The game an anchor plays in the live room, in a popup over the room.
 */
public class LiveSudGamePopup extends BottomPopupView {

    private final CreateSudRoomModel mRoomModel;
    private final QuickStartGameViewModel mGameViewModel = new QuickStartGameViewModel();
    /**
     * Empties the container on every change; a null view leaves it empty, and a non-null view
     * fills it.
     */
    private final Observer<View> mGameViewObserver = new Observer<View>() {
        @Override
        public void onChanged(View view) {
            FrameLayout container = findViewById(R.id.game_container);
            container.removeAllViews();
            if (view != null) {
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    };

    public LiveSudGamePopup(@NonNull Context context, CreateSudRoomModel roomModel) {
        super(context);
        mRoomModel = roomModel;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_live_sud_game;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // observeForever is not tied to a lifecycle. The observer stays registered, and keeps this
        // popup reachable, until BusGetOff removes it.
        mGameViewModel.gameViewLiveData.observeForever(mGameViewObserver);
        mGameViewModel.getScore(mRoomModel.getSudGameRoomId(), getContext());
        // The observer is registered first, so a game view published during switchGame still
        // reaches the container.
        mGameViewModel.switchGame(getContext(), mRoomModel.getSudGameRoomId(), mRoomModel.getLongSudGameId());
    }

    /** Leaves the game for good. */
    public void BusGetOff() {
        Bus.getOff(this);
        mGameViewModel.onDestroy();
        mGameViewModel.gameViewLiveData.removeObserver(mGameViewObserver);
    }
}
