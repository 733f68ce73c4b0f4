/*
 * Loads the current user's impression tags from MainHttpUtil and lays them out in rows inside
 * groupLayout, or shows a tip text when there are none. Rows are inflated one at a time and take
 * three and two tags in turn, with every tag drawn in its checked state. The pending request is
 * cancelled by tag when the activity is destroyed.
 */
package com.pelbelia.main.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.live.bean.ImpressBean;
import com.pelbelia.live.custom.MyTextView;
import com.pelbelia.main.R;
import com.pelbelia.main.http.MainHttpUtil;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;
import java.util.List;

public class MyImpressActivity extends AbsActivity {
    private LinearLayout groupLayout;
    private TextView tipView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_impress;
    }

    @Override
    protected void main() {
        setTitle(mContext.getString(R.string.impress));
        groupLayout = findViewById(R.id.group);
        tipView = findViewById(R.id.tip);
        MainHttpUtil.getMyImpress(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info.length > 0) {
                        // Arrays.toString joins the returned strings between brackets with commas,
                        // which gives JSON array text that JSON parses into ImpressBean
                        // objects.
                        List<ImpressBean> impressList = JSON.parseArray(Arrays.toString(info), ImpressBean.class);
                        int position = 0;
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        boolean hasMore = true;
                        // rows alternate between three and two items
                        for (int i = 0; hasMore; i++) {
                            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.view_impress_line, groupLayout, false);
                            int count;
                            if (i % 2 == 0) {
                                count = 3;
                            } else {
                                count = 2;
                            }
                            // count becomes the exclusive end index of this row; reaching or
                            // passing the list size clamps it and ends the loop. With 7 tags, row
                            // 0 takes 0-2 and row 1 takes 3-4 (end 5). Row 2 would end at 8, so it
                            // is clamped to 7 and takes 5-6.
                            count += position;
                            int size = impressList.size();
                            if (count >= size) {
                                count = size;
                                hasMore = false;
                            }
                            for (int j = position; j < count; j++) {
                                MyTextView textView = (MyTextView) inflater.inflate(R.layout.view_impress_item, linearLayout, false);
                                ImpressBean bean = impressList.get(j);
                                // Every tag is marked checked before binding, so all of them
                                // render as selected.
                                bean.setCheck(1);
                                textView.setBean(bean, true);
                                linearLayout.addView(textView);
                            }
                            position = count;
                            groupLayout.addView(linearLayout);
                        }
                    } else {
                        tipView.setText(mContext.getString(R.string.impress_tip_3));
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending getMyImpress request before the activity is torn down.
        MainHttpUtil.cancel("getMyImpress");
        super.onDestroy();
    }
}
