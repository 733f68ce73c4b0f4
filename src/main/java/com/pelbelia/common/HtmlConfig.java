/*
 * Builds each H5 page address once, at class load, by appending a path to CommonAppConfig.HOST, so
 * the host must be chosen before either class is first used.
 */
package com.pelbelia.common;

/**
 * Addresses of the server's H5 pages.
 */
public class HtmlConfig {
    public static final String SHOP_URL = CommonAppConfig.HOST + "/h5/shop/index.html";
    public static final String COMMUNITY_URL = CommonAppConfig.HOST + "/h5/shequ/index.html";
    public static final String ITEM_PAGE_URL = CommonAppConfig.HOST + "/h5/item/index.html";
    public static final String NO_TITLE_URL = CommonAppConfig.HOST + "/h5/Personality.html";
    public static final String TURN_TABLE_URL = CommonAppConfig.HOST + "/index.php?g=Appapi&m=Turntable&a=index";
    public static final String WISH_LIST_URL = CommonAppConfig.HOST + "/index.php?g=Appapi&m=Wish&a=index";
    public static final String MEDAL_QUESTION = CommonAppConfig.HOST + "/index.php?g=Appapi&m=Medal&a=question";
    /** User agreement and privacy policy. */
    public static final String TIP2_URL = CommonAppConfig.HOST + "/index.php?g=portal&m=page&a=index&id=2";
    /**
     * Same page route as TIP2_URL, differing only in the id query value.
     */
    public static final String TIP3_URL = CommonAppConfig.HOST + "/index.php?g=portal&m=page&a=index&id=3";
}
