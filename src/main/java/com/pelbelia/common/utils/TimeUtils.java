/*
 * Formats millisecond durations, timestamps and second counts as text. getTime pads fields to two
 * digits and, depending on size, returns bare seconds, mm:ss or hh:mm:ss.
 */
package com.pelbelia.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    /**
     * 毫秒换算成秒
     */
    public static long durationToSecond(long miilis) {
        // Rounds only the sub-minute remainder to whole seconds, then adds the whole minutes back,
        // e.g. 61500 ms gives m 1500, s 2, and 1*60+2 = 62.
        long	m = miilis % (60*1000);
        long	s = Math.round(m / 1000.0f);
        return miilis / (1000*60) * 60 + s;
    }
    /**
     * 时间戳转String型日期
     */
    public static String getDateToString(long time, String format) {
        Date d = new Date(time);
        // A new formatter is made on every call, using the default locale and time zone, so the
        // text depends on device settings.
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(d);
    }

    public static String getTime(int time) {
        // Below 60 the number is returned bare with no padding, e.g. 5 gives "5" and 45 gives
        // "45"; negative input also lands here.
        if(time < 10)
            return "" + time;
        else if(time < 60)
            return "" + time;
        else if(time < 60*60) {
            // Under an hour: 125 gives min 2 and seconds 5, so "02:05".
            int min = time / 60;
            int seconds = time - min*60;
            if(min < 10) {
                if(seconds < 10) {
                    return "0" + min + ":0" + seconds;
                } else {
                    return "0" + min + ":" + seconds;
                }
            } else {
                if(seconds < 10) {
                    return min + ":0" + seconds;
                } else {
                    return min + ":" + seconds;
                }
            }
        } else {
            // An hour or more: 3725 gives hour 1, remainder 125, min 2 and seconds 5, so
            // "01:02:05"; hours of 100 or more are printed in full.
            int hour = time / (60*60);
            int lessSeconds = time - hour*60*60;
            int min = lessSeconds / 60;
            int seconds = lessSeconds - min*60;
            if(hour < 10) {
                if(min < 10) {
                    if(seconds < 10) {
                        return  "0" + hour + ":0" + min + ":0" + seconds;
                    } else {
                        return "0" + hour + ":0" + min + ":" + seconds;
                    }
                } else {
                    if(seconds < 10) {
                        return "0" + hour + ":" + min + ":0" + seconds;
                    } else {
                        return "0" + hour + ":" + min + ":" + seconds;
                    }
                }
            } else {
                if(min < 10) {
                    if(seconds < 10) {
                        return hour + ":0" + min + ":0" + seconds;
                    } else {
                        return hour + ":0" + min + ":" + seconds;
                    }
                } else {
                    if(seconds < 10) {
                        return hour + ":" + min + ":0" + seconds;
                    } else {
                        return hour + ":" + min + ":" + seconds;
                    }
                }
            }



        }
    }
}
