/*
 * Builds a report form from the server's reason list and sends the report. main() loads the
 * reasons into a list that it shares with the adapter. The adapter calls back with the chosen
 * reason, a text and up to three photo files. upload() then sends the photos one at a time,
 * recursing once per finished upload and collecting each returned address. Once no file remains,
 * report() sends the request with those addresses joined by commas. A report with code 0 closes
 * the screen, and onDestroy cancels both tagged HttpClient requests.
 */
package com.pelbelia.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.AvatarBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.LiveReportAdapter;
import com.pelbelia.live.bean.LiveReportBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reporting a user (toUid) or a community post (dynamicId, its comment commentId): a reason from
 * the server's list (User.getReportClass), a text and up to three photos, sent with
 * User.setReport once the photos are uploaded.
 */
@Route(path = "/live/LiveReportActivity")
public class LiveReportActivity extends AbsActivity implements LiveReportAdapter.ActionListener {

    /**
     * forward() sets only toUid, so dynamicId and commentId stay null and type stays 0 unless the
     * starting intent carries those extras; report() sends all four as they are.
     */
    private String toUid;
    private String dynamicId;
    private String commentId;
    private int type;
    /**
     * The adapter is given this same list instance, so clearing it, refilling it and calling
     * notifyDataSetChanged is enough to redraw the reasons.
     */
    private final List<LiveReportBean> reasons = new ArrayList<>();
    private LiveReportAdapter adapter;

    public static void forward(Context context, String toUid) {
        Intent intent = new Intent(context, LiveReportActivity.class);
        intent.putExtra("toUid", toUid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_report;
    }

    @Override
    protected void main() {
        setTitle(WordUtil.isNewZh() ? "舉報" : "Report");
        Intent intent = getIntent();
        toUid = intent.getStringExtra("toUid");
        dynamicId = intent.getStringExtra("dynamicId");
        commentId = intent.getStringExtra("commentId");
        type = intent.getIntExtra("type", 0);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveReportAdapter(this, reasons);
        adapter.setActionListener(this);
        recyclerView.setAdapter(adapter);
        HttpClient.getInstance().get("User.getReportClass", "getReportClass")
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // On a non-zero code the list keeps what it already had, which on first
                        // load is nothing, so the user sees no reasons to pick.
                        if (code == 0) {
                            reasons.clear();
                            // Arrays.toString turns the string array into one text of the form
                            // "[a, b]". Each element is expected to be a JSON object, so two
                            // elements give "[{...}, {...}]", which parseArray reads as a list of
                            // two beans.
                            reasons.addAll(JSON.parseArray(Arrays.toString(info), LiveReportBean.class));
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onReportClick(LiveReportBean bean, String content) {
        // A report without photos goes through the same path with all three files null, which
        // leaves the file list empty.
        onReportClick(bean, content, null, null, null);
    }

    @Override
    public void onReportClick(LiveReportBean bean, String content, File file1, File file2, File file3) {
        // With no reason picked, nothing is uploaded or sent.
        if (bean == null) {
            ToastUtil.show(WordUtil.isNewZh() ? "請選擇舉報原因" : "Please choose a reason");
            return;
        }
        List<File> files = new ArrayList<>();
        // Null slots are skipped and order is kept. For example, file1 and file3 give a two-item
        // list with file1 first.
        for (File f : new File[]{file1, file2, file3}) {
            if (f != null) {
                files.add(f);
            }
        }
        // A fresh, empty address list starts the upload chain; upload() fills it as each photo
        // finishes.
        upload(files, new ArrayList<>(), bean, content);
    }

    /**
     * Uploads the photos one after another, then sends the report with their addresses.
     */
    private void upload(final List<File> files, final List<String> urls, final LiveReportBean bean, final String content) {
        // This is the end of the recursion. With no photos at all, joining the empty list gives an
        // empty image string.
        if (files.isEmpty()) {
            report(bean, content, TextUtils.join(",", urls));
            return;
        }
        // remove(0) takes the file off the shared list, so each recursive call uploads the next
        // one. The caller's list is empty when the report goes out.
        LiveNetManager.get(this).updateFile(files.remove(0), new com.pelbelia.common.http.base.HttpCallback<AvatarBean>() {
            @Override
            public void onSuccess(AvatarBean data) {
                // Uploads run strictly one after another, so the address order matches the photo
                // order.
                urls.add(data.getAvatar());
                upload(files, urls, bean, content);
            }

            @Override
            public void onError(String error) {
                // A failed upload ends the chain: the remaining photos are not sent and no report
                // is made.
                ToastUtil.show(error);
            }
        });
    }

    private void report(LiveReportBean bean, String content, String images) {
        // The content sent is the reason's name, plus a space and the text when the text is not
        // empty; "Spam" with "fake account" gives "Spam fake account".
        HttpClient.getInstance().get("User.setReport", "setReport")
                .params("touid", toUid)
                .params("dynamicid", dynamicId)
                .params("commentid", commentId)
                .params("type", type)
                .params("content", bean.getName() + (TextUtils.isEmpty(content) ? "" : " " + content))
                .params("image", images)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        ToastUtil.show(msg);
                        // The server's message is shown whatever the code; only code 0 closes the
                        // screen, so the user can try again otherwise.
                        if (code == 0) {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Both requests were sent with these tags, and cancelling by tag stops any in-flight one
        // when the screen goes away.
        HttpClient.getInstance().cancel("getReportClass");
        HttpClient.getInstance().cancel("setReport");
        super.onDestroy();
    }
}
