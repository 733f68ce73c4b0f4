// Stand-in for XBanner (com.stx.xhb.androidx), not served by Maven Central: only the members this app calls.
package com.stx.xhb.androidx.entity;

/** An item shown by XBanner. */
public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
