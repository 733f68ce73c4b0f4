// Stand-in for OkGo (com.lzy.okgo), not served by Maven Central: only the members this app calls. Requests go to OkHttp 3.
package com.lzy.okgo.callback;

public abstract class AbsCallback<T> implements Callback<T> {
}
