/*
 * Renders one titled section of a fun-games sidebar: a title and subtitle above a four-column grid
 * of child games fed to FunGamesAdapter. setData binds a CustomSidebarInfoModel and wires two tap
 * handlers. A tap on the subtitle builds a web address from the model's src plus the logged-in
 * user's id and token, and posts it on the Bus as a CustomDrawerPopupEvent. A tap on the more row
 * switches the grid between adapter.selectAll and adapter.updateData, tracked by the expanded flag
 * that this holder keeps across binds.
 */
package com.pelbelia.common.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.FunGamesAdapter;
import com.pelbelia.common.bean.CustomSidebarChildModel;
import com.pelbelia.common.bean.CustomSidebarInfoModel;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.event.CustomDrawerPopupEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.List;

public class FunGamesViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private TextView subtitleView;
    private RecyclerView childList;
    private FunGamesAdapter adapter;
    private TextView moreText;
    private ImageView moreIcon;
    /**
     * While true, the next tap on the more row calls selectAll and sets the collapsed label. While
     * false, it calls updateData and restores the more label. It starts true and setData resets it,
     * together with the label and icon.
     */
    boolean expanded = true;

    public FunGamesViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.send_good_gift);
        subtitleView = itemView.findViewById(R.id.subtitle);
        childList = itemView.findViewById(R.id.child_list);
        moreIcon = itemView.findViewById(R.id.select_more_icon);
        moreText = itemView.findViewById(R.id.select_more);
        adapter = new FunGamesAdapter(itemView.getContext(), true);
        childList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        childList.setAdapter(adapter);
    }

    public void setData(final CustomSidebarInfoModel model) {
        List<CustomSidebarChildModel> child = model.getChild();
        // The more row appears only when the section has at least eight children: 8 children show
        // it, 7 hide it. getChild must not return null, because size() is called on it.
        itemView.findViewById(R.id.select_more_layout).setVisibility(child.size() >= 8 ? View.VISIBLE : View.GONE);
        titleView.setText(model.getTitle());
        subtitleView.setText(model.getSubtitle());
        adapter.updateData(child);
        expanded = true;
        moreText.setText(R.string.moer);
        ImgLoader.display(itemView.getContext(), R.mipmap.icon_more_down, moreIcon);
        // Both handlers are attached again on every setData, so they capture the newly bound model
        // and child list.
        ViewClicksAntiShake.clicksAntiShake(subtitleView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // A null or empty src cannot form an address, so a toast is shown and no event is
                // posted.
                if (TextUtils.isEmpty(model.getSrc())) {
                    ToastUtil.show("SHOWER_ERROR");
                } else {
                    // The result of getUserInfo is used directly, so a user must be logged in
                    // before this tap.
                    IMLoginModel userInfo = IMLoginManager.get(itemView.getContext()).getUserInfo();
                    StringBuffer sb = new StringBuffer();
                    // Picks the query separator. A src that already has a query string gets the
                    // user parameters joined with "&", otherwise with "?". Example:
                    // "game/play?id=3" gives HOST + "/game/play?id=3&uid=..&token=..&isZh=1",
                    // while "game/play" gives HOST + "/game/play?uid=..". isZh is 1 when
                    // WordUtil.isNewZh() is true, else 0.
                    if (model.getSrc().contains("?")) {
                        sb.append(CommonAppConfig.HOST)
                                .append("/")
                                .append(model.getSrc())
                                .append("&uid=")
                                .append(userInfo.getId())
                                .append("&token=")
                                .append(userInfo.getToken())
                                .append("&isZh=")
                                .append(WordUtil.isNewZh() ? 1 : 0);
                    } else {
                        sb.append(CommonAppConfig.HOST)
                                .append("/")
                                .append(model.getSrc())
                                .append("?uid=")
                                .append(userInfo.getId())
                                .append("&token=")
                                .append(userInfo.getToken())
                                .append("&isZh=")
                                .append(WordUtil.isNewZh() ? 1 : 0);
                    }

                    // The event asks a subscriber to dismiss the current drawer and open the
                    // address. Its screen flag is true only when showType is exactly "2".
                    Bus.get().post(new CustomDrawerPopupEvent().setDisMiss(true).setHtmlUrl(sb.toString()).setScreen(TextUtils.equals(model.getShowType(), "2")));
                }
            }
        });

        ViewClicksAntiShake.clicksAntiShake(itemView.findViewById(R.id.select_more_layout), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                if (expanded) {
                    adapter.selectAll(child);
                    moreText.setText(R.string.video_comment_collapsed);
                    ImgLoader.display(itemView.getContext(), R.mipmap.icon_more_up, moreIcon);
                } else {
                    adapter.updateData(child);
                    moreText.setText(R.string.moer);
                    ImgLoader.display(itemView.getContext(), R.mipmap.icon_more_down, moreIcon);
                }
                // Flipping after the branch makes taps alternate between showing all children and
                // the updateData view.
                expanded = !expanded;
            }
        });
    }
}
