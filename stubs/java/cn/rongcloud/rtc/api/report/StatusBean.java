// Stand-in for RongCloud RTC's StatusBean (cn.rongcloud.rtc.api.report), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.api.report;

public class StatusBean {
    public String uid;
}
