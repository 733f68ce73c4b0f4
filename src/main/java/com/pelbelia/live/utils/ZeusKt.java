/*
 * Static View and TextView helpers: visibility shortcuts, a horizontal gradient fill for text,
 * colored spans on regex matches, and a debounced click listener. Each entry point throws through
 * Intrinsics when given a null argument. Debouncing keeps one static timestamp, so clicks on all
 * views wrapped by setOnSingleClick share one 500 ms window.
 */
package com.pelbelia.live.utils;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
        说明    : Kotlin土地里的代码
*/

public final class ZeusKt {

    // 上次点击时间，用于防止重复点击
    private static  long lastClickTime = 0;


    public static final void gone(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setVisibility(View.GONE);
    }

    public static final void inVisible(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setVisibility(View.INVISIBLE);
    }

    public static final void setGradientFont(TextView view, float[] floatArray, String[] colors) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(floatArray, "floatArray");
        Intrinsics.checkNotNullParameter(colors, "colors");
        // Measuring with no size limit makes getMeasuredWidth the text's natural width; the
        // gradient spans that width, and CLAMP repeats the end colors beyond it. Color.parseColor
        // throws on a malformed color string, and LinearGradient throws unless floatArray has as
        // many entries as colors.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.UNSPECIFIED);
        ArrayList colorList = new ArrayList(colors.length);
        for (String colorString : colors) {
            colorList.add(Color.parseColor(colorString));

        }
        int[] colorArray = CollectionsKt.toIntArray(colorList);
        LinearGradient mLinearGradient = new LinearGradient(0.0f, 0.0f, (float) view.getMeasuredWidth(), 0.0f, colorArray, floatArray, Shader.TileMode.CLAMP);
        view.getPaint().setShader(mLinearGradient);
        view.invalidate();
    }

    public static final void setOnSingleClick(View view, OnClickListener onClick) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // Every click goes through debounceClick, which may drop it.
        view.setOnClickListener((v) -> debounceClick(onClick, v));
    }

    /**
     * Each string in regexs is compiled as a regular expression, not matched literally, and each
     * match of each pattern gets its own span in the one color. Example: targetStr "a1b2" with
     * regexs ["\\d"] colors "1" and "2".
     */
    public static final SpannableString setSpannable(String targetStr, String[] regexs, String color) {
        Intrinsics.checkNotNullParameter(targetStr, "content");
        Intrinsics.checkNotNullParameter(regexs, "keys");
        Intrinsics.checkNotNullParameter(color, "color");
        SpannableString spannableString = new SpannableString(targetStr);
        Pattern pattern = null;
        for (String item : regexs) {
            pattern = Pattern.compile(item);
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)),matcher.start(),matcher.end(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }

    private static final void debounceClick(OnClickListener onClick, View it) {
        Intrinsics.checkNotNullParameter(onClick, "$onClick");

        // A lastClickTime of 0 means no click yet. Example: clicks at t, t+300 and t+600 ms run,
        // are dropped, and run; a dropped click does not move the window.
        if (lastClickTime == 0 || System.currentTimeMillis() - lastClickTime >= 500) {
            lastClickTime = System.currentTimeMillis();
            Intrinsics.checkNotNullExpressionValue(it, "it");
            onClick.onClick(it);
        }
    }

    public static final void visible(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setVisibility(View.VISIBLE);
    }

}
