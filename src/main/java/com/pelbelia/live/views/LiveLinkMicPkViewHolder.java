/*
 * Updates the PK bar on outside calls. onProgressChanged writes both scores, sets the bar to the
 * left side's share and refreshes each side's top three avatars; with end true it also shows the
 * result. startAnim plays the start mark, and onEnterRoomPkStart hides it and any result for
 * someone entering mid-PK. The time and waiting views are set and toggled by their own methods.
 * The bar starts at 50 of 100 until the first scores arrive.
 */
package com.pelbelia.live.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.LivePKUserListBean;

/**
 * The PK bar between two anchors: both scores with a bar split by them, each side's top three
 * senders, the time left, the waiting countdown before the PK starts and the result.
 */
public class LiveLinkMicPkViewHolder extends AbsViewHolder {

    private boolean isAnchor;
    private ProgressBar progressBar;
    private TextView leftScore;
    private TextView rightScore;
    private TextView timeView;
    private TextView waitProgress;
    private ImageView resultView;
    private View startAnimView;
    // set in init(), which the super constructor runs before field initializers would
    private ImageView[] redUsers;
    /**
     * Same order as redUsers: indexes 0 to 2 hold the first to third sender.
     */
    private ImageView[] blueUsers;

    public LiveLinkMicPkViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_link_mic_pk;
    }

    @Override
    public void init() {
        progressBar = findViewById(R.id.progressBar);
        leftScore = findViewById(R.id.score_left);
        rightScore = findViewById(R.id.score_right);
        timeView = findViewById(R.id.time);
        waitProgress = findViewById(R.id.pk_wait_progress);
        resultView = findViewById(R.id.result);
        startAnimView = findViewById(R.id.pk_start);
        // Indexes 0 to 2 match the first to third sender in onProgressChanged.
        redUsers = new ImageView[]{findViewById(R.id.red_1), findViewById(R.id.red_2), findViewById(R.id.red_3)};
        blueUsers = new ImageView[]{findViewById(R.id.blue_1), findViewById(R.id.blue_2), findViewById(R.id.blue_3)};
        progressBar.setMax(100);
        // Half of 100 is an even split before any score arrives.
        progressBar.setProgress(50);
    }

    public void setIsAnchor(boolean isAnchor) {
        this.isAnchor = isAnchor;
    }

    /**
     * The "PK" mark zooms in as the PK starts.
     */
    public void startAnim() {
        startAnimView.setVisibility(View.VISIBLE);
        // Shrinks from three times its width to normal over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(startAnimView, "scaleX", 3f, 1f);
        animator.setDuration(500);
        animator.start();
        // Hidden after 1.5 s, one second after the zoom ends.
        startAnimView.postDelayed(() -> startAnimView.setVisibility(View.GONE), 1500);
    }

    /**
     * Entering a room whose PK is already running: no start mark, no result yet.
     */
    public void onEnterRoomPkStart() {
        startAnimView.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
    }

    public void onProgressChanged(long left, long right, LivePKUserListBean users) {
        onProgressChanged(left, right, users, false);
    }

    /**
     * end: the final scores.
     */
    public void onProgressChanged(long left, long right, LivePKUserListBean users, boolean end) {
        leftScore.setText(String.valueOf(left));
        rightScore.setText(String.valueOf(right));
        // Both scores summed as a long, so left * 100 below is also computed in long.
        long total = left + right;
        // The left share in percent, truncated: 30 and 70 give 30, 1 and 2 give 33. When both are
        // zero it keeps 50 rather than dividing by zero.
        progressBar.setProgress(total == 0 ? 50 : (int) (left * 100 / total));
        // A null user list leaves the avatars as they were.
        if (users != null) {
            showUser(redUsers[0], users.getRed_one());
            showUser(redUsers[1], users.getRed_two());
            showUser(redUsers[2], users.getRed_three());
            showUser(blueUsers[0], users.getBlue_one());
            showUser(blueUsers[1], users.getBlue_two());
            showUser(blueUsers[2], users.getBlue_three());
        }
        if (end) {
            // Judged from the left side: 120 to 80 gives 1, 80 to 120 gives -1, a tie gives 0.
            end(left > right ? 1 : left < right ? -1 : 0);
        }
    }

    private void showUser(ImageView view, LivePKUserListBean.DataPkUserList user) {
        // An empty slot or a missing image clears the avatar, so an earlier sender does not
        // linger.
        if (user == null || TextUtils.isEmpty(user.getImg())) {
            view.setImageDrawable(null);
        } else {
            ImgLoader.displayAvatar(mContext, user.getImg(), view);
        }
    }

    public void setTime(String time) {
        timeView.setText(time);
    }

    public void showTime() {
        timeView.setVisibility(View.VISIBLE);
    }

    public void hideTime() {
        timeView.setVisibility(View.GONE);
    }

    public void setPkWaitProgressVisible(boolean visible) {
        // GONE frees the space while no countdown runs.
        waitProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPkWaitProgress(int seconds) {
        // Shows the seconds as given; counting down is up to the caller.
        waitProgress.setText(String.valueOf(seconds));
    }

    /**
     * The result for this side: 1 won, -1 lost, 0 draw.
     */
    public void end(int result) {
        resultView.setVisibility(View.VISIBLE);
        // Any positive result shows a win and any negative one a loss, not only 1 and -1.
        resultView.setImageResource(result > 0 ? R.mipmap.icon_live_pk_win : result < 0 ? R.mipmap.icon_live_pk_lose : R.mipmap.icon_live_pk_draw);
    }

    /**
     * The result known when entering the room during the PK's closing phase.
     */
    public void new_end(int result) {
        // Uses the same display as end.
        end(result);
    }

    @Override
    public void release() {
        // Cancels animations run through the view's ViewPropertyAnimator.
        startAnimView.animate().cancel();
    }
}
