/*
 * Shows the signed-in user's earnings. It sets the title and the votes label from the app config,
 * then fetches User.getProfit once. The "votes" and "votestotal" fields of the first info entry
 * fill the two counters.
 */
package com.pelbelia.main.activity;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;

/**
 * The user's earnings (User.getProfit): the votes that can be cashed out and the votes earned in
 * total.
 */
public class MyProfitActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_profit;
    }

    @Override
    protected void main() {
        setTitle(getString(R.string.profit));
        // Final so the anonymous callback below can write to these views when the response
        // arrives.
        final TextView votesText = findViewById(R.id.votes);
        final TextView totalText = findViewById(R.id.total);
        ((TextView) findViewById(R.id.votes_name)).setText(CommonAppConfig.getInstance().getVotesName());
        // The second argument is the request tag, and onDestroy cancels by that same tag.
        HttpClient.getInstance().get("User.getProfit", "getProfit")
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // A non-zero code or an empty info array leaves both counters unset and
                        // only shows the server message as a toast.
                        if (code == 0 && info.length > 0) {
                            JSONObject obj = JSON.parseObject(info[0]);
                            votesText.setText(obj.getString("votes"));
                            totalText.setText(obj.getString("votestotal"));
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so a response still in flight is dropped under the tag
        // it was sent with.
        HttpClient.getInstance().cancel("getProfit");
        super.onDestroy();
    }
}
