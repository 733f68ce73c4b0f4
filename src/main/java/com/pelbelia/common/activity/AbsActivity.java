/*
 * Gives every screen one start-up order: create() runs first, the status bar is styled,
 * getLayoutId() is shown, the back button is wired, then main runs. It also offers title helpers
 * that do nothing on layouts without a titleView, a 500 ms double-click guard and a navigation bar
 * height reader.
 */
package com.pelbelia.common.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbelia.common.R;

/**
 * Base of the app's screens: shows getLayoutId(), wires the title bar (titleView, btn_back), then
 * runs main().
 */
public abstract class AbsActivity extends AppCompatActivity {

    protected Activity mContext;
    public Activity context;
    protected boolean mHideTitleBar;
    private long mLastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        // create() comes before setContentView, so it cannot look up views; init must follow
        // setContentView because it finds btn_back in the layout.
        create();
        setStatusBar();
        setContentView(getLayoutId());
        init();
        // Subclasses override either main form; the Bundle version calls the plain one unless
        // overridden.
        main(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected void create() {
    }

    protected void main(Bundle savedInstanceState) {
        main();
    }

    protected void main() {
    }

    /** Finds the title bar: the back button closes the screen. */
    protected void init() {
        View back = findViewById(R.id.btn_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    protected boolean isStatusBarWhite() {
        return false;
    }

    public void setStatusBar() {
        Window window = getWindow();
        // The translucent flag is cleared and system bar drawing enabled so that setStatusBarColor
        // takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(isStatusBarWhite() ? Color.WHITE : Color.TRANSPARENT);
    }

    protected void setTitle(String title) {
        TextView titleView = findViewById(R.id.titleView);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected void setTitleBold(boolean bold) {
        TextView titleView = findViewById(R.id.titleView);
        if (titleView != null) {
            titleView.getPaint().setFakeBoldText(bold);
        }
    }

    /** False for a second click within 500 ms. */
    protected boolean canClick() {
        long now = System.currentTimeMillis();
        // Rejected clicks don't move mLastClickTime: clicks at 1000, 1300 and 1500 ms pass, fail
        // and pass.
        if (now - mLastClickTime < 500) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }

    /** Whether the address is the customer-service page. */
    protected boolean isKefu(String url) {
        return !TextUtils.isEmpty(url) && url.contains("kefu");
    }

    /** Height of the navigation bar, 0 when the screen shows none. */
    public static int getCurrentNavigationBarHeight(Activity activity) {
        View content = activity.getWindow().getDecorView();
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // The resource id only shows the platform defines the dimension; the value comes from the
        // decor view's stable bottom inset, and insets are null before the view is attached,
        // giving 0.
        if (id == 0 || content.getRootWindowInsets() == null) {
            return 0;
        }
        return content.getRootWindowInsets().getStableInsetBottom();
    }
}
