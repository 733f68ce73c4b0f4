/*
 * Keeps one anchor vote for the whole process. createVote sends the question and two answers
 * through LiveNetManager, fills the returned model with those inputs, stores it as currentVote,
 * schedules its automatic end, posts a VOTE_CREATE LiveAnchorEvent through EventBus.getDefault() and
 * then notifies the caller. When the timer fires, entVote asks the server on the main thread to
 * end the vote for the stored liveId, and the reply is posted as VOTE_ANCHOR_END. liveId,
 * currentVote, timerTask and voteEnded are shared between these calls, so entVote depends on
 * createVote having stored liveId first.
 */
package com.pelbelia.live.utils;

import org.greenrobot.eventbus.EventBus;

import android.os.Handler;
import android.os.Looper;

import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.LiveRoomVoteModel;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.live.event.LiveAnchorEvent;

import java.util.Timer;
import java.util.TimerTask;

public class LiveAnchorVoteManager {

    /**
     * Created lazily by getInstance, without locking.
     */
    private static LiveAnchorVoteManager instance;
    private LiveRoomVoteModel currentVote;
    private String liveId;
    private TimerTask timerTask;
    /**
     * Set on the timer thread when the vote time runs out and cleared when an end request
     * completes; while it is true, createVote returns without doing anything.
     */
    private boolean voteEnded = false;

    private LiveAnchorVoteManager() {

    }

    public static LiveAnchorVoteManager getInstance() {
        if (instance == null) {
            instance = new LiveAnchorVoteManager();
        }
        return instance;
    }

    /**
     * Cancels only the pending automatic end; liveId and currentVote are kept.
     */
    public void clear() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 发起投票
     */
    public void createVote(String liveUid, final String question, final String answer1, final String answer2, final OnItemClickListener<LiveRoomVoteModel> listener) {
        if (voteEnded) {
            return;
        }
        liveId = liveUid;
        LiveNetManager.get(CommonAppContext.getTopActivity()).createLiveVote(liveUid, question, answer1, answer2, new HttpCallback<LiveRoomVoteModel>() {
            @Override
            public void onSuccess(LiveRoomVoteModel model) {

                // The model from the server is overwritten with the values that were sent, and
                // status 1 marks the vote as running.
                model.setAnswer1(answer1);
                model.setAnswer2(answer2);
                model.setLiveUid(liveUid);
                model.setContent(question);
                model.setStatus(1);
                currentVote = model;
                startVoteTimer();
                EventBus.getDefault().post(new LiveAnchorEvent().setType(LiveAnchorEvent.LiveAnchorType.VOTE_CREATE).setObject(model));
                // Code 0 reports success; on error the listener gets code -1 and a fresh model
                // whose content is the localized error text.
                listener.onItemClick(currentVote, 0);
            }

            @Override
            public void onError(String error) {
                LiveRoomVoteModel m = new LiveRoomVoteModel();
                m.setContent(CommonAppContext.getTopActivity().getString(R.string.live_vote_create_error));
                listener.onItemClick(m, -1);
            }
        });
    }


    private void startVoteTimer() {
        if (voteEnded) {
            timerTask.cancel();
        }
        // run executes on the Timer's background thread, so the end request is posted to the main
        // looper.
        final Timer timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                voteEnded = true;
                timer.cancel();
                new Handler(Looper.getMainLooper()).post(this::endVote);
            }

            @Override
            public boolean cancel() {
                // Ends the Timer's thread too, which nothing else would stop.
                timer.cancel();
                return super.cancel();
            }

            private void endVote() {
                entVote((data, code) -> EventBus.getDefault().post(new LiveAnchorEvent().setType(LiveAnchorEvent.LiveAnchorType.VOTE_ANCHOR_END).setObject(data)));
            }
        };
        // getTime is in seconds, so 60 schedules the end after 60000 ms; each call creates a new
        // Timer, cancelled once its task runs or is cancelled.
        timer.schedule(timerTask, currentVote.getTime() * 1000L);
    }

    /**
     * Ends the vote for liveId on the server and reports code 0 with the server data, or code -1
     * with the error text.
     */
    public void entVote(OnItemClickListener<String> listener) {
        if (timerTask != null) {
            timerTask.cancel();
        }
        LiveNetManager.get(CommonAppContext.getTopActivity()).endLiveVote(liveId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                voteEnded = false;
                listener.onItemClick(data, 0);
            }

            @Override
            public void onError(String error) {
                voteEnded = false;
                listener.onItemClick(error, -1);
            }
        });
    }

}
