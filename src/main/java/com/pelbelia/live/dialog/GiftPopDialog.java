/*
 * Shows a popup where the user picks a gift from a server-supplied list grouped into type tabs,
 * sets a quantity and a short prank text, and hands the result to a listener as a PrankGiftBean.
 * onCreate wires the views first and then requests the list, so the tab adapter and pager exist
 * before any response arrives. setDate fills the tabs and calls showGiftPages, which rebuilds the
 * pager and its dot indicators. The pager adapter reports the checked gift through onItemChecked,
 * and the send button checks that gift together with the stored quantity and text before calling
 * onSelectGift.
 */
package com.pelbelia.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelbelia.common.bean.LiveGiftBean;
import com.pelbelia.common.bean.PrankGiftBean;
import com.pelbelia.common.dialog.AbsDialogPopupWindow;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.GiftTopAdapter;
import com.pelbelia.live.adapter.LiveGiftPagerAdapter;
import com.pelbelia.live.bean.GiftTopBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import com.lxj.xpopup.XPopup;

public class GiftPopDialog extends AbsDialogPopupWindow implements LiveGiftPagerAdapter.ActionListener, View.OnClickListener {
    private View loadingView;
    private RecyclerView topRecycler;
    private ViewPager giftViewPager;
    private RadioGroup indicatorGroup;
    private TextView sendButton;
    private TextView prankContentButton;
    private GiftTopAdapter topAdapter;
    private String selectedTopName;
    private View backButton;
    private View giftButton;
    /**
     * Set only by onItemChecked from the pager adapter; stays null until the user checks a gift,
     * which the send button rejects.
     */
    private LiveGiftBean selectedGift;
    private String prankContent;
    private int prankQuantity;
    private InputMethodManager inputMethodManager;
    /**
     * Prank gifts that already exist, supplied through setList; the send button uses them only to
     * refuse a second prank with the same gift id.
     */
    private List<PrankGiftBean> prankGifts;
    private View sendGroup;
    private String title;
    /**
     * Index of the chosen type tab; in the new list format it selects which entry's gifts are
     * shown, starting with the first.
     */
    public int selectedTopIndex = 0;
    private boolean showNumber = true;
    private boolean oldGiftList = false;
    private boolean hideGiftType = false;
    private TextView titleView;

    private LiveGiftPagerAdapter pagerAdapter;
    private Context context;
    private ActionListener actionListener;

    public GiftPopDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_live_select_gift_wrap;
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {
        builder.enableDrag(false);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        initViews();
        initDate();
    }

    /**
     * Called again on every tab tap, so each tap fetches the whole list anew. onFinish hides the
     * spinner whatever the outcome, and data is used only when code is 0 and at least one info
     * string came back.
     */
    private void initDate() {
        if (oldGiftList) {
            LiveHttpUtil.getGiftList(new HttpCallback() {
                @Override
                public void onFinish() {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0 && info.length > 0) {
                        // the old response keeps its gifts under "giftlist"; expose them as "listarray"
                        JSONObject obj = JSON.parseObject(info[0]);
                        obj.put("listarray", obj.getJSONArray("giftlist"));
                        JSONArray giftList = obj.getJSONArray("listarray");
                        setDate(giftList);
                    }
                }
            });
        } else {
            LiveHttpUtil.getNewGiftList(new HttpCallback() {
                @Override
                public void onFinish() {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0 && info.length > 0) {
                        JSONObject obj = JSON.parseObject(info[0]);
                        JSONArray giftList = obj.getJSONArray("listarray");
                        setDate(giftList);
                    }
                }
            });
        }
    }

    /**
     * Each array entry yields one tab whose label is its "name" or "en_name" field, depending on
     * WordUtil.isNewZh. In the old format the whole array becomes the gift list, so the tab choice
     * has no effect on the pages. In the new format only the "giftlist" of the entry at
     * selectedTopIndex is shown, e.g. index 2 shows the third type's gifts.
     */
    private void setDate(JSONArray giftList) {
        List<GiftTopBean> topBeans = new ArrayList<>();
        for (int i = 0; i < giftList.size(); i++) {
            JSONObject obj = giftList.getJSONObject(i);
            GiftTopBean topBean = new GiftTopBean();
            topBean.setName(obj.getString(WordUtil.isNewZh() ? "name" : "en_name"));
            topBeans.add(topBean);
        }
        topAdapter.setList(topBeans);
        if (oldGiftList) {
            showGiftPages(JSON.parseArray(giftList.toJSONString(), LiveGiftBean.class));
        } else {
            showGiftPages(JSON.parseArray(giftList.getJSONObject(selectedTopIndex).getString("giftlist"), LiveGiftBean.class));
        }
    }

    /**
     * Reads showNumber, title and hideGiftType once, so their setters only take effect if called
     * before onCreate runs.
     */
    private void initViews() {
        loadingView = findViewById(R.id.loading);
        topRecycler = findViewById(R.id.items);
        giftViewPager = findViewById(R.id.viewPager);
        indicatorGroup = findViewById(R.id.radio_group);
        sendButton = findViewById(R.id.btn_send);
        prankContentButton = findViewById(R.id.btn_context);
        giftButton = findViewById(R.id.gift_btn);
        backButton = findViewById(R.id.gift_back);
        titleView = (TextView) findViewById(R.id.title);
        sendGroup = findViewById(R.id.btn_send_group);
        //horizontal list of gift types
        LinearLayoutManager topLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        topRecycler.setLayoutManager(topLayoutManager);
        //set view pager
        giftViewPager.setOffscreenPageLimit(5);
        topAdapter = new GiftTopAdapter(context);
        topRecycler.setAdapter(topAdapter);
        topRecycler.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        prankContentButton.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        topAdapter.setOnItemClickListener((bean, position) -> onTopItemSelected(topLayoutManager, bean, position));
        giftViewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Assumes the indicator group holds one RadioButton per page in page
                        // order, which showGiftPages guarantees when it rebuilds them.
                        if (indicatorGroup != null) {
                            ((RadioButton) indicatorGroup.getChildAt(position)).setChecked(true);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
        // With the quantity and content inputs hidden, these fixed values let the send button's
        // empty and zero checks pass: quantity 1 and the four-letter text "null".
        if (!showNumber) {
            sendGroup.setVisibility(View.GONE);
            prankQuantity = 1;
            prankContent = "null";
        }
        if (!StringUtil.isEmpty(title)) {
            titleView.setText(title);
        }
        //是否隐藏礼物类别
        if (hideGiftType) {
            findViewById(R.id.gift_tab_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Scrolls the tapped tab to the start, records it, and refetches so setDate shows that type's
     * gifts.
     */
    private void onTopItemSelected(LinearLayoutManager topLayoutManager, GiftTopBean bean, int position) {
        topLayoutManager.scrollToPositionWithOffset(position, 0);
        topAdapter.notifyDataSetChanged();
        selectedTopIndex = position;
        selectedTopName = bean.getName();
        initDate();
        if (giftViewPager != null) {
            giftViewPager.setVisibility(View.VISIBLE);
            indicatorGroup.setVisibility(View.VISIBLE);
        }
    }

    private void showGiftPages(List<LiveGiftBean> liveGiftBeans) {
        // Drops only the first gift whose type is 9999999. The break is required because removing
        // from a list during a for-each and then continuing would throw
        // ConcurrentModificationException.
        for (LiveGiftBean bean : liveGiftBeans) {
            if (bean.getType() == 9999999) {
                liveGiftBeans.remove(bean);
                break;
            }
        }
        // A new adapter is built on every load, so the previously checked gift in selectedGift is
        // kept even though the pages are replaced.
        pagerAdapter = new LiveGiftPagerAdapter(context, liveGiftBeans, "");
        pagerAdapter.setActionListener(this);
        giftViewPager.setAdapter(pagerAdapter);

        LayoutInflater inflater = LayoutInflater.from(context);
        //创建多个RadioButton作为导航指示器
        indicatorGroup.removeAllViews();
        int pageCount = pagerAdapter.getCount();
        for (int i = 0; i < pageCount; i++) {
            RadioButton rb = (RadioButton) inflater.inflate(R.layout.view_gift_indicator, indicatorGroup, false);
            // IDs start at 10000 + page index, e.g. page 3 gets 10003, so each button has its own
            // id within the group.
            rb.setId(10000 + i);
            if (i == 0) {
                rb.setChecked(true);
            }
            indicatorGroup.addView(rb);
        }
    }

    @Override
    public void onItemChecked(LiveGiftBean bean) {
        selectedGift = bean;
    }

    /**
     * This and the other chained setters return the dialog so they can be called one after
     * another.
     */
    public GiftPopDialog setHideGiftType(boolean hideGiftType) {
        this.hideGiftType = hideGiftType;
        return this;
    }

    public void setList(List<PrankGiftBean> list) {
        prankGifts = list;
    }

    public GiftPopDialog setOldGiftList(boolean oldGiftList) {
        this.oldGiftList = oldGiftList;
        return this;
    }

    public GiftPopDialog setShowNumber(boolean showNumber) {
        this.showNumber = showNumber;
        return this;
    }

    /**
     * The context and listener saved here are the ones used for views, input dialogs and
     * delivering the chosen prank gift.
     */
    public GiftPopDialog(Context context, ActionListener actionListener) {
        super(context);
        this.context = context;
        this.actionListener = actionListener;
    }

    public GiftPopDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send) {
            // The quantity dialog stays open when the value is rejected. Only 1 to 999 is
            // accepted, e.g. "12" is shown on the button and the dialog closes, while "0" or "abc"
            // only shows a toast.
            DialogUitl.showSimpleInputDialog(context, WordUtil.isNewZh() ? "輸入數量" : "Input quantity", 1, new DialogUitl.SimpleCallback() {
                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    try {
                        int quantity = Integer.parseInt(content);
                        if (quantity <= 0) {
                            ToastUtil.show(WordUtil.isNewZh() ? "數量不能為0或負數" : "The quantity cannot be zero or negative");
                            return;
                        } else if (quantity > 999) {
                            ToastUtil.show(WordUtil.isNewZh() ? "數量不能大於999" : "The number cannot be greater than 999");
                            return;
                        }
                        prankQuantity = quantity;
                        sendButton.setText(content);
                        if (inputMethodManager != null && dialog.getCurrentFocus() != null) {
                            // getCurrentFocus may return null, in which case there is no
                            // keyboard to hide.
                            inputMethodManager.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
                        }
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(WordUtil.isNewZh() ? "輸入錯誤" : "Input error");
                    }
                }
            });

        } else if (id == R.id.btn_context) {
            // The text is stored without any checks here; its length and characters are validated
            // only when the gift is sent.
            DialogUitl.showSimpleInputDialog(context, WordUtil.isNewZh() ? "輸入整蠱內容..." : "Enter the prank content...", new DialogUitl.SimpleCallback() {
                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    prankContent = content;
                    prankContentButton.setText(content);
                    // Hiding the keyboard is wrapped because getCurrentFocus can be null, and the
                    // dialog must still be dismissed afterwards.
                    try {
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
        } else if (id == R.id.gift_btn) {
            // Checks run in this order, and the first failure shows a toast and stops: a gift is
            // chosen, text and quantity are set, quantity is at most 999, no special characters, at
            // most six characters, and the gift is not already a prank.
            if (selectedGift == null) {
                ToastUtil.show(WordUtil.isNewZh() ? "整蠱禮物不能為空" : "A trick gift can't be empty");
                return;
            }
            if (StringUtil.isEmpty(prankContent) || prankQuantity == 0) {
                ToastUtil.show(WordUtil.isNewZh() ? "整蠱內容或數量不能為空" : "The content or number of pranks cannot be empty");
                return;
            }
            if (prankQuantity > 999) {
                ToastUtil.show(WordUtil.isNewZh() ? "整蠱數量不能過大" : "The number of pranks should not be too large");
                return;
            }
            if (WordUtil.isSpecialChar(prankContent)) {
                ToastUtil.show(WordUtil.isNewZh() ? "整蠱內容不能包含特殊字符" : "The prank content must not contain special characters");
                return;
            }
            // Counts UTF-16 chars, so "abcdefg" (7) is rejected while a six-character text passes.
            if (prankContent.length() > 6) {
                ToastUtil.show(WordUtil.isNewZh() ? "整蠱內容過長" : "The prank is too long");
                return;
            }
            if (prankGifts != null) {
                for (PrankGiftBean bean : prankGifts) {
                    // Gift ids are compared as strings, so the numeric id is turned into text
                    // before matching the stored ids.
                    if (bean.getGiftId().equals("" + selectedGift.getId())) {
                        ToastUtil.show(WordUtil.isNewZh() ? "整蠱禮物已存在" : "Prank gifts already exist");
                        return;
                    }
                }
            }
            // The popup is closed before the bean is built and passed on, so the listener runs
            // after dismissal has been requested.
            dismiss();
            PrankGiftBean bean = new PrankGiftBean();
            bean.setGiftId("" + selectedGift.getId());
            bean.setNum(prankQuantity);
            bean.setIcon(selectedGift.getIcon());
            bean.setTitle(prankContent);
            bean.setName(selectedGift.getName());
            actionListener.onSelectGift(bean);
        } else if (id == R.id.gift_back) {
            dismiss();
        }
    }

    /**
     * onSelectGift receives the finished PrankGiftBean with gift id, quantity, icon, prank text as
     * title, and gift name.
     */
    public interface ActionListener {
        void onSelectGift(PrankGiftBean giftBean);

        void onDismiss();
    }
}
