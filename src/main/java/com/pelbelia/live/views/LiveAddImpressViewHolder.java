/*
 * Loads one target user's tags and renders each as a view that toggles its checked flag when
 * tapped; save sends the checked ids back. The ImpressBean objects are shared by the list and the
 * click handlers, so a toggle changes what save sends. setToUid clears mLoaded when the target
 * changes, so the next loadData fetches again; otherwise loadData fetches once per user. After a
 * successful save, updatedImpress stays true and the page hides.
 */
package com.pelbelia.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.ImpressBean;
import com.pelbelia.live.custom.MyTextView;

import java.util.Arrays;
import java.util.List;

/**
 * Tagging a user with impressions: the tags (User.getUserLabel), of which up to three may be
 * checked; the choice is saved with the save button (User.setUserLabel).
 */
public class LiveAddImpressViewHolder extends AbsLivePageViewHolder {

    /**
     * Limit on checked tags; it only blocks checking a further tag, never unchecking one.
     */
    private static final int MAX_CHECKED = 3;

    private String toUid;
    private LinearLayout group;
    private List<ImpressBean> impressList;
    private boolean updatedImpress;

    public LiveAddImpressViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_impress;
    }

    @Override
    public void init() {
        super.init();
        group = findViewById(R.id.group);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    public void setToUid(String toUid) {
        // The same uid keeps the loaded tags; a different uid forces a reload. TextUtils.equals
        // treats two nulls as equal.
        if (!TextUtils.equals(this.toUid, toUid)) {
            mLoaded = false;
        }
        this.toUid = toUid;
    }

    public boolean isUpdatedImpress() {
        return updatedImpress;
    }

    @Override
    public void loadData() {
        if (mLoaded || TextUtils.isEmpty(toUid)) {
            return;
        }
        // Set before the request, so a second loadData while it is in flight sends nothing. A
        // reply with a non-zero code leaves it true, so there is no refetch until the uid changes.
        mLoaded = true;
        HttpClient.getInstance().get("User.getUserLabel", "getUserLabel")
                .params("touid", toUid)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            // info is an array of JSON strings; Arrays.toString joins them as "[a,
                            // b]", which is itself a JSON array that fastjson parses into beans.
                            impressList = JSON.parseArray(Arrays.toString(info), ImpressBean.class);
                            showImpress();
                        }
                    }
                });
    }

    private void showImpress() {
        // Old tag views are cleared so a reload does not append duplicates.
        group.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (final ImpressBean bean : impressList) {
            final MyTextView textView = (MyTextView) inflater.inflate(R.layout.view_impress_item, group, false);
            textView.setBean(bean, true);
            textView.setOnClickListener(v -> {
                // Only checking is limited: with 3 already checked, tapping a fourth shows the
                // toast, while tapping a checked one still unchecks it.
                if (!bean.isChecked() && checkedCount() >= MAX_CHECKED) {
                    ToastUtil.show(WordUtil.isNewZh() ? "最多選擇3個印象" : "Choose up to 3 impressions");
                    return;
                }
                // Flips the flag (1 checked, 0 not) and rebinds the view so it shows the new
                // state.
                bean.setCheck(bean.isChecked() ? 0 : 1);
                textView.setBean(bean, true);
            });
            group.addView(textView);
        }
    }

    private int checkedCount() {
        int count = 0;
        for (ImpressBean bean : impressList) {
            if (bean.isChecked()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            save();
        } else {
            super.onClick(v);
        }
    }

    private void save() {
        // Nothing to save before the tags have loaded.
        if (impressList == null) {
            return;
        }
        // Checked ids are joined by commas with no trailing comma: ids 4 and 9 give "4,9", and
        // nothing checked sends an empty string.
        StringBuilder ids = new StringBuilder();
        for (ImpressBean bean : impressList) {
            if (bean.isChecked()) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(bean.getId());
            }
        }
        HttpClient.getInstance().get("User.setUserLabel", "setUserLabel")
                .params("touid", toUid)
                .params("labels", ids.toString())
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // The server's message is shown whether or not the save worked.
                        ToastUtil.show(msg);
                        if (code == 0) {
                            updatedImpress = true;
                            hide();
                        }
                    }
                });
    }

    @Override
    public void release() {
        // Both requests are cancelled by their tags before the view leaves its parent.
        HttpClient.getInstance().cancel("getUserLabel");
        HttpClient.getInstance().cancel("setUserLabel");
        removeFromParent();
    }
}
