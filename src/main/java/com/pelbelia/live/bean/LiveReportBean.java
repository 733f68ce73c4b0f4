/*
 * Holds one selectable report option. It has an id, a display name and a checked flag, which a
 * list can flip in place with setChecked.
 */
package com.pelbelia.live.bean;

public class LiveReportBean {
    private String id;
    private String name;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Prints only the id and the name; the checked flag is not included.
     */
    @Override
    public String toString() {
        return "VideoReportBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
