// Stand-in for Tencent IM's V2TIMCallback (com.tencent.imsdk.v2), not served by any registry: only the members this app calls.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
