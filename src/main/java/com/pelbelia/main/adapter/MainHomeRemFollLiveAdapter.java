/*
 * Binds live-room cards for the recommended and followed home feeds. Each LiveBean in mList
 * becomes an item_main_home_lives card whose cover, overlays, PK icons, live or rest state and
 * red-packet markers are shown or hidden from the bean's string flags. Each holder stores its
 * adapter position as the item view's tag in bind. The throttled event stream set up in the
 * holder's constructor reads that tag back to look up the bean and hand it to itemClickCallback,
 * so a row must be bound before an event on it can resolve to a bean.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xj.marqueeview.MarqueeView;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.formatBigNum;
import com.pelbelia.main.R;
import com.pelbelia.live.utils.MainIconUtil;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

import com.bumptech.glide.Glide;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import com.jakewharton.rxbinding3.view.RxView;

/**
 * 为你推荐，关注适配器
 */
public class MainHomeRemFollLiveAdapter extends RefreshAdapter<LiveBean> {

    private Context context;
    /**
     * Width as given by the caller. bind compares it with 1920 to choose between the two live-type
     * image URLs: for example, 1080 picks content_pic_size_two and 2400 picks
     * content_pic_size_three.
     */
    private int screenWidth;

    public MainHomeRemFollLiveAdapter(Context context,int screenWidth) {
        super(context);
        this.context=context;
        Log.e("t1",screenWidth+"屏1");
        this.screenWidth=screenWidth;
    }

    /**
     * onCreateViewHolder always creates RemFollLiveViewHolder, so in practice every row goes
     * through bind with its current adapter position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RemFollLiveViewHolder) {
            ((RemFollLiveViewHolder) holder).bind(mList.get(position),position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RemFollLiveViewHolder(mInflater.inflate(R.layout.item_main_home_lives, parent, false));
    }

    /**
     * Looks up the card's child views once per inflated row and subscribes the item view's event
     * stream once. Holders are reused across rows, so bind resets each view it touches before
     * setting it from the bean.
     */
    class RemFollLiveViewHolder extends RecyclerView.ViewHolder {
        private View redPacketView;
        private View dragonMoneyView;
        LinearLayout liveInfoView;
        ImageView coverImage;
        ImageView bgsImage;
        ImageView viewBgImage;
        ImageView typeImage;
        TextView nameText;
        TextView titleText;
        TextView numText;
        ImageView pkIconImage;
        ImageView drPkIconImage;
        ImageView pkAvatarImage;
        TextView stateText;
        ImageView liveIconImage;
        MarqueeView rankingList;
        View viewsLayout;
        ImageView liveTypeImage;

        public RemFollLiveViewHolder(View itemView) {
            super(itemView);
            redPacketView=itemView.findViewById(R.id.red_packet);
            dragonMoneyView=itemView.findViewById(R.id.dragon_money);
            liveInfoView = itemView.findViewById(R.id.live_info_view);
            coverImage = itemView.findViewById(R.id.cover);
            nameText = itemView.findViewById(R.id.name);
            titleText = itemView.findViewById(R.id.title);
            numText = itemView.findViewById(R.id.num);
            typeImage = itemView.findViewById(R.id.type);
            liveIconImage = itemView.findViewById(R.id.tv_live_ico);
            pkAvatarImage = itemView.findViewById(R.id.pk_avatar);
            pkIconImage = itemView.findViewById(R.id.pk_ico);
            drPkIconImage = itemView.findViewById(R.id.dr_pk_ico);
            stateText = itemView.findViewById(R.id.tv_live_state);
            rankingList = itemView.findViewById(R.id.rv_ranking_list);
            liveTypeImage = itemView.findViewById(R.id.live_type);
            viewsLayout = itemView.findViewById(R.id.views);
            bgsImage = itemView.findViewById(R.id.bgs);
            viewBgImage = itemView.findViewById(R.id.view_bg);
            //与RxJava 结合使用
            RxView.clicks(itemView)
                    //将重复点击限制为一个
                    .throttleFirst(2L, TimeUnit.SECONDS)
                    .subscribe(new Observer() {
                        // The stream from RxView.clicks(itemView) is throttled with throttleFirst, so only
                        // the first event in any 2-second window reaches here. It is cast and
                        // forwarded to the typed overload below.
                        @Override
                        public void onNext(Object o) {
                            onNext((Unit) o);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        // The bean is found through the position tag that bind set. A null tag
                        // means the row was never bound, and the event is dropped. The event is
                        // also dropped when the base class canClick() refuses or no
                        // itemClickCallback is set.
                        public void onNext(Unit event) {
                            if (!canClick()) {
                                return;
                            }
                            Object object = itemView.getTag();
                            if (object != null) {
                                int position = (int) object;
                                if (itemClickCallback != null) {
                                    itemClickCallback.onItemClick(mList.get(position), position);
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });
        }

        /**
         * Rebuilds the whole card for this bean. The live-type image is cleared, and the overlay,
         * ranking marquee, PK icons and views layout are hidden first, then switched on from the
         * bean's fields. This keeps a recycled holder from showing the previous row's state.
         */
        void bind(LiveBean bean, int position) {
            itemView.setTag(position);

            rankingList.setVisibility(View.VISIBLE);

            liveInfoView.setVisibility(View.VISIBLE);
            liveTypeImage.setImageDrawable(null);
           viewBgImage.setVisibility(View.GONE);
            // Recommend card type "1" and "2" select the two recommendation overlays. Any other
            // value leaves the overlay hidden.
            if (bean.getRecommendcardtype().equals("1")) {
                viewBgImage.setImageResource(R.mipmap.emperor_recommendation);
                viewBgImage.setVisibility(View.VISIBLE);
            } else if (bean.getRecommendcardtype().equals("2")) {
                viewBgImage.setImageResource(R.mipmap.superemperor_recommendation);
                viewBgImage.setVisibility(View.VISIBLE);
            } else {
                viewBgImage.setVisibility(View.GONE);
            }
            // A screenWidth of at most 1920 uses content_pic_size_two, and a larger one uses
            // content_pic_size_three. If the chosen URL is null or empty, nothing is loaded and
            // the live-type image stays cleared from the reset above.
            if (bean.getContent_pic_size_two()!=null&&!bean.getContent_pic_size_two().equals("")&&screenWidth<=1920){
                Log.e("t1",position+"嗯"+screenWidth+"111啊"+bean.getContent_pic_size_two());
            Glide.with(mContext).load(bean.getContent_pic_size_two()).into(liveTypeImage);
            }else if (bean.getContent_pic_size_three() != null && !bean.getContent_pic_size_three().equals("") && screenWidth>1920){
                Log.e("t1",position+"222啊"+screenWidth+bean.getContent_pic_size_three());
                Glide.with(mContext).load(bean.getContent_pic_size_three()).into(liveTypeImage);
            }
            liveInfoView.setVisibility(View.GONE);
            liveInfoView.setVisibility(View.VISIBLE);

            // The ranking marquee always ends up hidden, whatever the bean holds.
            rankingList.setVisibility(View.GONE);

            bgsImage.setVisibility(View.GONE);

            // Weekly cards (is_week "1") take the cover from getImg and hide the bgs layer. All
            // other cards use the thumbnail with bgs shown. The same flag is checked again after
            // the live/rest branch.
            if (bean.getIs_week() != null && bean.getIs_week().equals("1")) {
                ImgLoader.display(mContext, bean.getImg(), coverImage);
                bgsImage.setVisibility(View.GONE);
            } else {
                ImgLoader.display(mContext, bean.getThumb(), coverImage);
                bgsImage.setVisibility(View.VISIBLE);
            }
            pkIconImage.setVisibility(View.GONE);
            pkAvatarImage.setVisibility(View.GONE);
            drPkIconImage.setVisibility(View.GONE);
            // drpk_status "1" shows the dragon PK icon. Independently, a non-empty pk_avatar_thumb
            // loads that avatar and shows both the PK icon and the avatar.
            if (bean.getDrpk_status() != null && bean.getDrpk_status().equals("1")) {
                drPkIconImage.setVisibility(View.VISIBLE);
            }
            if (bean.getPk_avatar_thumb() != null && !bean.getPk_avatar_thumb().equals("")) {
                //展示单挑头像
                ImgLoader.display(mContext, bean.getPk_avatar_thumb(), pkAvatarImage);
                pkIconImage.setVisibility(View.VISIBLE);
                pkAvatarImage.setVisibility(View.VISIBLE);
            }
            nameText.setText(bean.getUserNiceName());
            // Visibility is only changed when it differs from the wanted state. A null or empty
            // title hides the view, and any other title shows it and sets the text.
            if (TextUtils.isEmpty(bean.getTitle())) {
                if (titleText.getVisibility() == View.VISIBLE) {
                    titleText.setVisibility(View.GONE);
                }
            } else {
                if (titleText.getVisibility() != View.VISIBLE) {
                    titleText.setVisibility(View.VISIBLE);
                }
                titleText.setText(bean.getTitle());
            }
            numText.setText(formatBigNum.formatBigNum(bean.getHot_num()));



            viewsLayout.setVisibility(View.GONE);
            // islive "1" shows the live state: the type icon from getLiveTypeIcon(bean.getType()),
            // the live icon, the hot number and the live-type image. Any other value, null
            // included, shows the rest state and hides the type icon, hot number and live-type
            // image.
            if ("1".equals(bean.getIslive())) {
                viewsLayout.setVisibility(View.VISIBLE);
                typeImage.setImageResource(MainIconUtil.getLiveTypeIcon(bean.getType()));
                typeImage.setVisibility(View.VISIBLE);
                //视频icon状态
                liveIconImage.setImageResource(R.mipmap.icon_main_rest_work);
                numText.setVisibility(View.VISIBLE);
                liveTypeImage.setVisibility(View.VISIBLE);
                stateText.setText(mContext.getString(R.string.lives_state));
            } else {
                //视频icon状态
                viewsLayout.setVisibility(View.VISIBLE);
                typeImage.setImageResource(MainIconUtil.getLiveTypeIcon(4));
                typeImage.setVisibility(View.GONE);
                liveIconImage.setImageResource(R.mipmap.icon_main_rest_spot);
                stateText.setText(mContext.getString(R.string.rest_state));
                liveTypeImage.setVisibility(View.GONE);
                numText.setVisibility(View.GONE);
            }
            // Checked after the live/rest branch because both branches make the views layout
            // visible. Weekly cards must end with it hidden.
            if (bean.getIs_week() != null && bean.getIs_week().equals("1")) {
                viewsLayout.setVisibility(View.GONE);
            }
///发红包
            RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)dragonMoneyView.getLayoutParams();
            // The dragon-money view gets a 55dp top margin when redPacketStatus is 1 and the red
            // packet is shown, otherwise 25dp. The edited params are set back on the view only in
            // the branch where sendMoneyLongStatus is 1 and the view is shown.
            if (bean.getRedPacketStatus()==1){
                layoutParams.topMargin = DpUtil.dp2px(55);
                redPacketView.setVisibility(View.VISIBLE);
            }else {
                layoutParams.topMargin = DpUtil.dp2px(25);
                redPacketView.setVisibility(View.GONE);
            }
            if (bean.getSendMoneyLongStatus()==1){
                dragonMoneyView.setLayoutParams(layoutParams);
                dragonMoneyView.setVisibility(View.VISIBLE);
            }else {
                dragonMoneyView.setVisibility(View.GONE);
            }

        }
    }

}
