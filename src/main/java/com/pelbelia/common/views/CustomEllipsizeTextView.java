/*
 * Draws text normally; when the text is wider than the measured width, it keeps the last five
 * characters and trims the front one character at a time until front, ellipsis and those five
 * characters fit.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字超出宽度时，保留末尾5个字符，在其前面省略（...）
 */
public class CustomEllipsizeTextView extends AppCompatTextView {

    public CustomEllipsizeTextView(Context context) {
        super(context);
    }

    public CustomEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        CharSequence output = getText();

        TextPaint textPaint = getPaint();
        if(textPaint.measureText(output, 0, output.length()) > getMeasuredWidth()){
            // Text of five or fewer characters is left as it is, even if too wide.
            if(output.length() > 5) {
                CharSequence suffix = output.subSequence(output.length() - 5, output.length());
                output = output.subSequence(0, output.length()-5);
                output = buildEllipsizedText(output, suffix, textPaint);
                // setText replaces the original text, so later draws measure and keep the
                // shortened form; a form that still does not fit is not set again.
                if (!TextUtils.equals(output, getText())) {
                    setText(output);
                }
            }
        }

    }

    private CharSequence buildEllipsizedText(CharSequence text, CharSequence suffix, TextPaint textPaint){
        // For a too-wide "abcdefghij", the suffix is "fghij" and the front is "abcde". The first
        // try is "abcd...fghij", then "abc...fghij", and so on until the measured width fits.
        CharSequence output = TextUtils.concat(text.subSequence(0, text.length()-1),"...",suffix);
        if(text.length() > 1 && textPaint.measureText(output, 0, output.length()) > getMeasuredWidth()){
            return buildEllipsizedText(text.subSequence(0, text.length()-1), suffix, textPaint);
        }
        return output;
    }
}
