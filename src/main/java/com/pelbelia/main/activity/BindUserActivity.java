/*
 * Screen for binding or changing the phone number of an account. The phone field gates the code
 * button; tapping it shows a WebView captcha page, whose script calls JsBridge.getData, which
 * requests a verification code and starts a 60-second countdown on countdownHandler. The isBind
 * extra chooses between a first-bind form with two password fields and a change form that shows
 * the current number, and submitBind sends the matching request with the uid and token extras. The
 * prefix in countryCode is preset from the stored user area and can be replaced through the
 * country picker.
 */
package com.pelbelia.main.activity;

import org.greenrobot.eventbus.Subscribe;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.HtmlConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.event.EditProfileEvent;
import com.pelbelia.main.event.RegSuccessEvent;
import com.pelbelia.main.http.MainHttpUtil;

import com.alibaba.fastjson.JSONObject;

import com.sahooz.library.countrypicker.Country;
import com.sahooz.library.countrypicker.CountryPicker;
import com.sahooz.library.countrypicker.PickCountryCallback;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import com.alibaba.fastjson.JSON;
import org.greenrobot.eventbus.EventBus;

/**
 * 注册页面
 */
public class BindUserActivity extends AbsActivity {


    private WebView webView;
    private EditText phoneEdit;
    private TextView codeButton;
    /**
     * Seconds left before the code button can be used again; countdownHandler lowers it and sets
     * it back to 60 when it reaches zero.
     */
    private int countdown = 60;
    private String getCodeText;

    Dialog loadingDialog;
    private TextView countryCodeText;
    private ImageView countryCodeIcon;
    private String getCodeAgainText;
    private View registerButton;
    private EditText codeEdit;
    private EditText pwd1Edit;
    private EditText pwd2Edit;
    private LinearLayout firstBindLayout, nowBindLayout, giveLayout;
    private LinearLayout passwordLayout;
    private LinearLayout password2Layout;
    private TextView nowPhoneText;
    private Button gotoUpdateButton;
    private TextView titleText;
    private WebSettings webSettings;

    private Handler countdownHandler;

    private String adminId = "";
    private String deviceId = "";
    /**
     * Minimum phone length for enabling the code button: with 5, four digits keep it disabled and
     * a fifth enables it.
     */
    private int phoneMinLength = 5;
    /**
     * Prefix sent with the phone number; it stays 852 unless main finds the stored area in
     * countryList or the picker sets another.
     */
    private int countryCode = 852;

    /**
     * Comes from the isBind extra: "1" means changing an existing number and "0" means a first
     * bind with passwords. With any other value, including null when the extra is absent, main
     * shows the first-bind form but submitBind sends nothing.
     */
    private String bindType = "0";
    private String mobile= "";

    /**
     * Raw list filled in main; its entries are cast to Country whenever they are read.
     */
    private ArrayList countryList=new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_user;
    }

    @Override
    protected void main() {
        initOpenInstall();
        webView = findViewById(R.id.webview);
        firstBindLayout = findViewById(R.id.lt_first_bind);
        passwordLayout = findViewById(R.id.lt_password);
        password2Layout = findViewById(R.id.lt_password2);
        phoneEdit = findViewById(R.id.edit_phone);
        countryCodeText = findViewById(R.id.tvCountryCode);
        countryCodeIcon = findViewById(R.id.ivCountryCode);

        codeEdit = findViewById(R.id.edit_code);
        pwd1Edit = findViewById(R.id.edit_pwd_1);
        pwd2Edit = findViewById(R.id.edit_pwd_2);
        codeButton = findViewById(R.id.btn_code);
        registerButton = findViewById(R.id.btn_register);
        nowBindLayout = findViewById(R.id.lt_now_bind);
        giveLayout = findViewById(R.id.lt_give);
        nowPhoneText = findViewById(R.id.tv_now_phone);
        gotoUpdateButton = findViewById(R.id.btn_goto_updata);
        titleText = findViewById(R.id.tv_title);

        getCodeText = mContext.getString(R.string.reg_get_code);
        getCodeAgainText = mContext.getString(R.string.reg_get_code_again);


        bindClickListeners();
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only while the text has at least phoneMinLength
                // characters. Clearing the field disables it again.
                if (!TextUtils.isEmpty(s) && s.length()>=phoneMinLength
                        && (countdownHandler == null || !countdownHandler.hasMessages(0))) {
                    codeButton.setEnabled(true);
                } else {
                    codeButton.setEnabled(false);
                }
                readInputs();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        TextWatcher inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                readInputs();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        codeEdit.addTextChangedListener(inputWatcher);
        pwd1Edit.addTextChangedListener(inputWatcher);
        pwd2Edit.addTextChangedListener(inputWatcher);


        // Each message takes one second off the count. The first tick comes right after a
        // successful code request, so it shows "(59s)" and queues the next tick a second later.
        // The tick that reaches 0 restores the plain label, resets the count to 60 and re-enables
        // the button. The null check stops re-queuing once onDestroy has cleared the handler.
        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                countdown--;
                if (countdown > 0) {
                    codeButton.setText(getCodeAgainText + "(" + countdown + "s)");
                    if (countdownHandler != null) {
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    codeButton.setText(getCodeText);
                    countdown = 60;
                    if (codeButton != null) {
                        codeButton.setEnabled(true);
                    }
                }
            }
        };

        loadingDialog = DialogUitl.loadingDialog(mContext, getString(R.string.reg_register_ing));
        // Registration is paired with the unregister in onDestroy and lets onRegSuccessEvent be
        // delivered to this screen.
        EventBus.getDefault().register(this);

        bindType = getIntent().getStringExtra("isBind");
        mobile = getIntent().getStringExtra("mobile");
        // In change mode the current number from the mobile extra is shown above a button that
        // opens the edit form.
        if ("1".equals(bindType)) {
            nowBindLayout.setVisibility(View.VISIBLE);
            firstBindLayout.setVisibility(View.GONE);
            nowPhoneText.setText(mobile);
        } else {
            nowBindLayout.setVisibility(View.GONE);
            firstBindLayout.setVisibility(View.VISIBLE);
        }


        webSettings = webView.getSettings();

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Every navigation stays inside this WebView: the URL is loaded here, and returning true
        // keeps it from being handed elsewhere.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
                webView.loadUrl(url);
                return true;
            }
        });
        // JavaScript must be on for the captcha page to call the object registered as "jsBridge".
        webSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(), "jsBridge");

        // Loads the captcha page, with isZh set to 1 when WordUtil.isNewZh() is true and 0
        // otherwise.
        webView.loadUrl(CommonAppConfig.HOST + "/h5/live/TCaptcha.html?isZh=" + (!WordUtil.isNewZh() ? 0 : 1));

        this.countryList.clear();
        this.countryList.addAll(Country.getAll(mContext, null));
        String sysArea = IMLoginManager.get(mContext).getString("sys_user_area");
        // A stored area of "中国" is replaced, so the lookup below matches the "中国香港" entry instead.
        if (TextUtils.equals("中国", sysArea)) {
            sysArea = "中国香港";
        }
        // The first entry whose translate equals the area supplies countryCode from its code field
        // and the label "+code" followed by at most four characters of name. For example, "+852 ABCD"
        // is shown for a name of "ABCDEF". With no match, both the 852 default and the layout's label stay.
        for (int i = 0; i < countryList.size(); i++) {
            if (((Country) countryList.get(i)).translate.equals(sysArea)) {
                String shortName =  ((Country) countryList.get(i)).name;
                if (shortName.length() > 4) {
                    shortName=shortName.substring(0, 4);
                }
                countryCodeText.setText("+"+((Country) countryList.get(i)).code+" "+shortName);
                countryCode = ((Country) countryList.get(i)).code;
                break;
            }
        }
    }


    /**
     * 读取输入框
     */
    private void readInputs() {
        phoneEdit.getText().toString();
        codeEdit.getText().toString();
        pwd1Edit.getText().toString();
        pwd2Edit.getText().toString();
    }


    /**
     * LoginCallback sets these before it calls fetchBaseInfo. They choose the next screen and are
     * passed on to it.
     */
    boolean isReg, isAgent;

    /**
     * 注册成功后 获取配置信息
     */
    void fetchBaseInfo() {
        // The dialog is dismissed on every callback. A null bean leaves the user on this screen.
        MainHttpUtil.getBaseInfo(new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (bean != null) {
                    if (isReg) {
                        RecommendActivity.forward(mContext, isAgent);
                    } else {
                        MainActivity.forward(mContext, isAgent);
                    }
                    // The event reaches onRegSuccessEvent, which finishes this screen after the
                    // next one has been started.
                    EventBus.getDefault().post(new RegSuccessEvent());
                }
            }
        });
    }


    //获取验证码回调
    private HttpCallback codeCallback = new HttpCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {
            // On code 0 the button stays disabled until the countdown ends.
            if (code == 0) {
                codeButton.setEnabled(false);
                if (countdownHandler != null) {
                    // The first tick runs at once rather than after a second.
                    countdownHandler.sendEmptyMessage(0);
                }
                if (!TextUtils.isEmpty(msg)) {
                    // On success the message is toasted only when it contains "123456"; on failure
                    // it is always toasted.
                    if (msg.contains("123456")) {
                        ToastUtil.show(msg);
                    }
                }
            } else {

                ToastUtil.show(msg);
            }
        }
    };


    /**
     * JS 回调
     */
    public class JsBridge {
        /**
         * The page script calls this with the captcha result. JavascriptInterface methods run off
         * the UI thread, so view work is posted back with runOnUiThread.
         */
        @JavascriptInterface
        public void getData(String ticket, String randStr) {
            ((BindUserActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("tvss", ticket);
                    // Hiding the WebView closes the captcha once it has produced a ticket.
                    webView.setVisibility(View.GONE);
                    sendRegisterCode(ticket, randStr);
                }
            });
        }
    }

    /**
     * 获取验证码
     */
    private void sendRegisterCode(String ticket, String randStr) {
        String phoneNum = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            phoneEdit.setError(mContext.getString(R.string.reg_input_phone));
            phoneEdit.requestFocus();
            return;
        }
        // Focus moves to the code field so the user can type the code when it arrives.
        codeEdit.requestFocus();

        // The captcha's ticket and randStr go along with the trimmed phone and the current prefix,
        // and the reply is handled by codeCallback.
        MainHttpUtil.getRegisterCode(ticket, randStr, phoneNum, countryCode, codeCallback);
    }



    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Pending requests are cancelled by their tags when the screen goes away.
        MainHttpUtil.cancel("getRegisterCode");
        MainHttpUtil.cancel("register");
        MainHttpUtil.cancel("setLoginInfo");
        MainHttpUtil.cancel("getBaseInfo");
        if (countdownHandler != null) {
            // This drops any queued countdown ticks. Nulling the handler also makes the tick and
            // codeCallback skip re-queuing.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        super.onDestroy();
    }

    /**
     * 注册成功后 finish()
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegSuccessEvent(RegSuccessEvent e) {
        finish();
    }

    /**
     * Registers a callback with OpenInstall.getInstall. When appData.getData() is neither null nor empty, it is parsed
     * and its "admin_id" is stored in adminId.
     */
    private void initOpenInstall() {
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
               appData.getChannel();
               if(appData.getData() != null && !appData.getData().equals("")) {
                   JSONObject jsonWrapper = JSON.parseObject(appData.getData());
                   adminId = jsonWrapper.getString("admin_id")+"";
                   Log.d("OpenInstall", "appData.getData()1111= " + adminId);
               }
            }
        });
    }

    private void loadDeviceId() {
        String uniqueDeviceId = com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId();
        // A null result keeps the previous value, which starts as an empty string.
        if (uniqueDeviceId != null)
            deviceId = uniqueDeviceId;
    }

    public void registerClick(View v) {
        int id = v.getId();
        // The code button only reveals the captcha. The code request itself waits until
        // JsBridge.getData runs.
        if (id == R.id.btn_code) {
            webView.setVisibility(View.VISIBLE);
            loadDeviceId();
        } else if (id == R.id.btn_register) {
            submitBind();
        } else if (id == R.id.btn_tip2) {
            WebViewActivity.forward(mContext, HtmlConfig.TIP2_URL + "&isZh=" + (WordUtil.isNewZh() ? "1" : "0"), false);
        } else if (id == R.id.btn_tip3) {
            WebViewActivity.forward(mContext, HtmlConfig.TIP3_URL + "&isZh=" + (WordUtil.isNewZh() ? "1" : "0"), false);
        } else if (id == R.id.btn_goto_updata) {
            // Switches the change screen to the edit form without password fields. bindType stays
            // "1", so submitBind then sends updateBindMobile.
            nowBindLayout.setVisibility(View.GONE);
            firstBindLayout.setVisibility(View.VISIBLE);
            giveLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            password2Layout.setVisibility(View.GONE);
            titleText.setText(getResources().getString(R.string.bind_phone_updata_title));
        }
    }

    private void submitBind() {
        // 验证手机
        String phoneNum = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            phoneEdit.setError(mContext.getString(R.string.reg_input_phone));
            phoneEdit.requestFocus();
            return;
        }

        // 验证码
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            codeEdit.setError(mContext.getString(R.string.reg_input_code));
            codeEdit.requestFocus();
            return;
        }

        // Passwords are trimmed before they are compared, so "abc " and "abc" count as equal.
        if ("0".equals(bindType)) {
            // 密码
            String pwd1 = pwd1Edit.getText().toString().trim();
            if (TextUtils.isEmpty(pwd1)) {
                pwd1Edit.setError(mContext.getString(R.string.reg_input_pwd_1));
                pwd1Edit.requestFocus();
                return;
            }
            String pwd2 = pwd2Edit.getText().toString().trim();
            if (TextUtils.isEmpty(pwd2)) {
                pwd2Edit.setError(mContext.getString(R.string.reg_input_pwd_2));
                pwd2Edit.requestFocus();
                return;
            }

            if (!pwd1.equals(pwd2)) {
                pwd2Edit.setError(mContext.getString(R.string.reg_pwd_error));
                pwd2Edit.requestFocus();
                return;
            }

            // The uid and token come from the intent extras, not from stored login state.
            MainHttpUtil.bindPhone(phoneNum, countryCode, getIntent().getStringExtra("uid"), getIntent().getStringExtra("token"), pwd1, pwd2, code, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    ToastUtil.show(msg);
                    // On code 0 an EditProfileEvent is posted on Bus; a sign-in that asked for the
                    // phone (nothing stored yet) then signs in with it, otherwise the screen finishes.
                    // The message is toasted and the dialog dismissed on every reply.
                    if (code == 0) {
                        Bus.get().post(new EditProfileEvent());
                        if (TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                            LoginCallback login = new LoginCallback();
                            login.activity = BindUserActivity.this;
                            MainHttpUtil.login(phoneNum, pwd1, deviceId, login);
                        } else {
                            finish();
                        }
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onError() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } else if ("1".equals(bindType)) {
            // This is the change-number request: the same fields as bindPhone but with no
            // passwords.
            MainHttpUtil.updateBindMobile(phoneNum, countryCode, getIntent().getStringExtra("uid"), getIntent().getStringExtra("token"), code, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    ToastUtil.show(msg);
                    if (code == 0) {
                        Bus.get().post(new EditProfileEvent());
                        finish();
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onError() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }

    }

    private void bindClickListeners() {
        // The icon and the prefix text both open the same picker.
        countryCodeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickCountry();
            }
        });
        countryCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickCountry();
            }
        });

    }

private void pickCountry() {
        CountryPicker.newInstance(null, new PickCountryCallback() {
                    @Override
                    public void onPick(Country country) {
                        // Unlike the label set in main, a picked name longer than four characters
                        // gets an ellipsis and two leading spaces. For example, "ABCDEFG" with
                        // prefix 852 shows "  +852 ABCD...".
                        String shortName = country.name;
                        if (shortName.length() > 4) {
                            shortName = shortName.substring(0, 4) + "...";
                        }
                        countryCodeText.setText("  +" + country.code+ " " + shortName);
                        countryCode = country.code;
                    }
                })
                .show(getSupportFragmentManager(), "country");
    }

}
