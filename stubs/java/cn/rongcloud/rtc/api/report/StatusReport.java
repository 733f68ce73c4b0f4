// Stand-in for RongCloud RTC's StatusReport (cn.rongcloud.rtc.api.report), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.api.report;

import java.util.HashMap;
import java.util.Map;

public class StatusReport {
    public Map<String, StatusBean> statusVideoSends = new HashMap<>();
}
