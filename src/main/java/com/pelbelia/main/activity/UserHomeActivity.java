/*
 * Loads the profile of the user in the "toUid" extra and fills name, avatar, id, signature and
 * counts. A follow button appears for other users only. Follow toggles go through setAttention and
 * then call load() again, so the counts and button text come from the server, not local state.
 * Both request tags are cancelled in onDestroy.
 */
package com.pelbelia.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.main.R;

/**
 * A user's page (extra toUid): name, id, signature, fans and follow counts; the fans count opens
 * the fans list, and another user's page has a follow button.
 */
@Route(path = RouteUtil.PATH_USER_HOME)
public class UserHomeActivity extends AbsActivity implements View.OnClickListener {

    private String toUid;
    private TextView followButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home;
    }

    @Override
    protected void main() {
        // Used for every request and for the self check; the screen expects this extra to be set.
        toUid = getIntent().getStringExtra("toUid");
        followButton = findViewById(R.id.btn_follow);
        followButton.setOnClickListener(this);
        findViewById(R.id.btn_fans).setOnClickListener(this);
        load();
    }

    private void load() {
        CommonHttpUtil.getUserBaseinfo(toUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A failed or empty response leaves the views as they are, with no error message.
                if (code != 0 || info.length == 0) {
                    return;
                }
                JSONObject obj = JSON.parseObject(info[0]);
                // The nickname serves as both the window title and the name text.
                setTitle(obj.getString("user_nicename"));
                ImgLoader.displayAvatar(mContext, obj.getString("avatar"), (ImageView) findViewById(R.id.avatar));
                ((TextView) findViewById(R.id.name)).setText(obj.getString("user_nicename"));
                ((TextView) findViewById(R.id.id_val)).setText("ID: " + obj.getString("id"));
                ((TextView) findViewById(R.id.signature)).setText(obj.getString("signature"));
                ((TextView) findViewById(R.id.fans)).setText(obj.getString("fans"));
                ((TextView) findViewById(R.id.follows)).setText(obj.getString("follows"));
                // The button is only ever made visible here, so on one's own page it keeps its
                // layout visibility.
                if (!toUid.equals(CommonAppConfig.getInstance().getUid())) {
                    followButton.setVisibility(View.VISIBLE);
                    // isattention 1 shows the following text; any other value shows follow.
                    followButton.setText(obj.getIntValue("isattention") == 1 ? R.string.following : R.string.follow);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_fans) {
            RouteUtil.forwardFansActivity(toUid);
        } else if (v.getId() == R.id.btn_follow) {
            // The returned state is ignored; load() fetches the whole profile again so fans count
            // and button agree with the server.
            CommonHttpUtil.setAttention(toUid, new CommonCallback<Integer>() {
                @Override
                public void callback(Integer isAttention) {
                    load();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels by the tags used for the profile and follow requests, so late responses do not
        // touch this screen.
        CommonHttpUtil.cancel("getUserBaseinfo");
        CommonHttpUtil.cancel("setAttention");
        super.onDestroy();
    }
}
