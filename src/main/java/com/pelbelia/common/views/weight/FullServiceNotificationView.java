/*
 * Plays a one-shot SVGA banner chosen by role and, while it runs, shows a clickable row with a
 * gradient user name and a message. setType picks the icon and asset and starts an asynchronous
 * decode. Once decoding completes, the animation plays once and svgaCallback drives the rest by
 * frame number: frame 12 reveals the row and may start a leftward slide, frame 165 hides the row,
 * and onFinished clears the view. The slide repeats through animationListener for as long as the
 * SVGA is still animating, and tapping the goto view forwards to the registered callback.
 */
package com.pelbelia.common.views.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.R;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.SVGAViewUtils;

public class FullServiceNotificationView extends FrameLayout {
    private SVGAImageView svgaImageView;
    private View rootView;
    private Context context;
    private ImageView iconImage;
    private TextView gotoRoomView;
    private RoleType roleType;
    /**
     * Playback length in milliseconds. Each slide takes (duration - 800) / 2, so the default 8600
     * gives 3900 ms per pass. The value is replaced once the SVGA is decoded.
     */
    private long duration = 8600;
    private TextView userTextView;
    private GradientColorTextView userNameView;
    /**
     * Defaults used only by the slide-length check until setUserNameAndUserText replaces them.
     * They are never written to the text views.
     */
    private String userName = "熱度卡如何獲得？";
    private String userText = "前往「個人中心」-「我的包裹」中，即可使用熱度卡。";
    private RelativeLayout contextLayout;
    private String anchorId = "";
    private FullServiceNotificationViewCallBack callBack;
    private SVGACallback svgaCallback = new SVGACallback() {
        @Override
        public void onPause() {

        }

        @Override
        public void onFinished() {
            // Runs after the single loop ends: it releases the drawable and hides the banner. It
            // also hides the row, so the row is gone at the end even if frame 165 was never
            // reached.
            FullServiceNotificationView.this.svgaImageView.clear();
            FullServiceNotificationView.this.svgaImageView.setVisibility(GONE);

            FullServiceNotificationView.this.gotoRoomView.setVisibility(GONE);
            FullServiceNotificationView.this.contextLayout.setVisibility(GONE);
        }

        @Override
        public void onRepeat() {

        }

        // Slides the row left by its own measured width. fillAfter holds it at the end position
        // until animationListener clears it, and that listener chains the next pass.
        private void startSlide() {
            TranslateAnimation translateAnimation = new TranslateAnimation(0,
                    -contextLayout.getMeasuredWidth(), 0, 0);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(translateAnimation);
            animationSet.setFillAfter(true);
            animationSet.setDuration((duration - 800) / 2);
            animationSet.setAnimationListener(animationListener);
            contextLayout.startAnimation(animationSet);
        }

        @Override
        public void onStep(int frame, double percentage) {
            System.out.println("frame = " + frame);
            // The row becomes visible at frame 12. A slide starts only when the name and text
            // together exceed 13 characters; for example, a 5-character name plus a 9-character
            // text gives 14. The fields are read at this frame, so text set any time before it
            // still counts.
            if (frame == 12) {
                FullServiceNotificationView.this.gotoRoomView.setVisibility(VISIBLE);
                FullServiceNotificationView.this.contextLayout.setVisibility(VISIBLE);
                if (userName.length() + (userText == null ? 0 : userText.length()) > 13) {
                    // Posted so the row, which has just become visible, is measured before its
                    // width is used as the slide distance.
                    contextLayout.post(() -> {
                        startSlide();
                    });
                }
            }
            if (frame == 165) {
                FullServiceNotificationView.this.gotoRoomView.setVisibility(GONE);
                FullServiceNotificationView.this.contextLayout.setVisibility(GONE);
            }
        }
    };

    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Clearing the animation snaps the row back to its start position. A new pass starts
            // only while the SVGA is still playing, so the slide loops until playback ends.
            contextLayout.clearAnimation();
            if (svgaImageView.isAnimating()) {
                TranslateAnimation translateAnimation = new TranslateAnimation(0,
                        -contextLayout.getMeasuredWidth(), 0, 0);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(translateAnimation);
                animationSet.setFillAfter(true);
                animationSet.setDuration((duration - 800) / 2);
                animationSet.setAnimationListener(animationListener);
                contextLayout.startAnimation(animationSet);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    public FullServiceNotificationView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FullServiceNotificationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public FullServiceNotificationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflates with this view as the parent. Every child lookup below depends on the ids in
        // that layout.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.view_full_service_notification, this, true);
        this.svgaImageView = this.rootView.findViewById(R.id.svaga_bc);
        this.iconImage = this.rootView.findViewById(R.id.icon_img);
        this.gotoRoomView = this.rootView.findViewById(R.id.goto_room_view);
        this.iconImage = this.rootView.findViewById(R.id.icon_img);
        this.userNameView = this.rootView.findViewById(R.id.rc_user_name);
        this.userTextView = this.rootView.findViewById(R.id.rc_user_text);
        this.contextLayout = this.rootView.findViewById(R.id.context_layout);
        // Both stay hidden until frame 12 of the animation.
        gotoRoomView.setVisibility(GONE);
        contextLayout.setVisibility(GONE);
        gotoRoomView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setCallBack is called are ignored.
                if (callBack != null) {
                    callBack.goToLive();
                }
            }
        });
    }

    private void setFullServiceStart(String assets) {
        // Attached before decoding starts, so every frame of this playback reaches svgaCallback.
        this.svgaImageView.setCallback(this.svgaCallback);
        SVGAParser svgaParser = new SVGAParser(this.context);
        svgaParser.decodeFromAssets(assets, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                FullServiceNotificationView.this.svgaImageView.setVisibility(VISIBLE);
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                FullServiceNotificationView.this.svgaImageView.setImageDrawable(drawable);
                // duration takes the value SVGAViewUtils reports for the loaded drawable, and that
                // value then sets the slide length.
                duration = SVGAViewUtils.getPlayTimer(svgaImageView);
                // A single loop, so onFinished runs once after one play.
                FullServiceNotificationView.this.svgaImageView.setLoops(1);
                FullServiceNotificationView.this.svgaImageView.startAnimation();
            }

            @Override
            public void onError() {

            }
        }, null);
    }

    /**
     * Roles, each with a display name and a numeric type code. The setters change the shared enum
     * constant, so a change is seen by every user of that role for the rest of the process.
     */
    public enum RoleType {
        KING("国王", 5),
        EMPEROR("皇帝", 6),
        BETTER_EMPEROR("超皇", 7);

        private String name;
        private int type;

        RoleType(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public RoleType setName(String name) {
            this.name = name;
            return this;
        }

        public int getType() {
            return type;
        }

        public RoleType setType(int type) {
            this.type = type;
            return this;
        }
    }

    public FullServiceNotificationView setAnchorId(String anchorId) {
        this.anchorId = anchorId;
        return this;
    }

    public FullServiceNotificationView setCallBack(FullServiceNotificationViewCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * roleType must be non-null, because switching on a null enum throws. Each call loads the
     * role's icon and starts a fresh decode of that role's asset, which begins a new playback.
     */
    public FullServiceNotificationView setType(RoleType roleType) {
        this.roleType = roleType;
        switch (this.roleType) {
            case KING: {
                ImgLoader.display(context, R.mipmap.imng_guowang, this.iconImage);
                setFullServiceStart("icon_livemsgbg_guowang.svga");
            }
            break;
            case EMPEROR: {
                ImgLoader.display(context, R.mipmap.img_huangdi, this.iconImage);
                setFullServiceStart("icon_livemsgbg_huangdi.svga");
            }
            break;
            case BETTER_EMPEROR: {
                ImgLoader.display(context, R.mipmap.img_chaohuang, this.iconImage);
                setFullServiceStart("icon_livemsgbg_chaohuang.svga");
            }
        }
        return this;
    }

    /**
     * Writes the fields read by the frame-12 slide check and shows the text with a leading colon.
     * The name is drawn with a white-to-yellow vertical gradient.
     */
    public FullServiceNotificationView setUserNameAndUserText(@NonNull String userName,
                                                              @Nullable String text) {
        this.userName = userName;
        this.userText = text;
        this.userTextView.setText(":" + text);
        this.userNameView.setGradientColor(Color.parseColor("#FFFFFF"), Color.parseColor("#FFEF00"));
        this.userNameView.setText(userName);
        return this;
    }

    /**
     * Invoked when the goto view is tapped.
     */
    public interface FullServiceNotificationViewCallBack {
        void goToLive();
    }
}
