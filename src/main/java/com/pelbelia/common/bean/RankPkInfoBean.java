/*
 * Holds a ranked PK event's overall start and end timestamps plus two daily time windows, all as
 * strings, and answers whether the current moment falls inside them. isRankPKTime parses those
 * strings with the private helpers. It first checks the full date range, then compares only the
 * time of day against each window in turn.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RankPkInfoBean extends BaseModel {
    private int id;

    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;

    @SerializedName("pk_start_hour1")
    private String pkStartHour1;
    @SerializedName("pk_end_hour1")
    private String pkEndHour1;
    @SerializedName("pk_start_hour2")
    private String pkStartHour2;
    @SerializedName("pk_end_hour2")
    private String pkEndHour2;

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getPkEndHour1() {
        return pkEndHour1;
    }

    public String getPkEndHour2() {
        return pkEndHour2;
    }

    public String getPkStartHour1() {
        return pkStartHour1;
    }

    public String getPkStartHour2() {
        return pkStartHour2;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * 当前时间是否在活动期内，且落在两个每日PK时段之一
     */
    public boolean isRankPKTime() {
        boolean isInRankTime = false;
        try {
            Date now = new Date();
            // Both bounds must match the yyyy-MM-dd HH:mm:ss pattern. A string that fails to parse
            // throws ParseException, which is caught below and yields false.
            Date startDate = simpleDateToDate(startTime, "yyyy-MM-dd HH:mm:ss");
            Date endDate = simpleDateToDate(endTime, "yyyy-MM-dd HH:mm:ss");
            if (startDate != null && endDate != null) {
                Calendar calendar1 = Calendar.getInstance(Locale.CHINA);
                Calendar calendar2 = Calendar.getInstance(Locale.CHINA);
                Calendar calendar3 = Calendar.getInstance(Locale.CHINA);
                calendar3.setTime(now);
                calendar2.setTime(startDate);
                calendar1.setTime(endDate);
                // The comparisons are strict, so a now exactly equal to the start or the end
                // counts as outside the event.
                if (calendar2.before(calendar3) && calendar1.after(calendar3)) {
                    // Formatting now to HH:mm:ss and parsing it back drops the date. This puts now
                    // on the same base day as the parsed window hours, so only the time of day is
                    // compared. Example: with a window of 20:00:00 to 22:00:00, a now of 21:30:00
                    // gives true, while exactly 20:00:00 gives false.
                    calendar3.setTime(simpleDateToDate(dateToSimpleDate(now, "HH:mm:ss"), "HH:mm:ss"));
                    calendar2.setTime(simpleDateToDate(pkStartHour1, "HH:mm:ss"));
                    calendar1.setTime(simpleDateToDate(pkEndHour1, "HH:mm:ss"));
                    if (calendar2.before(calendar3) && calendar1.after(calendar3)) {
                        return true;
                    }
                    // The second window is tried only when the first misses. A window whose end is
                    // earlier than its start, such as 23:00:00 to 01:00:00, never matches under
                    // this comparison.
                    calendar3.setTime(simpleDateToDate(dateToSimpleDate(now, "HH:mm:ss"), "HH:mm:ss"));
                    calendar2.setTime(simpleDateToDate(pkStartHour2, "HH:mm:ss"));
                    calendar1.setTime(simpleDateToDate(pkEndHour2, "HH:mm:ss"));
                    if (calendar2.before(calendar3) && calendar1.after(calendar3)) {
                        return true;
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached when no window matches or parsing fails. The flag is never changed, so this path
        // always returns false.
        return isInRankTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPkEndHour1(String pkEndHour1) {
        this.pkEndHour1 = pkEndHour1;
    }

    public void setPkEndHour2(String pkEndHour2) {
        this.pkEndHour2 = pkEndHour2;
    }

    public void setPkStartHour1(String pkStartHour1) {
        this.pkStartHour1 = pkStartHour1;
    }

    public void setPkStartHour2(String pkStartHour2) {
        this.pkStartHour2 = pkStartHour2;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Builds a new SimpleDateFormat on every call, so no formatter instance is shared between
     * calls.
     */
    private String dateToSimpleDate(Date dateTime, String formatType) {
        DateFormat format = new SimpleDateFormat(formatType, Locale.CHINA);
        return format.format(dateTime);
    }

    private Date simpleDateToDate(String simpleDate, String formatType) throws ParseException {
        DateFormat format = new SimpleDateFormat(formatType, Locale.CHINA);
        return format.parse(simpleDate);
    }
}
