// Stand-in for RongCloud RTC's IRCRTCStatusReportListener (cn.rongcloud.rtc.api.callback), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.report.StatusReport;

public abstract class IRCRTCStatusReportListener {
    public void onConnectionStats(StatusReport statusReport) {
    }
}
