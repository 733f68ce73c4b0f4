/*
 * Resets a forgotten password by phone and SMS code, then logs the user straight in with the new
 * password. Requesting a code first shows a captcha page in a WebView. The page calls back through
 * the jsBridge object, which hides the WebView and sends the phone and area code to
 * getRegisterCode; success there starts a 60-second countdown driven by timerHandler. Submitting
 * runs field checks, findPwd, login and getBaseInfo in that order, with one loading dialog open
 * across the whole chain. Success opens MainActivity and posts RegSuccessEvent, which this
 * activity also receives and uses to finish itself.
 */
package com.pelbelia.main.activity;

import org.greenrobot.eventbus.EventBus;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.event.RegSuccessEvent;
import com.pelbelia.main.http.MainHttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.sahooz.library.countrypicker.Country;
import com.sahooz.library.countrypicker.CountryPicker;
import com.sahooz.library.countrypicker.PickCountryCallback;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class FindPwdActivity extends AbsActivity {
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText passwordConfirmEdit;
    private TextView codeButton;
    private View registerButton;
    /**
     * Seconds left in the resend countdown. The value 60 also means no countdown is running, and
     * the phone watcher checks for it before enabling the code button.
     */
    private int countdownSeconds = 60;
    /**
     * Shortest phone input, in characters, that enables the code button.
     */
    private int phoneMinLength = 5;
    private Handler timerHandler;
    private String getCodeText;
    private String getCodeAgainText;
    private Dialog loadingDialog;
    private WebView captchaWebView;
    private WebSettings webSettings;
    /**
     * Area code sent with the code request. It stays 852 unless the stored area or the country
     * picker supplies a match.
     */
    private int areaCode = 852;
    private ImageView countryCodeIcon;
    private TextView countryCodeText;
    /**
     * Raw list holding the Country entries loaded in main; elements are cast back to Country when
     * read.
     */
    private ArrayList countryList = new ArrayList();

    /**
     * Handles the reply to the code request. On code 0 it disables the code button and sends the
     * first timer message, which starts the countdown; any other code shows the server message.
     */
    private HttpCallback sendCodeCallback = new HttpCallback() {

        @Override
        public void onSuccess(int code, String msg, String[] info) {
            if (code == 0) {
                codeButton.setEnabled(false);
                if (timerHandler != null) {
                    timerHandler.sendEmptyMessage(0);//开始60秒倒计时
                }
                // On success the message is shown only when it contains the digit sequence 123456;
                // otherwise the countdown is the only sign of success.
                if (!TextUtils.isEmpty(msg) && msg.contains("123456")) {
                    ToastUtil.show(msg);
                }
            } else {
                ToastUtil.show(msg);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void main() {
        setTitle(context.getString(R.string.find_pwd_forget));
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        codeEdit = (EditText) findViewById(R.id.edit_code);
        countryCodeIcon = (ImageView) findViewById(R.id.ivCountryCode);
        countryCodeText = (TextView) findViewById(R.id.tvCountryCode);
        captchaWebView = findViewById(R.id.webview);

        // Sets up the captcha WebView and starts loading its page while the rest of the form is
        // still being wired.
        initView();

        passwordEdit = (EditText) findViewById(R.id.edit_pwd_1);
        passwordConfirmEdit = (EditText) findViewById(R.id.edit_pwd_2);

        codeButton = (TextView) findViewById(R.id.btn_code);
        registerButton = findViewById(R.id.btn_register);
        getCodeText = context.getString(R.string.reg_get_code);
        getCodeAgainText = context.getString(R.string.reg_get_code_again);


        setClickListeners();


        // Enables the code button only when the phone has at least phoneMinLength characters and
        // no countdown is running. For example, typing a 6-digit number while countdownSeconds is
        // 42 keeps it disabled, and the timer handler re-enables it when the countdown ends.
        phoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    if (s.length() >= phoneMinLength && countdownSeconds == 60) {
                        codeButton.setEnabled(true);
                    } else {
                        codeButton.setEnabled(false);
                    }
                } else {
                    codeButton.setEnabled(false);
                }
                updateRegisterButtonState();
            }

            @Override
            public void afterTextChanged(Editable ss) {
            }


        });
        // One watcher is shared by the code field and both password fields; each edit rechecks
        // whether the submit button may be enabled.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateRegisterButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        codeEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        passwordConfirmEdit.addTextChangedListener(textWatcher);

        // sendCodeCallback skips the countdown while this handler is null, and onDestroy sets it
        // back to null.
        timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Each message takes one second off. The first message sent on success shows 59s,
                // then the handler reschedules itself every 1000 ms until the count reaches 0. At
                // 0 it restores the button text, resets the count to 60 and re-enables the button.
                countdownSeconds--;
                if (countdownSeconds > 0) {
                    codeButton.setText(getCodeAgainText + "(" + countdownSeconds + "s)");
                    if (timerHandler != null) {
                        timerHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    codeButton.setText(getCodeText);
                    countdownSeconds = 60;
                    if (codeButton != null) {
                        codeButton.setEnabled(true);
                    }
                }
            }
        };
        loadingDialog = DialogUitl.loadingDialog(context);
        // Registered so onRegSuccessEvent can close this screen; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        countryList.clear();
        countryList.addAll(Country.getAll(context,null));
        // Picks the initial area from the stored sys_user_area value by matching it against each
        // Country's translate field. The value 中国 is replaced by 中国香港 before matching.
        String country = IMLoginManager.get(context).getString("sys_user_area");
        if (TextUtils.equals("中国",country)) {
            country = "中国香港";
        }
        for (int i = 0; i < countryList.size(); i++) {
            if (((Country) countryList.get(i)).translate.equals(country)){
                String shortName = ((Country) countryList.get(i)).name;
                // Shows at most the first 4 characters of the country name with no ellipsis,
                // unlike the picker's label.
                if(shortName.length()>4){
                    shortName = shortName.substring(0,4);
                }
                countryCodeText.setText("+"+((Country) countryList.get(i)).code+" "+shortName);
                // Stops at the first match. With no match the label stays as laid out and areaCode
                // stays 852.
                areaCode = ((Country) countryList.get(i)).code;
                break;
            }

        }
    }

    private void setClickListeners() {
        countryCodeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCountryPicker();
            }
        });
        countryCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCountryPicker();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tag this screen issues. Removing all handler messages and nulling
        // the handler stops the countdown, and the null checks in the callbacks then skip it.
        EventBus.getDefault().unregister(this);
        MainHttpUtil.cancel("getRegisterCode");
        MainHttpUtil.cancel("findPwd");
        MainHttpUtil.cancel("setLoginInfo");
        MainHttpUtil.cancel("getBaseInfo");
        if(timerHandler!=null){
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. It fires for the RegSuccessEvent this screen posts after a
     * successful login, and for that event from any other poster.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegSuccessEvent(RegSuccessEvent e) {
        finish();
    }

    /**
     * Dispatches the code and submit buttons by view id. The code button only reveals the captcha;
     * the code itself is requested later from JsBridge.getData.
     */
    public void registerClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_code) {
            captchaWebView.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_register) {
            submitFindPassword();
        }
    }

    /**
     * Enables submit only when all four fields are non-empty; checks such as matching passwords
     * are left to submitFindPassword.
     */
    private void updateRegisterButtonState() {
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String passwordConfirm = passwordConfirmEdit.getText().toString();
        boolean enabled = !TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(code)
                && !TextUtils.isEmpty(password)
                && !TextUtils.isEmpty(passwordConfirm);
        registerButton.setEnabled(enabled);
    }

    /**
     * 执行登录
     */
    private void loginWithCredentials(String account, String pwd) {

        // Logs in with the phone and the new password. On code 0 with at least one info entry, it
        // reads id and token from info[0], stores them as the login info, and sets up the IM user
        // from the same JSON. It then moves on to fetchUserInfo while the loading dialog stays
        // open.
        MainHttpUtil.login(account, pwd, DeviceUtils.getUniqueDeviceId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    String uid = obj.getString("id");
                    String token = obj.getString("token");
                    IMLoginModel userImAuth = GsonUtils.fromJson(info[0], IMLoginModel.class);
                    CommonAppConfig.getInstance().setLoginInfo(uid, token, true);
                    //IM登录
                    IMLoginManager.get(context).setupLoginUser(userImAuth);
                    fetchUserInfo();//登录成功
                } else {
                    // A failure ends the chain here, so the dialog opened in submitFindPassword is
                    // dismissed.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.show(msg);
                    }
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
    private void fetchUserInfo() {

        // Last step of the submit chain. It dismisses the loading dialog in every case; only with
        // a non-null user does it open MainActivity and post RegSuccessEvent, which finishes this
        // screen.
        MainHttpUtil.getBaseInfo(new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (bean != null) {
                    MainActivity.forward(context);
                    EventBus.getDefault().post(new RegSuccessEvent());
                }
            }
        });
    }

    /**
     * Checks phone, code, password and confirmation in that order, stopping at the first empty
     * field with an inline error and moving focus to it; mismatched passwords flag the
     * confirmation field. Values are trimmed, so a password made only of spaces counts as empty.
     */
    private void submitFindPassword() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            phoneEdit.setError(context.getString(R.string.reg_input_phone));
            phoneEdit.requestFocus();
            return;
        }
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            codeEdit.setError(context.getString(R.string.reg_input_code));
            codeEdit.requestFocus();
            return;
        }
        final String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            passwordEdit.setError(context.getString(R.string.reg_input_pwd_1));
            passwordEdit.requestFocus();
            return;
        }
        String passwordConfirm = passwordConfirmEdit.getText().toString().trim();
        if (TextUtils.isEmpty(passwordConfirm)) {
            passwordConfirmEdit.setError(context.getString(R.string.reg_input_pwd_2));
            passwordConfirmEdit.requestFocus();
            return;
        }
        if (!password.equals(passwordConfirm)) {
            passwordConfirmEdit.setError(context.getString(R.string.reg_pwd_error));
            passwordConfirmEdit.requestFocus();
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // On code 0 the same trimmed phone and password are used to log in. Otherwise the dialog
        // closes and the server message, if any, is shown.
        MainHttpUtil.findPwd(phone, password, passwordConfirm, code, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    loginWithCredentials(phone, password);
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.show(msg);
                    }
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

    /**
     * Replaces the label and areaCode with the chosen country. Names longer than 4 characters
     * become their first 4 characters plus "...".
     */
    private void showCountryPicker() {
        CountryPicker.newInstance(null, new PickCountryCallback() {
            @Override
            public void onPick(Country country) {
                String shortName = country.name;
                if(shortName.length()>4){
                    shortName = shortName.substring(0,4)+"...";
                }
                countryCodeText.setText("  +"+country.code+" "+shortName);
                areaCode = country.code;
            }
        }).show(getSupportFragmentManager(), "country");
    }


    private void initView() {
        captchaWebView = findViewById(R.id.webview);
        webSettings = captchaWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Every link the captcha page follows opens inside the same WebView instead of leaving the
        // app.
        captchaWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在WebView中打开URL
                view.loadUrl(url);
                return true;
            }
        });
        //启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // JavaScript is enabled just above so the page can call jsBridge.getData.
        captchaWebView.addJavascriptInterface(new JsBridge(),"jsBridge");
        // isZh is 1 when WordUtil.isNewZh() is true and 0 otherwise.
        captchaWebView.loadUrl(CommonAppConfig.HOST+"/h5/live/TCaptcha.html?isZh="+(WordUtil.isNewZh() ? "1" : 0));
    }
    /**
     * Object exposed to the captcha page as jsBridge. getData is not called on the UI thread, so
     * its work is posted to the UI thread before it touches views.
     */
    public class JsBridge{
        @JavascriptInterface
        public void getData(String ticket, String randstr){
            ((FindPwdActivity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Log.i("tvss",ticket);
                    // Hides the captcha and requests the SMS code with the page's ticket and
                    // randstr.
                    captchaWebView.setVisibility(View.GONE);
                    sendRegisterCode(ticket,randstr);
                }
            });
        }
    }
    /**
     * An empty phone stops the request with an inline error. Otherwise focus moves to the code
     * field and the request goes out with the current areaCode, and sendCodeCallback handles the
     * reply.
     */
    private void sendRegisterCode(String ticket,String randstr) {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            phoneEdit.setError(context.getString(R.string.reg_input_phone));
            phoneEdit.requestFocus();
            return;
        } else {
            codeEdit.requestFocus();
        }
        MainHttpUtil.getRegisterCode(ticket,randstr,phone,areaCode, sendCodeCallback);
    }

}
