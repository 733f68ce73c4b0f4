// Stand-in for the banner library com.ms.banner (its view package is in src/main/java), not served by Maven Central: only the members this app calls.
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {
    void onBannerClick(List datas, int position);
}
