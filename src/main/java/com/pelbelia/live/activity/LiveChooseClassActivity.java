/*
 * Loads the config asynchronously, keeps only the classes with channel_show 1, checks the one
 * whose id matches the classID extra, and lists them. Tapping a class returns RESULT_OK with its
 * id and a name in the current language, then closes the screen. When the config or its class list
 * is missing, the list stays without an adapter. Leaving with Back sets no result, so the caller
 * sees Android's default canceled result.
 */
package com.pelbelia.live.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.ConfigBean;
import com.pelbelia.common.bean.LiveClassBean;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.LiveReadyClassAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the live room's class from the config's classes; the one passed in (classID) starts
 * checked. The choice goes back as classID and className.
 */
public class LiveChooseClassActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_choose_class;
    }

    @Override
    protected void main() {
        setTitle(WordUtil.getNewString(R.string.live_choose_live_class));
        // Defaults to 0 when absent, so then no class is checked unless one has id 0.
        final int classId = getIntent().getIntExtra("classID", 0);
        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CommonAppConfig.getInstance().getConfig(new CommonCallback<ConfigBean>() {
            @Override
            public void callback(ConfigBean bean) {
                if (bean == null || bean.getLiveClass() == null) {
                    return;
                }
                List<LiveClassBean> classes = new ArrayList<>();
                for (LiveClassBean classBean : bean.getLiveClass()) {
                    // Hidden classes are dropped, even one that matches classId.
                    if (classBean.getChannel_show() == 1) {
                        // Set on every kept class, so only the match ends up checked, e.g. classID
                        // 3 checks the class with id 3 and unchecks all the others.
                        classBean.setChecked(classBean.getId() == classId);
                        classes.add(classBean);
                    }
                }
                LiveReadyClassAdapter adapter = new LiveReadyClassAdapter(mContext, classes);
                adapter.setOnItemClickListener((classBean, position) -> {
                    Intent intent = new Intent();
                    intent.putExtra("classID", classBean.getId());
                    // Uses the name field when WordUtil.isNewZh() holds, otherwise the english
                    // field.
                    intent.putExtra("className", WordUtil.isNewZh() ? classBean.getName() : classBean.getEnglish());
                    // The result is set before finish so the caller receives it on return.
                    setResult(RESULT_OK, intent);
                    finish();
                });
                recyclerView.setAdapter(adapter);
            }
        });
    }
}
