/*
 * Builds coloured SpannableStringBuilder text for site-wide notices and writes it into a TextView.
 * render lays out a purchase notice as text, a connector word, the sender, a buy or renew verb, an
 * optional icon and a level or guild name, and it tells the presenter through setCountDownTimerEnd
 * once the text is shown. blindBoxText and redPacket each leave a two-space slot for an icon and
 * load that icon through ImgLoader, so the TextView is filled only when the load callback fires.
 * render keeps its builder in the layoutBuilder field, and its image callback reads that field, so
 * a newer render call replaces what an older pending load will append to.
 */
package com.pelbelia.live.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelbelia.common.custom.VerticalImageSpan;
import com.pelbelia.common.event.AllServerNotifyEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.views.CenterImageSpan;
import com.pelbelia.live.R;
import com.pelbelia.live.presenter.LiveGiftAnimPresenter;

/**
 * 全站消息，文本渲染器
 */
public class AllMsgTextRender {

    /**
     * Receives setCountDownTimerEnd(type) after render has put a notice on screen. The type-4 path
     * always passes 1.
     */
    private LiveGiftAnimPresenter presenter;
    /**
     * Replaced on every render call. The roomHead image callbacks read this field rather than a
     * local, so they extend whichever builder is current when they run.
     */
    public SpannableStringBuilder layoutBuilder;

    /**
     * Colours the range from textStart to textEnd by box type: 1 is blue, 2 is pink, and anything
     * else is amber. A textStart of 0, or -1 from a failed indexOf, skips the colour, but the text
     * is still set. getBoxType must parse as an int, or parseInt throws.
     */
    private void setColorSpanAndText(SpannableStringBuilder builder, TextView textView, AllServerNotifyEvent event, int textStart, int textEnd){
        if (textStart>0){
            switch (Integer.parseInt(event.getBoxType())) {
                case 1:
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#336DF7")), textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FD5A9D")), textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                default:
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FCB514")), textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
        }
        textView.setText(builder);
    }

    public AllMsgTextRender(LiveGiftAnimPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Appends two spaces and puts the image span on the first one only, so the second stays a gap.
     * For example, at builder length 10 the span covers 10 to 11. The image is sized 24 by 16 dp.
     * A null drawable leaves the builder unchanged.
     */
    private SpannableStringBuilder appendDrawable(Drawable drawable, SpannableStringBuilder builder) {
        int start = builder.length();
        if (drawable != null) {
            builder.append("  ");
            drawable.setBounds(0, 0, DpUtil.dp2px(24), DpUtil.dp2px(16));
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            builder.setSpan(span, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
    /**
     * The colour span covers exactly the appended string. str must not be null, and an empty
     * string adds an empty span.
     */
    private SpannableStringBuilder appendColoredString(int color, SpannableStringBuilder builder, String str) {
        int start = builder.length();
        builder.append(str);
        builder.setSpan(new ForegroundColorSpan(color), start, start + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public void render(Context context, TextView textView, String roomHead, String text, String sendUserName, String guildName
            , int type, WindowManager windowManager,String mLevelThumbs) {
        // Type 4 shows the raw text with no styling, and the presenter is told type 1.
        if (type == 4 ){
            textView.setText(text);
            presenter.setCountDownTimerEnd(1);
            return;
        }
        layoutBuilder = new SpannableStringBuilder();

        int color1 = context.getResources().getColor(R.color.white);
        int color2 = context.getResources().getColor(R.color.gray2);
        layoutBuilder = appendColoredString(color1, layoutBuilder, text);

        // With a sender, type 1 puts live_send before the sender's name and other types put in.
        // For types other than 1, a buy or renew verb follows, chosen by whether mLevelThumbs
        // equals the literal 开通, so that field serves both as a flag and as a level code.
        if (!"".equals(sendUserName)&&sendUserName!=null) {
            if (type==1){
                String sendWarn = context.getResources().getString(R.string.live_send);
                layoutBuilder = appendColoredString(color2, layoutBuilder, sendWarn);
            }else {
                String sendWarn = context.getResources().getString(R.string.in);
                layoutBuilder = appendColoredString(color2, layoutBuilder, sendWarn);
            }
            layoutBuilder = appendColoredString(color1, layoutBuilder, sendUserName);
            if (type!=1){
                if ("开通".equals(mLevelThumbs)){
                    String sendWarn2 = context.getResources().getString(R.string.live_send_buy);
                    layoutBuilder = appendColoredString(color2, layoutBuilder, sendWarn2);
                }else{
                    String sendWarn2 = context.getResources().getString(R.string.live_send_buy_renew);
                    layoutBuilder = appendColoredString(color2, layoutBuilder, sendWarn2);
                }
            }
        }else{
            // With no sender, only the buy or renew phrase follows the text, chosen by the same 开通
            // test.
            String sendWarn;
            if ("开通".equals(mLevelThumbs)){
                sendWarn = context.getResources().getString(R.string.send_buy);
            }else{
                sendWarn = context.getResources().getString(R.string.send_buy_renewed);
            }
            layoutBuilder = appendColoredString(color2, layoutBuilder, sendWarn);
        }
        // Any roomHead other than the empty string takes the image path, and that includes null.
        // The TextView and the presenter are updated only in the load callback.
        if (!"".equals(roomHead)) {
            ImgLoader.displayDrawable(context, roomHead, new ImgLoader.DrawableCallback() {
                private boolean appended;

                @Override
                public void onLoadSuccess(Drawable drawable) {
                    // The appended flag keeps the guild name from being appended twice when the
                    // callback runs again.
                    if (layoutBuilder != null&&!appended){
                        appended = true;
                        layoutBuilder = appendDrawable(drawable, layoutBuilder);
                        layoutBuilder = appendColoredString(color2, layoutBuilder, guildName);
                        textView.setText(layoutBuilder);
                        presenter.setCountDownTimerEnd(type);
                    }
                }

                @Override
                public void onLoadFailed() {
                    // appendDrawable adds nothing for null, so a failed load appends only the
                    // guild name, with no duplicate check.
                    layoutBuilder = appendDrawable(null, layoutBuilder);
                    layoutBuilder = appendColoredString(color2, layoutBuilder, guildName);
                    textView.setText(layoutBuilder);
                    presenter.setCountDownTimerEnd(type);
                }
            });
        } else {
            // Without roomHead, type 2 picks a guard icon and guard name from mLevelThumbs: "3"
            // and "2" map to their own entries, and anything else falls back to icon_guard_type_0.
            // Type 3 picks a rank icon for "1" to "6" and no icon otherwise. Every type other than
            // 2 uses guildName as the label.
            Drawable vipLevelDrawable = null;
            String vipLevelName;
            if (type==2){
                if ("3".equals(mLevelThumbs)){
                    vipLevelDrawable = context.getResources().getDrawable(R.mipmap.icon_guard_type_2);
                    vipLevelName = context.getResources().getString(R.string.guard_name_3);
                }else if ("2".equals(mLevelThumbs)){
                    vipLevelDrawable = context.getResources().getDrawable(R.mipmap.icon_guard_type_1);
                    vipLevelName = context.getResources().getString(R.string.guard_name_2);
                }else{
                    vipLevelDrawable = context.getResources().getDrawable(R.mipmap.icon_guard_type_0);
                    vipLevelName = context.getResources().getString(R.string.guard_name_1);
                }
             }else {
                if (type==3) {
                    if ("6".equals(mLevelThumbs)){
                        vipLevelDrawable = context.getResources().getDrawable(R.mipmap.icon_huangdi);
                    }else if ("5".equals(mLevelThumbs)){
                        vipLevelDrawable = context.getResources().getDrawable(R.mipmap.icon_guowang);
                    }else if ("4".equals(mLevelThumbs)){
                        vipLevelDrawable = context.getResources().getDrawable(R.mipmap.icon_gongjue);
                    }else if ("3".equals(mLevelThumbs)){
                        vipLevelDrawable = context.getResources().getDrawable(R.mipmap.icon_houjue);
                    }else if ("2".equals(mLevelThumbs)){
                        vipLevelDrawable = context.getResources().getDrawable(R.mipmap.icon_zijue);
                    }else if ("1".equals(mLevelThumbs)){
                        vipLevelDrawable = context.getResources().getDrawable(R.mipmap.icon_nanjue);
                    }
                }
                vipLevelName = guildName;
            }
            // For example, type 3 with mLevelThumbs "4" appends icon_gongjue and then guildName,
            // while type 5 appends guildName alone.
            if (vipLevelDrawable != null) {
                layoutBuilder = appendDrawable(vipLevelDrawable, layoutBuilder);
            }
            layoutBuilder = appendColoredString(color2, layoutBuilder, vipLevelName);
            textView.setText(layoutBuilder);
            presenter.setCountDownTimerEnd(type);
        }
    }

    public void blindBoxText(Context context, TextView textView, AllServerNotifyEvent event){
        // The header is extract_to filled with the nickname and box type name. The two spaces
        // after it at drawableStart to drawableEnd are the icon slot.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(String.format(context.getString(R.string.extract_to),event.getUserNiceName(),event.getBoxTypeName()));
        int drawableStart = builder.length();
        int drawableEnd = drawableStart + 2;
        builder.append("  ");

        //礼物通知
        if (!TextUtils.isEmpty(event.getGiftNotification())&& TextUtils.equals(event.getGiftNotification(),"1")){

            builder.append(String.format(context.getString(R.string.extract_to2),event.getGiftName(),event.getAnchorName()));
            // indexOf searches the whole built text, so it finds the first place the gift name
            // occurs, which may be inside the header. It gives -1 when the name is absent, and
            // then setColorSpanAndText skips the colour.
            int textStart = builder.toString().indexOf(event.getGiftName());
            int textEnd = textStart + event.getGiftName().length();

            // The TextView is filled only from this callback, whether the load succeeds or fails.
            ImgLoader.displayDrawable(context, event.getGiftIcon(), new ImgLoader.DrawableCallback() {
                @Override
                public void onLoadSuccess(Drawable drawable) {
                    // The 21 dp icon replaces both placeholder spaces, aligned to the baseline.
                    drawable.setBounds(0, 0, DpUtil.dp2px(21), DpUtil.dp2px(21));
                    ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                    builder.setSpan(span, drawableStart, drawableEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    setColorSpanAndText(builder, textView, event, textStart, textEnd);
                }

                @Override
                public void onLoadFailed() {
                    setColorSpanAndText(builder, textView, event, textStart, textEnd);
                }
            });
        }else { //装扮通知

            // For a dress notice, the dress name follows the icon slot directly, and the same
            // indexOf rules apply when it is coloured.
            String dressName = event.getDressName();
            builder.append(dressName);
            int textStart = builder.toString().indexOf(dressName);
            int textEnd = textStart + dressName.length();

            ImgLoader.displayDrawable(context, event.getDisplaySrc(), new ImgLoader.DrawableCallback() {
                @Override
                public void onLoadSuccess(Drawable drawable) {
                    drawable.setBounds(0, 0, DpUtil.dp2px(21), DpUtil.dp2px(21));
                    ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                    builder.setSpan(span, drawableStart, drawableEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    setColorSpanAndText(builder, textView, event, textStart, textEnd);
                }

                @Override
                public void onLoadFailed() {
                    setColorSpanAndText(builder, textView, event, textStart, textEnd);
                }
            });
        }
    }

    public void redPacket(Context context, TextView textView, AllServerNotifyEvent event){
        //红包内容
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The header is lucky_red_envelope filled with the nickname and gift name, followed by a
        // two-space slot for the gift icon.
        builder.append(String.format(context.getString(R.string.lucky_red_envelope),event.getUserNiceName(),event.getGiftName()));
        int drawableStart = builder.length();
        int drawableEnd = drawableStart + 2;
        builder.append("  ");

        // The gift name's range is taken from its first occurrence in the text that is already
        // built, so it lies inside the header.
        int textStart = builder.toString().indexOf(event.getGiftName());
        int textEnd = textStart + event.getGiftName().length();

        ImgLoader.displayDrawable(context, event.getGiftIcon(), new ImgLoader.DrawableCallback() {
            @Override
            public void onLoadSuccess(Drawable drawable) {
                // The name is coloured #FBC870 in both callbacks. Only a successful load adds the
                // 25 dp icon, centred by CenterImageSpan over the slot.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FBC870")), textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                drawable.setBounds(0, 0, DpUtil.dp2px(25), DpUtil.dp2px(25));
                CenterImageSpan span = new CenterImageSpan(drawable);
                builder.setSpan(span, drawableStart, drawableEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(builder);
            }

            @Override
            public void onLoadFailed() {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FBC870")), textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(builder);
            }
        });
    }
}
