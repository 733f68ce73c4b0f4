/*
 * Backs a user list dialog that renders one of several list kinds chosen by the string type, "1"
 * to "5", each with its own decoration: a guard or medal icon for "1" and "2", a fan badge for
 * "3", and a rank column with totals for "4" and "5". type must be set before binding, since
 * onBindViewHolder parses it as an integer to toggle the rank column and margin, and bindData
 * branches on it. setHide and refreshData keep a list of hidden user ids and mark matching rows,
 * which the rank kinds then show anonymously and refuse to open. Tapping any other row asks the
 * LiveActivity context to show that user and dismisses the dialog.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.LiveUserGiftBean;
import com.pelbelia.common.bean.LiveUserRankBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.CommonIconUtil;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.SVGAViewUtils;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.weight.ClipPathCircleImage;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.dialog.LiveUserMoreDialogFragment;
import com.pelbelia.live.utils.LiveTextRender;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class UserMoreInfoAdapter extends RefreshAdapter<UserBean> {
    /**
     * List kind code compared as "1" through "5"; values above 3 also turn on the rank column.
     */
    public String type;
    /**
     * Only written to the log in bindData.
     */
    public int sortMode;
    /**
     * Ids of users to hide, held so refreshData can mark rows of later loads as well; entries are
     * cast to String when read.
     */
    private List hiddenIds = new ArrayList();
    private boolean noble = false;
    /**
     * Loaded once in the constructor and shared by every row rather than resolved per bind.
     */
    private Drawable guardIcon1, guardIcon2, guardIcon3;
    private LiveUserMoreDialogFragment dialogFragment;
    private String votesName;

    public UserMoreInfoAdapter(Context context, LiveUserMoreDialogFragment dialogFragment) {
        super(context);
        this.dialogFragment = dialogFragment;
        votesName = CommonAppConfig.getInstance().getVotesName();
        guardIcon1 = ContextCompat.getDrawable(context, R.mipmap.icon_guard_type_0);
        guardIcon2 = ContextCompat.getDrawable(context, R.mipmap.icon_guard_type_1);
        guardIcon3 = ContextCompat.getDrawable(context, R.mipmap.icon_guard_type_2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new Vh(mInflater.inflate(R.layout.item_user_more_info, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Throws NumberFormatException if type is not numeric; "4" and "5" give a visible rank
        // column with a 16dp icon margin, lower kinds hide it and use 27dp.
        if (Integer.parseInt(type) > 3) {
            ((Vh) vh).applyLeftMargin(true);
        } else {
            ((Vh) vh).applyLeftMargin(false);
        }
        ((Vh) vh).bindData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The given list replaces the stored one, and the hide flag is only ever raised here: a row
     * already hidden is skipped, and for an unhidden row each id overwrites the flag until one
     * matches. Example: ids ["7","9"] and user "9" set false for "7", then true for "9"; a row
     * hidden earlier stays hidden even if its id is no longer listed.
     */
    public void setHide(List<String> id) {
        hiddenIds = id;
        for (UserBean user : mList) {
            for (Object o : id) {
                String s = (String) o;
                if (!user.isHide()) {
                    user.setHide(TextUtils.equals(user.getId(), s));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Applies the stored hidden ids to the incoming rows before handing them to RefreshAdapter, so
     * newly loaded users carry the same flag as those marked by setHide.
     */
    @Override
    public void refreshData(List<UserBean> dataList) {
        for (UserBean user : dataList) {
            for (Object o : hiddenIds) {
                String s = (String) o;
                if (!user.isHide()) {
                    user.setHide(TextUtils.equals(user.getId(), s));
                }
            }
        }
        super.refreshData(dataList);
    }

    public UserMoreInfoAdapter setNoble(boolean noble) {
        this.noble = noble;
        return this;
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView title, title1, nickname, name, rankText;
        ImageView sex, level, nobleIcon, iconView, guardIcon, rankIcon;
        ClipPathCircleImage avatar;
        SVGAImageView giftSvga;
        RelativeLayout userIconLayout;
        LinearLayout ranksLayout;

        public Vh(View itemView) {
            super(itemView);
            title1 = itemView.findViewById(R.id.title1);
            title = itemView.findViewById(R.id.title);
            nobleIcon = itemView.findViewById(R.id.noble);
            nickname = itemView.findViewById(R.id.tvName);
            iconView = itemView.findViewById(R.id.ivIcon);
            guardIcon = itemView.findViewById(R.id.icon);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            sex = itemView.findViewById(R.id.sex);
            level = itemView.findViewById(R.id.level);
            giftSvga = (SVGAImageView) itemView.findViewById(R.id.gift_svga);
            userIconLayout = itemView.findViewById(R.id.userIcon);
            ranksLayout = itemView.findViewById(R.id.ranks);
            // Created once per holder and not part of the inflated layout; bindData moves
            // whichever of the two is needed into ranksLayout.
            rankIcon = new ImageView(mContext);
            rankText = new TextView(mContext);
        }

        /**
         * A true noMargin shows the rank column and sets a 16dp left margin on the icon layout;
         * false hides the column and uses 27dp. The cast requires userIconLayout to sit in a
         * LinearLayout.
         */
        private void applyLeftMargin(boolean noMargin) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) userIconLayout.getLayoutParams();
            if (noMargin) {
                ranksLayout.setVisibility(View.VISIBLE);
                params.leftMargin = DpUtil.dp2px(16);
            } else {
                ranksLayout.setVisibility(View.GONE);
                params.leftMargin = DpUtil.dp2px(27);
            }
            userIconLayout.setLayoutParams(params);
        }

        void bindData(UserBean user, int pos) {

            // Hidden users in the rank kinds "4" and "5" only produce a toast; any other row opens
            // the user dialog through the LiveActivity context and then dismisses the list dialog.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (user.isHide() && (type.equals("5") || type.equals("4"))) {
                        ToastUtil.show(mContext.getString(R.string.can_not_go));
                    } else {
                        ((LiveActivity) mContext).showUserDialog(user.getId());
                        dialogFragment.dismiss();
                    }
                }
            });

            // Holders are rebound, so every per-kind view is reset to its default state first; the
            // branches below only turn on what their kind needs.
            title.setVisibility(View.GONE);
            title1.setVisibility(View.GONE);
            Log.i("tag", sortMode + "");
            iconView.setVisibility(View.GONE);
            guardIcon.setImageBitmap(null);
            nickname.setVisibility(View.GONE);
            nickname.setTextSize(12f);
            nickname.setTextColor(mContext.getResources().getColor(R.color.white));

            if (type.equals("1")) {
                // A non-empty dress medal takes precedence over the guard icon; otherwise the row
                // must be a LiveUserGiftBean for the cast to succeed.
                if (user.getDress() != null && user.getDress().getMedal() != null && !user.getDress().getMedal().equals("")) {
                    ImgLoader.display(mContext, user.getDress().getMedal(), guardIcon);
                } else {
                    LiveUserGiftBean liveUserGiftBean = (LiveUserGiftBean) user;
                    int guardType = liveUserGiftBean.getGuardType();
                    // Guard type 0 leaves an invisible icon invisible so its space stays reserved;
                    // the image was already cleared above, so an icon that is still visible shows
                    // nothing.
                    if (guardType == 0) {
                        if (guardIcon.getVisibility() != View.VISIBLE) {
                            guardIcon.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // A non-zero guard type makes an invisible icon visible again before one
                        // of the shared drawables is assigned.
                        if (guardIcon.getVisibility() == View.INVISIBLE) {
                            guardIcon.setVisibility(View.VISIBLE);
                        }
                        if (guardType == 1) {
                            guardIcon.setImageDrawable(guardIcon1);
                        } else if (guardType == 2) {
                            //没图标
                        } else if (guardType == 3) {
                            guardIcon.setImageDrawable(guardIcon3);
                        }
                    }
                }
            } else if (type.equals("2")) {
                // This kind always uses the guard icon, including type 2, and also requires
                // LiveUserGiftBean rows.
                LiveUserGiftBean liveUserGiftBean = (LiveUserGiftBean) user;
                int guardType = liveUserGiftBean.getGuardType();
                if (guardType == 0) {
                    if (guardIcon.getVisibility() != View.VISIBLE) {
                        guardIcon.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (guardIcon.getVisibility() == View.INVISIBLE) {
                        guardIcon.setVisibility(View.VISIBLE);
                    }
                    if (guardType == 1) {
                        guardIcon.setImageDrawable(guardIcon1);
                    } else if (guardType == 2) {
                        guardIcon.setImageDrawable(guardIcon2);
                    } else if (guardType == 3) {
                        guardIcon.setImageDrawable(guardIcon3);
                    }
                }
            } else if (type.equals("3")) {
                iconView.setVisibility(View.VISIBLE);
                nickname.setVisibility(View.VISIBLE);
                // The fan badge loads asynchronously; only on success is the icon resized to
                // 70x40dp and the medal name shown at 9sp.
                ImgLoader.displayDrawable(mContext, user.getFans_pic(), new ImgLoader.DrawableCallback() {
                    @Override
                    public void onLoadSuccess(Drawable drawable) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
                        layoutParams.height = DpUtil.dp2px(40);
                        layoutParams.width = DpUtil.dp2px(70);
                        iconView.setLayoutParams(layoutParams);
                        iconView.setImageDrawable(drawable);
                        nickname.setText(user.getMedal_name());
                        nickname.setTextSize(9f);
                    }

                    @Override
                    public void onLoadFailed() {

                    }
                });
            } else if (type.equals("4") || type.equals("5")) {
                // Rank kinds need LiveUserRankBean rows for the total shown under the name.
                nickname.setVisibility(View.VISIBLE);
                nickname.setText("" + ((LiveUserRankBean) user).getTotal());
                nickname.setTextColor(Color.parseColor("#9E9E9E"));
                nickname.setTextSize(12f);
                // The first three positions get medal images and the rest show their one-based
                // rank as text, e.g. position 3 shows "4".
                if (pos == 0) {
                    rankIcon.setImageResource(R.mipmap.day_list_no_1);
                } else if (pos == 1) {
                    rankIcon.setImageResource(R.mipmap.day_list_no_2);
                } else if (pos == 2) {
                    rankIcon.setImageResource(R.mipmap.day_list_no_3);
                } else {
                    rankText.setText("" + (pos + 1));
                    rankText.setTextColor(Color.parseColor("#FFFFFF"));
                    rankText.setTextSize(20f);
                    rankText.setGravity(Gravity.CENTER);
                }
                // Cleared before adding, so a rebound holder never shows both the image and the
                // text.
                ranksLayout.removeAllViews();
                if (pos > 2) {
                    ranksLayout.addView(rankText, 0);
                } else {
                    ranksLayout.addView(rankIcon, 0);
                }
            }

            // A frame URL containing "svga" is parsed as an animation and played through
            // SVGAViewUtils.playEndClear(giftSvga, false); other URLs load as a static image, and
            // a missing frame hides the view.
            if (user.getDress() != null && user.getDress().getAvatar_frame() != null) {
                giftSvga.setVisibility(View.VISIBLE);
                if (user.getDress().getAvatar_frame().contains("svga")) {
                    try {
                        SVGAParser parser = new SVGAParser(mContext);
                        parser.parse(new URL(user.getDress().getAvatar_frame()), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                giftSvga.setImageDrawable(drawable);
                                SVGAViewUtils.playEndClear(giftSvga,false);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    } catch (MalformedURLException e) {
                        // A malformed frame URL is only logged; the rest of the row still binds.
                        e.printStackTrace();
                    }
                } else {
                    ImgLoader.display(mContext, user.getDress().getAvatar_frame(), giftSvga);
                }
            } else {
                giftSvga.setVisibility(View.GONE);
            }

            nobleIcon.setVisibility(View.GONE);
            if (user.getDress() != null && user.getDress().getMedal() != null) {
                nobleIcon.setVisibility(View.VISIBLE);
                ImgLoader.displayAvatar(mContext, user.getDress().getMedal(), nobleIcon);
            } else {
                nobleIcon.setVisibility(View.GONE);
            }

            sex.setImageResource(CommonIconUtil.getSexIcon(user.getSex()));
            // The level badge is set only when the callback succeeds.
            new LiveTextRender().getLevelImage(mContext, user.getLevel(),
                    new ImgLoader.DrawableCallback() {
                        @Override
                        public void onLoadSuccess(Drawable drawable) {
                            ImgLoader.display2(mContext, drawable, level);
                        }

                        @Override
                        public void onLoadFailed() {

                        }
                    });

            // Runs last, so for rank kinds it overrides the name, avatar and frame set above:
            // hidden users get the mystery_man string, the hide image as avatar, and a hidden
            // state view and frame, while every other row with a frame makes the frame view visible again.
            if (user.isHide() && (type.equals("5") || type.equals("4"))) {
                name.setText(R.string.mystery_man);
                ImgLoader.display2(mContext, R.mipmap.hide, avatar);
                itemView.findViewById(R.id.state).setVisibility(View.GONE);
                giftSvga.setVisibility(View.GONE);
            } else {
                ImgLoader.display2(mContext, user.getAvatar(), avatar,100,100);
                name.setText(user.getUserNiceName());
                itemView.findViewById(R.id.state).setVisibility(View.VISIBLE);
                if (user.getDress() != null && user.getDress().getAvatar_frame() != null) {
                    giftSvga.setVisibility(View.VISIBLE);
                }
            }

        }

    }

}
