package com.pelbelia.main.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbelia.main.R;

/**
 * Shows the activity_buy_vip layout and does nothing else.
 */
public class BuyVipActivity extends AppCompatActivity {
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip);

    }
}
