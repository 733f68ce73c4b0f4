/*
 * Renders one game or feature tile in the sidebar: an icon, a name, and a red dot shown only on
 * the guard tile while IMLoginManager reports a guard red point. The useNetIcon flag passed to
 * setData decides both where the icon comes from and what a click does. Local tiles post their
 * title as a rights-interests event, while network tiles open an activity by id or, when there is
 * none, a URL built from src and the current user's details. Every branch posts a
 * CustomDrawerPopupEvent on Bus that asks the drawer to dismiss.
 */
package com.pelbelia.common.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.CustomSidebarChildModel;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.event.CustomDrawerPopupEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class FunGamesChildViewHolder extends RecyclerView.ViewHolder {
    private ImageView picView;
    private TextView nameView;
    private View redPointView;

    public FunGamesChildViewHolder(View view) {
        super(view);
        picView = (ImageView) view.findViewById(R.id.fun_game_pic);
        nameView = (TextView) view.findViewById(R.id.fun_game_name);
        redPointView = view.findViewById(R.id.total_image_red_point);
    }

    /**
     * When useNetIcon is true the icon is loaded from getIcon() and the tile behaves as a network
     * tile; when it is false getResIcon() is used and the tile acts as a rights-interests entry.
     */
    public void setData(final CustomSidebarChildModel model, final boolean useNetIcon) {
        if (useNetIcon) {
            ImgLoader.display(itemView.getContext(), model.getIcon(), picView);
        } else {
            ImgLoader.display(itemView.getContext(), model.getResIcon(), picView);
        }

        nameView.setText(model.getTitle());
        // The red dot needs both a title equal to the localized guard_guard string and the guard
        // red-point flag; in every other case it is hidden, so a recycled tile never keeps an old
        // dot.
        if (TextUtils.equals(model.getTitle(), WordUtil.getNewString(R.string.guard_guard)) && IMLoginManager.get(itemView.getContext()).getGuardRedPoint()) {
            redPointView.setVisibility(View.VISIBLE);
        } else {
            redPointView.setVisibility(View.GONE);
        }
        ViewClicksAntiShake.clicksAntiShake(itemView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Local tiles send only their title, which identifies the chosen item to whoever
                // handles the event.
                if (!useNetIcon) {
                    Bus.get().post(new CustomDrawerPopupEvent()
                            .setDisMiss(true)
                            .setRightsInterests(model.getTitle()));
                } else {
                    int activityId = 0;
                    // An empty activity id counts as 0; a non-empty value must be numeric, because
                    // Integer.parseInt throws NumberFormatException otherwise.
                    if (!TextUtils.isEmpty(model.getActivityId())) {
                        activityId = Integer.parseInt(model.getActivityId());
                    }
                    // A non-zero id opens that activity; an id of 0, whether parsed or by default,
                    // falls through to building a URL from src.
                    if (activityId != 0) {
                        Bus.get().post(new CustomDrawerPopupEvent()
                                .setDisMiss(true)
                                .setActivityId(activityId));
                    } else {
                        IMLoginModel userInfo = IMLoginManager.get(itemView.getContext()).getUserInfo();
                        StringBuffer stringBuffer = new StringBuffer();
                        // src must be non-null here. "game?a=1" becomes y + "/game?a=1&uid=…",
                        // while "game" becomes y + "/game?uid=…", followed by the token and an
                        // isZh value of 1 or 0.
                        if (model.getSrc().contains("?")) {
                            stringBuffer.append(CommonAppConfig.HOST)
                                    .append("/")
                                    .append(model.getSrc()
                                    ).append("&uid=")
                                    .append(userInfo.getId())
                                    .append("&token=")
                                    .append(userInfo.getToken())
                                    .append("&isZh=")
                                    .append(WordUtil.isNewZh() ? 1 : 0);
                        } else {
                            stringBuffer.append(CommonAppConfig.HOST)
                                    .append("/")
                                    .append(model.getSrc()
                                    ).append("?uid=")
                                    .append(userInfo.getId())
                                    .append("&token=")
                                    .append(userInfo.getToken())
                                    .append("&isZh=")
                                    .append(WordUtil.isNewZh() ? 1 : 0);
                        }
                        // setScreen is true only when showType is "2".
                        Bus.get().post(new CustomDrawerPopupEvent()
                                .setHtmlUrl(stringBuffer.toString())
                                .setDisMiss(true)
                                .setScreen(TextUtils.equals(model.getShowType(), "2")));
                    }

                }

            }
        });
    }
}
