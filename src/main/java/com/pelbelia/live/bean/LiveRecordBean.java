/*
 * Plain holder with getters and setters for one past session.
 */
package com.pelbelia.live.bean;

/**
 * One past live session: its title, end time and audience count.
 */
public class LiveRecordBean {
    private String title;
    private String dateEndTime;
    /**
     * All three values, including the count and the end time, are kept as strings exactly as set,
     * with no parsing or checks.
     */
    private String nums;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateEndTime() {
        return dateEndTime;
    }

    public void setDateEndTime(String dateEndTime) {
        this.dateEndTime = dateEndTime;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }
}
