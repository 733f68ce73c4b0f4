/*
 * Plain holder for one payment method: id, display name, thumbnail, description text and a checked
 * flag marking the chosen one.
 */
package com.pelbelia.common.bean;

/**
 * A payment way.
 */
public class CoinPayBean {
    private String id;
    private String name;
    private String thumb;
    private String payDesc;
    /**
     * Selection state only; false until set.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
