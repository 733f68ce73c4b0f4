// Stand-in for Samsung IAP 6 (com.samsung.android.sdk.iap.lib), not served by Maven Central: only the members this app calls.
package com.samsung.android.sdk.iap.lib.listener;

import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;

import java.util.ArrayList;

public interface OnGetOwnedListListener {

    void onGetOwnedProducts(ErrorVo errorVo, ArrayList<OwnedProductVo> ownedList);
}
