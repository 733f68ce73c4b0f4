/*
 * An input popup whose answers go to LiveAnchorVoteManager.createVote. setLiveUid must be called
 * before submitting, because createVote2 passes the liveUid field, which is otherwise null. A
 * submit checks all three fields, calls the manager, and onVoteCreated either closes the popup or
 * shows the returned message.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelbelia.common.bean.LiveRoomVoteModel;
import com.pelbelia.common.dialog.AbsDialogPopupWindow;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.utils.LiveAnchorVoteManager;

//主播创建问答投票：一个问题和两个选项
public class LiveAnchorCreateQADialog extends AbsDialogPopupWindow {

    private String liveUid;
    private EditText questionInput;
    private EditText answer1Input;
    private EditText answer2Input;
    private Button cancelButton;
    private Button submitButton;

    public LiveAnchorCreateQADialog(Context context) {
        super(context);
    }


    @Override
    public int bindLayoutId() {
        return R.layout.dialog_live_anchor_create_qa;
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {
        builder.dismissOnTouchOutside(Boolean.FALSE);
        builder.autoFocusEditText(false);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        questionInput = findViewById(R.id.edit_question);
        answer1Input = findViewById(R.id.edit_answer1);
        answer2Input = findViewById(R.id.edit_answer2);
        submitButton = findViewById(R.id.submit);
        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(v -> onCancelClicked(v));
        submitButton.setOnClickListener(v -> onSubmitClicked(v));
    }

    private void onSubmitClicked(View v) {
        // Each input is trimmed only for this check, so whitespace-only text is rejected with
        // live_anchor_vote_tip, while accepted text is sent untrimmed, outer spaces included.
        if(questionInput.getText().toString().trim().length() ==0 || answer1Input.getText().toString().trim().length() == 0 ||  answer2Input.getText().toString().trim().length() == 0){
            ToastUtil.show(getContext().getString(R.string.live_anchor_vote_tip));
            return;
        }
        createVote2( questionInput.getText().toString(),answer1Input.getText().toString(),answer2Input.getText().toString());
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void createVote2(String question, String supportOne,String supporTwo) {
        LiveAnchorVoteManager
                .getInstance()
                .createVote(liveUid,question,supportOne,supporTwo,(liveRoomVoteModel, code) -> {
                    onVoteCreated(liveRoomVoteModel,code);
                });
    }

    private void onVoteCreated(LiveRoomVoteModel liveRoomVoteModel, int code) {
        // A non-zero code keeps the popup open and toasts the model's content so the anchor can
        // edit and retry; code 0 closes it.
        if(code != 0){
            ToastUtil.show(liveRoomVoteModel.getContent());
            return;
        }else{
            dismiss();
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public LiveAnchorCreateQADialog setLiveUid(String liveUid) {
        this.liveUid = liveUid;
        return this;
    }
}
