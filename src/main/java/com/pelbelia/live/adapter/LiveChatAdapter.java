/*
 * Shows the live room chat list: each incoming LiveChatBean is appended by insertItem and drawn by
 * one of two view holders. Type 5 gets the red-pack row; every other type goes to
 * ChatViewHolder.bind, which picks a background through LoadDian9TuUtil and builds the text from
 * spans, HTML or LiveTextRender. A scroll listener added in onAttachedToRecyclerView keeps the
 * userScrolling and unreadCount flags. insertItem reads those flags to choose between scrolling to
 * the newest row and posting reminder events on Bus. Font size is loaded from SpUtil in the
 * constructor, changed by switchFount, and applied again on each bind. Row clicks go through the
 * bean stored in the view tag; long presses post an input-dialog event.
 */
package com.pelbelia.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.Constants;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.OlineUserlistModel;
import com.pelbelia.common.custom.VerticalImageSpan;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ClipPathCircleImage;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.bean.LiveChatBean;
import com.pelbelia.live.dialog.LiveHDDialogFragment;
import com.pelbelia.live.event.LiveAudienceEvent;
import com.pelbelia.live.utils.LiveTextRender;
import com.pelbelia.live.utils.LoadDian9TuUtil;
import com.pelbelia.live.views.LiveRoomViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 直播聊天室适配器
 */
public class LiveChatAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflating, image loading and resources; showHdDialog casts it to
     * LiveAudienceActivity, so the type 6 row's button needs the adapter to be built with that
     * activity.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Raw list holding LiveChatBean objects only; every read casts back to LiveChatBean.
     */
    private List items;
    private OnItemClickListener itemClickListener;
    /**
     * Set through setFans. When non-empty it overrides each bean's isAttention for type -2 rows:
     * "1" hides the follow button, any other value shows it.
     */
    private String fans;
    /**
     * Not a message count: onScrolled stores the last dy here, and scrollToBottom or settling at
     * the bottom resets it to 0. insertItem treats 0 as "the reader is following the newest rows".
     */
    private int unreadCount = 0;
    /**
     * The cast in onAttachedToRecyclerView requires the list to use a LinearLayoutManager or a
     * subclass of it.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Set only in onAttachedToRecyclerView; scrollToBottom dereferences it, and insertItem calls
     * that while unreadCount is still 0, so the adapter must be attached before the first insert.
     */
    private RecyclerView recyclerView;
    /**
     * True only after a scroll settles at the bottom of the list; onScrolled and a non-bottom idle
     * state set it back to false.
     */
    private boolean userScrolling = false;
    /**
     * Passed to TextView.setTextSize, so the unit is sp; 13 unless a stored preference parses.
     */
    private int fontSize = 13;
    private IMLoginModel loginUser;
    /**
     * Index of the newest row that mentions the login user and arrived while the reader was away
     * from the bottom; scrollToAt scrolls back to it.
     */
    private int atPosition;
    String logTag = "聊天测试";
    /**
     * The login user is read once here, so the mention check in insertItem uses the user who was
     * logged in when the adapter was built.
     */
    public LiveChatAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
        inflater = LayoutInflater.from(context);
        loginUser = IMLoginManager.get(context).getUserInfo();

        SpUtil spUtil = SpUtil.getInstance();
        if(spUtil.isExists("pd_live_room_fount_size")){
            try {
                // The size is stored as a string; a value that fails to parse is swallowed by the
                // catch and the default 13 stays.
                this.fontSize =  Integer.parseInt(SpUtil.getStringValue("pd_live_room_fount_size"));
            } catch (Exception e){}
        }
    }

    //屏蔽消息
    public void clear() {
        if (items != null) {
            items.clear();
        }
        // Called even when nothing was removed, so every visible row is rebuilt.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean type doubles as the view type; onCreateViewHolder only separates 5 from all
        // others.
        return ((LiveChatBean) items.get(position)).getType();
    }

    @SuppressLint("NotifyDataSetChanged")
    public synchronized void insertItem(LiveChatBean bean) {
        if (bean == null) {
            return;
        }
        // Type 500 mentions are kept only when atUserID equals the current uid exactly; for
        // everyone else they never enter the list.
        if (bean.getType() == 500 && !CommonAppConfig.getInstance().getUid().equals(bean.getAtUserID())) {
            return;
        }
        int i = items.size();
        // Trimming happens only while the reader follows the bottom. Example: with 100 rows and
        // unreadCount 0, rows 0..49 are dropped, 50 remain and the new bean makes 51. A reader
        // scrolled away keeps the list growing past 100.
        if (i >= 100) {//数量太多时，清除之前的item
            boolean clear = userScrolling || unreadCount == 0;
            if (clear) {
                items.subList(0, 50).clear();
                notifyItemRangeRemoved(0, 50);
            }
        }
        items.add(bean);
        int size = getItemCount();
        // The first row gets a full refresh; later rows are announced as a single insertion at the
        // end.
        if (size == 1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(getItemCount() - 1);
        }
        // Following the bottom means jump to the new row; otherwise a NEW_MESSAGE_REMINDER event
        // lets the screen show an unread hint instead of moving the list.
        if (userScrolling || unreadCount == 0) {
                scrollToBottom();//如果用户此时在手动滑动或没有新消息时直接滑动到底部
        } else {//发送广播提醒有新消息没阅读
            Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.NEW_MESSAGE_REMINDER));
            if (bean.getType() != 500) {
                if (bean.getAtUserID() != null) {
                    // Substring test, so an atUserID of "7,12" matches login id 12. Because
                    // trimming and this branch never both run in one call, i is exactly the new
                    // row's index.
                    if (bean.getAtUserID().contains(String.valueOf(loginUser.getId()))) {//@用户的id与当前登录一致
                        Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.AT_MESSAGE));
                        atPosition = i;
                    }
                }
            }
        }
    }

    //判断用户是否滑动到底部
    public boolean isSlideToBottom(RecyclerView recyclerView) {
        // Bottom reached when the visible extent plus offset covers the range. Example: range
        // 2000, extent 800, offset 1200 gives 2000 >= 2000, so true.
        if (recyclerView == null) return false;
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Kept alongside the RecyclerView; the listener below is the only place userScrolling
        // becomes true.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {//滑动状态改变时调用
                super.onScrollStateChanged(recyclerView, newState);
                // Settling at the bottom resumes following, so the next insertItem scrolls instead
                // of posting a reminder.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom(recyclerView)) {//此时滑动停止且已经滑动到底部
                    LiveChatAdapter.this.unreadCount = 0;
                    LiveChatAdapter.this.userScrolling = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LiveChatAdapter.this.userScrolling = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While following, downward or zero movement keeps the flags, including the
                // movement caused by scrollToBottom itself.
                if (userScrolling && dy >= 0) {
                    return;
                }
                Log.i(logTag, "onScrolled: " + dy);
                // Any other movement stores dy. Example: a drag up of 30px gives unreadCount -30,
                // so later inserts post reminders. A dy of 0 while not following sets it to 0,
                // which resumes following.
                LiveChatAdapter.this.unreadCount = dy;
                LiveChatAdapter.this.userScrolling = false;
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch matches onCreateViewHolder: RedPackVh for type 5, ChatViewHolder for all
        // others.
        if (holder instanceof ChatViewHolder) {
            ((ChatViewHolder) holder).bind((LiveChatBean) items.get(position), position);
        } else if (holder instanceof RedPackVh) {
            ((RedPackVh) holder).bind((LiveChatBean) items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 5 uses the red-pack layout.
        if (viewType == 5) {
            return new RedPackVh(inflater.inflate(R.layout.item_live_chat_red_pack, parent, false));
        }
        return new ChatViewHolder(inflater.inflate(R.layout.item_live_chat, parent, false));
    }

    /**
     * Row for type 5 beans: shows the content at the shared font size and sets no click handlers.
     */
    class RedPackVh extends RecyclerView.ViewHolder {
        LinearLayout bgLayout;
        TextView textView;

        public RedPackVh(View itemView) {
            super(itemView);
            bgLayout = itemView.findViewById(R.id.bg);
            textView = itemView.findViewById(R.id.text_txt);
        }

        void bind(LiveChatBean chatBean) {
            textView.setText(chatBean.getContent());
            textView.setTextSize(fontSize);
        }
    }

    /**
     * 聊天列表
     */
    class ChatViewHolder extends RecyclerView.ViewHolder {
        LinearLayout bgLayout;
        TextView textView;
        TextView textView2;
        LinearLayoutCompat attentionLayout;
        ClipPathCircleImage clipImage;
        LinearLayout followLayout;
        RoundedImageView avatar;

        LinearLayout actionGameLayout;
        TextView activeIntoText;
        TextView activeNameText;
        View activeCloseView;
        RecyclerView activeRecycler;


        LinearLayout zgLayout;
        LinearLayout completeLayout;
        TextView zgAnchorNameText;
        TextView automaticChatText;
        ImageView zgImage;

        ImageView attentionButton;
        ImageView leaveImage;

        //恶搞直播弹幕
        LinearLayoutCompat prankLayout;
        TextView prankMsgText;
        TextView prankSettingText;


        public ChatViewHolder(View itemView) {
            super(itemView);
            bgLayout = itemView.findViewById(R.id.bg);

            textView = itemView.findViewById(R.id.text_txt);
            textView2 = itemView.findViewById(R.id.text_txt2);

            attentionLayout = itemView.findViewById(R.id.attention_layout);
            clipImage = itemView.findViewById(R.id.clip_image2);

            // One shared listener for all rows; it finds the bean through the tag that bind sets.
            itemView.setOnClickListener(clickListener);

            followLayout = itemView.findViewById(R.id.view_follow);
            avatar = itemView.findViewById(R.id.avatar);

            //活跃用户
            actionGameLayout = itemView.findViewById(R.id.view_action_game);
            activeIntoText = itemView.findViewById(R.id.tv_chat_active_into);
            activeNameText = itemView.findViewById(R.id.tv_chat_avtive_name);
            activeCloseView = itemView.findViewById(R.id.v_chat_active_close);
            activeRecycler = itemView.findViewById(R.id.rv_chat_active);
            zgLayout = itemView.findViewById(R.id.view_zg);
            completeLayout = itemView.findViewById(R.id.xyd_complete);
            zgAnchorNameText = itemView.findViewById(R.id.tv_zg_anchorname);
            automaticChatText = itemView.findViewById(R.id.automatic_chat);
            zgImage = itemView.findViewById(R.id.img_zg_img);

            attentionButton = itemView.findViewById(R.id.btn_attention);
            leaveImage = itemView.findViewById(R.id.text_leave);

            prankLayout = itemView.findViewById(R.id.prank_open_live_layout);
            prankMsgText = itemView.findViewById(R.id.prank_open_live_msg);
            prankSettingText = itemView.findViewById(R.id.prank_to_setting);
        }

        private void showHdDialog(LiveChatBean liveChatBean, View v) {
            // The bean's content is used as the page path, with uid, token, anchor uid and a
            // language flag as the query, and is passed to LiveHDDialogFragment under the "url"
            // argument.
            String url = CommonAppConfig.HOST + "/"+liveChatBean.getContent() + "?uid=" + CommonAppConfig.getInstance().getUid() + "&token=" +
                    CommonAppConfig.getInstance().getToken() + "&anchorUid=" + LiveRoomViewHolder.liveUid +
                    "&isZh=" + (WordUtil.isNewZh() ? "1" : 0);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            LiveHDDialogFragment hdDialogFragment = new LiveHDDialogFragment();
            hdDialogFragment.setArguments(bundle);
            // Requires context to be a LiveAudienceActivity for its fragment manager.
            hdDialogFragment.show(((LiveAudienceActivity) context).getSupportFragmentManager(), "LiveHDDialogFragment");
        }

        private void onRemoveClick(LiveChatBean liveChatBean, View v) {
            // Removes the bean the close view was bound to, wherever it sits in the list at click
            // time.
            removetItem(liveChatBean);
        }

        void bind(LiveChatBean liveChatBean, int position) {

            // A long press posts INPUT_DIALOG with the sender's id and nickname only when both are
            // non-empty, and always consumes the event.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick (View view){
                    if (!TextUtils.isEmpty(liveChatBean.getId()) && !TextUtils.isEmpty(liveChatBean.getUserNiceName())) {
                        Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.INPUT_DIALOG).setOlineUserlistModel(new OlineUserlistModel().setId(liveChatBean.getId()).setUserNicename(liveChatBean.getUserNiceName())));
                    }
                    Log.e("eqwewqeweq", liveChatBean.toString());
                    return true;
                }
            });
                // Applied on each bind so the notifyDataSetChanged in switchFount resizes visible
                // rows.
                textView.setTextSize(fontSize);
                automaticChatText.setTextSize(fontSize);
                // onItemViewClick reads this tag; types 106 and 107 set it again after changing
                // the id.
                itemView.setTag(liveChatBean);
                // Default row params: full width with an 80dp right margin. Types 6, -2 and 501
                // replace them.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, DpUtil.dp2px(80), 0);
                params.gravity = Gravity.CENTER_VERTICAL;
                bgLayout.setLayoutParams(params);
                // Type 6 is the active-user row: the bound position is stored through setHeart,
                // and the margins here are raw pixels, not dp.
                if (liveChatBean.getType() == 6) {
                    actionGameLayout.setVisibility(View.VISIBLE);
                    liveChatBean.setHeart(position);

                    LinearLayout.LayoutParams arams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    arams.setMargins(0, 0, 80, 12);

                    bgLayout.setLayoutParams(arams);
                    textView.setVisibility(View.GONE);
                    activeNameText.setText(liveChatBean.getUserNiceName());

                    // The medal field is a comma list of ids shown in reverse order. Example:
                    // "1,3,8" shows 8, 3, 1, ten per grid row, through ListAdapter.
                    List<String> activeList = Arrays.asList(liveChatBean.getMedalLevelImageUrl().split(","));
                    Collections.reverse(activeList);
                    ListAdapter adapter = new ListAdapter(context, activeList);
                    GridLayoutManager manager = new GridLayoutManager(context, 10);
                    activeRecycler.setLayoutManager(manager);
                    activeRecycler.setAdapter(adapter);

                    activeIntoText.setOnClickListener(v -> showHdDialog(liveChatBean, v));
                    activeCloseView.setOnClickListener(v -> onRemoveClick(liveChatBean, v));

                } else if (liveChatBean.getType() == -3
                        || liveChatBean.getType() == -4
                        || liveChatBean.getType() == -5) {

                    if (liveChatBean.getBubble() != null && !liveChatBean.getBubble().equals("")) {
                        new LoadDian9TuUtil().loadDian9Tu(context, bgLayout, liveChatBean.getBubble(), 1);
                    } else {
                        new LoadDian9TuUtil().loadDian9TuAssets(context, bgLayout, 1);
                    }
                    SpannableStringBuilder ssb = new SpannableStringBuilder();

                    if (liveChatBean.getType() == -3) {
                        String text = WordUtil.isNewZh() ? "整蠱來了！ " : "Pranks are coming";
                        String firstText = WordUtil.isNewZh() ? "向 " : "to";

                        ssb.append(text);
                        // Each highlight starts at the length before its append. Example: "Pranks
                        // are coming" is 17 chars, so a nickname "Ann" is coloured over 17..20.
                        int userSentPosition = ssb.length();
                        ssb.append(liveChatBean.getUserNiceName());
                        ssb.setSpan(new ForegroundColorSpan(0xFF73FFFF), userSentPosition, userSentPosition + liveChatBean.getUserNiceName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append(firstText);

                        int userReceivedPosition = ssb.length();
                        ssb.append(liveChatBean.getAnchorName());
                        ssb.setSpan(new ForegroundColorSpan(0xFF73FFFF), userReceivedPosition, userReceivedPosition + liveChatBean.getAnchorName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append(WordUtil.isNewZh() ? "發出了 " + liveChatBean.getContent() : "Sent out " + liveChatBean.getContent());

                        textView.setText(ssb);

                    } else if (liveChatBean.getType() == -4) {

                        String text1 = WordUtil.isNewZh() ? "成功拯救了 " : "Succeeded in saving";
                        String text2 = WordUtil.isNewZh() ? "免除了 " : "Exempt from";

                        // Here the medal text comes first at position 0, then the anchor name is
                        // coloured; the rest is appended plain.
                        int userSentPosition = ssb.length();
                        ssb.append(liveChatBean.getMedal());
                        ssb.setSpan(new ForegroundColorSpan(0xFF73FFFF), userSentPosition, userSentPosition + liveChatBean.getMedal().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append(text1);

                        int userReceivedPosition = ssb.length();
                        ssb.append(liveChatBean.getAnchorName());
                        ssb.setSpan(new ForegroundColorSpan(0xFF73FFFF), userReceivedPosition, userReceivedPosition + liveChatBean.getAnchorName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append(text2 + liveChatBean.getUserNiceName() + (WordUtil.isNewZh() ? "發出了 " : "Sent out ") + liveChatBean.getContent());

                        textView.setText(ssb);
                    } else if (liveChatBean.getType() == -5) {
                        // Type -5 shows no bubble; only the prank layout with the anchor name and
                        // prank icon is visible.
                        bgLayout.setBackground(null);
                        textView.setVisibility(View.GONE);
                        zgLayout.setVisibility(View.VISIBLE);
                        zgAnchorNameText.setText(Constants.ANCHOR_NAME);
                        ImgLoader.display(context, liveChatBean.getPrankIcon(), zgImage);
                    }
                } else if (liveChatBean.getType() == -6) {
                    if (liveChatBean.getBubble() != null && !liveChatBean.getBubble().equals("")) {
                        new LoadDian9TuUtil().loadDian9Tu(context, bgLayout, liveChatBean.getBubble(), 1);
                    } else {
                        new LoadDian9TuUtil().loadDian9TuAssets(context, bgLayout, 1);
                    }
                    String beforeName = WordUtil.isNewZh() ? "火力四射，魅力無限！感謝" : "Full of firepower！Unlimited charm!";
                    String afterName = WordUtil.isNewZh() ? "為本直播間加成熱度" : "Thank you for adding popularity to this live room";
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append(beforeName);
                    int userSentPosition1 = ssb.length();
                    ssb.append(liveChatBean.getUserNiceName());
                    // Nickname and hot card are both coloured yellow with the same
                    // start-from-length method.
                    ssb.setSpan(new ForegroundColorSpan(0xFFFFFF00), userSentPosition1, userSentPosition1 + liveChatBean.getUserNiceName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(afterName);
                    int userSentPosition2 = ssb.length();
                    ssb.append(liveChatBean.getHot_card());
                    ssb.setSpan(new ForegroundColorSpan(0xFFFFFF00), userSentPosition2, userSentPosition2 + liveChatBean.getHot_card().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(ssb);

                } else if (liveChatBean.getType() == -7) {
                    if (liveChatBean.getBubble() != null && !liveChatBean.getBubble().equals("")) {
                        new LoadDian9TuUtil().loadDian9Tu(context, bgLayout, liveChatBean.getBubble(), 1);
                    } else {
                        new LoadDian9TuUtil().loadDian9TuAssets(context, bgLayout, 1);
                    }
                    String beforeName = WordUtil.isNewZh() ? "甜蜜不停，愛意不斷！恭喜" : "Sweetness never stops, love never stops!";
                    String afterName = WordUtil.isNewZh() ? "在甜蜜約會中搶購到了" : "who is on a sweet date for grabbing ";
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append(beforeName);
                    int userSentPosition1 = ssb.length();
                    ssb.append(liveChatBean.getUserNiceName());
                    ssb.setSpan(new ForegroundColorSpan(0xFFFFFF00), userSentPosition1, userSentPosition1 + liveChatBean.getUserNiceName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(afterName);
                    int userSentPosition2 = ssb.length();
                    ssb.append(liveChatBean.getHot_num());
                    // The "!" is appended before the span is set, but the span covers only hot_num
                    // because its end is computed from hot_num's length.
                    ssb.append("!");
                    ssb.setSpan(new ForegroundColorSpan(0xFFFFFF00), userSentPosition2, userSentPosition2 + liveChatBean.getHot_num().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(ssb);
                } else if (liveChatBean.getType() == -10) {
                    // Type -10 only removes the background; bind sets no text for it.
                    bgLayout.setBackground(null);//去掉背景
                } else if (liveChatBean.getType() == 409) {//盲盒
                    Log.e("BLIND_BOX",liveChatBean.toString());
                    new LoadDian9TuUtil().loadDian9TuAssets(context, bgLayout, 1);
                    new LiveTextRender().blindBox(context, textView, liveChatBean);
                } else if (liveChatBean.getType() == 1 ) {
                    boolean isError = false;
                    for (LiveChatBean chatBean : (List<LiveChatBean>) items) {
                        if (!TextUtils.isEmpty(chatBean.getContent())) {
                            if (chatBean.getContent().contains("堅決維護青少年群體精神文明健康") || chatBean.getContent().contains("click to register if you like. quarefen conducts")) {
                                isError = true;
                            }
                        }
                    }
                    if (isError) {
                        textView.setTextColor(0xffffffff);
                        new LoadDian9TuUtil().loadDian9TuAssets(context, bgLayout, 1);
                        textView.setText(liveChatBean.getContent());
                    }
                } else if (liveChatBean.getType() == 111 ) {
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    new LoadDian9TuUtil().loadDian9TuAssets(context, bgLayout, 1);
                    textView.setText(liveChatBean.getContent());
                } else if (liveChatBean.getType() == 500 ) {
                    // Nickname and content are HTML-encoded first, so markup in them shows as
                    // text; only the fixed font tag is parsed.
                    textView.setText(Html.fromHtml("<font color='#FBEABF'>@" + htmlText(liveChatBean.getUserNiceName()) + "</font>  &nbsp;" + htmlText(liveChatBean.getContent())));
                    new LoadDian9TuUtil().loadDian9TuAssets(context, bgLayout, 1);
                } else if (liveChatBean.getType() == -2) {
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params1.setMargins(0, 8, DpUtil.dp2px(80), 8);
                    params1.gravity = Gravity.CENTER_VERTICAL;
                    bgLayout.setLayoutParams(params1);

                    bgLayout.setBackground(null);
                    textView.setVisibility(View.GONE);
                    liveChatBean.setHeart(position);
                    // The bean's id is passed as the image source for the avatar.
                    ImgLoader.display(context, liveChatBean.getId(), clipImage);

                    attentionLayout.setVisibility(View.VISIBLE);

                    //粉絲
                    if (TextUtils.isEmpty(fans)) {
                        // Without a fans value the bean decides: followed users get no button.
                        attentionButton.setVisibility(liveChatBean.isAttention() ? View.GONE : View.VISIBLE);
                    } else {
                        attentionButton.setVisibility(TextUtils.equals(fans, "1") ? View.GONE : View.VISIBLE);
                    }
                } else if (liveChatBean.getType() == -100) {
                    // Fixed drawable instead of a bubble; the bound position is stored through
                    // setHeart, as for types 6 and -2.
                    bgLayout.setBackgroundResource(R.drawable.bg_chat_automatic_item);
                    textView.setText(liveChatBean.getContent());
                    liveChatBean.setHeart(position);
                } else if (liveChatBean.getType() == 10) {
                    new LoadDian9TuUtil().loadDian9Tu(context, bgLayout, liveChatBean.getBubble(), 1);
                    new LiveTextRender().recommendCardNotify(context, textView, liveChatBean);
                } else if (liveChatBean.getType() == 307) {
                    new LoadDian9TuUtil().loadDian9TuAssets(context, bgLayout, 1);
                    completeLayout.setVisibility(View.VISIBLE);

                    // The level icon loads asynchronously; textView2 is filled only in
                    // onLoadSuccess, so a failed load leaves it unset.
                    new LiveTextRender().getLiveLevelImage(context, liveChatBean.getLevel(), false, new ImgLoader.DrawableCallback() {
                        @Override
                        public void onLoadSuccess(Drawable drawable) {
                            textView2.setText(buildSpannedMessage(liveChatBean.getContent(), liveChatBean.getAtUserName(), liveChatBean.getUserNiceName(), drawable));
                        }

                        @Override
                        public void onLoadFailed() {
                        }
                    });
                    textView.setVisibility(View.GONE);
                    leaveImage.setVisibility(View.GONE);
                } else if (liveChatBean.getType() == 207) {
                    new LoadDian9TuUtil().loadDian9TuAssets(context, bgLayout, 1);
                    completeLayout.setVisibility(View.VISIBLE);

                    new LiveTextRender().getLiveLevelImage(context, liveChatBean.getLevel(), false, new ImgLoader.DrawableCallback() {
                        @Override
                        public void onLoadSuccess(Drawable drawable) {
                            textView2.setText(buildSpannedMessage(liveChatBean.getContent(), liveChatBean.getAtUserName(), liveChatBean.getUserNiceName(), drawable));
                        }
                        @Override
                        public void onLoadFailed() {
                        }
                    });
                    textView.setVisibility(View.GONE);
                    leaveImage.setVisibility(View.GONE);
                } else if (liveChatBean.getType() == 101) {
                    // Background and text both come from the AI speech model, which must be
                    // non-null for this type.
                    new LoadDian9TuUtil().loadDian9Tu(context, bgLayout, liveChatBean.getAiAutomaticSpeechModel().getSystemBubble(), 1);
                    new LiveTextRender().aiAutomaticSpeech(context, textView, liveChatBean.getAiAutomaticSpeechModel());
                } else if (liveChatBean.getType() == 105) {
                    // Without a system bubble both the background and the text are skipped.
                    if (!TextUtils.isEmpty(liveChatBean.getMsgModel().getSystemBubble())) {
                        new LoadDian9TuUtil().loadDian9Tu(context, bgLayout, liveChatBean.getMsgModel().getSystemBubble(), 1);
                        new LiveTextRender().starChallengeUpgradeNotify(context, textView, liveChatBean.getMsgModel());
                    }
                } else if (liveChatBean.getType() == 106) {
                    if (!TextUtils.isEmpty(liveChatBean.getMsgModel().getSystem_bubble())) {
                        // The id is replaced by the message's user id and the tag set again, so a
                        // click reports that user.
                        liveChatBean.setId(liveChatBean.getMsgModel().getUserId());
                        itemView.setTag(liveChatBean);
                        new LoadDian9TuUtil().loadDian9Tu(context, bgLayout, liveChatBean.getMsgModel().getSystem_bubble(), 1);
                        new LiveTextRender().luckyAngel(context, textView, liveChatBean.getMsgModel());
                    }
                } else if (liveChatBean.getType() == 107) {
                    if (!TextUtils.isEmpty(liveChatBean.getMsgModel().getSystem_bubble())) {
                        liveChatBean.setId(liveChatBean.getMsgModel().getUserId());
                        itemView.setTag(liveChatBean);
                        new LoadDian9TuUtil().loadDian9Tu(context, bgLayout, liveChatBean.getMsgModel().getSystem_bubble(), 1);
                        new LiveTextRender().lucky100(context, textView, liveChatBean.getMsgModel());
                    }
                } else if (liveChatBean.getType() == 108) {
                    // Content is parsed as HTML directly, without encoding; the bubble is loaded
                    // only when non-empty.
                    textView.setText(Html.fromHtml(liveChatBean.getContent()));
                    if (!StringUtil.isEmpty(liveChatBean.getBubble())) {
                        new LoadDian9TuUtil().loadDian9Tu(context, bgLayout, liveChatBean.getBubble(), 1);
                    }
                } else if (liveChatBean.getType() == 501) {
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params1.setMargins(0, 8, DpUtil.dp2px(80), 8);
                    params1.gravity = Gravity.CENTER_VERTICAL;
                    bgLayout.setLayoutParams(params1);
                    // Only margins and the prank layout change; the layout's own views carry the
                    // content.
                    prankLayout.setVisibility(View.VISIBLE);
                } else if (liveChatBean.getType() == 502) {
                    //恶搞直播礼物完成提示
                    StringBuffer contentString = new StringBuffer();

                    String textPre = WordUtil.isNewZh() ? "整蠱來了!" : "Tricky is coming";
                    String content1 = "<font color='#ECB238'>" + htmlText(liveChatBean.getUserNiceName()) + "</font>";
                    // Every bean value is passed through htmlText, so only the fixed font tags are
                    // parsed as markup.
                    String content2 = (WordUtil.isNewZh() ? "送出" : "send") + "【" + htmlText(liveChatBean.getGiftName()) + "*" + htmlText(liveChatBean.getHot_num()) + "】";
                    String content3 = (WordUtil.isNewZh() ? "主播需完成" : ",and the anchor needs to complete ");
                    String content4 = "<font color='#ECB238'>【" + htmlText(liveChatBean.getContent()) + "】</font>";
                    contentString.append("<font color='#ffffff'>" + textPre + "</font>").append(" ");
                    contentString.append(content1);
                    contentString.append("<font color='#ffffff'>" + content2 + "</font>");
                    contentString.append("<font color='#ffffff'>，" + content3 + "</font>");
                    contentString.append(content4);
                    textView.setText(Html.fromHtml(contentString.toString()));
                    new LoadDian9TuUtil().loadDian9TuAssets(context, bgLayout, 1);
                } else {//背景
                    if (liveChatBean.getBubble() != null && !liveChatBean.getBubble().equals("")) {
                        new LoadDian9TuUtil().loadDian9Tu(context, bgLayout, liveChatBean.getBubble(), 1);
                    } else {
                        new LoadDian9TuUtil().loadDian9TuAssets(context, bgLayout, 1);
                    }
                    if (liveChatBean.getType() == 3 || liveChatBean.getType() == 4) {
                        textView.setTextColor(0xffC8C8C8);
                    } else {
                        textView.setTextColor(0xffffffff);
                    }
                    new LiveTextRender().render(context, textView, liveChatBean);
                }
                // Replayed on every bind, including rebinds from removetItem's range change and
                // switchFount.
                Animation anim = AnimationUtils.loadAnimation
                        (itemView.getContext(), R.anim.live_chat_msg_in);
                itemView.startAnimation(anim);
        }

    }

    private static String htmlText(Object value) {
        // String.valueOf turns null into the text "null" before encoding.
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Both atName and userName must occur in name. With a drawable, two spaces are prepended and
     * the icon spans the first one, so highlights shift by 2. Example: name "Bob thanks Amy"
     * colours "Bob" at 2..5 and "Amy" at 13..16.
     */
    private Spanned buildSpannedMessage(String name, String atName, String userName, Drawable drawable){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int offset = 0;
        //等级图标放在文字前面，文字高亮位置需要后移
        if (drawable != null) {
            builder.append("  ");
            drawable.setBounds(0, 0, DpUtil.dp2px(18), DpUtil.dp2px(18));
            builder.setSpan(new VerticalImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            offset = builder.length();
        }
        builder.append(name);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4BFFD4")), name.indexOf(atName) + offset,
                name.indexOf(atName) + offset + atName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4BFFD4")), name.indexOf(userName) + offset,
                offset + name.indexOf(userName) + userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    /**
     * A single listener instance is shared by every ChatViewHolder.
     */
    private View.OnClickListener clickListener = v -> onItemViewClick(v);

    private void onItemViewClick(View v) {
        Object o = v.getTag();
        if (o != null) {
            LiveChatBean liveChatBean = (LiveChatBean) o;
            // Type 1 rows are never forwarded; the position argument is always 0.
            if (itemClickListener != null && liveChatBean.getType() != 1) {
                itemClickListener.onItemClick(liveChatBean, 0);
            }
        }
    }


    public void removetItem(LiveChatBean bean) {
        if (bean == null) {
            return;
        }
        // Lookup uses LiveChatBean.equals; a bean not in the list is ignored.
        int index = items.indexOf(bean);
        if (index < 0) {
            return;
        }
        items.remove(index);
        notifyItemRemoved(index);
        // Rebinds every row from the removed index on, so positions stored through setHeart match
        // again. Example: removing index 3 of 10 rebinds from 3 with a count of 9.
        notifyItemRangeChanged(index, getItemCount());
    }

    public void scrollToAt() {
        if (items.size() > 0) {
            // atPosition is not range-checked against the current size.
            recyclerView.smoothScrollToPosition(atPosition);
        }
    }

    public void scrollToBottom() {
        if (items.size() > 0) {
            recyclerView.smoothScrollToPosition(getItemCount());
        }
        // Reset even when the list is empty, so the next insert follows the bottom.
        unreadCount = 0;
    }

    public LiveChatAdapter setFans(String isfans) {
        // Returns this so it can be chained right after construction.
        this.fans = isfans;
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener<LiveChatBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }   public class ListAdapter extends RecyclerView.Adapter {

        private LayoutInflater inflater;
        /**
         * Medal id strings from the type 6 row, already in display order.
         */
        private List<String> monsterIds;

        public ListAdapter(Context context, List<String> monsterIds) {
            inflater = LayoutInflater.from(context);
            this.monsterIds = monsterIds;
        }

        @Override
        public int getItemCount() {
            return monsterIds.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Casts and forwards to the typed overload below.
            onBindViewHolder((ViewHolder) holder, position);
        }

        public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            int ico = 0;
            // Only ids "1" to "8" map to images; any other id leaves ico at 0 and the icon is not
            // set.
            if("1".equals(monsterIds.get(position))) {
                ico = R.mipmap.monster_1;
            } else if ("2".equals(monsterIds.get(position))) {
                ico = R.mipmap.monster_2;
            } else if ("3".equals(monsterIds.get(position))) {
                ico = R.mipmap.monster_3;
            } else if ("4".equals(monsterIds.get(position))) {
                ico = R.mipmap.monster_4;
            } else if ("5".equals(monsterIds.get(position))) {
                ico = R.mipmap.monster_5;
            } else if ("6".equals(monsterIds.get(position))) {
                ico = R.mipmap.monster_6;
            } else if ("7".equals(monsterIds.get(position))) {
                ico =  R.mipmap.monster_7;
            } else if ("8".equals(monsterIds.get(position))) {
                ico =  R.mipmap.monster_8;
            }
            if (ico != 0) {
                // Reads the outer adapter's context, since this adapter keeps only an inflater.
                holder.icon.setBackground(context.getResources().getDrawable(ico));
            }

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_chat_active, parent, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;

            public ViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.ico);
            }
        }
    }    public void switchFount(int fount){
        // Persists the new size as a string under the key the constructor reads, then rebinds all
        // rows so bind applies it.
        fontSize =  fount ;
        SpUtil.setStringValue("pd_live_room_fount_size" , fontSize +"");
        this.notifyDataSetChanged();
    }

    /**
     * Runnable that jumps to a position without animation; layoutManager and position must be
     * assigned before run.
     */
    static class ScrollToPositionTask implements Runnable {
        LinearLayoutManager layoutManager;
        int position;


        @Override
        public void run() {

            // Integer.MIN_VALUE is LinearLayoutManager's INVALID_OFFSET, so no offset is applied
            // and the default scroll-to-position alignment is used.
            this.layoutManager.scrollToPositionWithOffset(this.position, Integer.MIN_VALUE);
        }
    }
}
