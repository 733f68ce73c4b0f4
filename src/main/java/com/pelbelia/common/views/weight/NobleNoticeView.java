/*
 * Plays a one-shot SVGA banner that announces a user's noble rank, with the user's avatar placed
 * inside it and a line of text that scrolls across it. setRootView stores the avatar URL, names
 * and user ids and fills the labels. setRoleType then picks the asset for the rank and starts a
 * background avatar load, whose result is placed into the decoded animation before it plays once.
 * svgaCallback drives the rest by frame number: at frame 21 it positions the text and the
 * goto-room button and starts the scroll, and at frame 135 it hides them. setRootView should come
 * before setRoleType, because the background load reads avatarUrl when it runs.
 */
package com.pelbelia.common.views.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.R;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.BitmapUtil;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.SVGAViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

public class NobleNoticeView extends FrameLayout {


    private SVGAImageView svgaView;
    private Context context;
    private View inflatedView;
    private HorizontalScrollView scrollView;
    private TextView gotRoomView;
    private RelativeLayout rootLayout;


    /**
     * Stored by setRoleType and read again at frame 21 to choose the per-rank layout in
     * layoutByRole.
     */
    private RoleType roleType;


    private RelativeLayout scrollLayout;

    private NobleNoticeCallBack callBack;

    private ImageView nobleIcon;

    /**
     * Read on a background thread each time bitmapObservable is subscribed, so it must already be
     * set when setRoleType runs.
     */
    private String avatarUrl;
    private TextView nobleNickname;
    private TextView openNoble;
    private TextView userName;
    private TextView anchorNickname;
    /**
     * Trimmed anchor nickname; layoutByRole shows the goto-room button and the "in" label only
     * when this is non-empty.
     */
    private String nobleText;
    private String targetUserId;
    private String currentUserId;


    private String svgaFileName;

    /**
     * Default of 8000 ms, replaced by the decoded animation's play time; both scroll durations are
     * derived from it.
     */
    private long duration = 8 * 1000;

    /**
     * Each subscription reruns this block, so the avatar is fetched again on every subscribe: once
     * in loadSvga and again at frame 21.
     */
    private Observable bitmapObservable = Observable.create(new ObservableOnSubscribe() {
        @Override
        public void subscribe(ObservableEmitter emitter) throws Exception {
            // Requests a 174 by 174 bitmap of the avatar.
            Bitmap bitmap = BitmapUtil.getInstance().getBitmap(context, avatarUrl, 174, 174, 87);
            // RxJava 2 turns a null onNext into an error, so a failed fetch that returns null
            // reaches bitmapObserver.onError.
            emitter.onNext(bitmap);
        }
    });

    /**
     * Runs on the main thread; it decodes the SVGA asset named by svgaFileName and starts it with
     * the avatar placed inside.
     */
    private Observer<Bitmap> bitmapObserver = new Observer<Bitmap>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Bitmap bitmap) {
            SVGAParser svgaParser = new SVGAParser(context);
            svgaParser.decodeFromAssets(svgaFileName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    svgaView.setVisibility(View.VISIBLE);
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    if (bitmap != null) {
                        // Replaces the animation's image layer keyed "psd_31" with the avatar;
                        // with no bitmap, the asset's own image stays.
                        dynamicEntity.setDynamicImage(bitmap, "psd_31");
                    }
                    SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                    svgaView.setImageDrawable(svgaDrawable);
                    // Must run after setImageDrawable so that the play time is measured on the
                    // newly loaded animation.
                    duration = SVGAViewUtils.getPlayTimer(svgaView);

                    // A single loop makes onFinished fire after one pass, which hides everything.
                    svgaView.setLoops(1);
                    svgaView.startAnimation();
                }

                @Override
                public void onError() {

                }
            }, null);
        }

        @Override
        public void onError(Throwable e) {
            DebugLog.eSw("NobleNoticeView avatar load error: " + e);
            // A failed avatar load still shows the banner, just without the avatar.
            onNext(null);
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Set on svgaView in loadSvga; its onStep frame numbers schedule the layout, the text scroll
     * and the hiding of the text.
     */
    private SVGACallback svgaCallback = new SVGACallback() {
        @Override
        public void onPause() {

        }

        @Override
        public void onFinished() {
            // Releases the drawable and hides the banner, the text and the button, so the view is
            // blank until the next setRoleType.
            svgaView.clear();

            svgaView.setVisibility(GONE);
            scrollView.setVisibility(GONE);
            gotRoomView.setVisibility(View.GONE);

        }

        @Override
        public void onRepeat() {

        }

        @Override
        public void onStep(int frame, double percentage) {
            System.out.println("frame = " + frame);
            System.out.println("scrollLayout.getMeasuredWidth() = " + scrollLayout.getMeasuredWidth());
            // At frame 21 the layout is posted and a second avatar load starts; the scroll begins
            // when that load succeeds or fails.
            if (frame == 21) {
                setButtonPosition(roleType);
                bitmapObservable.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(((bitmap) -> {
                                    // 在UI线程更新UI
                                    startScrollAnimation((Bitmap) bitmap);
                                }),

                                throwable -> onBitmapError((Throwable) throwable)).isDisposed();

            }
            // Frame 135 ends the text early: it hides the text and button and clears the running
            // scroll before the animation finishes.
            if (frame == 135) {
                scrollView.setVisibility(GONE);
                gotRoomView.setVisibility(View.GONE);
                scrollLayout.clearAnimation();

            }
        }

        private void onBitmapError(Throwable throwable) {
            startScrollAnimation(null);
        }

        private void startScrollAnimation(Bitmap bitmap) {
            // Slides the text row left by its own measured width, starting from its laid-out
            // position.
            TranslateAnimation animation = new TranslateAnimation(0, -scrollLayout.getMeasuredWidth(), 0, 0);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(animation);
            animationSet.setFillAfter(true);
            // With the default duration of 8000 ms this pass takes (8000 - 1000) / 2 = 3500 ms.
            animationSet.setDuration((duration - 1 * 1000) / 2);
            animationSet.setAnimationListener(animationListener);
            scrollLayout.startAnimation(animationSet);
        }


    };


    /**
     * Restarts the scroll each time a pass ends, for as long as the SVGA is still playing.
     */
    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Clearing first drops the fill-after offset, so the text jumps back to its start
            // before the next pass.
            scrollLayout.clearAnimation();
            if (svgaView.isAnimating()) {
                TranslateAnimation animation1 = new TranslateAnimation(0, -scrollLayout.getMeasuredWidth(), 0, 0);
                AnimationSet animationSet1 = new AnimationSet(true);
                animationSet1.addAnimation(animation1);
                animationSet1.setFillAfter(true);
                // With an 8000 ms duration, later passes take (8000 - 600) / 2 = 3700 ms, slightly
                // longer than the first one.
                animationSet1.setDuration((duration - 600) / 2);
                animationSet1.setAnimationListener(animationListener);
                scrollLayout.startAnimation(animationSet1);

            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Returns this so that it can be chained with setRootView and setRoleType.
     */
    public NobleNoticeView setCallBack(NobleNoticeCallBack callBack) {
        this.callBack = callBack;
        return this;
    }


    /**
     * Each rank carries a display name and a type number from 1 to 7; this class switches on the
     * constants themselves and never reads either field.
     */
    public enum RoleType {
        BARON("男爵", 1),
        VISCOUNT("子爵", 2),
        MARQUIS("侯爵", 3),
        DUKE("公爵", 4),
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


    public NobleNoticeView(Context context) {
        super(context);
        init(context);
    }

    public NobleNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public NobleNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * Shared by all three constructors; the button and the text stay hidden until layoutByRole
     * reveals them.
     */
    private void init(Context context) {
        this.context = context;
        // Inflates with this as parent and attaches the layout, so every child lookup below runs
        // against the inflated tree.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.view_noble_notice, this, true);

        svgaView = inflatedView.findViewById(R.id.svaga_bc);
        rootLayout = inflatedView.findViewById(R.id.root_layout);
        gotRoomView = inflatedView.findViewById(R.id.got_room_view);
        scrollView = inflatedView.findViewById(R.id.context_layout);
        scrollLayout = inflatedView.findViewById(R.id.scroll_layout);

        nobleIcon = inflatedView.findViewById(R.id.noble_icon);
        nobleNickname = inflatedView.findViewById(R.id.noble_nickname);
        openNoble = inflatedView.findViewById(R.id.open_noble);
        userName = inflatedView.findViewById(R.id.user_name);
        anchorNickname = inflatedView.findViewById(R.id.anchor_nickname);
        scrollView.setVisibility(GONE);

        gotRoomView.setVisibility(GONE);

        // A click does nothing unless a callback has been set through setCallBack.
        gotRoomView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.gotoLive();
                }
            }
        });

    }

    /**
     * Chooses the SVGA asset for the rank and starts loading at once; a null roleType throws
     * NullPointerException at the switch.
     */
    public NobleNoticeView setRoleType(RoleType roleType) {
        this.roleType = roleType;
        switch (roleType) {
            case BARON:
                loadSvga("icon_noble_nanjue.svga");
                break;
            case VISCOUNT:
                loadSvga("icon_noble_zijue.svga");


                break;
            case MARQUIS:
                loadSvga("icon_noble_houjue.svga");
                break;
            case DUKE:
                loadSvga("icon_noble_gongjue.svga");
                break;
            case KING:
                loadSvga("icon_noble_guowang.svga");
                break;
            case EMPEROR:
                loadSvga("icon_noble_huangdi.svga");

                break;
            case BETTER_EMPEROR:
                loadSvga("icon_noble_chaohuang.svga");


                break;
        }
        return this;
    }


    private void loadSvga(String name) {
        // The callback is attached before the load starts so that frame events from the new
        // animation reach svgaCallback.
        svgaView.setCallback(svgaCallback);
        svgaFileName = name;

        // The avatar is fetched on a new thread and delivered to bitmapObserver on the main
        // thread; the subscription is never kept or disposed.
        bitmapObservable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(bitmapObserver);
    }

    private void setButtonPosition(RoleType roleType) {
        // Posting waits until rootLayout has been laid out, so its measured width and height are
        // real values when the margins are computed.
        rootLayout.post(() -> layoutByRole(roleType));
    }


    /**
     * anchorNickname and currentUserId must be non-null, because trim and equals are called on
     * them.
     */
    public NobleNoticeView setRootView(String avatarUrl, String userName, String anchorNickname, String currentUserId, String targetUserId) {
        this.avatarUrl = avatarUrl;
        this.nobleText = anchorNickname.trim();
        this.currentUserId = currentUserId;
        this.targetUserId = targetUserId;
        this.userName.setText(userName);
        this.anchorNickname.setText(anchorNickname.trim());

        // An empty nickname switches to the open_noble2 wording and hides the button, the "in"
        // label and the nickname.
        if (TextUtils.isEmpty(anchorNickname.trim())) {
            gotRoomView.setVisibility(GONE);
            findViewById(R.id.in).setVisibility(GONE);
            findViewById(R.id.anchor_nickname).setVisibility(GONE);
            openNoble.setText(context.getString(R.string.open_noble2));
        } else {

            findViewById(R.id.in).setVisibility(VISIBLE);
            findViewById(R.id.anchor_nickname).setVisibility(VISIBLE);
            openNoble.setText(context.getString(R.string.open_noble));
        }


        // The button is hidden when the notice is about the current user; layoutByRole repeats
        // this check when it runs.
        if (currentUserId.equals(targetUserId)) {
            DebugLog.eSw("showBuyVipMessage:" + currentUserId + "__" + targetUserId);
            //本人不显示
            gotRoomView.setVisibility(GONE);
        }

        return this;

    }

    /**
     * Places the button and the text as fractions of rootLayout's size and sets the rank's button
     * background, icon and title.
     */
    private void layoutByRole(RoleType roleType) {

        int parentHeight = rootLayout.getMeasuredHeight();
        int parentWidth = rootLayout.getMeasuredWidth();
        RelativeLayout.LayoutParams gotRoomLayoutParams = (RelativeLayout.LayoutParams) gotRoomView.getLayoutParams();
        RelativeLayout.LayoutParams scrollLayoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();


        switch (roleType) {
            case BARON:
                // Integer division happens before the multiplication; for example, a width of 1080
                // gives 1080 / 7 = 154, and 1080 / 13 * 3.5 = 83 * 3.5, which truncates to 290.
                gotRoomLayoutParams.rightMargin = parentWidth / 7;
                gotRoomLayoutParams.topMargin = parentHeight / 12 * 5;
                scrollLayoutParams.leftMargin = (int) (parentWidth / 13 * 3.5);
                scrollLayoutParams.topMargin = parentHeight / 12 * 5;
                gotRoomView.setBackgroundResource(R.drawable.background_baron_station_horn);
                ImgLoader.display(context, R.mipmap.icon_open_nanjue, nobleIcon);
                nobleNickname.setText(R.string.baron);

                break;
            case VISCOUNT:
                gotRoomLayoutParams.rightMargin = parentWidth / 7;
                gotRoomLayoutParams.topMargin = parentHeight / 15 * 6;
                scrollLayoutParams.leftMargin = parentWidth / 15 * 4;
                scrollLayoutParams.topMargin = parentHeight / 15 * 6;
                gotRoomView.setBackgroundResource(R.drawable.background_viscount_station_horn);
                ImgLoader.display(context, R.mipmap.icon_open_zijue, nobleIcon);
                nobleNickname.setText(R.string.viscount);


                break;
            case MARQUIS:

                gotRoomLayoutParams.rightMargin = parentWidth / 6;
                gotRoomLayoutParams.topMargin = parentHeight / 15 * 6;
                scrollLayoutParams.leftMargin = parentWidth / 15 * 4;
                scrollLayoutParams.topMargin = parentHeight / 15 * 6;
                gotRoomView.setBackgroundResource(R.drawable.background_marquis_station_horn);
                ImgLoader.display(context, R.mipmap.icon_open_houjue, nobleIcon);
                nobleNickname.setText(R.string.marquis);
                break;
            case DUKE:

                gotRoomLayoutParams.rightMargin = parentWidth / 6;
                gotRoomLayoutParams.topMargin = parentHeight / 15 * 6;
                scrollLayoutParams.leftMargin = parentWidth / 15 * 4;
                scrollLayoutParams.topMargin = parentHeight / 15 * 6;
                gotRoomView.setBackgroundResource(R.drawable.background_duke_station_horn);
                ImgLoader.display(context, R.mipmap.icon_open_gongjue, nobleIcon);
                nobleNickname.setText(R.string.duke);
                break;
            case KING:

                gotRoomLayoutParams.rightMargin = parentWidth / 6;
                gotRoomLayoutParams.topMargin = parentHeight / 15 * 6;
                scrollLayoutParams.leftMargin = (int) (parentWidth / 15 * 4.2);
                scrollLayoutParams.topMargin = parentHeight / 15 * 6;
                gotRoomView.setBackgroundResource(R.drawable.background_duke_king_horn);
                ImgLoader.display(context, R.mipmap.icon_open_guowang, nobleIcon);
                nobleNickname.setText(R.string.king);
                break;
            case EMPEROR:

                gotRoomLayoutParams.rightMargin = parentWidth / 5;
                gotRoomLayoutParams.topMargin = parentHeight / 15 * 7;
                scrollLayoutParams.leftMargin = (int) (parentWidth / 15 * 4.2);
                scrollLayoutParams.topMargin = parentHeight / 15 * 7;
                gotRoomView.setBackgroundResource(R.drawable.background_duke_king_horn);
                ImgLoader.display(context, R.mipmap.icon_open_huangdi, nobleIcon);
                nobleNickname.setText(R.string.emperor);
                break;
            case BETTER_EMPEROR:

                gotRoomLayoutParams.rightMargin = parentWidth / 5;
                // For a height of 1000, (1000 / 15) * 6.7 = 66 * 6.7 = 442.2, which truncates to
                // 442.
                gotRoomLayoutParams.topMargin = (int) ((parentHeight / 15) * 6.7);
                scrollLayoutParams.leftMargin = (int) (parentWidth / 15 * 4.5);
                scrollLayoutParams.topMargin = (int) ((parentHeight / 15) * 6.5);
                gotRoomView.setBackgroundResource(R.drawable.background_duke_king_horn);
                ImgLoader.display(context, R.mipmap.icon_open_chaohuang, nobleIcon);
                nobleNickname.setText(R.string.better_emperor);
                break;
        }
        // The params are edited in place, but setting them again is what makes the layout apply
        // the new margins.
        gotRoomView.setLayoutParams(gotRoomLayoutParams);
        scrollView.setLayoutParams(scrollLayoutParams);


        // The button becomes visible only here, and only when there is a nickname and the target
        // user is not the current user.
        if (!TextUtils.isEmpty(nobleText)) {
            if (targetUserId.equals(currentUserId)) {
                gotRoomView.setVisibility(View.GONE);
            } else {
                gotRoomView.setVisibility(View.VISIBLE);
            }
            findViewById(R.id.in).setVisibility(VISIBLE);
            findViewById(R.id.anchor_nickname).setVisibility(VISIBLE);
        }
        scrollView.setVisibility(VISIBLE);
    }

    /**
     * Implemented by the host; gotoLive runs when the goto-room button is clicked.
     */
    public interface NobleNoticeCallBack {
        void gotoLive();
    }
}
