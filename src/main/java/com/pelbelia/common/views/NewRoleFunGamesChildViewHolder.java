/*
 * Binds one grid tile of a side drawer, an icon and a title, and turns a tap into Bus events. The
 * isNetIcon flag passed to setData picks both the icon source and the click path. A local tile
 * posts its title as a rights-interests choice. A network tile posts its activity id, or builds an
 * HTML URL carrying the user's id, token and language flag. Two badges are matched by title: the
 * fan-club badge follows the showRedPoint flag fixed at construction, and the guard badge follows
 * IMLoginManager's guard flag. Every tap ends with a LiveNewRoleEvent.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.CustomSidebarChildModel;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.event.LiveNewRoleEvent;
import com.pelbelia.common.event.NewRoleCustomDrawerPopupEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class NewRoleFunGamesChildViewHolder extends RecyclerView.ViewHolder {
    private ImageView funGamePic;
    private TextView funGameName;

    private View redPoint;
    /**
     * Set once in the constructor, so every tile bound by this holder shares the same fan-club
     * badge decision.
     */
    private boolean showRedPoint;
    private Context context;
    /**
     * The layout may lack this view, which is why setData checks it for null before use.
     */
    private View totalImageRedPoint;

    public NewRoleFunGamesChildViewHolder(View itemView,boolean showRead,Context context) {
        super(itemView);
        this.context = context;
        this.showRedPoint = showRead;
        funGamePic = itemView.findViewById(R.id.fun_game_pic);
        funGameName = itemView.findViewById(R.id.fun_game_name);

        redPoint = itemView.findViewById(R.id.red_point);
        totalImageRedPoint = itemView.findViewById(R.id.total_image_red_point);
    }

    /**
     * model must be non-null. For a network tile with an empty activity id, getSrc must also be
     * non-null, because contains is called on it.
     */
    public void setData(CustomSidebarChildModel model, boolean isNetIcon) {
        if (isNetIcon) {
            ImgLoader.display(itemView.getContext(), model.getIcon(), funGamePic);
        } else {
            ImgLoader.display(itemView.getContext(), model.getResIcon(), funGamePic);
        }
        Log.e("GamesChildViewHolder","model.getTitle::::::::::"+model.getTitle());
        Log.e("GamesChildViewHolder","itemView.getContext().getString::::::::::"+model.getTitle());
        Log.e("GamesChildViewHolder","showRed::::::::::"+showRedPoint);
        // The badge can only show for the fan-club title. For any other title, redPoint is
        // hidden.
        if(TextUtils.equals(model.getTitle(),itemView.getContext().getString(R.string.fan_club))){
            redPoint.setVisibility( showRedPoint ? View.VISIBLE:View.GONE);
        } else {
            redPoint.setVisibility(View.GONE);
        }

        funGameName.setText(model.getTitle());



        if(totalImageRedPoint!=null){
            // Both conditions must hold. For example, a tile titled with the noble string hides
            // the badge even when the guard flag is true.
            boolean isPoint = TextUtils.equals(model.getTitle(),WordUtil.getNewString(R.string.guard_guard))&& IMLoginManager.get(itemView.getContext()).getGuardRedPoint();
            totalImageRedPoint.setVisibility(isPoint ? View.VISIBLE: View.GONE);
        }

        ViewClicksAntiShake.clicksAntiShake(itemView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {


                // A local-resource tile sends only its title text, so the title set when the model
                // was built is what identifies the tile to subscribers.
                if(!isNetIcon) {
                    Bus.get().post(new NewRoleCustomDrawerPopupEvent().setDisMiss(true).setRightsInterests(model.getTitle()));
                } else {

                    // An empty activity id counts as 0 and takes the URL path. For example, "12"
                    // parses to 12 and posts an activity event. A non-numeric id makes parseInt
                    // throw inside the click.
                    int activityId = TextUtils.isEmpty(model.getActivityId()) ? 0 : Integer.parseInt(model.getActivityId());
                    if(activityId != 0) {
                        Bus.get().post(new NewRoleCustomDrawerPopupEvent().setDisMiss(true).setActivityId(activityId));
                    } else {
                        IMLoginModel userInfo = IMLoginManager.get(itemView.getContext()).getUserInfo();
                        StringBuffer buffer = new StringBuffer();
                        // The separator depends on whether src already has a query. "a.html?x=1"
                        // gives CommonAppConfig.HOST + "/a.html?x=1&uid=…", while "a.html" gives
                        // CommonAppConfig.HOST + "/a.html?uid=…". Both forms end with isZh=1 or 0.
                        if (model.getSrc().contains("?")){

                            buffer.append(CommonAppConfig.HOST)
                                    .append("/")
                                    .append(model.getSrc())
                                    .append("&uid=")
                                    .append(userInfo.getId())
                                    .append("&token=")
                                    .append(userInfo.getToken())
                                    .append("&isZh=")
                                    .append(WordUtil.isNewZh() ? 1 : 0);
                        }else{

                            buffer.append(CommonAppConfig.HOST)
                                    .append("/")
                                    .append(model.getSrc())
                                    .append("?uid=")
                                    .append(userInfo.getId())
                                    .append("&token=")
                                    .append(userInfo.getToken())
                                    .append("&isZh=")
                                    .append(WordUtil.isNewZh() ? 1 : 0);
                        }
                        // Full-screen is requested only when showType is exactly "2". Any other
                        // value, including null, gives false.
                        Bus.get().post(new NewRoleCustomDrawerPopupEvent().setHtmlUrl(buffer.toString()).setDisMiss(true).setScreen(TextUtils.equals(model.getShowType(),"2")));
                    }
                }

                // Posted after every tap, whichever of the three paths ran.
                Bus.get().post(new LiveNewRoleEvent());

            }
        });
    }
}
