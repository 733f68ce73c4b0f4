// Stand-in for Tencent LiteAV's TXLiteAVCode (com.tencent.liteav); the only served LiteAV build is far older than the API this app calls: only the members this app uses.
package com.tencent.liteav;

public class TXLiteAVCode {
    public static final int ERR_ROOM_ENTER_FAIL = -3301;
}
