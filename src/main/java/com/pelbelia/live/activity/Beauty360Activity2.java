/*
 * Declares an Activity subclass that adds no members or behavior of its own.
 */
package com.pelbelia.live.activity;

import android.app.Activity;

public class Beauty360Activity2 extends Activity {


}
