package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.dialog.LiveAnchorCreateQADialog;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A vote in the live room: the anchor asks from the tools, viewers' votes move the bar, the anchor ends it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomVoteTest {

    private static void type(View parent, int id, String text) throws Exception {
        Run.onMain(() -> {
            ((EditText) parent.findViewById(id)).setText(text);
            return null;
        });
    }

    @Test
    public void theAnchorAsksAndSeesTheVotesComeIn() throws Exception {
        long n = System.nanoTime();
        JSONObject me = Run.thirdParty("asker-" + n, "Asker Ann");
        Activity anchor = Run.readyScreen(me);
        Run.goLive(anchor, "Question time");
        View screen = anchor.getWindow().getDecorView();

        // the tools panel's question tool opens the vote form
        Run.click(anchor.findViewById(R.id.btn_function));
        Run.until("the tools panel", () -> Run.dialog(anchor, "LiveFunctionDialogFragment") != null);
        Run.click(Run.dialog(anchor, "LiveFunctionDialogFragment").findViewById(R.id.live_tool_qa));
        Run.until("the vote form", () -> Run.find(screen, LiveAnchorCreateQADialog.class) != null);
        View form = Run.find(screen, LiveAnchorCreateQADialog.class);
        type(form, R.id.edit_question, "Tea or milk?");
        type(form, R.id.edit_answer1, "Tea");
        type(form, R.id.edit_answer2, "Milk");
        Run.click(form.findViewById(R.id.submit));
        View panel = anchor.findViewById(R.id.vote_layout);
        Run.until("the question in the room", () -> Run.shows(panel, "Tea or milk?") && Run.shows(panel, "Milk"));

        // a viewer on another device votes for the second answer: the anchor's bar moves to it
        JSONObject fan = Run.thirdParty("voter-" + n, "Voter Vic");
        assertTrue(Run.call(fan, "Live.setLiveVote", "liveuid", me.getString("id"), "option_content_key", "option_content_second_num").getIntValue("code") == 0);
        ProgressBar bar = anchor.findViewById(R.id.vote_progress);
        Run.until("the vote on the anchor's bar", () -> bar.getMax() == 1 && bar.getProgress() == 1);

        // the anchor ends the vote: the room shows the result, then puts the panel away
        Run.click(anchor.findViewById(R.id.vote_close));
        Run.click(anchor.findViewById(R.id.vote_sub1));
        Run.until("the result", () -> Run.shows(panel, "Vote ended: Milk"));
        Run.until("the panel put away", () -> !panel.isShown());
        Run.close(anchor);
    }

    @Test
    public void aViewerVotesInTheRoom() throws Exception {
        long n = System.nanoTime();
        JSONObject host = Run.thirdParty("host-" + n, "Host Hal");
        String liveUid = host.getString("id");
        Run.call(host, "Live.newcreateRoom", "title", "Polls", "liveclassid", "5");
        JSONObject me = Run.thirdParty("viewer-" + n, "Viewer Val");
        Run.signIn(me);

        // the room opened from the main screen, as RoomTest does
        Activity main = Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, liveUid);
        assertTrue(room instanceof LiveAudienceActivity);
        Run.until("the viewer's own entry", () -> Run.shows(room.getWindow().getDecorView(), "Viewer Val entered the room"));

        // the anchor asks on its device: the viewer's room shows the question; the viewer taps the first answer
        Run.call(host, "Live.createLiveVote", "liveuid", liveUid,
                "question_content", "Sun or rain?", "option_content_first", "Sun", "option_content_second", "Rain");
        View panel = room.findViewById(R.id.vote_layout);
        Run.until("the question in the room", () -> Run.shows(panel, "Sun or rain?") && Run.shows(panel, "Rain"));
        Run.click(room.findViewById(R.id.vote_sub1));
        ProgressBar bar = room.findViewById(R.id.vote_progress);
        Run.until("the viewer's vote on the bar", () -> bar.getMax() == 1 && bar.getProgress() == 0);

        // the anchor ends it: the room shows the winning answer
        Run.call(host, "Live.endLiveVote", "liveuid", liveUid);
        Run.until("the result", () -> Run.shows(panel, "Vote ended: Sun"));
        Run.until("the panel put away", () -> !panel.isShown());
        Run.close(room);
        Run.close(main);
    }
}
