// Stand-in for RongCloud IMLib's IRongCoreCallback (io.rong.imlib), not served by any registry: only the members this app calls.
package io.rong.imlib;

public interface IRongCoreCallback {
    abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(IRongCoreEnum.CoreErrorCode coreErrorCode);
    }
}
