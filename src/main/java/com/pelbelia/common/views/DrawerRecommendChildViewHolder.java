/*
 * Binds one sidebar child entry (icon, title, subtitle). On tap, it builds a web address from
 * CommonAppConfig.HOST, the entry's src, and the logged-in user's id, token and language flag. The
 * address is posted on Bus as a CustomDrawerPopupEvent asking the drawer to dismiss and show the
 * page, which CustomDrawerPopupView passes on to its callback's showerHtml.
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
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

/**
 * 侧边栏子项
 */
public class DrawerRecommendChildViewHolder extends RecyclerView.ViewHolder {
    private TextView title;
    private TextView subtitle;
    private ImageView icon;

    public DrawerRecommendChildViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        subtitle = itemView.findViewById(R.id.subtitle);
    }

    public void setData(CustomSidebarChildModel model) {
        ImgLoader.display2(itemView.getContext(), model.getIcon(), icon);
        title.setText(model.getTitle());
        subtitle.setText(model.getSubtitle());

        ViewClicksAntiShake.clicksAntiShake(itemView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {

                // An empty src only shows a toast and posts nothing.
                if (TextUtils.isEmpty(model.getSrc())){
                    ToastUtil.show("SHOWER_ERROR");
                }else {
                    // User info is read at tap time rather than bind time, so it reflects the
                    // current login.
                    IMLoginModel loginModel =  IMLoginManager.get(itemView.getContext()).getUserInfo();
                    StringBuffer newStr = new StringBuffer();
                    // The separator depends on whether src already has a query: "page?a=1" gives
                    // HOST/page?a=1&uid=…&token=…&isZh=1, while "page" gives HOST/page?uid=…. isZh
                    // is 1 when WordUtil.isNewZh() is true and 0 otherwise.
                    if (model.getSrc().contains("?")){
                        //包含
                        newStr.append(CommonAppConfig.HOST);
                        newStr.append("/");
                        newStr.append(model.getSrc());
                        newStr.append("&");
                        newStr.append("uid=");
                        newStr.append(loginModel.getId());
                        newStr.append("&");
                        newStr.append("token=");
                        newStr.append(loginModel.getToken());
                        newStr.append("&");
                        newStr.append("isZh=");
                        newStr.append(WordUtil.isNewZh() ? 1 : 0);
                    }else {
                        //不包含
                        newStr.append(CommonAppConfig.HOST);
                        newStr.append("/");
                        newStr.append(model.getSrc());
                        newStr.append("?");
                        newStr.append("uid=");
                        newStr.append(loginModel.getId());
                        newStr.append("&");
                        newStr.append("token=");
                        newStr.append(loginModel.getToken());
                        newStr.append("&");
                        newStr.append("isZh=");
                        newStr.append(WordUtil.isNewZh() ? 1 : 0);
                    }
                    // Screen is true only when showType is exactly "2"; any other value, including
                    // null, gives false.
                    Bus.get().post(new CustomDrawerPopupEvent()
                            .setDisMiss(true)
                            .setHtmlUrl(newStr.toString())
                            .setScreen(TextUtils.equals(model.getShowType(),"2")));
                }
            }
        });
    }
}
