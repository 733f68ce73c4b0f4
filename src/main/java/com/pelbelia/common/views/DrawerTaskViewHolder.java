/*
 * Renders one task section of the drawer: a title, a clickable subtitle, and a vertical list of
 * task rows that DrawerTaskAdapter fills. Each setData call swaps in the section's children and
 * registers a new subtitle click handler. When clicked, the subtitle shows a toast if src is
 * empty, forwards the bare "to_me_information" value, or builds a URL with the current user's id,
 * token and language flag. In each of the last two cases it posts a CustomDrawerPopupEvent on Bus
 * that asks the drawer to dismiss.
 */
package com.pelbelia.common.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.DrawerTaskAdapter;
import com.pelbelia.common.bean.CustomSidebarInfoModel;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.event.CustomDrawerPopupEvent;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class DrawerTaskViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private TextView subtitleView;
    private RecyclerView childList;
    private DrawerTaskAdapter adapter;

    public DrawerTaskViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.send_good_gift);
        subtitleView = (TextView) view.findViewById(R.id.subtitle);
        childList = (RecyclerView) view.findViewById(R.id.child_list);
        adapter = new DrawerTaskAdapter(view.getContext());
        // The list is vertical and not reversed, so rows keep the order of info.getChild().
        childList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        childList.setAdapter(adapter);
    }

    /**
     * info must be non-null; the handler is rebuilt on every bind so it refers to the section that
     * is bound now.
     */
    public void setData(final CustomSidebarInfoModel info) {
        titleView.setText(info.getTitle());
        subtitleView.setText(info.getSubtitle());
        adapter.updateData(info.getChild());
        ViewClicksAntiShake.clicksAntiShake(subtitleView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // A null or empty src only shows a toast and posts nothing.
                if (TextUtils.isEmpty(info.getSrc())) {
                    ToastUtil.show("SHOWER_ERROR");
                } else {
                    // This exact value is sent as the html value without a host prefix or user
                    // parameters.
                    if (TextUtils.equals(info.getSrc(), "to_me_information")){
                        Bus.get().post(new CustomDrawerPopupEvent()
                                .setDisMiss(true)
                                .setHtmlUrl(info.getSrc())
                                .setScreen(TextUtils.equals(info.getShowType(), "2")));
                    } else {
                        // Login info is read when the click happens, so it reflects the current
                        // session.
                        IMLoginModel userInfo = IMLoginManager.get(itemView.getContext()).getUserInfo();
                        StringBuffer stringBuffer = new StringBuffer();
                        // The query separator is chosen from src: "task?x=1" gets "&uid=", while
                        // "task" gets "?uid=". isZh is 1 when WordUtil.isNewZh() is true and 0
                        // otherwise.
                        if (info.getSrc().contains("?")) {
                            stringBuffer.append(CommonAppConfig.HOST)
                                    .append("/")
                                    .append(info.getSrc()
                                    ).append("&uid=")
                                    .append(userInfo.getId())
                                    .append("&token=")
                                    .append(userInfo.getToken())
                                    .append("&isZh=")
                                    .append(WordUtil.isNewZh() ? 1 : 0);
                        } else {
                            stringBuffer.append(CommonAppConfig.HOST)
                                    .append("/")
                                    .append(info.getSrc()
                                    ).append("?uid=")
                                    .append(userInfo.getId())
                                    .append("&token=")
                                    .append(userInfo.getToken())
                                    .append("&isZh=")
                                    .append(WordUtil.isNewZh() ? 1 : 0);
                        }
                        // setScreen is true only for showType "2"; dismissal is always requested.
                        Bus.get().post(new CustomDrawerPopupEvent()
                                .setDisMiss(true)
                                .setHtmlUrl(stringBuffer.toString())
                                .setScreen(TextUtils.equals(info.getShowType(), "2")));
                    }

                }
            }
        });
    }
}
