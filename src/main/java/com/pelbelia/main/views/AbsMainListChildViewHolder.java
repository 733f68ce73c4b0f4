/*
 * Base view holder for a ranking page: a refreshable vertical list plus a collapsing app bar whose
 * header shows the first three entries in three fixed slots. init must run first, since it finds
 * the views, builds the HeadView over the app bar and creates the loadDataListener that fills
 * those slots. Reloads go through refreshView.initData and are triggered by the first loadData, by
 * a day/week tab change in onClick, or by setType. timeRange and type are state that the reload
 * and the header styling read, and taps on list rows or header slots either open a live room or
 * open the user's home page.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.custom.MyRadioButton;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.CommonIconUtil;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.SVGAViewUtils;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.AbsMainViewHolder;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.adapter.MainListAdapter;
import com.pelbelia.main.bean.ListBean;

import com.alibaba.fastjson.JSON;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public abstract class AbsMainListChildViewHolder extends AbsMainViewHolder implements OnItemClickListener<ListBean>, View.OnClickListener {

    protected CommonRefreshView refreshView;
    protected int type;
    /**
     * Selected period, either "day" or "week"; onClick and setType change it, and each change is
     * followed by a list reload.
     */
    protected String timeRange = "day";
    /**
     * Left null here; onFollowEvent checks for null before updating a row.
     */
    public MainListAdapter adapter;
    protected List dataList;
    /**
     * Created in init; it hands the top of each loaded list to headView, so it must not be used
     * before init.
     */
    protected OnLoadData loadDataListener;

    public AbsMainListChildViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);

    }

    /**
     * Built over appBarLayout in init, so the three header slots are looked up inside the app bar
     * view.
     */
    private HeadView headView;

    /**
     * Optional; when null, app bar offset changes are ignored.
     */
    private OnAppbarListener appbarListener;

    private View bgLayout;
    private AppBarLayout appBarLayout;
    private View rootLayout;
    private CollapsingToolbarLayout toolbarLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_list;
    }

    @Override
    public void init() {
        refreshView = (CommonRefreshView) findViewById(com.pelbelia.main.R.id.refreshView);
        bgLayout = findViewById(com.pelbelia.main.R.id.bg_layout);

        appBarLayout = (AppBarLayout) findViewById(com.pelbelia.main.R.id.rootView);
        rootLayout = findViewById(com.pelbelia.main.R.id.root_layout);
        toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        // HeadView must be built after appBarLayout is found, because its constructor looks its
        // slot views up inside that layout.
        headView = new HeadView(appBarLayout);
        refreshView.setEmptyLayoutId(com.pelbelia.main.R.layout.view_no_data_list);
        refreshView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        loadDataListener = new OnLoadData() {
            @Override
            public void onData(List<ListBean> dataList, List<String> hideList) {
                // Only indexes 0 to 2 reach the header, so a list shorter than three leaves the
                // remaining slots showing their previous contents. Example: with hideList
                // containing the uid of entry 1, slot 1 is drawn hidden while slots 0 and 2 are
                // marked visible.
                for (int i = 0; i < dataList.size(); i++) {
                    // Without a hide list, the entries keep whatever hide flag they already carry;
                    // with one, the flag is set from list membership before drawing.
                    if (hideList != null) {
                        if (i < 3 && hideList.contains(dataList.get(i).getUid())) {
                            headView.setData(dataList.get(i).setHide(true), i);
                        } else if (i < 3) {
                            headView.setData(dataList.get(i).setHide(false), i);
                        }
                    } else {
                        if (i < 3) {
                            headView.setData(dataList.get(i), i);
                        }
                    }
                }
            }
        };

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (appbarListener != null) {
                    // Offset 0 means fully expanded, so the header is reported shown; an offset as
                    // large as the total scroll range means fully collapsed. Example: with a range
                    // of 300, an offset of -300 reports hidden, and -150 reports nothing, so the
                    // listener only hears about the two end states.
                    if (verticalOffset == 0) appbarListener.onShow(true);
                    else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange())
                        appbarListener.onShow(false);

                }
            }
        });

    }


    @Override
    public void loadData() {
        // The base class decides whether this is the first load; later calls do nothing, and any
        // further refreshes come from the tab or setType paths.
        if (!isFirstLoadData()) {
            return;
        }
        if (refreshView != null) {
            refreshView.initData();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        String type = null;
        if (id == com.pelbelia.main.R.id.btn_day) {
            type = "day";

        } else if (id == com.pelbelia.main.R.id.btn_week) {
            type = "week";
        }
        // A tap on a tab that is already selected, or on a view with neither tab id, leaves type
        // null or unchanged, so no reload happens. Example: tapping week while timeRange is "day"
        // stores "week" and reloads.
        if (!TextUtils.isEmpty(type) && !type.equals(timeRange)) {
            timeRange = type;
            if (refreshView != null) {
                refreshView.initData();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending HTTP requests queued under the setAttention tag when this holder is
        // destroyed.
        CommonHttpUtil.cancel("setAttention");
    }

    public void onFollowEvent(String uid, int isAttention) {
        // The adapter finds the row by uid itself; before an adapter is assigned, the event is
        // ignored.
        if (adapter != null) {
            adapter.updateItem(uid, isAttention);
        }
    }

    public void setAppbarColor(int color) {
        // Needs init to have run, because toolbarLayout is only found there.
        toolbarLayout.setContentScrimColor(color);
    }

    public void setAppbarListener(OnAppbarListener listener) {
        this.appbarListener = listener;
    }

    public void setType(int type, String timeRange) {
        // A null timeRange keeps the current period, and the list is reloaded either way.
        if (timeRange != null) {
            this.timeRange = timeRange;
        }
        if (refreshView != null) {
            refreshView.initData();
        }
        // type only picks the header background here: 0, 1 and 2 each have their own image, and
        // any other value leaves the background unchanged. The type field that HeadView.setData
        // switches on is not assigned by this method.
        if (type == 0) {

            bgLayout.setBackgroundResource(com.pelbelia.main.R.mipmap.bg_glamour_top);

        } else if (type == 1) {

            bgLayout.setBackgroundResource(com.pelbelia.main.R.mipmap.bg_glamour2_top);

        } else if (type == 2) {

            bgLayout.setBackgroundResource(com.pelbelia.main.R.mipmap.bg_glamour3_top);
        }


    }


    @Override
    public void onItemClick(ListBean bean, int position) {
        // Live users go through a live info lookup first; everyone else goes straight to their
        // home page.
        if (bean.getIslive() == 1) {
            LiveHttpUtil.getLiveInfo(bean.getUid(), new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // On success, only the first info entry is parsed as the room; a nonzero code
                    // or empty info sends the user back to MainActivity instead.
                    if (code == 0 && info.length > 0) {
                        final LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class);
                        // The presenter checks the room before entering; onLiveRoomChanged is the
                        // only path into the audience screen, and a check error does nothing.
                        new LiveRoomCheckLivePresenter(mContext, liveBean.getUid(), liveBean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
                            @Override
                            public void onLiveRoomChanged(String liveUid, String stream, int liveType, String liveTypeVal, String liveSdk, boolean isSw) {
                                // Both room type strings go through Integer.parseInt, so they must
                                // be numeric or this throws NumberFormatException.
                                RouteUtil.forwardLiveAudienceActivity(liveBean, liveType, Integer.parseInt(liveSdk), Integer.parseInt(liveTypeVal), isSw);
                            }

                            @Override
                            public void onCheckError(String errorMsg) {
                            }
                        });
                    } else {
                        MainActivity.forward(mContext, false);
                    }
                }
            });
        } else {
            RouteUtil.forwardUserHome(mContext, bean.getUid(), 0);
        }
    }

    /**
     * 刷新列表数据
     */
    public interface OnLoadData {
        /**
         * hideUid lists the uids whose header slot is drawn as the anonymous entry, and it may be
         * null.
         */
        void onData(List<ListBean> dataList, List<String> hideUid);
    }

    /**
     * 头部视图
     */
    class HeadView {
        /**
         * Each kind of header view comes in three fields, one for each of slots 0, 1 and 2;
         * pickItem and setVisibilityAt select among them by slot index.
         */
        ImageView avatarView1;
        ImageView avatarView2;
        ImageView avatarView3;
        TextView nameView1;
        TextView nameView2;
        TextView nameView3;
        TextView votesView1;
        TextView votesView2;
        TextView votesView3;
        ImageView sexView1;
        ImageView sexView2;
        ImageView sexView3;
        ImageView levelView1;
        ImageView levelView2;
        ImageView levelView3;
        ImageView diamondView1;
        ImageView diamondView2;
        ImageView diamondView3;
        GifImageView liveView1;
        GifImageView liveView2;
        GifImageView liveView3;
        MyRadioButton followButton1;
        MyRadioButton followButton2;
        MyRadioButton followButton3;
        SVGAImageView svgaView1;
        SVGAImageView svgaView2;
        SVGAImageView svgaView3;
        View item1;
        View item2;
        View item3;

        public HeadView(View view) {
            item1 = view.findViewById(R.id.item_1);
            item2 = view.findViewById(R.id.item_2);
            item3 = view.findViewById(R.id.item_3);
            liveView1 = view.findViewById(R.id.liveing1);
            liveView2 = view.findViewById(R.id.liveing2);
            liveView3 = view.findViewById(R.id.liveing3);
            avatarView1 = view.findViewById(R.id.avatar_1);
            avatarView2 = view.findViewById(R.id.avatar_2);
            avatarView3 = view.findViewById(R.id.avatar_3);
            nameView1 = view.findViewById(R.id.name_1);
            nameView2 = view.findViewById(R.id.name_2);
            nameView3 = view.findViewById(R.id.name_3);
            votesView1 = view.findViewById(R.id.votes_1);
            votesView2 = view.findViewById(R.id.votes_2);
            votesView3 = view.findViewById(R.id.votes_3);
            sexView1 = view.findViewById(R.id.sex_1);
            sexView2 = view.findViewById(R.id.sex_2);
            sexView3 = view.findViewById(R.id.sex_3);
            levelView1 = view.findViewById(R.id.level_1);
            levelView2 = view.findViewById(R.id.level_2);
            levelView3 = view.findViewById(R.id.level_3);
            diamondView1 = view.findViewById(R.id.diamond1);
            diamondView2 = view.findViewById(R.id.diamond2);
            diamondView3 = view.findViewById(R.id.diamond3);
            followButton1 = view.findViewById(R.id.btn_follow_1);
            followButton2 = view.findViewById(R.id.btn_follow_2);
            followButton3 = view.findViewById(R.id.btn_follow_3);
            svgaView1 = view.findViewById(R.id.svga1);
            svgaView2 = view.findViewById(R.id.svga2);
            svgaView3 = view.findViewById(R.id.svga3);
        }

        private Object pickItem(int position, Object... values) {
            // Returns the argument at the slot index, so the caller passes exactly three views in
            // slot order; an index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
            return values[position];
        }

        private void onFollowClick(final ListBean data, final int position, View view) {
            // The follow button is hidden only when the callback returns 1; a null or other result
            // leaves it shown and is only logged.
            CommonHttpUtil.setAttention(data.getUid(), new CommonCallback<Integer>() {
                @Override
                public void callback(Integer isAttention) {
                    if (isAttention != null && isAttention == 1) {
                        ((MyRadioButton) pickItem(position, followButton1, followButton2, followButton3)).setVisibility(View.INVISIBLE);
                    }
                    Log.i("测试", "callback: " + isAttention);
                }
            });
        }


        /**
         * Item View Click
         */
        private void onItemViewClick(ListBean data, View v) {
            // Hidden entries cannot be opened and show a toast instead; otherwise this follows the
            // same live or home page routing as onItemClick.
            if (data.isHide()) {
                ToastUtil.show(mContext.getString(R.string.can_not_go));
            } else {
                if (data.getIslive() == 1) {
                    LiveHttpUtil.getLiveInfo(data.getUid(), new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            // Same rule as the list tap: the first info entry is the room when the
                            // code is 0, and otherwise the user returns to MainActivity.
                            if (code == 0 && info.length > 0) {
                                final LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class);
                                new LiveRoomCheckLivePresenter(mContext, liveBean.getUid(), liveBean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
                                    @Override
                                    public void onLiveRoomChanged(String liveUid, String stream, int liveType, String liveTypeVal, String liveSdk, boolean isSw) {
                                        RouteUtil.forwardLiveAudienceActivity(liveBean, liveType, Integer.parseInt(liveSdk), Integer.parseInt(liveTypeVal), isSw);
                                    }

                                    @Override
                                    public void onCheckError(String errorMsg) {
                                    }
                                });
                            } else {
                                MainActivity.forward(mContext, false);
                            }
                        }
                    });
                } else {
                    RouteUtil.forwardUserHome(mContext, data.getUid(), 0);
                }
            }
        }


        // position == -1 applies the visibility to all given views
        private void setVisibilityAt(int visibility, int position, View... values) {
            if (position == -1) {
                for (View v : values) {
                    v.setVisibility(visibility);
                }
            } else {
                values[position].setVisibility(visibility);
            }
        }

        /**
         * Redraws one slot from data; position must be 0, 1 or 2. A null data leaves the slot as
         * it was.
         */
        public void setData(final ListBean data, final int position) {
            if (data == null) {
                return;
            }
            Log.i("排行榜", data.toString() + " | position = " + position);

            // Every call hides this slot's frame view; an SVGA frame becomes visible again when its
            // parse completes, and a plain image frame as soon as its load is started.
            setVisibilityAt(View.GONE, position, svgaView1, svgaView2, svgaView3);

            if (data.getDress_head() != null) {
                // A dress_head URL containing "svga" is parsed as an animation; any other value is
                // loaded as a plain image into the same slot view.
                if (data.getDress_head().contains("svga")) {
                    try {
                        // The parse runs asynchronously; onComplete sets the drawable, starts
                        // playback, and shows the view unless the entry is hidden. A parse error
                        // leaves the view hidden.
                        new SVGAParser(mContext).parse(new URL(data.getDress_head()), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                final SVGADrawable drawable = new SVGADrawable(videoItem);
                                ((SVGAImageView) pickItem(position, svgaView1, svgaView2, svgaView3)).setImageDrawable(drawable);
                                SVGAViewUtils.playEndClear((SVGAImageView) pickItem(position, svgaView1, svgaView2, svgaView3), false);
                                if (data.isHide()) {
                                    setVisibilityAt(View.GONE, position, svgaView1, svgaView2, svgaView3);
                                } else {
                                    setVisibilityAt(View.VISIBLE, position, svgaView1, svgaView2, svgaView3);
                                }
                            }


                            @Override
                            public void onError() {

                            }
                        });
                    } catch (MalformedURLException e) {
                        // A malformed URL is only printed, and the slot keeps no frame.
                        e.printStackTrace();
                    }
                } else {
                    Log.e("eee", data.getDress_head());
                    ImgLoader.display(mContext, data.getDress_head(), (ImageView) pickItem(position, svgaView1, svgaView2, svgaView3));
                    setVisibilityAt(data.isHide() ? View.GONE : View.VISIBLE, position, svgaView1, svgaView2, svgaView3);
                }
            }

            ((MyRadioButton) pickItem(position, followButton1, followButton2, followButton3)).setTag(data);
            // The live badge is reset on every call, so a reused slot does not keep a badge from
            // an earlier entry.
            setVisibilityAt(View.INVISIBLE, position, liveView1, liveView2, liveView3);
            if (data.getIslive() == 1) {
                setVisibilityAt(View.VISIBLE, position, liveView1, liveView2, liveView3);
            }
            setVisibilityAt(data.isHide() ? View.INVISIBLE : View.VISIBLE, position, followButton1, followButton2, followButton3);
            // An attention value other than 1 means not yet followed, so the button is styled for
            // the current type and shown. A followed entry hides the button.
            if (data.getAttention() != 1) {
                ((MyRadioButton) pickItem(position, followButton1, followButton2, followButton3)).doChecked(true);

                // The type field selects the button background and the root layout colour; any
                // value other than 0, 1 or 2 keeps whatever styling was applied before.
                switch (type) {
                    case 0:
                        ((MyRadioButton) pickItem(position, followButton1, followButton2, followButton3)).setBackgroundResource(R.drawable.background_ffff79c2);
                        ((MyRadioButton) pickItem(position, followButton1, followButton2, followButton3)).setTextColor(Color.parseColor("#FFFFFF"));
                        rootLayout.setBackgroundColor(Color.parseColor("#FF90C0"));
                        break;
                    case 1:
                        ((MyRadioButton) pickItem(position, followButton1, followButton2, followButton3)).setBackgroundResource(R.drawable.background_7bbaff);
                        ((MyRadioButton) pickItem(position, followButton1, followButton2, followButton3)).setTextColor(Color.parseColor("#FFFFFF"));
                        rootLayout.setBackgroundColor(Color.parseColor("#92A9FF"));
                        break;
                    case 2:
                        ((MyRadioButton) pickItem(position, followButton1, followButton2, followButton3)).setBackgroundResource(R.drawable.background_ff9072);
                        ((MyRadioButton) pickItem(position, followButton1, followButton2, followButton3)).setTextColor(Color.parseColor("#FFFFFF"));
                        rootLayout.setBackgroundColor(Color.parseColor("#FFB991"));
                        break;
                }
                ((MyRadioButton) pickItem(position, followButton1, followButton2, followButton3)).setText("+" + mContext.getString(R.string.follow));
                setVisibilityAt(View.VISIBLE, position, followButton1, followButton2, followButton3);
            } else {
                setVisibilityAt(View.INVISIBLE, position, followButton1, followButton2, followButton3);
            }

            ((TextView) pickItem(position, votesView1, votesView2, votesView3)).setText(data.getTotalCoinFormat());
            ((ImageView) pickItem(position, diamondView1, diamondView2, diamondView3)).setVisibility(View.VISIBLE);

            // A hidden entry shows the anonymous name and a placeholder avatar, and its follow
            // button stays hidden even if it was shown just above.
            if (data.isHide()) {
                ((TextView) pickItem(position, nameView1, nameView2, nameView3)).setText(mContext.getString(R.string.mystery_man));
                ImgLoader.display(mContext, R.mipmap.hide, (ImageView) pickItem(position, avatarView1, avatarView2, avatarView3));
                setVisibilityAt(View.GONE, position, sexView1, sexView2, sexView3);
                setVisibilityAt(View.INVISIBLE, position, followButton1, followButton2, followButton3);
            } else {
                ImgLoader.display(mContext, data.getAvatar(), (ImageView) pickItem(position, avatarView1, avatarView2, avatarView3));
                ((TextView) pickItem(position, nameView1, nameView2, nameView3)).setText(data.getUserNiceName());
                setVisibilityAt(View.VISIBLE, position, sexView1, sexView2, sexView3);
            }
            ((ImageView) pickItem(position, sexView1, sexView2, sexView3)).setImageResource(CommonIconUtil.getSexIcon(data.getSex()));

            setVisibilityAt(View.INVISIBLE, position, sexView1, sexView2, sexView3);

            ((MyRadioButton) pickItem(position, followButton1, followButton2, followButton3)).setOnClickListener((v) -> {
                onFollowClick(data, position, v);
            });

            ((View) pickItem(position, item1, item2, item3)).setOnClickListener((v) -> {
                onItemViewClick(data, v);
            });
        }
    }

    public interface OnAppbarListener {
        void onShow(boolean isShow);
    }


}
