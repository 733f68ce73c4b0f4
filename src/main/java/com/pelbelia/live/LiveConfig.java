/*
 * Supplies a fixed default streaming configuration bean and a rough total-memory label read from
 * the kernel's /proc/meminfo; the two static helpers share no state.
 */
package com.pelbelia.live;

import android.text.TextUtils;

import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.live.bean.LiveKsyConfigBean;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class LiveConfig {

    /**
     * Builds a new bean on each call, so a caller can change it without touching later defaults;
     * the 300 and 800 bitrate bounds bracket the 500 target.
     */
    public static LiveKsyConfigBean getDefaultKsyConfig() {
        LiveKsyConfigBean configBean = new LiveKsyConfigBean();
        configBean.setTargetFps(20);
        configBean.setTargetGop(3);
        configBean.setVideoKBitrate(500);
        configBean.setVideoKBitrateMax(800);
        configBean.setVideoKBitrateMin(300);
        configBean.setAudioKBitrate(48);
        configBean.setPreviewFps(20);
        return configBean;
    }


    /**
     * 获取手机内存信息
     */
    public static String getMemory() {
        String result = "NONE";
        BufferedReader bufferedReader = null;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            bufferedReader = new BufferedReader(fileReader, 8192);
            String memInfo = bufferedReader.readLine();
            if (!TextUtils.isEmpty(memInfo)) {
                String[] args = memInfo.split("\\s+");
                // The first meminfo line is total memory in kB, e.g. "MemTotal: 3891200 kB":
                // args[1] is 3891200, dividing by 1048576 gives about 3.71, and ceil makes the
                // label "4GB".
                double memory = Double.valueOf(args[1]) / 1048576;
                result = StringUtil.contact(String.valueOf((int) Math.ceil(memory)), "GB");
            }
        } catch (Exception e) {
            // Any failure, such as an unreadable file or a line with no second field, leaves
            // result as "NONE".
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        }
        return result;
    }

}
