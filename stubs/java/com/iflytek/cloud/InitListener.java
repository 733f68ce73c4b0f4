// Stand-in for iFlytek MSC's InitListener (com.iflytek.cloud), a vendor jar no registry serves: only the members this app uses.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
