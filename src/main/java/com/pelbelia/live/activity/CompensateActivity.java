/*
 * Shows a system message that carries compensation gifts: it fills the date, text, optional banner
 * and horizontal gift list from intent extras, and lets the user claim the gifts by message id. A
 * successful claim posts a SystemMessageBean with that id on the default EventBus and restyles the
 * button as received. The activity registers on EventBus in main and unregisters in onDestroy.
 */
package com.pelbelia.live.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.TopGradual;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.MsgSysGiftAdapter;
import com.pelbelia.live.bean.MsgSysGiftInfoBean;
import com.pelbelia.live.bean.SystemMessageBean;
import com.pelbelia.live.http.ImHttpUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.pelbelia.common.utils.StringUtil;

@Route(path = "/live/CompensateActivity")
public class CompensateActivity extends AbsActivity{

    ImageView contentImage;
    TextView contentText;
    TextView timeText;
    RecyclerView giftRecycler;
    MsgSysGiftAdapter giftAdapter;
    Button submitButton;
    String msgId;
    String banner;
    String content;
    String link;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compensate;
    }

    @Override
    protected void main() {

        setTitle(getIntent().getStringExtra("title"));

        // Registration needs at least one @Subscribe method, which refreshStatus provides;
        // EventBus rejects a subscriber class without one.
        EventBus.getDefault().register(this);

        contentText = findViewById(R.id.content);
        submitButton = findViewById(R.id.submit);
        timeText = findViewById(R.id.time);
        contentImage = findViewById(R.id.img_content);
        giftRecycler = findViewById(R.id.hor_recycler);

        // Gifts scroll in one horizontal row; the adapter starts empty and is filled later by
        // loadGiftInfo.
        giftRecycler.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        giftRecycler.addItemDecoration(new TopGradual());
        giftAdapter = new MsgSysGiftAdapter(mContext);
        giftRecycler.setAdapter(giftAdapter);

        msgId = getIntent().getStringExtra("msgid");
        banner = getIntent().getStringExtra("banner");
        content = getIntent().getStringExtra("content");
        link = getIntent().getStringExtra("link");

        SimpleDateFormat format = new SimpleDateFormat("yyyy" + getString(R.string.sys_msg_year) + "MM" + getString(R.string.sys_msg_month) + "dd" + getString(R.string.sys_msg_day) + "  HH:mm");
        // The time extra is epoch seconds as a string; appending "000" turns it into milliseconds,
        // so "5" becomes 5000 ms. A missing extra becomes "null000", which Long.parseLong rejects
        // with NumberFormatException.
        Date date = new Date(Long.parseLong(getIntent().getStringExtra("time") + "000"));
        timeText.setText(format.format(date));

        contentText.setText(content);
        // When the receive extra is false or absent the button starts in the received look; the
        // click listener below is attached either way.
        if (!getIntent().getBooleanExtra("receive", false)) {
            submitButton.setBackground(mContext.getDrawable(R.mipmap.icon_sys_received));
            submitButton.setText(getString(R.string.receive2));
            submitButton.setTextColor(mContext.getResources().getColor(R.color.gray_F4F4F4));
        }
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImHttpUtil.receiveGift(msgId, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // Only code 0 counts as claimed; the server message is shown as a toast in
                        // both branches.
                        if (code == 0) {
                            SystemMessageBean systemMessageBean = new SystemMessageBean();
                            systemMessageBean.setId(msgId);
                            // Other subscribers learn the claimed message id, and this activity's
                            // own refreshStatus also receives the event.
                            EventBus.getDefault().post(systemMessageBean);
                            submitButton.setBackground(mContext.getDrawable(R.mipmap.icon_sys_received));
                            submitButton.setText(getString(R.string.receive2));
                            submitButton.setTextColor(mContext.getResources().getColor(R.color.gray_F4F4F4));
                            ToastUtil.show(msg);
                        } else  {
                            ToastUtil.show(msg);
                        }
                    }
                });
            }
        });

        loadGiftInfo();

        // The banner block stays hidden unless a banner URL is given; its click action is wired
        // only when a link is present as well.
        if(!StringUtil.isEmpty(banner)){
            ImgLoader.display(mContext,banner,contentImage);
            findViewById(R.id.lt_advertisement).setVisibility(View.VISIBLE);

            if(!StringUtil.isEmpty(link)){
                IMLoginModel userInfo = IMLoginManager.get(mContext).getUserInfo();
                StringBuffer b = new StringBuffer();
                // The link must already contain a query string, since every parameter is appended
                // with "&"; the result reads link&uid=<id>&token=<token>&isZh=1 when
                // WordUtil.isNewZh() is true, else isZh=0.
                b.append(link).append("&uid=").append(userInfo.getId())
                        .append("&token=").append(userInfo.getToken())
                        .append("&isZh=").append(WordUtil.isNewZh() ? "1" : 0);

                findViewById(R.id.lt_advertisement).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext,ZhuangBanActivity.class).putExtra("url",b.toString()));
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStatus(SystemMessageBean message) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Arrays.toString joins the info strings as "[a, b]", which is a JSON array when each element
     * is a JSON object string; the list is parsed whatever the response code.
     */
    private void loadGiftInfo() {
        ImHttpUtil.getMessageGiftInfo(msgId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                List<MsgSysGiftInfoBean> bean = JSON.parseArray(Arrays.toString(info), MsgSysGiftInfoBean.class);
                giftAdapter.setList(bean);
            }
        });
    }
}
