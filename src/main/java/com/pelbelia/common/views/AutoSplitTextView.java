/*
 * A TextView that, after layout, rewraps its text by inserting explicit line breaks wherever the
 * next character would overflow the padded width. It breaks between any two characters rather than
 * at word boundaries. setAutoText defers the work until the view has a width, and
 * setAutoSplitEnabled(false) leaves the raw text.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoSplitTextView extends AppCompatTextView {

    private boolean autoSplitEnabled = true;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String splitText(TextView textView, CharSequence text) {
        String string = text.toString();
        Paint paint = textView.getPaint();
        // This is zero before layout, which is why splitting waits for a layout pass.
        float totalWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        String[] strings = string.replaceAll("\r", "").split("\n");
        StringBuilder finalResult = new StringBuilder();
        boolean firstLine = true;
        for (String line : strings) {
            // keep the original line breaks between lines
            if (!firstLine) {
                finalResult.append("\n");
            }
            firstLine = false;
            float width = paint.measureText(line);
            if (width <= totalWidth) {
                finalResult.append(line);
                continue;
            }
            float textWidth = 0;
            // Example: with width 100 and 30-pixel characters, three fit (90) and the fourth
            // reaches 120. A newline is then added, j steps back, and the fourth character starts
            // the next row from zero. The second condition keeps a character wider than the row
            // from being retried forever.
            for (int j = 0; j != line.length(); j++) {
                char ch = line.charAt(j);
                float charWidth = paint.measureText(String.valueOf(ch));
                textWidth += charWidth;
                // a character wider than the line still goes on its own line
                if (textWidth <= totalWidth || textWidth == charWidth) {
                    finalResult.append(ch);
                } else {
                    finalResult.append("\n");
                    j--;
                    textWidth = 0;
                }
            }
        }
        return finalResult.toString();
    }

    public void setAutoSplitEnabled(boolean autoSplitEnabled) {
        this.autoSplitEnabled = autoSplitEnabled;
    }

    public void setAutoText(CharSequence text) {
        // Runs at the next layout and then removes itself, so later width changes are not
        // rewrapped.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setText(text);
                if (autoSplitEnabled) {
                    setText(splitText(AutoSplitTextView.this, text));
                }
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

}
