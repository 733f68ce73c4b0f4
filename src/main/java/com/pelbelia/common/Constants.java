/*
 * Keeps mutable static fields that screens read and write to pass state to each other; nothing
 * here is final or synchronized, so values last until something overwrites them or the process
 * ends. Strings start empty and most ints at zero.
 */
package com.pelbelia.common;

/**
 * App-wide values shared between screens.
 */
public class Constants {
    public static String ANCHOR_NAME = "";
    public static String LIVE_ROOM_STATUS = "0";
    /**
     * Starts at -1 where most ints here start at zero; webCloseState and closePageFlag do the
     * same.
     */
    public static int LIVE_EXIT_TYPE = -1;
    public static String CURRENT_AVATAR = "";
    public static String CURRENT_GOOD_NUM = "";
    public static String avatar = "";
    public static String goodNum = "";
    public static String userAvatar = "";

    public static String currentUid = "";
    public static String currentLiveId = "";
    public static String currentStream = "";
    public static String lastChatUid = "";
    public static String chatUserType = "";
    public static String remarks = "";
    public static boolean remarksEnabled;
    /**
     * Zero until some screen stores the measured size.
     */
    public static int screenWidth;
    public static int screenHeight;

    public static boolean openWebPage;
    public static int webPageMode;
    public static String webPageUrl = "";
    public static String webPageExtra = "";
    public static String webFromLiveRoom = "";
    public static int webViewType;
    public static int webCloseState = -1;
    public static int closePageFlag = -1;
    public static String pendingUrl = "";
    public static int pendingJumpType;
    public static String pendingJumpUrl = "";
    public static boolean isTitle;
    public static boolean isAnchor;
    public static int forwardType;
    public static int modifyInfoType;
    public static int homePageIndex;
    public static int nameUpdateState;
    public static int sayHiBackState;
    public static String communityPostsId = "";
    public static boolean nobilityPageOpened;
    public static int hotRefreshCount;
    public static boolean p;
    public static String s = "";
    public static String t = "";
    public static String u = "";
    public static String y = "";
    public static String z = "";
}
