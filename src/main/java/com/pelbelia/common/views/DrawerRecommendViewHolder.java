/*
 * Renders one recommend section of the sidebar drawer: a title, a clickable subtitle, and a
 * two-column grid of child items that DrawerRecommendAdapter fills. Each setData call replaces the
 * grid's contents and registers a new subtitle click handler for the current section. When the
 * subtitle is clicked, the handler shows a toast if the section has no src. Otherwise it builds a
 * target string and posts a CustomDrawerPopupEvent on Bus, which asks the drawer to dismiss and
 * open that target.
 */
package com.pelbelia.common.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.DrawerRecommendAdapter;
import com.pelbelia.common.bean.CustomSidebarInfoModel;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.event.CustomDrawerPopupEvent;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class DrawerRecommendViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private TextView subtitleView;
    private RecyclerView childList;
    private DrawerRecommendAdapter adapter;

    public DrawerRecommendViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.send_good_gift);
        subtitleView = (TextView) view.findViewById(R.id.subtitle);
        childList = (RecyclerView) view.findViewById(R.id.child_list);
        adapter = new DrawerRecommendAdapter(view.getContext());
        // A span count of 2 puts two child items in each grid row; the adapter is created once per
        // holder and reused on every bind.
        childList.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        childList.setAdapter(adapter);
    }

    /**
     * The click handler is registered again on every bind so the closure captures the current
     * info; info must be non-null because its getters are called right away.
     */
    public void setData(final CustomSidebarInfoModel info) {
        titleView.setText(info.getTitle());
        subtitleView.setText(info.getSubtitle());
        adapter.updateData(info.getChild());
        ViewClicksAntiShake.clicksAntiShake(subtitleView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // A null or empty src only shows a toast with that literal text and posts no
                // event.
                if (TextUtils.isEmpty(info.getSrc())) {
                    ToastUtil.show("SHOWER_ERROR");
                } else {
                    // User info is read when the click happens, not at bind time, so the URL
                    // carries the id and token of whoever is logged in at that moment.
                    IMLoginModel userInfo = IMLoginManager.get(itemView.getContext()).getUserInfo();
                    StringBuffer stringBuffer = new StringBuffer();
                    // The exact value "recharge" is passed on by itself, with no CommonAppConfig.HOST
                    // prefix and no user parameters.
                    if (TextUtils.equals(info.getSrc(), "recharge")) {
                        stringBuffer.append("recharge");
                    } else {
                        // The separator depends on whether src already has a query string:
                        // "page?a=1" becomes y + "/page?a=1&uid=…", while "page" becomes y +
                        // "/page?uid=…". isZh is 1 when WordUtil.isNewZh() is true and 0
                        // otherwise.
                        if (info.getSrc().contains("?")) {
                            stringBuffer.append(CommonAppConfig.HOST)
                                    .append("/")
                                    .append(info.getSrc()).
                                    append("&uid=")
                                    .append(userInfo.getId())
                                    .append("&token=")
                                    .append(userInfo.getToken())
                                    .append("&isZh=")
                                    .append(WordUtil.isNewZh() ? 1 : 0);

                        } else {
                            stringBuffer.append(CommonAppConfig.HOST)
                                    .append("/")
                                    .append(info.getSrc()).
                                    append("?uid=")
                                    .append(userInfo.getId())
                                    .append("&token=")
                                    .append(userInfo.getToken())
                                    .append("&isZh=")
                                    .append(WordUtil.isNewZh() ? 1 : 0);

                        }
                    }
                    // The event always asks for dismissal; setScreen receives true only when
                    // showType is exactly "2".
                    Bus.get().post(new CustomDrawerPopupEvent()
                            .setDisMiss(true)
                            .setHtmlUrl(stringBuffer.toString())
                            .setScreen(TextUtils.equals(info.getShowType(), "2")));
                }

            }
        });
    }
}
