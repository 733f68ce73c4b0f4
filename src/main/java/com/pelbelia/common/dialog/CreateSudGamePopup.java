/*
 * Bottom sheet for creating a game room: the user picks a game and a currency from anchored list
 * popups, edits a room name and a stake amount, and submits them to the server. onCreate registers
 * the popup for bus events, then initDate fills the nickname and name suggestions and starts the
 * currency check, and only then initViews wires the buttons, so the values those buttons read
 * already exist. The two @Subscribe handlers write the chosen game and currency into fields that
 * the create button reads later. A successful create either opens the game screen directly or
 * hands the room model back over the bus, depending on the constructor flag.
 */
package com.pelbelia.common.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.CreateSudRoomModel;
import com.pelbelia.common.bean.CustomSidebarChildModel;
import com.pelbelia.common.event.CheckCurrencyModel;
import com.pelbelia.common.event.CreateSudGameEvent;
import com.pelbelia.common.event.CurrencyTypeEvent;
import com.pelbelia.common.event.LiveSudGamePopupShowOrHideEvent;
import com.pelbelia.common.event.SudGameListDissMissEvent;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateSudGamePopup extends BottomPopupView {
    /**
     * Id of the chosen game; null until onSudGameListEvent runs, and the create button refuses to
     * submit while it is empty.
     */
    private String selectedGameId;
    private TextView gameTypeView;
    private ImageView arrowView;
    private EditText roomNameInput, amountInput;
    private TextView currencyTypeView;
    private String currencyName;
    /**
     * Set from the checkCurrency reply; false until the reply arrives and left false if the
     * request fails. Passed to the currency list popup each time it opens.
     */
    private boolean yuanbaoFlag;
    private String userNickname;
    /**
     * Suggestions for the random-name button, filled by initDate; the list is raw, so entries are
     * cast to CharSequence when read.
     */
    private List randomNames;
    /**
     * Currency code sent with the create request; it starts as "3", which selects the [100, 50000]
     * amount rule, and any other value selects the [10, 1000] rule.
     */
    private String currencyType;
    private List sidebarChildren;
    /**
     * Length in milliseconds of each arrow rotation, both opening and closing.
     */
    private long animDuration;
    /**
     * Passed to the game list popup when it opens; replaced by each CreateSudGameEvent.
     */
    private long interactionId;
    /**
     * When true, a successful create opens the game activity from here; otherwise the result is
     * posted on the bus for others to handle.
     */
    private boolean openGameDirectly;
    private boolean homeView;

    /**
     * The defaults written first are then overwritten for sidebarChildren and openGameDirectly by
     * the arguments; currencyType, animDuration, interactionId and randomNames keep their
     * defaults.
     */
    public CreateSudGamePopup(Context context, List<CustomSidebarChildModel> sidebarChildren, boolean openGameDirectly) {
        super(context);
        this.sidebarChildren = new ArrayList();
        this.interactionId = 0L;
        this.openGameDirectly = false;
        this.randomNames = new ArrayList();
        this.currencyType = "3";
        this.animDuration = 500L;
        this.sidebarChildren = sidebarChildren;
        this.openGameDirectly = openGameDirectly;
    }

    /**
     * Turns the arrow back from 90 to 0 degrees; runs when the currency list closes, undoing the 0
     * to 90 turn made when it opened.
     */
    private void animateArrowRotation() {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowView, "rotation", 90f, 0f);
        rotation.setDuration(animDuration);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.start();
    }

    /**
     * Reads userNickname and randomNames set by initDate, which is why onCreate calls initDate
     * first.
     */
    private void initViews() {
        gameTypeView = findViewById(R.id.create_game_type);
        currencyTypeView = findViewById(R.id.select_currency_type);
        roomNameInput = findViewById(R.id.room_name);
        amountInput = findViewById(R.id.game_sill);
        arrowView = findViewById(R.id.room_game_arrow);
        amountInput.setHint(WordUtil.isNewZh() ? "請輸入貨幣數量" : "Please enter the amount of currency");
        ViewClicksAntiShake.clicksAntiShake(gameTypeView,
                new ViewClicksAntiShake.ViewClicksCallBack() {
                    @Override
                    public void onViewClicks() {
                        if (CreateSudGamePopup.this.hasMoveUp) {
                            InputMethodManager inputMethodManager = ContextCompat.getSystemService(CreateSudGamePopup.this.getContext(), InputMethodManager.class);
                            if (inputMethodManager != null) {
                                inputMethodManager.hideSoftInputFromWindow(roomNameInput.getWindowToken(), 0);
                                inputMethodManager.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                            }
                            // give the soft keyboard time to close before showing the list
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The game list is built from sidebarChildren and the current
                                    // interactionId and placed below gameTypeView.
                                    new XPopup.Builder(getContext())
                                            .atView(gameTypeView)
                                            .hasShadowBg(false)
                                            .isDestroyOnDismiss(true)
                                            .isRequestFocus(false)
                                            .popupPosition(PopupPosition.Bottom)
                                            .asCustom(new SudGameListSelectPopup(getContext(),
                                                    4,
                                                    sidebarChildren,
                                                    interactionId)).show();
                                }
                            }, 500L);
                        } else {
                            // Same popup as the delayed branch, shown without waiting.
                            new XPopup.Builder(CreateSudGamePopup.this.getContext())
                                    .atView(gameTypeView)
                                    .hasShadowBg(false)
                                    .isDestroyOnDismiss(true)
                                    .isRequestFocus(false)
                                    .popupPosition(PopupPosition.Bottom)
                                    .asCustom(new SudGameListSelectPopup(getContext(), 4, sidebarChildren, interactionId)).show();
                        }

                    }
                });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.room_back),
                new ViewClicksAntiShake.ViewClicksCallBack() {
                    @Override
                    public void onViewClicks() {
                        dismiss();
                    }
                });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.create_room),
                new ViewClicksAntiShake.ViewClicksCallBack() {
                    @Override
                    public void onViewClicks() {
                        // Checks run in a fixed order and stop at the first failure with a toast:
                        // name length, empty name, no game, empty amount, then the amount's
                        // length, range and step for the current currency.
                        String amountValue=amountInput.getText().toString();
                        String roomNameValue = roomNameInput.getText().toString();
                        // The name limit is 15 characters under Simplified Chinese and 30
                        // otherwise; a 20-character name passes in English but is rejected in
                        // Chinese.
                        if (IMLoginManager.get(getContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                            if (roomNameValue.length() > 15) {
                                ToastUtil.show("房間名长度为[1-15]");
                                return;
                            }
                        } else {
                            if (IMLoginManager.get(getContext()).getLocaleLanguage() != Locale.SIMPLIFIED_CHINESE && roomNameValue.length() > 30) {
                                ToastUtil.show("Room name length is [1-30]");
                                return;
                            }
                        }
                        // Runs after the length checks, so an empty name gets the empty-name
                        // message rather than a length one.
                        if (TextUtils.isEmpty(roomNameValue)) {
                            if (IMLoginManager.get(getContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                                ToastUtil.show("房间名不能为空");
                            } else {
                                ToastUtil.show("The room name cannot be empty");
                            }
                            return;
                        }
                        if (TextUtils.isEmpty(selectedGameId)) {
                            if (IMLoginManager.get(getContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                                ToastUtil.show("还未选择游戏");
                            } else {
                                ToastUtil.show("No game has been selected");
                            }
                            return;
                        }
                        if (TextUtils.isEmpty(amountValue)) {
                            if (TextUtils.equals(currencyType, "3")) {
                                if (IMLoginManager.get(getContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                                    ToastUtil.show("貨幣數量區間為[100-5W]");
                                } else {
                                    ToastUtil.show("The amount of money ranges from [100-5W]");
                                }
                            } else {
                                if (IMLoginManager.get(getContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                                    ToastUtil.show("貨幣數量区间为[10 - 1000]");
                                } else {
                                    ToastUtil.show("Currency quantity range [10-1000]");
                                }
                            }
                            return;
                        }
                        int amountIntValue;
                        // The length cap runs before parseInt so the text stays well inside int
                        // range; "1000000" has 7 characters and is rejected here.
                        if (TextUtils.equals(currencyType, "3")) {
                            if (amountValue.length() > 6) {
                                if (IMLoginManager.get(getContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                                    ToastUtil.show("貨幣數量區間為[100-5W]");
                                } else {
                                    ToastUtil.show("The amount of money ranges from [100-5W]");
                                }
                                return;
                            }
                            amountIntValue = Integer.parseInt(amountValue);
                            // For currency "3", "1234" passes the length and range checks but
                            // fails the step check below, since 1234 % 10 = 4; "50000" passes all
                            // three.
                            if (amountIntValue < 100 || amountIntValue > 50000) {
                                if (IMLoginManager.get(getContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                                    ToastUtil.show("貨幣數量區間為[100-5W]");
                                } else {
                                    ToastUtil.show("The amount of money ranges from [100-5W]");
                                }
                                return;
                            }

                            if (amountIntValue % 10 != 0) {
                                if (IMLoginManager.get(getContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                                    ToastUtil.show("貨幣數量必須為10的倍數");
                                } else {
                                    ToastUtil.show("The number of currency must be a multiple of 10");
                                }
                                return;
                            }
                        } else {
                            // Other currencies allow at most 4 characters, a value in [10, 1000]
                            // and a multiple of 10; "1005" fails the range, while "990" passes.
                            if (amountValue.length() > 4) {
                                if (IMLoginManager.get(getContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                                    ToastUtil.show("貨幣數量区间为[10 - 1000]");
                                } else {
                                    ToastUtil.show("Currency quantity range [10-1000]");
                                }
                                return;
                            }

                            amountIntValue = Integer.parseInt(amountValue);
                            if (amountIntValue < 10 || amountIntValue > 1000) {
                                if (IMLoginManager.get(getContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                                    ToastUtil.show("貨幣數量区间为[10 - 1000]");
                                } else {
                                    ToastUtil.show("Currency quantity range [10-1000]]");
                                }
                                return;
                            }

                            if (amountIntValue % 10 != 0) {
                                if (IMLoginManager.get(getContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                                    ToastUtil.show("貨幣數量必須為10的倍數");
                                } else {
                                    ToastUtil.show("The number of currency must be a multiple of 10");
                                }
                                return;
                            }
                        }

                        // The amount is sent as the text the user typed, not as the parsed int.
                        LiveNetManager.get(getContext())
                                .createSudRoom(roomNameValue,
                                        amountValue,
                                        currencyType,
                                        selectedGameId,
                                        new HttpCallback<CreateSudRoomModel>() {
                                            @Override
                                            public void onError(String message) {
                                                ToastUtil.show(message);
                                            }

                                            @Override
                                            public void onSuccess(CreateSudRoomModel data) {
                                                // Direct mode serializes the room model with Gson
                                                // and opens either the Sw or the Ry game activity,
                                                // depending on the config's isSw flag.
                                                if (CreateSudGamePopup.this.openGameDirectly) {
                                                    CreateSudGamePopup.this.dialog.dismiss();
                                                    if (CommonAppConfig.getInstance().getConfig().isSw())
                                                        RouteUtil.forwardSwSudGameActivity(new Gson().toJson(data), true, openGameDirectly);
                                                    else
                                                        RouteUtil.forwardRySudGameActivity(new Gson().toJson(data), true, openGameDirectly);
                                                } else {
                                                    // Otherwise the room model goes out in a
                                                    // LiveSudGamePopupShowOrHideEvent of type 0,
                                                    // followed by a SudGameListDissMissEvent, so
                                                    // subscribers decide what to open.
                                                    Bus.get()
                                                            .post(new LiveSudGamePopupShowOrHideEvent()
                                                                    .setType(0)
                                                                    .setCreateSudRoomModel(data));

                                                    CreateSudGamePopup.this.dialog.dismiss();
                                                    Bus.get().post(new SudGameListDissMissEvent());
                                                }
                                            }
                                        });
                    }
                });

        // Default name built from the nickname loaded in initDate; the same text is also the last
        // random suggestion.
        roomNameInput.setText(WordUtil.isNewZh() ? userNickname + "的房间 " : userNickname + "‘s room");
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.create_game_random),
                new ViewClicksAntiShake.ViewClicksCallBack() {
                    @Override
                    public void onViewClicks() {
                        // randomNames holds five entries by this point, so nextInt(5) yields an
                        // index from 0 to 4.
                        int randomIndex = (new Random()).nextInt(randomNames.size());
                        roomNameInput.setText((CharSequence) randomNames.get(randomIndex));
                    }
                });

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.currency_type),
                new ViewClicksAntiShake.ViewClicksCallBack() {
                    @Override
                    public void onViewClicks() {
                        // Turns the arrow to 90 degrees while the currency list is open; the
                        // list's dismiss listener turns it back.
                        ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowView, "rotation", 0f, 90f);
                        rotation.setDuration(animDuration);
                        rotation.setInterpolator(new LinearInterpolator());
                        rotation.start();
                        if (CreateSudGamePopup.this.hasMoveUp) {
                            InputMethodManager inputMethodManager = ContextCompat.getSystemService(CreateSudGamePopup.this.getContext(), InputMethodManager.class);
                            if (inputMethodManager != null) {
                                inputMethodManager.hideSoftInputFromWindow(roomNameInput.getWindowToken(), 0);
                                inputMethodManager.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                            }
                            // give the soft keyboard time to close before showing the list
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The currency list gets the current currency name and
                                    // yuanbaoFlag and is anchored under the currency_type row.
                                    new XPopup.Builder(getContext()).atView(findViewById(R.id.currency_type)).hasShadowBg(false).isDestroyOnDismiss(true).isRequestFocus(false).popupPosition(PopupPosition.Bottom)
                                            .asCustom((new SudGameListSelectPopup(CreateSudGamePopup.this.getContext(), 5, currencyName, yuanbaoFlag)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    animateArrowRotation();
                                                }
                                            }))
                                            .show();
                                }
                            }, 500L);
                        } else {
                            new XPopup.Builder(getContext()).atView(findViewById(R.id.currency_type)).hasShadowBg(false).isDestroyOnDismiss(true).isRequestFocus(false).popupPosition(PopupPosition.Bottom)
                                    .asCustom((new SudGameListSelectPopup(CreateSudGamePopup.this.getContext(), 5, currencyName, yuanbaoFlag)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            animateArrowRotation();
                                        }
                                    }))
                                    .show();
                        }
                    }
                });
    }

    /**
     * The nickname and suggestion list are filled synchronously; the currency check is
     * asynchronous, so yuanbaoFlag may still be false the first time the user opens the currency
     * list.
     */
    private void initDate() {
        currencyName = getContext().getString(R.string.golden_bean);
        userNickname = IMLoginManager.get(getContext()).getUserInfo().getUserNicename();
        randomNames.add(WordUtil.isNewZh() ? "壹起玩吧!" : "Let's play together!");
        randomNames.add(WordUtil.isNewZh() ? "來戰鬥吧!" : "Let's fight!");
        randomNames.add(WordUtil.isNewZh() ? "決戰到天亮 " : "Fight until dawn");
        randomNames.add(WordUtil.isNewZh() ? "在線等遊戲夥伴~" : "Waiting for game partners~");
        randomNames.add(WordUtil.isNewZh() ? userNickname + "的房间 " : userNickname + "‘s room");
        LiveNetManager.get(getContext())
                .checkCurrency(new HttpCallback<CheckCurrencyModel>() {
                    @Override
                    public void onSuccess(CheckCurrencyModel data) {
                        yuanbaoFlag = TextUtils.equals(data.getIsYuanbao(), "1") || TextUtils.equals(data.getIsYuanbao(), "true");
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * Chooses the layout, so it must be called before the popup asks getImplLayoutId for it;
     * returns this for chaining.
     */
    public CreateSudGamePopup setHomeView(boolean homeView) {
        this.homeView = homeView;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        if (homeView) {
            return R.layout.dialog_home_create_sud_game;
        } else {
            return R.layout.dialog_create_sud_game;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registration is undone in onDismiss.
        Bus.getOn(this);
        initDate();
        initViews();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onCurrencyTypeEvent(CurrencyTypeEvent event) {
        // currencyType decides which amount rule the create button applies, so switching currency
        // after typing an amount changes how that same amount is validated.
        this.currencyName = event.getCurrencyTypeName();
        this.currencyType = event.getCurrencyType();
        this.currencyTypeView.setText(this.currencyName);
        if (TextUtils.equals(currencyType, "3")) {
            amountInput.setHint(WordUtil.isNewZh() ? "請輸入貨幣數量" : "Please enter the amount of currency");
        } else {
            amountInput.setHint(WordUtil.isNewZh() ? "請輸入貨幣數量" : "Please enter the amount of currency");
        }
    }

    @Override
    protected void onDismiss() {
        // Unregisters before the parent dismiss so no further bus events reach this popup's views.
        Bus.getOff(this);
        super.onDismiss();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onSudGameListEvent(CreateSudGameEvent event) {
        // selectedGameId is the value the create button checks and sends, and interactionId is
        // handed to the next game list popup.
        this.interactionId = event.getInteractionID();
        this.gameTypeView.setText(event.getTitle());
        this.selectedGameId = event.getId();
    }

}
