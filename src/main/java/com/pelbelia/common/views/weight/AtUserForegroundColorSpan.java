/*
 * A foreground colour span that also carries the mentioned user's uid, name and exact "@name"
 * text. AtTextWatcher uses these to find the mention in edited text and drop that user from its
 * map.
 */
package com.pelbelia.common.views.weight;

import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

public class AtUserForegroundColorSpan extends ForegroundColorSpan {

    public String name;
    public String uid;
    public String atContent;

    public AtUserForegroundColorSpan(@ColorInt int color) {
        super(color);
    }

    public String getAtContent() {
        return atContent;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Setters return this so calls can be chained.
     */
    public AtUserForegroundColorSpan setAtContent(String atContent) {
        this.atContent = atContent;
        return this;
    }

    public AtUserForegroundColorSpan setName(String name) {
        this.name = name;
        return this;
    }

    public AtUserForegroundColorSpan setUid(String uid) {
        this.uid = uid;
        return this;
    }
}
