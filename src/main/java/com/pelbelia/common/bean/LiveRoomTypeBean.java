/*
 * Builds the selectable room types from a table of string pairs; id and name are fixed at
 * construction, and only checked can change afterwards.
 */
package com.pelbelia.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A room type: 0 public, 1 password, 2 fee, 3 timed.
 */
public class LiveRoomTypeBean {
    private int id;
    private String name;
    private boolean checked;

    public LiveRoomTypeBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /** Builds the types from [id, name] pairs. */
    public static List<LiveRoomTypeBean> getLiveTypeList(String[][] liveType) {
        // Row order is kept and every bean starts unchecked; each row needs two entries and a
        // numeric first one, or the loop throws. Example: {{"2","Fee"}} gives one bean with id 2
        // and name "Fee".
        List<LiveRoomTypeBean> list = new ArrayList<>();
        for (String[] type : liveType) {
            list.add(new LiveRoomTypeBean(Integer.parseInt(type[0]), type[1]));
        }
        return list;
    }

    public int getId() {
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
}
