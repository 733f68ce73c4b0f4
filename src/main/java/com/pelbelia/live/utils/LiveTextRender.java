/*
 * Builds the styled text shown in a live room's chat and notice rows, turning a user's badges into
 * inline image spans in front of the nickname and message. A normal chat line runs through a chain
 * of image loads: render loads the medal-level image, renderNewMedal the new medal, renderHonorMedal the honor medal, renderGoodNumber
 * adds the good-number icon, and renderLevelIcon loads the level badge and stamps the level number
 * on it. buildPrefix then fetches the guard icon, lays all icons out in a fixed order and hands
 * the prefix to a callback that appends the name and content and sets the TextView. Each step
 * stores its drawable in per-bean maps that later steps read, so the chain must run in this order;
 * a failed load only drops that icon. The remaining methods build one-off spans for gift counts,
 * fan totals and system notices.
 */
package com.pelbelia.live.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.bean.AiAutomaticSpeechModel;
import com.pelbelia.common.bean.MsgModel;
import com.pelbelia.common.bean.NewGuardLevelModel;
import com.pelbelia.common.bean.NewLevelModel;
import com.pelbelia.common.custom.VerticalImageSpan;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.NewLevelManager;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.LiveChatBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LiveTextRender {

    /**
     * Shared by every instance. appendWrappedName adds it to the character index where an
     * over-long nickname is split, so at 0 the break falls just before the first character that
     * overflows.
     */
    public static int wrapOffset = 0;
    public static String emptyText = "";
    /**
     * Image caches filled by the render chain and keyed by the message bean. An entry is added
     * only when its image loads, and entries are removed only by clear(). buildPrefix and
     * createMedalDrawable test for a key to decide whether an icon is drawn at all.
     */
    private final Map<LiveChatBean, Drawable> medalImages = new HashMap<>();
    /**
     * Holds the new medal, or the old medal when no new one is set; shown at 35x20 dp.
     */
    private final Map<LiveChatBean, Drawable> medalNewImages = new HashMap<>();
    /**
     * Holds the honor medal; shown at 18x18 dp.
     */
    private final Map<LiveChatBean, Drawable> honorImages = new HashMap<>();
    /**
     * Holds the bundled good-number icon; filled only when the bean has a non-empty good number.
     */
    private final Map<LiveChatBean, Drawable> goodNubImages = new HashMap<>();

    private static boolean initialized = false;

    private StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
    private StyleSpan normalSpan = new StyleSpan(Typeface.NORMAL);
    private ForegroundColorSpan whiteColorSpan = new ForegroundColorSpan(0xffffffff);
    private ForegroundColorSpan goldColorSpan = new ForegroundColorSpan(0xffffdd00);
    /**
     * The second argument true makes these sizes dp rather than px: 17, 12 and 14 dp.
     */
    private AbsoluteSizeSpan largeSizeSpan = new AbsoluteSizeSpan(17, true);
    private AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(12, true);
    private AbsoluteSizeSpan mediumSizeSpan = new AbsoluteSizeSpan(14, true);

    /**
     * A no-op listener that callers can pass where a click listener is required but nothing should
     * happen.
     */
    public static OnItemClickListener defaultItemClickListener = new OnItemClickListener<String>() {
        @Override
        public void onItemClick(String bean, int position) {
        }
    };

    public LiveTextRender() {
        if (!initialized) {
            initialized = true;
        }
    }

    /**
     * 加载勋章等级图后渲染聊天内容
     */
    public void render(Context context, TextView tvContent, LiveChatBean bean) {
        // Entry point for a normal chat message. The medal-level image is tried first, and both
        // outcomes continue to renderNewMedal, so a missing image only means the fan-medal badge is built
        // without its icon.
        ImgLoader.displayDrawable(context, bean.getMedalLevelImageUrl(), new ImgLoader.DrawableCallback() {
            @Override
            public void onLoadSuccess(Drawable drawable) {
                medalImages.put(bean, drawable);
                renderNewMedal(context, tvContent, bean);
            }

            @Override
            public void onLoadFailed() {
                renderNewMedal(context, tvContent, bean);
            }
        });
    }

    /**
     * 渲染新的勋章
     */
    public void renderNewMedal(Context context, TextView tvContent, LiveChatBean bean) {
        // Uses medal_new when it is non-empty, otherwise falls back to medal.
        String imageUrl = TextUtils.isEmpty(bean.getMedal_new()) ? bean.getMedal() : bean.getMedal_new();
        // Both outcomes move on to renderHonorMedal; only a successful load is stored for buildPrefix.
        ImgLoader.displayDrawable(context, imageUrl, new ImgLoader.DrawableCallback() {
            @Override
            public void onLoadSuccess(Drawable drawable) { //勋章显示
                medalNewImages.put(bean, drawable);
                renderHonorMedal(context, tvContent, bean);
            }

            @Override
            public void onLoadFailed() {
                renderHonorMedal(context, tvContent, bean);
            }
        });
    }

    /**
     * 渲染进入房间
     */
    public void renderEnterRoom(Context context, TextView tvContent, LiveChatBean bean) {
        // Entry point for an enter-room line. It shares the medal-level step with render but then
        // goes straight to loadLevelAndRender, skipping the new medal, honor and good-number
        // steps.
        ImgLoader.displayDrawable(context, bean.getMedalLevelImageUrl(), new ImgLoader.DrawableCallback() {
            @Override
            public void onLoadSuccess(Drawable drawable) {
                medalImages.put(bean, drawable);
                loadLevelAndRender(context, tvContent, bean);
            }

            @Override
            public void onLoadFailed() {
                loadLevelAndRender(context, tvContent, bean);
            }
        });
    }

    /**
     * 荣誉勋章
     */
    public void renderHonorMedal(Context context, TextView tvContent, LiveChatBean bean) {
        // Loads the honor medal, then always continues to renderGoodNumber.
        ImgLoader.displayDrawable(context, bean.getMedal_honor(), new ImgLoader.DrawableCallback() {
            @Override
            public void onLoadSuccess(Drawable drawable) {
                honorImages.put(bean, drawable);
                renderGoodNumber(context, tvContent, bean);
            }

            @Override
            public void onLoadFailed() {
                renderGoodNumber(context, tvContent, bean);
            }
        });
    }


    /**
     * 是否有甜甜圈
     */
    public void renderGoodNumber(Context context, TextView tvContent, LiveChatBean bean) {
        // Any non-empty good number gets the same bundled icon, whatever its value. Both branches
        // go on to renderLevelIcon; only the map entry differs.
        if (bean.getGood_nub() != null && !bean.getGood_nub().equals("")) {
            goodNubImages.put(bean, ContextCompat.getDrawable(CommonAppContext.sInstance, R.mipmap.good_nub));
            renderLevelIcon(context, tvContent, bean);
        } else {
            renderLevelIcon(context, tvContent, bean);
        }
    }

    /**
     * 拼接用户名前的各类图标
     */
    private void buildPrefix(Drawable levelIcon, LiveChatBean bean, CreatePrefixCallback prefixCallback) {
        // The guard icon is loaded first, and composePrefix runs once it finishes, with the icon
        // on success or null on failure. This keeps the prefix order fixed: level, medal, honor,
        // good number, guard, fan medal, manager, special number.
        getGuardImage(CommonAppContext.sInstance, bean.getGuardType(), new ImgLoader.DrawableCallback() {
            void composePrefix(Drawable guardIcon) {
                int prefixWidth = 0;
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                int index = 0;
                if (levelIcon != null) { //等级
                    // Each icon appends an object-replacement character followed by a space. The
                    // span covers only that character, so index moves forward by 2 for each icon.
                    // prefixWidth adds up the icon widths in px and leaves out the spaces. For
                    // example, a 17 dp level icon plus a 34 dp guard icon at density 2 gives 34 +
                    // 68 = 102 px.
                    stringBuilder.append("\ufffc ");
                    levelIcon.setBounds(0, 0, DpUtil.dp2px(17), DpUtil.dp2px(17));

                    stringBuilder.setSpan(new VerticalImageSpan(levelIcon), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    prefixWidth += levelIcon.getBounds().width();
                    index = stringBuilder.length();
                }
                if (medalNewImages.containsKey(bean)) { //勋章
                    stringBuilder.append("\ufffc ");
                    // setBounds changes the drawable stored in the map itself, so the cached medal
                    // keeps this 35x20 dp size on later reads.
                    medalNewImages.get(bean).setBounds(0, 0, DpUtil.dp2px(35), DpUtil.dp2px(20));
                    stringBuilder.setSpan(new VerticalImageSpan(medalNewImages.get(bean)), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    prefixWidth += medalNewImages.get(bean).getBounds().width();
                    index = stringBuilder.length();
                }
                if (honorImages.containsKey(bean)) { //荣耀
                    stringBuilder.append("\ufffc ");
                    honorImages.get(bean).setBounds(0, 0, DpUtil.dp2px(18), DpUtil.dp2px(18));
                    stringBuilder.setSpan(new VerticalImageSpan(honorImages.get(bean)), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    prefixWidth += honorImages.get(bean).getBounds().width();
                    index = stringBuilder.length();
                }
                if (goodNubImages.containsKey(bean)) { //甜甜圈
                    stringBuilder.append("\ufffc ");
                    goodNubImages.get(bean).setBounds(0, 0, DpUtil.dp2px(17), DpUtil.dp2px(17));
                    stringBuilder.setSpan(new VerticalImageSpan(goodNubImages.get(bean)), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    prefixWidth += goodNubImages.get(bean).getBounds().width();
                    index = stringBuilder.length();
                }
                if (guardIcon != null) { //守护标识
                    stringBuilder.append("\ufffc ");
                    guardIcon.setBounds(0, 0, DpUtil.dp2px(34), DpUtil.dp2px(17));
                    stringBuilder.setSpan(new VerticalImageSpan(guardIcon), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    prefixWidth += guardIcon.getBounds().width();
                    index = stringBuilder.length();
                }
                // The fan-medal badge is drawn only when both the medal name and the level image
                // URL are non-empty. It is also skipped when the name is one of the literal
                // placeholder strings "null", "(null)" or "<null>".
                if (!TextUtils.isEmpty(bean.getMedalNmae()) && !TextUtils.isEmpty(bean.getMedalLevelImageUrl())
                        && !bean.getMedalNmae().equals("null") && !bean.getMedalNmae().equals("(null)") && !bean.getMedalNmae().equals("<null>")) { //勋章等级
                    // This badge is rendered from an inflated view on each call rather than
                    // cached. A null result, when the view cannot be rasterized, simply omits the
                    // badge.
                    Drawable medal_drawable = createMedalDrawable(bean);
                    if (medal_drawable != null) {
                        stringBuilder.append("\ufffc ");
                        medal_drawable.setBounds(0, 0, DpUtil.dp2px(44), DpUtil.dp2px(17));
                        stringBuilder.setSpan(new VerticalImageSpan(medal_drawable), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        prefixWidth += medal_drawable.getBounds().width();
                        index = stringBuilder.length();
                    }
                }
                // Room managers get a bundled icon at 17x14 dp.
                if (bean.isManager()) { //房管标识
                    Drawable manager = ContextCompat.getDrawable(CommonAppContext.sInstance, R.mipmap.icon_live_chat_m);
                    if (manager != null) {
                        stringBuilder.append("\ufffc ");
                        manager.setBounds(0, 0, DpUtil.dp2px(17), DpUtil.dp2px(14));
                        stringBuilder.setSpan(new VerticalImageSpan(manager), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        prefixWidth += manager.getBounds().width();
                        index = stringBuilder.length();
                    }
                }
                // Any non-empty special-number name adds a bundled 17x14 dp icon.
                if (!TextUtils.isEmpty(bean.getLiangName())) { //靓号标识
                    Drawable liang = ContextCompat.getDrawable(CommonAppContext.sInstance, R.mipmap.icon_live_chat_liang);
                    if (liang != null) {
                        stringBuilder.append("\ufffc ");
                        liang.setBounds(0, 0, DpUtil.dp2px(17), DpUtil.dp2px(14));
                        stringBuilder.setSpan(new VerticalImageSpan(liang), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        prefixWidth += liang.getBounds().width();
                        index = stringBuilder.length();
                    }
                }

                // The builder holds only the prefix at this point. The caller appends the nickname
                // and content and uses prefixWidth to decide where the name wraps.
                prefixCallback.onPrefixCallback(stringBuilder, prefixWidth);
            }

            @Override
            public void onLoadSuccess(Drawable drawable) {
                composePrefix(drawable);
            }

            @Override
            public void onLoadFailed() {
                composePrefix(null);
            }
        });

    }

    /**
     * 获取守护图标
     */
    public void getGuardImage(final Context context, int guardType, final ImgLoader.DrawableCallback callback) {
        // A guard type of 0 means no guard, so the method reports failure right away without
        // loading anything. buildPrefix then composes with a null guard icon.
        if (guardType == 0) {
            callback.onLoadFailed();
            return;
        }
        Context c = context;
        // If the given activity has been destroyed, the current top activity is used for both the
        // level manager and the image load.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                c = CommonAppContext.getTopActivity();
            }
        }
        NewLevelManager manager = new NewLevelManager(c);
        List<NewGuardLevelModel> guardLevels = manager.getGuardLevel();
        String thumb;
        // A language-specific default image is picked first. Then any configured guard level whose
        // type matches overwrites it with that level's Chinese or English image; if several match,
        // the last one wins.
        if(WordUtil.isNewZh())
            thumb = "https://downs.yaoulive.com/%E6%98%9F%E4%B9%8B%E5%AE%88%E6%8A%A4%E9%93%AD%E7%89%8C.png";
        else
            thumb = "https://downs.yaoulive.com/%E6%98%9F%E5%AE%88%E9%8A%98%E7%89%8C-2.png";
        for (NewGuardLevelModel model : guardLevels) {
            if (model.getGuardType() == guardType)
                if(WordUtil.isNewZh())
                    thumb = model.getCn();
                else
                    thumb = model.getEn();
        }
        // This only relays the loader's result to the caller's callback.
        ImgLoader.displayDrawable(c, thumb, new ImgLoader.DrawableCallback() {
            @Override
            public void onLoadFailed() {
                callback.onLoadFailed();
            }

            @Override
            public void onLoadSuccess(Drawable drawable) {
                callback.onLoadSuccess(drawable);
            }

        });
    }

    /**
     * 获取普通等级图标
     */
    public void getLevelImage(final Context context, final int level, final ImgLoader.DrawableCallback callback) {
        // Works like getGuardImage for the destroyed-activity case. It then draws the level number
        // onto the downloaded image with drawLabelBadge, which runs on an io thread, and delivers
        // the finished image on the main thread.
        Context c = context;
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                c = CommonAppContext.getTopActivity();
            }
        }
        NewLevelManager manager = new NewLevelManager(c);
        List<NewLevelModel> levels = manager.getNewLevelModels();
        // This default is used when no level range matches. Ranges include both ends, so level 10
        // matches a model with min 10 and max 19. If several models match, the last one wins.
        String thumb = "https://downs.yaoulive.com/level/user_lv1_bg.png";
        for (NewLevelModel model : levels) {
            if (model.getLeveMin() <= level && level <= model.getLeveMax()) {
                thumb = model.getThumb();
            }
        }

        Glide.with(c)
                .asBitmap()
                .load(thumb).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (callback != null) {
                    callback.onLoadFailed();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                onLoadCleared(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                        // The badge is drawn off the main thread because it copies the full bitmap
                        // and draws on it. Only the finished bitmap comes back to the main thread.
                        emitter.onNext(drawLabelBadge(bitmap, String.valueOf(level)));
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Bitmap>() {
                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onNext(Bitmap o) {
                                BitmapDrawable result = new BitmapDrawable(o);
                                if (callback != null) {
                                    callback.onLoadSuccess(result);
                                }
                            }
                        });

            }

        });
    }

    /**
     * 获取直播等级图标
     */
    public void getLiveLevelImage(final Context context, final int level, final boolean isAnchor, final ImgLoader.DrawableCallback callback) {
        // Same pattern as getLevelImage, but it uses each level's live icon and drawLevelBadge.
        // With isAnchor true the level argument plays no part in choosing the image, although it
        // is still the number drawn on it.
        Context c = context;
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                c = CommonAppContext.getTopActivity();
            }
        }
        NewLevelManager manager = new NewLevelManager(c);
        List<NewLevelModel> levels = manager.getNewLevelModels();
        String thumb;
        if (isAnchor) {
            // The anchor always gets the last configured level's icon, so this branch needs a
            // non-empty level list.
            thumb = levels.get(levels.size() - 1).getLiveIcon(); //取最后一级的图标
        } else {
            // For viewers this default is used unless a level range contains the level; the last
            // matching range wins.
            thumb = "https://downs.yaoulive.com/level1/img_1-9.png";
            for (NewLevelModel model : levels) {
                if (model.getLeveMin() <= level && level <= model.getLeveMax()) {
                    thumb = model.getLiveIcon();
                }
            }
        }

        Glide.with(c)
                .asBitmap()
                .load(thumb).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (callback != null) {
                    callback.onLoadFailed();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                onLoadCleared(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                        // The level is passed as decimal text, and its digit count decides the
                        // font size and x position in drawLevelBadge.
                        emitter.onNext(drawLevelBadge(bitmap, String.valueOf(level)));
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Bitmap>() {
                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onNext(Bitmap o) {
                                BitmapDrawable result = new BitmapDrawable(o);
                                if (callback != null) {
                                    callback.onLoadSuccess(result);
                                }
                            }
                        });

            }

        });


    }


    /**
     * Empties all four per-bean image caches. Callers that render many messages with one instance
     * must call this to release them.
     */
    public void clear() {
        medalImages.clear();
        medalNewImages.clear();
        honorImages.clear();
        goodNubImages.clear();
    }

    /**
     * 生成勋章按钮
     */
    private Drawable createMedalDrawable(LiveChatBean bean) {
        // The inflated view puts the cached medal-level image, if any, next to the medal name in
        // bold. The view is then rasterized into a drawable that buildPrefix sizes to 44x17 dp.
        View view = LayoutInflater.from(CommonAppContext.sInstance).inflate(R.layout.live_medal_icon, null, false);
        ImageView imageView = view.findViewById(R.id.ivIcon);
        if (medalImages.containsKey(bean)) {
            imageView.setImageDrawable(medalImages.get(bean));
        }
        TextView textView = view.findViewById(R.id.tvName);
        textView.setText(bean.getMedalNmae());
        textView.setTypeface(Typeface.DEFAULT_BOLD);

        Bitmap bitmap = convertViewToBitmap(view);
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(bitmap);
    }

    /**
     * Enter-room variant of the level step. It uses the level's regular thumb, not the live icon,
     * and shows it without drawing the level number on it. The default image and the last-match
     * rule are the same as in getLevelImage.
     */
    private void loadLevelAndRender(Context context, TextView tvContent, LiveChatBean bean) {
        NewLevelManager manager = new NewLevelManager(context);
        List<NewLevelModel> levels = manager.getNewLevelModels();
        String thumb = "https://downs.yaoulive.com/level/user_lv1_bg.png";
        for (NewLevelModel model : levels) {
            if (model.getLeveMin() <= bean.getLevel() && bean.getLevel() <= model.getLeveMax()) {
                thumb = model.getThumb();
            }
        }
        ImgLoader.displayDrawable(context, thumb, new ImgLoader.DrawableCallback() {
            @Override
            public void onLoadFailed() {
                if (tvContent != null) {
                    buildPrefix(null, bean, new CreatePrefixCallback() {
                        @Override
                        public void onPrefixCallback(SpannableStringBuilder stringBuilder, int prefixWidth) {
                            stringBuilder.length();
                            stringBuilder.append(bean.getUserNiceName() + " ");
                            stringBuilder.append(bean.getContent());
                            tvContent.setText(stringBuilder);
                        }
                    });
                }
            }

            @Override
            public void onLoadSuccess(Drawable drawable) {
                if (tvContent != null) {
                    buildPrefix(drawable, bean, new CreatePrefixCallback() {
                        @Override
                        public void onPrefixCallback(SpannableStringBuilder stringBuilder, int prefixWidth) {
                            stringBuilder.length();
                            stringBuilder.append(bean.getUserNiceName() + " ");
                            stringBuilder.append(bean.getContent());
                            tvContent.setText(stringBuilder);
                        }
                    });
                }
            }

        });
    }

    /**
     * 渲染等级标签
     */
    private void renderLevelIcon(Context context, TextView tvContent, LiveChatBean bean) {
        // Nothing is loaded when there is no TextView. Otherwise the numbered live-level badge is
        // loaded, and both outcomes build the prefix and then pick how the name and content are
        // laid out.
        if (tvContent != null) {
            getLiveLevelImage(context, bean.getLevel(), false, new ImgLoader.DrawableCallback() {
                @Override
                public void onLoadFailed() {
                    buildPrefix(null, bean, new CreatePrefixCallback() {
                        @Override
                        public void onPrefixCallback(SpannableStringBuilder stringBuilder, int prefixWidth) {
                            SpannableStringBuilder texts = null;
                            // In this failure branch an anchor's name uses the colour 0xffFFDD00,
                            // while the success branch below uses #FBEABF; non-anchors get #68F1F4
                            // in both.
                            int color_name = bean.isAnchor() ? 0xffFFDD00 : Color.parseColor("#68F1F4"); //如果是主播，则是金色显示
                            // Type 2 messages take the gold-content layout without wrapping. Every
                            // other type goes through width-based nickname wrapping.
                            if (bean.getType() != 2) {
                                texts = appendWrappedName(tvContent, color_name, stringBuilder, bean, prefixWidth);
                            } else {
                                texts = appendNameWithGold(color_name, stringBuilder, bean);
                            }

                            tvContent.setText(texts);
                        }
                    });
                }

                @Override
                public void onLoadSuccess(Drawable drawable) {
                    buildPrefix(drawable, bean, new CreatePrefixCallback() {
                        @Override
                        public void onPrefixCallback(SpannableStringBuilder stringBuilder, int prefixWidth) {
                            SpannableStringBuilder texts = null;
                            int color_name = bean.isAnchor() ? Color.parseColor("#FBEABF") : Color.parseColor("#68F1F4"); //如果是主播，则是金色显示
                            if (bean.getType() != 2) {
                                texts = appendWrappedName(tvContent, color_name, stringBuilder, bean, prefixWidth);
                            } else {
                                texts = appendNameWithGold(color_name, stringBuilder, bean);
                            }

                            tvContent.setText(texts);
                        }
                    });
                }
            });
        }
    }

    /**
     * 黄金Buff显示
     */
    private SpannableStringBuilder appendNameWithGold(int color_name, SpannableStringBuilder texts, LiveChatBean bean) {
        // Appends the nickname with a full-width colon in the name colour, then the content in the
        // shared gold span. Content must not be null, because its length sets the span end.
        int start = texts.length();
        String mContent = bean.getUserNiceName() + "：";
        texts.append(mContent);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color_name);
        texts.setSpan(colorSpan,
            start,
            start + mContent.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int beginIndex = texts.length();
        String content = bean.getContent();
        texts.append(content);

        texts.setSpan(goldColorSpan,
            beginIndex,
            beginIndex + content.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return texts;
    }


    /**
     * 追加昵称和内容
     */
    private SpannableStringBuilder appendWrappedName(TextView tvContent, int color_name, SpannableStringBuilder texts, LiveChatBean bean, int prefixWidth) {
        // Appends the nickname, with its colour or gradient, then the content, and finally a light
        // icon for type 4. A long nickname is split with a newline so that it fits beside the
        // prefix icons. The width used is the parent's measured width minus half the paint's
        // measurement of the prefix text. This means the parent must already be measured: at width
        // 0 the very first character overflows and the split happens at the start.
        int start = texts.length();
        String mContent = bean.getUserNiceName();
        float firstLineUserNameWidth = tvContent.getPaint().measureText(texts, 0, texts.length()) / 2;
        StringUtil.isEmpty(emptyText);
        // Every type except 3 gets a full-width colon after the name, and that colon counts toward
        // the wrap width.
        if (bean.getType() != 3) {
            mContent += "：";
        }
        SpannableStringBuilder wrapTemp = new SpannableStringBuilder();
        wrapTemp.append(mContent);
        float nickNameCurrent = tvContent.getPaint().measureText(wrapTemp, 0, wrapTemp.length());
        float nickNameWidth = (int) (((ViewGroup) tvContent.getParent()).getMeasuredWidth() - firstLineUserNameWidth);
        String firstLine = mContent;
        // Worked example: the parent is 600 px and the prefix text measures 40 px, so 580 px is
        // available, and prefixWidth is 200. With characters 60 px wide, 6 characters give 360 +
        // 200 = 560 and 7 give 620, so at i = 6 the name is cut after 6 characters, plus
        // wrapOffset, and a newline is inserted.
        if (nickNameCurrent + prefixWidth > nickNameWidth) {
            // 昵称超出可用宽度时，在超出处插入换行
            wrapTemp.clear();
            firstLine = "";
            for (int i = 0; i < mContent.length(); i++) {
                wrapTemp.append(mContent.charAt(i));
                nickNameCurrent = tvContent.getPaint().measureText(wrapTemp, 0, wrapTemp.length()) + prefixWidth;
                Log.i("文字渲染", i + "逐测算|" + nickNameCurrent + "|" + wrapOffset);
                if (nickNameCurrent > nickNameWidth) {
                    firstLine = mContent.substring(0, wrapOffset + i);
                    // Both substrings shift by wrapOffset, so a non-zero offset moves the break
                    // point. The offset must stay within the name's length, or substring throws.
                    mContent = firstLine + "\n" + mContent.substring(i + wrapOffset);
                    break;
                }
            }
            wrapTemp.clear();
        }

        wrapTemp.clear();
        wrapTemp.append(firstLine);
        Log.i("文字渲染", "再测算|" + (tvContent.getPaint().measureText(wrapTemp, 0, wrapTemp.length()) + prefixWidth) + "|" + wrapOffset + "|" + wrapTemp.toString());
        // mContent may now include the inserted newline. The span range below uses its new length,
        // so the colour covers both lines of the name.
        texts.append(mContent);
        // Only noble id "7" with a start colour gets a gradient name, through
        // LinearGradientFontSpan. Both colour strings must be parseable by Color.parseColor, which
        // throws on a malformed value.
        if (TextUtils.equals("7", bean.getNobleId()) && !TextUtils.isEmpty(bean.getStartColor())) {
            LinearGradientFontSpan linearGradientFontSpan = new LinearGradientFontSpan(Color.parseColor(bean.getStartColor()), Color.parseColor(bean.getEndColor()));
            texts.setSpan(linearGradientFontSpan,
                start,
                mContent.length() + start,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color_name);
            texts.setSpan(colorSpan,
                start,
                mContent.length() + start,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Records where the content starts, so the optional content colour covers exactly the
        // appended message.
        int lengthContent = texts.length();//设置内容颜色
        String content = bean.getContent();
        texts.append(content);
        // Custom content colour also applies only to noble id "7", and only when a content colour
        // is set. Otherwise the content keeps the TextView's default colour.
        if (TextUtils.equals("7", bean.getNobleId()) && !TextUtils.isEmpty(bean.getContentColor())) {
            Log.i("文字渲染", "lengthContent: " + lengthContent + "|content: " + content.length() + "|max: " + (content.length() + lengthContent));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(bean.getContentColor()));
            texts.setSpan(colorSpan,
                lengthContent,
                content.length() + lengthContent,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Type 4 lines end with a 16 dp light icon chosen by the heart value. A trailing space is
        // appended and the image span replaces it at the last index.
        if (bean.getType() == 4) { //点亮图标
            Drawable liancike = ContextCompat.getDrawable(CommonAppContext.sInstance, LiveIconUtil.getLiveLightIcon(bean.getHeart()));
            if (liancike != null) {
                texts.append(" ");

                liancike.setBounds(0, 0, DpUtil.dp2px(16), DpUtil.dp2px(16));
                int index = texts.length();
                texts.setSpan(new VerticalImageSpan(liancike), index - 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return texts;
    }


    /**
     * view转成bitmap
     */
    public Bitmap convertViewToBitmap(View map) {
        // Measures the view with no size limits. It then lays it out at its measured width but a
        // height of one third of that width, ignoring the measured height; for example, 132 px
        // wide gives 44 px tall.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        map.measure(widthMeasureSpec, heightMeasureSpec);
        map.layout(0, 0, map.getMeasuredWidth(), map.getMeasuredWidth() / 3);
        Bitmap bitmap = null;
        try {
            // The result is the view's own drawing cache, not a copy. It may be null, and
            // createMedalDrawable treats null as no badge.
            map.buildDrawingCache();
            bitmap = map.getDrawingCache();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    /**
     * Copies the image into a new ARGB_8888 bitmap of the same size and writes the level in white
     * bold sans-serif. Positions and sizes are raw pixels tuned to the image's dimensions: 3
     * digits use 27 px at x 3, 2 digits 30 px at x 10, and 1 digit 37 px at x 16, all on baseline
     * 38. Four or more digits draw no text.
     */
    private Bitmap drawLevelBadge(Bitmap bm, String level) {
        // 初始化画布
        Bitmap icon = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        // 拷贝图片到画布
        canvas.drawBitmap(bm, 0, 0, null);
        Paint paint = new Paint();
        Typeface font    = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        paint.setColor(Color.WHITE);
        if (level.length() == 3) { //字号调整
            paint.setTextSize(27);
            paint.setTypeface(font);
            canvas.drawText(level, 3, 38, paint);
        } else if (level.length() == 2) {
            paint.setTextSize(30);
            paint.setTypeface(font);
            canvas.drawText(level, 10, 38, paint);
        } else if (level.length() == 1) {
            paint.setTextSize(37);
            paint.setTypeface(font);
            canvas.drawText(level, 16, 38, paint);
        }

        canvas.save();
        canvas.restore();
        return icon;
    }

    /**
     * Same copy-and-draw approach as drawLevelBadge but with one 50 px size on baseline 53. Levels
     * longer than 2 digits start at x 87 instead of 95 so the wider number still fits.
     */
    private Bitmap drawLabelBadge(Bitmap bm, String level) {
        // 初始化画布
        Bitmap icon = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        // 拷贝图片到画布
        canvas.drawBitmap(bm, 0, 0, null);
        Paint paint = new Paint();
        Typeface font    = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        paint.setColor(Color.WHITE);
        paint.setTextSize(50);
        paint.setTypeface(font);
        canvas.drawText(level, level.length() > 2 ? 87 : 95, 53, paint);
        canvas.save();
        canvas.restore();
        return icon;
    }


    /**
     * Receives the finished prefix and its total icon width in px so that callers can append text
     * and plan line wrapping.
     */
    public interface CreatePrefixCallback {
        void onPrefixCallback(SpannableStringBuilder stringBuilder, int prefixWidth);
    }

    /**
     * 渲染礼物数量
     */
    public SpannableStringBuilder renderGiftCount(int giftCount) {
        // Builds the count as plain digits and then covers each character that StringUtil.isInt
        // accepts with its 24x32 dp digit image. For example, 25 becomes two image spans over "2"
        // and "5". A character without a drawable stays as text.
        SpannableStringBuilder countBuilder = new SpannableStringBuilder();
        String sgiftCount = String.valueOf(giftCount);
        countBuilder.append(sgiftCount);

        int length = sgiftCount.length();
        for (int i = 0; i < length; i++) {
            String ichar = String.valueOf(sgiftCount.charAt(i));
            if (StringUtil.isInt(ichar)) {
                int id = LiveIconUtil.getGiftCountIcon(Integer.parseInt(ichar));
                Drawable drawable = ContextCompat.getDrawable(CommonAppContext.sInstance, id);
                if (drawable != null) {
                    drawable.setBounds(0, 0, DpUtil.dp2px(24), DpUtil.dp2px(32));
                    countBuilder.setSpan(new ImageSpan(drawable), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return countBuilder;
    }


    /**
     * 渲染礼物信息
     */
    public SpannableStringBuilder renderGiftInfo(int giftCount, String giftName) {
        // The count sits between two localized strings, and the count span runs from the end of
        // the first string across the count's digits. For example, with a 2-character first string
        // and a count of 15, the count is styled from 2 to 4 at 14 dp in the gold colour.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String sendGift = CommonAppContext.sInstance.getBaseContext().getString(R.string.live_send_gift_1);
        String sendGift2 = CommonAppContext.sInstance.getBaseContext().getString(R.string.live_send_gift_2) + giftName;
        String content = sendGift + giftCount + sendGift2;
        int start = sendGift.length();
        int end = start + String.valueOf(giftCount).length();
        builder.append(content);
        builder.setSpan(mediumSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);   //个数设为大号
        builder.setSpan(goldColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    /**
     * The verb is picked by language. The gold span starts right after the verb, so it covers the
     * separating space and the whole gift name.
     */
    public SpannableStringBuilder renderGiftInfo2(String giftName) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String sendGift;
        if(WordUtil.isNewZh())
            sendGift = "送";
        else
            sendGift = "sent";
        String content = sendGift + " " + giftName;
        int start = sendGift.length();
        builder.append(content);
        builder.setSpan(goldColorSpan, start, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    /**
     * 渲染我的资料
     */
    public CharSequence renderLiveUserDialogData(long fans) {
        // Counts below 10000 are returned as plain text. Larger counts use StringUtil.toWan2
        // followed by a space and a localized unit, and only the space and unit are set to normal
        // weight at 12 dp.
        if (fans < 10000) {
            return String.valueOf(fans);
        } else {
            SpannableStringBuilder wanBuilder = new SpannableStringBuilder();
            String nWan = " " + CommonAppContext.sInstance.getBaseContext().getString(R.string.num_wan);
            String fansText = StringUtil.toWan2(fans) + nWan;
            wanBuilder.append(fansText);
            int end = fansText.length();
            int start = end - nWan.length();
            wanBuilder.setSpan(normalSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            wanBuilder.setSpan(smallSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return wanBuilder;
        }
    }


    /**
     * Colours the anchor name and the star count followed by the star label, each at its first
     * occurrence in the formatted text. The format string must produce both pieces; otherwise
     * indexOf returns -1 and setSpan throws.
     */
    public void starChallengeUpgradeNotify(Context context, TextView tvContent, MsgModel bean) {
        String star = context.getString(R.string.star);
        String text = String.format(context.getString(R.string.star_success), bean.getAncherName(), bean.getCompetitionArea(), bean.getStar());
        SpannableStringBuilder mContent = new SpannableStringBuilder();
        String hitStar = bean.getStar() + star;
        int begainName = text.indexOf(bean.getAncherName());
        int begainHit = text.indexOf(hitStar);
        mContent.append(text);
        ForegroundColorSpan ftAnchor = new ForegroundColorSpan(Color.parseColor("#6ffeff"));
        mContent.setSpan(ftAnchor, begainName, begainName + bean.getAncherName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan ftUser = new ForegroundColorSpan(Color.parseColor("#fcfe35"));
        mContent.setSpan(ftUser, begainHit, begainHit + hitStar.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(mContent);
    }

    /**
     * 渲染推荐卡通知
     */
    public void recommendCardNotify(Context context, TextView tvContent, LiveChatBean bean) {
        String imperorText;
        Drawable drawable;
        // Card type "1" uses the first hint and icon; every other value uses the second pair.
        if (TextUtils.equals(bean.getMsgModel().getRecommendCardType(), "1")) {
            imperorText = context.getString(R.string.emperor_hint);
            drawable = context.getResources().getDrawable(R.mipmap.emperor_rom);
        } else {
            imperorText = context.getString(R.string.better_emperor_hint);
            drawable = context.getResources().getDrawable(R.mipmap.super_emperor_rom);
        }
        String text = String.format(imperorText, bean.getMsgModel().getUserName(), bean.getMsgModel().getAnchorName());
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan ftUserName = new ForegroundColorSpan(Color.parseColor("#ffff00"));
        ForegroundColorSpan ftAnchorName = new ForegroundColorSpan(Color.parseColor("#a1f3ff"));
        drawable.setBounds(0, 0, DpUtil.dp2px(30), DpUtil.dp2px(13));
        ImageSpan img = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // The image replaces the single character right after the first '!' in the formatted text.
        // The user-name colour starts at that same position and covers the name plus one
        // character. Both rely on the format string's layout.
        ss.setSpan(img, text.indexOf("!") + 1, text.indexOf("!") + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(ftUserName, ss.getSpanStart(img), ss.getSpanStart(img) + bean.getMsgModel().getUserName().length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The anchor-name colour runs from two characters after the last occurrence of the
        // localized anchor label up to the last comma. Both must be present, in that order, for
        // the range to be valid.
        ss.setSpan(ftAnchorName, text.lastIndexOf(context.getString(R.string.anchor)) + 2, text.lastIndexOf(","), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvContent.setText(ss);
    }

    /**
     * Colours the first occurrence of the user name and of the gift name in the formatted text. If
     * a name also appears earlier in the template, the earlier match is coloured instead.
     */
    public void lucky100(Context context, TextView tvContent, MsgModel bean) {
        String hitText = String.format(context.getString(R.string.lucky_100), bean.getUserName(), bean.getGiftName());
        int startUser = hitText.indexOf(bean.getUserName());
        int startGift = hitText.indexOf(bean.getGiftName());
        SpannableStringBuilder mContent = new SpannableStringBuilder();

        mContent.append(hitText);
        mContent.setSpan(new ForegroundColorSpan(Color.parseColor("#78FEFF")), startUser, startUser + bean.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContent.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF86C")), startGift, startGift + bean.getGiftName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(mContent);
    }

    /**
     * Same layout as lucky100 with the lucky-angel template.
     */
    public void luckyAngel(Context context, TextView tvContent, MsgModel bean) {
        String hitText = String.format(context.getString(R.string.lucky_angel), bean.getUserName(), bean.getGiftName());
        int startUser = hitText.indexOf(bean.getUserName());
        int startGift = hitText.indexOf(bean.getGiftName());
        SpannableStringBuilder mContent = new SpannableStringBuilder();

        mContent.append(hitText);
        mContent.setSpan(new ForegroundColorSpan(Color.parseColor("#78FEFF")), startUser, startUser + bean.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContent.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF86C")), startGift, startGift + bean.getGiftName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(mContent);
    }

    /**
     * The content already contains the full message. The user name is coloured at its first
     * occurrence, which must exist. The gift name is coloured only when content and gift name are
     * non-empty and the gift name appears.
     */
    public void blindBox(Context context, TextView tvContent, LiveChatBean bean) {
        String text = bean.getContent();
        int startUser = text.indexOf(bean.getUserNiceName());
        int endUser = bean.getUserNiceName().length();
        int startGift = -1;
        int endGift = -1;
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(bean.getGiftName()) && text.contains(bean.getGiftName())) {
            startGift = text.indexOf(bean.getGiftName());
            endGift = bean.getGiftName().length();
        }
        SpannableStringBuilder mContent = new SpannableStringBuilder();

        mContent.append(text);
        mContent.setSpan(new ForegroundColorSpan(Color.parseColor("#78FEFF")), startUser, startUser + endUser, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (startGift != -1) {
            mContent.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF86C")), startGift, startGift + endGift, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(mContent);
    }
    /**
     * Nothing is shown until the AI icon loads; if it fails, the TextView is left untouched. On
     * success the text is four spaces, the AI name, two spaces and the content. The icon covers
     * the first three spaces and the name starts at index 4.
     */
    public void aiAutomaticSpeech(Context context, TextView tvContent, AiAutomaticSpeechModel model) {
        Log.i("AI小助手", "aiAutomaticSpeech: " + model.getIcon());
        ImgLoader.displayDrawable(context, model.getIcon(), new ImgLoader.DrawableCallback() {
            @Override
            public void onLoadSuccess(Drawable drawable) {
                SpannableStringBuilder mContent = new SpannableStringBuilder();
                String userName = model.getUserName();
                String content = model.getContent();
                String aiName = model.getAiName();
                String color = model.getNameColor();
                int start = 4;
                mContent.append("    ");
                mContent.append(aiName);
                mContent.append("  ");
                mContent.append(content);
                mContent.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, start + aiName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // start now points at the first character of the content inside mContent, so
                // offsets found in the shrinking content string can be turned into mContent
                // positions.
                start += aiName.length() + 2;
                // With a single user name, every "@name" is highlighted. Worked example with
                // aiName "AI" and content "@Bo hi @Bo": start is 8, the first span covers 8 to 11,
                // content becomes "hi @Bo" and start moves to 12. The second match at 3 is
                // coloured from 15 to 18, and content then becomes empty, which ends the loop.
                if (!TextUtils.isEmpty(userName) && !userName.contains(",")) {
                    String total = "@" + userName;
                    while (content.contains(total)) {
                        int beginUser = content.indexOf(total);
                        int endUser = total.length();
                        int mStart = start + beginUser;
                        int mEnd = mStart + endUser;
                        mContent.setSpan(new ForegroundColorSpan(Color.parseColor("#FBEABF")), mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int end = content.length();
                        // Skips the match plus one following character, with Math.min stopping at
                        // the end when the match ends the content. start advances by the same
                        // amount so the two stay aligned.
                        content = content.substring(Math.min(beginUser + endUser + 1, end), end);
                        start = start + beginUser + endUser + 1;
                    }
                } else if (!TextUtils.isEmpty(userName)) {
                    // With comma-separated names, each name is looked for once, in list order, in
                    // what remains after the previous match. A name that appears before an earlier
                    // name's match is therefore not coloured.
                    String[] userNames = userName.split(",");
                    for (int i = 0; i < userNames.length; i++) {
                        String total = "@" + userNames[i];
                        if (content.contains(total) && !TextUtils.isEmpty(content)) {
                            int beginUser = content.indexOf(total);
                            int endUser = total.length();
                            int mStart = start + beginUser;
                            int mEnd = mStart + endUser;
                            start = mEnd;
                            mContent.setSpan(new ForegroundColorSpan(Color.parseColor("#FBEABF")), mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            int end = content.length();
                            // Unlike the single-name loop, this cut keeps the character right
                            // after the match, and start was already set to the match end, so the
                            // offsets stay in step.
                            content = content.substring(beginUser + endUser, end);
                        }
                    }
                }

                drawable.setBounds(0, 0, DpUtil.dp2px(30), DpUtil.dp2px(11));
                // The icon is 30x11 dp and baseline-aligned, and it replaces characters 0 to 3 of
                // the leading spaces.
                mContent.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvContent.setText(mContent);
            }

            @Override
            public void onLoadFailed() {

            }
        });
    }
}
