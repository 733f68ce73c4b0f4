/*
 * Drives the live-room vote panel inside a parent view. setCreateVoteModel fills the title, the
 * two answers and a progress bar from a LiveRoomVoteModel and shows the panel; viewers tap an
 * answer to send their choice, and the anchor can end the vote through LiveAnchorVoteManager. View
 * tags carry state: hideButton's tag says whether the next toggle hides or shows the panel,
 * answer1View's tag holds the live uid the local user has voted in, and closeView's tag marks a
 * vote that was already ended. endTimerTask shows a five-second countdown before hiding. voteModel
 * must be set by setCreateVoteModel before answer clicks, text resets or the countdown use it.
 */
package com.pelbelia.live.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbelia.common.bean.LiveRoomVoteModel;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveSwAnchorActivity;

import java.util.Timer;
import java.util.TimerTask;

public class LiveRoomVoteManager {

    private final Context context;
    private final ImageView hideButton;
    private final View showView;
    private final View layout;
    private final View voteView;
    private final TextView titleView;
    private final TextView answer1View;
    private final TextView answer2View;
    private final ProgressBar progressBar;
    /**
     * True only when the context is LiveSwAnchorActivity; in that mode answers are never clickable
     * and the close button can be shown.
     */
    private final boolean anchorMode;
    private final View closeView;
    /**
     * Set only by setCreateVoteModel, and only for a model whose status is not 0.
     */
    LiveRoomVoteModel voteModel;

    public LiveRoomVoteManager(Context context, View parentView) {
        this.context = context;
        hideButton = parentView.findViewById(R.id.vote_hide);
        showView = parentView.findViewById(R.id.vote_show);
        closeView = parentView.findViewById(R.id.vote_close);
        layout = parentView.findViewById(R.id.vote_layout);
        voteView = parentView.findViewById(R.id.live_room_vote);
        titleView = parentView.findViewById(R.id.title);
        answer1View = parentView.findViewById(R.id.vote_sub1);
        answer2View = parentView.findViewById(R.id.vote_sub2);
        progressBar = parentView.findViewById(R.id.vote_progress);
        hideButton.setOnClickListener((v) -> onHideClick(v));
        showView.setOnClickListener((v) -> onShowClick(v));
        closeView.setOnClickListener((v) -> onCloseClick(v));
        if (context instanceof LiveSwAnchorActivity) {
            anchorMode = true;
        } else {
            anchorMode = false;
            closeView.setVisibility(View.INVISIBLE);
        }
        // The panel starts hidden, with answer listeners attached only for viewers.
        hide();
        updateClickListeners();
    }

    private void onAnswer2Click(View v) {
        updateVote(false);
    }

    private void onHideClick(View v) {
        toggleAnimation();
    }

    private void onShowClick(View v) {
        toggleAnimation();
    }

    private void onCloseClick(View v) {
        showCloseConfirm();
    }

    /**
     * toLeft true means answer1. On success both answers stop taking clicks, the chosen one turns
     * highlighted and the other grey, and answer1View's tag records the live uid so later model
     * refreshes for the same vote keep this state.
     */
    private void updateVote(boolean toLeft) {
        LiveNetManager.get(context).updateLiveVote(voteModel.getLiveUid(), toLeft, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                answer2View.setOnClickListener(null);
                answer1View.setOnClickListener(null);
                if (toLeft) {
                    answer1View.setTextColor(Color.parseColor("#FFB800"));
                    answer2View.setTextColor(Color.parseColor("#999999"));
                } else {
                    answer2View.setTextColor(Color.parseColor("#FFB800"));
                    answer1View.setTextColor(Color.parseColor("#999999"));
                }
                answer1View.setTag(voteModel.getLiveUid());
            }

            @Override
            public void onError(String error) {
                ToastUtil.show(error);
            }
        });
    }

    /**
     * The first tap after a successful end (tag set) only hides the panel and clears the tag.
     * Otherwise the title and answer views are reused as a yes/no prompt: yes ends the vote, and
     * no restores the vote texts and listeners.
     */
    private void showCloseConfirm() {
        if (closeView.getTag() != null) {
            closeView.setTag(null);
            hide();
            return;
        }
        titleView.setText(R.string.live_vote_close_title);
        answer1View.setText(R.string.live_vote_close_yes);
        answer2View.setText(R.string.live_vote_close_no);
        answer2View.setOnClickListener((v) -> resetTexts(v));
        answer1View.setOnClickListener((v) -> onCloseConfirmed(v));
    }

    private void resetTexts(View v) {
        titleView.setText(voteModel.getContent());
        answer1View.setText(formatAnswer(voteModel.getAnswer1()));
        answer2View.setText(formatAnswer(voteModel.getAnswer2()));
        updateClickListeners();
    }


    private void onCloseConfirmed(View v) {

        endVote();
    }

    private void endVote() {
        LiveAnchorVoteManager.getInstance().entVote((data, code) -> onEndVoteResult(data, code));
    }

    /**
     * Code -1 shows the error and leaves the prompt as it is; otherwise the tag is set, so the
     * next close tap hides the panel.
     */
    private void onEndVoteResult(String msg, int code) {
        if (code == -1) {
            ToastUtil.show(msg);
            return;
        }
        closeView.setTag(true);
    }

    private void onAnswer1Click(View v) {
        updateVote(true);
    }


    /**
     * Breaks long answers after the fourth character, so "ABCDEFG" becomes "ABCD\nEFG"; four
     * characters or fewer are returned unchanged.
     */
    private String formatAnswer(String answer) {
        if (answer.length() > 4) {
            answer = answer.substring(0, 4) + "\n" + answer.substring(4);
        }
        return answer;
    }

    private void toggleAnimation() {
        // A null tag counts as shown, so the first toggle hides the panel. The tag is flipped only
        // when the animation ends, so after hiding it is false and the next toggle shows the
        // panel.
        boolean hiding = hideButton.getTag() == null || (boolean) hideButton.getTag();
        Animation animation;
        if (hiding) {
            animation = AnimationUtils.loadAnimation(context, R.anim.view_live_anchor_vote_out);
        } else {
            animation = AnimationUtils.loadAnimation(context, R.anim.view_live_anchor_vote_in);
        }
        boolean finalHiding = hiding;
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // Views are hidden only after the out-animation ends, so the animation stays
                // visible while it runs.
                if (finalHiding) {
                    voteView.setVisibility(View.INVISIBLE);
                    hideButton.setVisibility(View.GONE);
                    showView.setVisibility(View.VISIBLE);
                    if (anchorMode) {
                        closeView.setVisibility(View.INVISIBLE);
                    }
                }
                hideButton.setTag(!finalHiding);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // When showing, views become visible at the start so that the in-animation can be
            // seen.
            public void onAnimationStart(Animation animation) {
                if (!finalHiding) {
                    voteView.setVisibility(View.VISIBLE);
                    hideButton.setVisibility(View.VISIBLE);
                    showView.setVisibility(View.GONE);
                    if (anchorMode) {
                        closeView.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        voteView.startAnimation(animation);
    }


    /**
     * Shows the result with a countdown. In anchor mode, any pending automatic end is cancelled
     * first; answers are locked and their texts restored.
     */
    public void endTimerTask(final String answer) {
        if(anchorMode) {
            LiveAnchorVoteManager.getInstance().clear();
        }
        answer2View.setOnClickListener(null);
        answer1View.setOnClickListener(null);
        answer1View.setText(formatAnswer(voteModel.getAnswer1()));
        answer2View.setText(formatAnswer(voteModel.getAnswer2()));
        // The first tick runs at once and then every 1000 ms; each tick is posted to the main
        // looper because views cannot be changed from the Timer thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            int i = 6;
            @Override
            public void run() {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(() -> tick(answer));
            }
            private void tick(String answerText) {
                // i starts at 6, so the title shows 5, 4, 3, 2 and 1; on the sixth tick the panel
                // is hidden and this task is cancelled.
                if (--i == 0) {
                    hide();
                    cancel();
                    timer.cancel();
                    return;
                }
                // The tip string gets the answer followed by a line break, and the seconds left.
                titleView.setText(Html.fromHtml(String.format(context.getString(R.string.live_room_vote_over_tip), answerText + "<br/>", "" + i)));
            }
        }, 0, 1000);
    }

    private void updateClickListeners() {
        if (anchorMode) {
            answer2View.setOnClickListener(null);
            answer1View.setOnClickListener(null);
        } else {
            answer1View.setOnClickListener((v) -> onAnswer1Click(v));
            answer2View.setOnClickListener((v) -> onAnswer2Click(v));
        }
    }

    /**
     * A visible showView means the panel is folded, so only then does expansion toggle it open;
     * fold works the opposite way.
     */
    public void expansion() {
        if (showView.getVisibility() == View.VISIBLE) {
            toggleAnimation();
        }
    }

    public void fold() {
        if (showView.getVisibility() != View.VISIBLE) {
            toggleAnimation();
        }
    }

    public void hide() {
        layout.setVisibility(View.GONE);
        // Clearing the tag means a later model for the same vote no longer counts as already
        // voted.
        answer1View.setTag(null);
    }


    public void setCreateVoteModel(LiveRoomVoteModel liveRoomVoteModel) {
        try {
            // Status 0 means no running vote, so the panel is hidden and voteModel is left
            // unchanged.
            if (liveRoomVoteModel.getStatus() == 0) {
                hide();
                return;
            }
            voteModel = liveRoomVoteModel;
            // isVote true starts the panel folded; otherwise it is expanded.
            if (liveRoomVoteModel.isVote()) {
                fold();
            } else {
                expansion();
            }
            titleView.setText(liveRoomVoteModel.getContent());
            answer1View.setText(formatAnswer(liveRoomVoteModel.getAnswer1()));
            answer2View.setText(formatAnswer(liveRoomVoteModel.getAnswer2()));
            // Listeners are dropped first and attached again only when this live uid is not yet
            // marked as voted, which resets the colours for a new vote.
            answer2View.setOnClickListener(null);
            answer1View.setOnClickListener(null);
            closeView.setTag(null);
            if (answer1View.getTag() == null || !answer1View.getTag().equals(liveRoomVoteModel.getLiveUid())) {
                answer1View.setTextColor(Color.WHITE);
                answer2View.setTextColor(Color.WHITE);
                updateClickListeners();
            }
            // A non-empty getVote carries the user's earlier choice: isVoteLeft highlights
            // answer1, otherwise answer2, and the answers stay locked.
            if (!StringUtil.isEmpty(liveRoomVoteModel.getVote())) {
                answer2View.setOnClickListener(null);
                answer1View.setOnClickListener(null);

                if (liveRoomVoteModel.isVoteLeft()) {
                    answer1View.setTextColor(Color.parseColor("#FFB800"));
                    answer2View.setTextColor(Color.parseColor("#999999"));
                } else {
                    answer2View.setTextColor(Color.parseColor("#FFB800"));
                    answer1View.setTextColor(Color.parseColor("#999999"));
                }
                answer1View.setTag(liveRoomVoteModel.getLiveUid());
            }
            // With no votes, max 20 and progress 10 draw a half bar. With 3 and 1 votes, max is 4
            // and progress 4 - 3 = 1.
            if (liveRoomVoteModel.getAnswer1Num() == 0 && liveRoomVoteModel.getAnswer2Num() == 0) {
                progressBar.setMax(20);
                setLength(10);
            } else {
                progressBar.setMax(liveRoomVoteModel.getAnswer1Num() + liveRoomVoteModel.getAnswer2Num());
                setLength(liveRoomVoteModel.getAnswer1Num());
            }

            if (anchorMode) {
                closeView.setVisibility(View.VISIBLE);
            } else if (answer1View.getTag() != null && answer1View.getTag().equals(liveRoomVoteModel.getLiveUid())) {
                // self vote
                new Handler(Looper.getMainLooper()).postDelayed(this::fold, 300);
            }

            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Progress is the maximum minus size, so getMax must already be set; with max 10 and size 7,
     * progress is 3.
     */
    public void setLength(int size) {
        int length = progressBar.getMax() - size;
        progressBar.setProgress(length);
    }


    public void setMarginPosition(int marginTop) {
        // The layout must sit in a RelativeLayout, or the cast throws ClassCastException.
        RelativeLayout.LayoutParams focusParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        focusParams.topMargin = marginTop;
        layout.setLayoutParams(focusParams);
    }

    public void show() {
        layout.setVisibility(View.VISIBLE);
    }

}
