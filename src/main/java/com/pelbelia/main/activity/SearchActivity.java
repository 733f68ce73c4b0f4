/*
 * Search screen that starts on the recommendation fragment. It swaps in a new results fragment for
 * each non-empty keyword, from the search button or from a chip string posted on the bus. Each
 * search is stored in the history before results are shown, and the bus registration lasts from
 * main() to onDestroy.
 */
package com.pelbelia.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.manager.SearchHistoryRecordManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.WordsTypeUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.fragment.SearchRecommendFragment;
import com.pelbelia.main.fragment.SearchResultsFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Search screen opened from home: history chips and recommended anchors until a keyword is
 * searched, then the results in tabs (all, anchors, users).
 */
public class SearchActivity extends AbsActivity {

    private EditText mEditText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void main() {
        mEditText = findViewById(R.id.et_search);
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(mEditText.getText().toString().trim());
            }
        });
        // The transaction is not added to the back stack, so back leaves the activity rather than
        // returning from results to recommendations.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new SearchRecommendFragment()).commit();
        // Registers onChipClick, which receives any String event posted on the bus while this
        // screen lives.
        Bus.getOn(this);
    }

    /** A history chip posts its text. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChipClick(String key) {
        mEditText.setText(key);
        search(key);
    }

    private void search(String key) {
        // Blank or whitespace-only input (trimmed by the button handler) does nothing, so nothing
        // empty enters the history.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Saves the keyword as typed together with its converted form.
        SearchHistoryRecordManager.get(this).addHistoryRecord(key, WordsTypeUtil.changeTraditional(key));
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", key);
        SearchResultsFragment fragment = new SearchResultsFragment();
        fragment.setArguments(bundle);
        // Each call builds a fresh results fragment with "searchKey", replacing whatever fragment
        // the container held.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        Bus.getOff(this);
        super.onDestroy();
    }
}
