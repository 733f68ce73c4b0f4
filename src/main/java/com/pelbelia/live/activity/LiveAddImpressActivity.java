/*
 * Hosts a LiveAddImpressViewHolder for the user in the "toUid" extra and reports RESULT_OK on back
 * when that holder says impressions were updated.
 */
package com.pelbelia.live.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.live.R;
import com.pelbelia.live.views.LiveAddImpressViewHolder;

/**
 * 编辑主播印象
 */

public class LiveAddImpressActivity extends AbsActivity {

    private LiveAddImpressViewHolder impressViewHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_empty;
    }

    @Override
    protected void main() {
        String toUid = getIntent().getStringExtra("toUid");
        // Without toUid the screen stays empty and impressViewHolder stays null, which
        // onBackPressed checks before use.
        if(TextUtils.isEmpty(toUid)){
            return;
        }
        impressViewHolder=new LiveAddImpressViewHolder(mContext,(ViewGroup) findViewById(R.id.container));
        impressViewHolder.subscribeActivityLifeCycle();
        impressViewHolder.addToParent();
        // The target uid is set before loadData is called.
        impressViewHolder.setToUid(toUid);
        impressViewHolder.loadData();
    }


    @Override
    public void onBackPressed() {
        // Unchanged impressions take the normal back path, which leaves the default
        // RESULT_CANCELED result.
        if(impressViewHolder!=null && impressViewHolder.isUpdatedImpress()){
            setResult(Activity.RESULT_OK);
            finish();
        }else{
            super.onBackPressed();
        }
    }
}
