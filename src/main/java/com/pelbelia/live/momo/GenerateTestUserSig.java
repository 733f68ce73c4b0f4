package com.pelbelia.live.momo;

/**
 * The TRTC test signature, which Tencent's test scheme makes on the device from the TRTC app's
 * secret key. This build configures no TRTC app (SDKAppID 0, no key), so there is none to make and
 * the room entry is refused by TRTC.
 */
public class GenerateTestUserSig {

    public static String genTestUserSig(String userId) {
        return "";
    }
}
