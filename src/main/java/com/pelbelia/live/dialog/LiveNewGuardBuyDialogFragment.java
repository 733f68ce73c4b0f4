/*
 * Runs a bottom-sheet dialog in which the viewer buys a guard package for a stream's anchor.
 * onActivityCreated binds the views and reads the arguments, then fetches the packages and
 * privileges, fills both lists and preselects one package. initView separately lays out the header
 * from the current guard type in liveGuardInfo. A buy click passes through checkGuardBuy, then
 * showDiscountOrPay, which either offers a coupon or falls back to showConfirmDialog; both paths
 * end in buyGuard. buyGuard updates liveGuardInfo, the balance and the global UserBean, then
 * notifies LiveActivity. setLiveGuardInfo must be called before the dialog is created.
 */
package com.pelbelia.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.DiscountsModel;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveSwAnchorActivity;
import com.pelbelia.live.adapter.GuardRightAdapter;
import com.pelbelia.live.adapter.LiveNewGuardBuyItemsAdapter;
import com.pelbelia.live.bean.GuardBuyBean;
import com.pelbelia.live.bean.GuardRightBean;
import com.pelbelia.live.bean.LiveGuardInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**新守护开通
 */
public class LiveNewGuardBuyDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    /**
     * Privilege adapter; the checked flag on each GuardRightBean marks whether the selected
     * package includes that privilege.
     */
    private GuardRightAdapter adapterRight;
    /**
     * Horizontal package adapter; its selection callback delivers a 1-based index, which
     * selectBuyItem turns into a position in mList.
     */
    private LiveNewGuardBuyItemsAdapter adapterBuy;
    /**
     * Read from the "showBuyView" argument, defaulting to true; when false, initView hides the
     * rights layout.
     */
    private boolean showBuyView;
    /**
     * Starts empty and is replaced by the fetched privilege array, which is then handed to
     * adapterRight through setList. selectBuyItem does nothing while this list is empty.
     */
    private List<GuardRightBean> list = new ArrayList<>();
    private RecyclerView rv;
    private RecyclerView rv_Buys;
    private TextView anchorName;
    private TextView coinName;
    private TextView coin;
    /**
     * Currency label taken from R.string.diamond; it is used in the price confirmation and in the
     * balance line.
     */
    private String coinUnit;
    private String liveUid;
    private String stream;
    /**
     * The viewer's guard state for this anchor. initView and checkGuardBuy read it, buyGuard
     * updates it in place after a purchase, and onDestroy clears it.
     */
    private LiveGuardInfo liveGuardInfo;
    /**
     * The currently selected package; it stays null until selectBuyItem runs, and every buy step
     * returns early while it is null.
     */
    private GuardBuyBean mGuardBuyBean;
    /**
     * Balance from the list response, later overwritten by the balance returned from a purchase.
     */
    private long coinVal;
    /**
     * Packages parsed as GuardBuyBean from the list response; selectBuyItem indexes into it.
     */
    private List mList;
    /**
     * Anchor name from the arguments, formatted into the header text.
     */
    private String ancherName;
    private SVGAImageView gift_svga;

    /**
     * Shows the full price, the currency and the package name; confirming buys with no coupon,
     * which is sent as id -1.
     */
    private void showConfirmDialog() {
        DialogUitl.showSimpleDialog(mContext,
                WordUtil.isNewZh() ?
                String.format("您將花費%1$s%2$s，為主播開通%3$s",
                        mGuardBuyBean.getCoin() + "", coinUnit,
                        mGuardBuyBean.getShopName(getContext())) :
                        String.format("You will spend%1$s%2$s to open%3$s for the anchor",
                                mGuardBuyBean.getCoin() + "", coinUnit,
                                mGuardBuyBean.getShopName(getContext())),
                new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        buyGuard(-1);
                    }
                });
    }

    /**
     * id is the coupon id passed to the server, -1 for none. On code 0 with a payload, copies the
     * returned type, end time and guard count into liveGuardInfo, shows the new balance, stores
     * coin and level on the global UserBean, asks LiveActivity to send the purchase message and
     * dismisses.
     */
    private void buyGuard(int id) {
        LiveHttpUtil.buyGuard(liveUid, stream, mGuardBuyBean.getId(), id, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info.length > 0) {
                        JSONObject obj = JSON.parseObject(info[0]);
                        String votestotal = obj.getString("votestotal");
                        int guardNum = obj.getIntValue("guard_nums");
                        int type = obj.getIntValue("type");
                        // This local shadows the ancherName field, so the name sent on comes from
                        // the response, not from the arguments.
                        String ancherName = obj.getString("ancherName");
                        String liveuid = obj.getString("liveuid");
                        if (liveGuardInfo != null) {
                            liveGuardInfo.setMyGuardType(type);
                            liveGuardInfo.setMyGuardEndTime(obj.getString("endtime"));
                            liveGuardInfo.setGuardNum(guardNum);
                        }

                        // The response carries the resulting balance, so the label shows the
                        // server value instead of a locally reduced one.
                        coinVal = obj.getLongValue("coin");
                        String coinString = String.valueOf(coinVal);
                        coin.setText(coinString);
                        UserBean u = CommonAppConfig.getInstance().getUserBean();
                        if (u != null) {
                            u.setCoin(coinString);
                            u.setLevel(obj.getIntValue("level"));
                        }
                        ((LiveActivity)mContext).sendBuyGuardMessage2(votestotal, guardNum, type,
                                ancherName, liveuid);

                        dismiss();
                    }

                } else if (code == 1002) {
                    // Code 1002 shows the server message; confirming it opens the
                    // "/main/MyWalletActivity" route with "p" set to 0, and the return skips the
                    // toast.
                    DialogUitl.showSimpleDialog(mContext, msg,
                            new DialogUitl.SimpleCallback2() {
                                @Override
                                public void onCancelClick() {
                                }

                                @Override
                                public void onConfirmClick(Dialog dialog, String content) {
                                    dialog.dismiss();
                                    ARouter.getInstance().build("/main/MyWalletActivity").withInt("p",0).navigation();
                                }
                            });
                    return;
                }
                // Reached for every code except 1002, including code 0, so the server message is
                // toasted after a successful purchase as well.
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Returns silently unless liveUid, stream, liveGuardInfo and a selected package are all
     * present. It then compares the current type with the package type. The pairs 2→1, 3→1 and 3→2
     * only show a tip and never buy. The pairs 2→3, 1→2 and 1→3 ask for confirmation before
     * showDiscountOrPay. Every other pair goes straight to proceedToBuy.
     */
    private void checkGuardBuy() {
        if (TextUtils.isEmpty(liveUid) || TextUtils.isEmpty(stream) || liveGuardInfo == null
                || mGuardBuyBean == null) {
            return;
        }
        Log.d("ffffff", liveGuardInfo.getMyGuardType() + " " + mGuardBuyBean.getType());
        if (liveGuardInfo.getMyGuardType() == 2
                && mGuardBuyBean.getType() == 1) {
            DialogUitl.showSimpleTipDialog(mContext, mContext.getString(R.string.guard_buy_tip));
        } else if (liveGuardInfo.getMyGuardType() == 3
                && mGuardBuyBean.getType() == 1) {
            DialogUitl.showSimpleTipDialog(mContext,
                    WordUtil.isNewZh() ?
                    "您為當前主播的年守護無法開通周守護" :
                            "Your annual guardian for the current anchor cannot be opened weekly guardian");
        } else if (liveGuardInfo.getMyGuardType() == 3
                && mGuardBuyBean.getType() == 2) {
            DialogUitl.showSimpleTipDialog(mContext,
                    WordUtil.isNewZh() ?
                    "您為當前主播的年守護無法開通月守護" :
                            "The year guard for your current anchor cannot be opened");
        } else if (liveGuardInfo.getMyGuardType() == 2
                && mGuardBuyBean.getType() == 3) {
            // The confirmation text here comes from a resource, unlike the inline bilingual
            // strings in the neighbouring branches.
            DialogUitl.showSimpleDialog(mContext, mContext.getString(R.string.guard_buy_tip_2),
                    new DialogUitl.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            showDiscountOrPay();
                        }
                    });
        }else if (liveGuardInfo.getMyGuardType() == 1
                && mGuardBuyBean.getType() == 2) {
            DialogUitl.showSimpleDialog(mContext,
                    WordUtil.isNewZh() ?
                    "您為當前主播的周守護，開通月守護將覆蓋您的周守護時長，是否開通？" :
                            "You are the weekly guardian of the current anchor. Opening " +
                                    "the monthly guardian will cover your weekly guardian time. Is it open?",
                    new DialogUitl.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            showDiscountOrPay();
                        }
                    });
        } else if (liveGuardInfo.getMyGuardType() == 1
                && mGuardBuyBean.getType() == 3) {
            DialogUitl.showSimpleDialog(mContext,
                    WordUtil.isNewZh() ?
                    "您為當前主播的周守護，開通年守護將覆蓋您的周守護時長，是否開通？" :
                            "You are the weekly guardian of the current anchor, and the opening year guardian will cover your weekly guardian time. Is it open?",
                    new DialogUitl.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            showDiscountOrPay();
                        }
                    });
        } else {
            // For example, current type 0 with any package, or type 2 buying type 2, ends up here
            // with no extra prompt.
            proceedToBuy();
        }
    }

    private void proceedToBuy() {
        if (mGuardBuyBean == null) {
            return;
        }
        showDiscountOrPay();
    }

    /**
     * Maps package type 1, 2 or 3 to discount lookup type 6, 7 or 8. Any other package type skips
     * the lookup and shows the plain confirmation.
     */
    private void showDiscountOrPay() {
        if (mGuardBuyBean == null) {
            return;
        }

        int rewardType = 0;
        switch (mGuardBuyBean.getType()) {
            case 1:
                rewardType = 6;
                break;
            case 2:
                rewardType = 7;
                break;
            case 3:
                rewardType = 8;
                break;
            default:
                break;
        }

        if (rewardType == 0) {
            showConfirmDialog();
            return;
        }

        // A null or empty result, or a failed lookup, falls back to the plain confirmation.
        LiveNetManager.get(mContext)
                .getDiscountInfo(rewardType, new com.pelbelia.common.http.base.HttpCallback<List<DiscountsModel>>() {
                    @Override
                    public void onSuccess(List<DiscountsModel> data) {
                        if (data != null && !data.isEmpty()) {

                            // 找出打折力度最大的
                            DiscountsModel model = null;
                            // Keeps the entry with the smallest getDiscount value, and the first
                            // one wins a tie; for discounts 9 and 7.5, the 7.5 entry is chosen.
                            for (DiscountsModel md : data) {
                                if (model == null || md.getDiscount() < model.getDiscount()) {
                                    model = md;
                                }
                            }

                            // Both price placeholders are first filled with "###", and every "###"
                            // is then replaced by the same coloured price.
                            String tips = String.format(
                                    WordUtil.getNewString(R.string.live_use_discount_content),
                                    model.getName(), "###", "###");
                            // The discount is read in tenths. A price of 1200 with discount 8
                            // gives 1200 × 0.8 = 960.0, which is shown as "960.0".
                            double discountCoin = mGuardBuyBean.getCoin() * (model.getDiscount() / 10.0);
                            String finalCoinString = discountCoin + "";
                            // From 1000 up, the price is truncated to an int and grouped with one
                            // comma: 1800.0 gives "1" + "," + "800" = "1,800", and 12345.6 gives
                            // "12,345".
                            if (discountCoin >= 1000) {
                                int temp = (int) discountCoin;
                                finalCoinString = temp / 1000 + "," + String.format(Locale.US, "%03d", temp % 1000);
                            }

                            Spanned spannedTips = Html.fromHtml(tips.replace("###",
                                    "  <font color='#FF8E43'>"
                                            + finalCoinString
                                            + "</font>  "));
                            // Captured for the confirm callback, so that accepting the offer sends
                            // this coupon id to buyGuard.
                            int discountId = model.getUserCouponID();

                            // Declining the coupon falls through to the plain confirmation at full
                            // price, while accepting buys at once with the coupon id.
                            new DialogUitl.Builder(mContext)
                                    .setHtmlCode(spannedTips)
                                    .setView(R.layout.dialog_live_random_pk)
                                    .setTitle(mContext.getString(R.string.dialog_tip))
                                    .setCancelString(mContext.getString(R.string.live_use_discount_no))
                                    .setConfirmString(mContext.getString(R.string.live_use_discount_yes))
                                    .setClickCallback(new DialogUitl.SimpleCallback2() {
                                        @Override
                                        public void onCancelClick() {
                                            showConfirmDialog();
                                        }

                                        @Override
                                        public void onConfirmClick(Dialog dialog, String content) {
                                            buyGuard(discountId);
                                        }
                                    })
                                    .build()
                                    .show();
                        } else {
                            showConfirmDialog();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showConfirmDialog();
                    }
                });
    }


    /**
     * Dismisses this dialog before opening the coin screen.
     */
    private void openMyCoin() {
        dismiss();
        RouteUtil.forwardMyCoin(mContext);
    }


    /**
     * Dismisses first, then casts the host to LiveActivity and opens the guard list, passing true
     * when the host is a LiveSwAnchorActivity.
     */
    private void openGuardList() {
        dismiss();
        boolean anchor = mContext instanceof LiveSwAnchorActivity;
        ((LiveActivity) mContext).openNewGuardListWindow(anchor);
    }

    /**
     * index is 1-based, as delivered by adapterBuy or the "by" argument, so 1 selects mList[0].
     * Clears every privilege flag, then checks the positions listed in the package's getPrivilege
     * array and skips positions at or beyond the list size. For example, {0, 2} over three rows
     * checks rows 0 and 2.
     */
    private void selectBuyItem(int index) {
        if (list.isEmpty()) {
            return;
        }
        mGuardBuyBean = (GuardBuyBean) mList.get(index - 1);
        for (GuardRightBean bea : list) {
            bea.setChecked(false);
        }
        int[] privall=mGuardBuyBean.getPrivilege();
        for (int i : privall) {
            if(i<list.size())
                list.get(i).setChecked(true);
        }

        adapterRight.notifyDataSetChanged();
        // The package adapter is told the same 1-based index so its highlight matches
        // mGuardBuyBean.
        adapterBuy.changeItem(index);
        adapterBuy.notifyDataSetChanged();
    }

    private RoundedImageView avatarImage,firstImage,secondImage;
    private TextView myCoinText,buyText,dateText;
    private Button submitButton;
    private RelativeLayout buyLayoutOne;
    private LinearLayout buyLayoutTwo;
    private ImageView backButton;
    private RelativeLayout rightsLayout;
    /**
     * Avatar URLs from the "ancherIcon" and "userIcon" arguments, loaded into the two round
     * images.
     */
    private String anchorIcon,userIcon;
    /**
     * Read from the "guard" argument, defaulting to true; it is consulted only when the current
     * guard type is 0.
     */
    private boolean isGuard;

    /**
     * With type 0, shows buyLayoutOne; isGuard then picks the wing image with hidden avatars, or
     * the back button with both avatars. Any other type shows buyLayoutTwo, the back button, both
     * avatars, a tip for types 1 to 3 and the end date. It runs before the list request returns.
     */
    private void initView() {
        int type = liveGuardInfo.getMyGuardType();
        if (type == 0) {
            if (isGuard) {
                gift_svga.setImageResource(R.mipmap.guardian_img_wings);
                firstImage.setVisibility(View.GONE);
                secondImage.setVisibility(View.GONE);
            } else {
                backButton.setVisibility(View.VISIBLE);

                ImgLoader.display(mContext, anchorIcon, firstImage);
                ImgLoader.display(mContext, userIcon, secondImage);
                firstImage.setVisibility(View.VISIBLE);
                secondImage.setVisibility(View.VISIBLE);
            }
            buyLayoutOne.setVisibility(View.VISIBLE);
            buyLayoutTwo.setVisibility(View.GONE);
        }else {
            backButton.setVisibility(View.VISIBLE);
            buyLayoutTwo.setVisibility(View.VISIBLE);
            buyLayoutOne.setVisibility(View.GONE);
            firstImage.setVisibility(View.VISIBLE);
            secondImage.setVisibility(View.VISIBLE);
            gift_svga.setImageResource(R.drawable.guardian_img_two);
            ImgLoader.display(mContext, anchorIcon, firstImage);
            ImgLoader.display(mContext, userIcon, secondImage);

            String text = "";
            switch (type) {
                case 1:
                    text = mContext.getString(R.string.guard_tip_day1);
                    break;
                case 2:
                    text = mContext.getString(R.string.guard_tip_day2);
                    break;
                case 3:
                    text = mContext.getString(R.string.guard_tip_day3);
                    break;
                default:break;
            }
            // Overwrites the "guardian of" header set from the arguments; any type other than 1 to
            // 3 leaves it empty.
            anchorName.setText(text);
            // Formats the end time from liveGuardInfo into R.string.guardiandate as it stands when
            // the dialog is created.
            dateText.setText(String.format(mContext.getString(R.string.guardiandate),liveGuardInfo.getMyGuardEndTime()));

        }

        // Only hides the rights layout; nothing here shows it again.
        if (!showBuyView) {
            rightsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_guard_buy;
    }

    /**
     * Views are bound first because the argument handling, the request callback and initView all
     * write to them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        coinName = mRootView.findViewById(R.id.guard_coin_name);
        coin = mRootView.findViewById(R.id.guard_coin);
        View buy = mRootView.findViewById(R.id.guard_btn_buy);
        rv = mRootView.findViewById(R.id.guard_rights);
        rv_Buys = mRootView.findViewById(R.id.guard_buys);
        anchorName = mRootView.findViewById(R.id.guard_anchor_name);
        avatarImage = mRootView.findViewById(R.id.guard_imageView);
        firstImage = mRootView.findViewById(R.id.guard_imageView_one);
        secondImage = mRootView.findViewById(R.id.guard_imageView_two);
        gift_svga = mRootView.findViewById(R.id.gift_svga);

        myCoinText = mRootView.findViewById(R.id.guard_coin2);
        buyText = mRootView.findViewById(R.id.guard_buy);
        submitButton = mRootView.findViewById(R.id.guard_submit);
        buyLayoutOne = mRootView.findViewById(R.id.buy1);
        buyLayoutTwo = mRootView.findViewById(R.id.buy2);
        dateText = mRootView.findViewById(R.id.guard_textView2);

        backButton = mRootView.findViewById(R.id.guard_back);
        rightsLayout = mRootView.findViewById(R.id.guard_relativeLayout);

        buy.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        buyText.setOnClickListener(this);
        backButton.setOnClickListener(this);


        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        // 创建一个水平排列的 LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false; // 设置为不可滚动
            }
        };

        // Fixed size plus a cache of three lets the non-scrolling package row keep up to three
        // off-screen item views without rebinding them.
        rv_Buys.setHasFixedSize(true);
        rv_Buys.setLayoutManager(linearLayoutManager);
        rv_Buys.setItemViewCacheSize(3);

        adapterBuy = new LiveNewGuardBuyItemsAdapter(mContext);
        // The adapter is built over the still-empty list; the fetched list reaches it later
        // through setList.
        adapterRight = new GuardRightAdapter(mContext, list);
        rv.setAdapter(adapterRight);
        rv_Buys.setAdapter(adapterBuy);

        adapterBuy.setOnItemSelectListener(index -> selectBuyItem(index));

        // Without arguments, liveUid and stream stay null, so checkGuardBuy always returns early
        // and coinUnit stays null.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            liveUid = arguments.getString("liveUid");
            stream = arguments.getString("stream");
            ancherName = arguments.getString("ancherName");
            anchorIcon = arguments.getString("ancherIcon");
            userIcon = arguments.getString("userIcon");
            showBuyView = arguments.getBoolean("showBuyView", true);
            coinUnit = mContext.getString(R.string.diamond);
            isGuard = arguments.getBoolean("guard", true);
            coinName.setText(R.string.favoriteanchor);
            anchorName.setText(String.format(mContext.getString(R.string.theguardianof), ancherName));
        }
        // info[0] holds a "privilege" array, a "list" of packages and a "coin" balance. A success
        // fills both adapters and the balance texts, then preselects the package named by the "by"
        // argument, or the first package if it is absent. Any failure toasts msg.
        LiveHttpUtil.getGuardBuyList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    String rights = obj.getString("privilege");
                    list = JSON.parseArray(rights, GuardRightBean.class);
                    String buy = obj.getString("list");
                    mList=JSON.parseArray(buy, GuardBuyBean.class);
                    // A coin value that cannot be read is logged, and coinVal keeps its previous
                    // value, which is 0 at first.
                    try {
                        coinVal = obj.getLongValue("coin");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    coin.setText(String.valueOf(coinVal));
                    myCoinText.setText(mContext.getString(R.string.guard_my) + coinUnit+":"+coinVal);
                    adapterBuy.setItems(mList);
                    adapterRight.setList(list);
                    adapterBuy.notifyDataSetChanged();
                    if (arguments.getString("by") != null) {
                        selectBuyItem(Integer.parseInt(arguments.getString("by")));
                    } else {
                        selectBuyItem(1);
                    }
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
        // Runs at once, before the list request returns, so the header does not wait for the
        // network.
        initView();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Both buy buttons run the same check chain; the top-up text opens the coin screen and the
        // back arrow opens the guard list.
        if (id == R.id.guard_btn_buy || id == R.id.guard_submit) {
            checkGuardBuy();
        } else if (id == R.id.guard_buy) {
            openMyCoin();
        }else if(id == R.id.guard_back){
            openGuardList();
        }
    }

    /**
     * Cancels the pending list request by its "getGuardBuyList" tag and drops the guard info
     * reference before the base class tears down.
     */
    @Override
    public void onDestroy() {
        this.liveGuardInfo = null;
        LiveHttpUtil.cancel("getGuardBuyList");
        super.onDestroy();
    }

    /**
     * Must be called before the dialog is created, because initView reads it. buyGuard mutates
     * this same object, so the caller's instance sees the new type, end time and count.
     */
    public void setLiveGuardInfo(LiveGuardInfo liveGuardInfo) {
        this.liveGuardInfo = liveGuardInfo;
    }


    /**
     * Makes the window a full-width sheet anchored to the bottom, with height set by its content
     * and a bottom-to-top animation.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected boolean canCancel() {
        return true;
    }


}
