/*
 * Defines the callback contract handed over through UnityAidlInterface.registerListener: one
 * notification for initialization and two custom-command callbacks, each carrying a long
 * responseId plus strings. UnityAidlListenerStub is implemented by whoever wants the callbacks and
 * passed as a binder, and UnityAidlListenerProxy is what the other side uses to call it.
 * asInterface decides which of the two a caller gets for a given binder. Both sides must agree on
 * the descriptor, the code for each method and the order of values in each Parcel.
 */
package tech.renlefen.mgp.engine.hub.real.unitymp.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UnityAidlListener extends IInterface {

    void onInitialized() throws RemoteException;

    void onGameCustomCommand(long responseId, String toClient, String appId, String command, String result) throws RemoteException;

    void onAppCustomCommandEventCallback(long responseId, String command, String message) throws RemoteException;

    abstract class UnityAidlListenerStub extends Binder implements UnityAidlListener {
        public static final int NO_RESULT = 0;

        public UnityAidlListenerStub() {
            // Registering under this descriptor is what lets asInterface find the local object
            // instead of building a proxy.
            this.attachInterface(this, "tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlListener");
        }

        /**
         * Returns null for a null binder. If the binder's local interface is registered under this
         * descriptor in the current process and is a UnityAidlListener, that object is returned as
         * is, so same-process callbacks are plain method calls. Otherwise, including for a binder
         * from another process, it is wrapped in a new UnityAidlListenerProxy on each call.
         */
        public static UnityAidlListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iInterface = obj.queryLocalInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlListener");
                if (iInterface != null && iInterface instanceof UnityAidlListener) {
                    return (UnityAidlListener) iInterface;
                } else {
                    return new UnityAidlListenerProxy(obj);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlListener");
                return true;
            }
            // Codes 1 to 3 map to onInitialized, onGameCustomCommand and
            // onAppCustomCommandEventCallback; the same numbers are hard-coded in the proxy.
            switch (code) {
                case 1: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlListener");
                    this.onInitialized();
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlListener");
                    // The long responseId comes first, then the strings in the exact order the
                    // proxy writes them. Reading a string where the long was written would shift
                    // every later value.
                    long responseId = data.readLong();
                    String toClient = data.readString();
                    String appId = data.readString();
                    String command = data.readString();
                    String result = data.readString();
                    this.onGameCustomCommand(responseId, toClient, appId, command, result);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlListener");
                    long responseId = data.readLong();
                    String command = data.readString();
                    String message = data.readString();
                    this.onAppCustomCommandEventCallback(responseId, command, message);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall to Binder's default handling, which returns false for codes it
            // does not recognise.
            return super.onTransact(code, data, reply, flags);
        }

        public static class UnityAidlListenerProxy implements UnityAidlListener {

            /**
             * Binder every callback is sent to; asBinder returns it so the proxy can be passed on
             * as the original binder.
             */
            public IBinder remote;

            public UnityAidlListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onInitialized() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlListener");
                    // Transacted with flags 0, so the caller waits until onInitialized has
                    // returned on the listener side; a slow or blocking listener stalls the
                    // caller.
                    boolean _status = this.remote.transact(1, _data, _reply, 0);
                    if (!_status) {
                        int noResult = UnityAidlListener.UnityAidlListenerStub.NO_RESULT;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onGameCustomCommand(long responseId, String toClient, String appId, String command, String result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlListener");
                    // Written as responseId, toClient, appId, command, result, which is the order
                    // the stub reads them.
                    _data.writeLong(responseId);
                    _data.writeString(toClient);
                    _data.writeString(appId);
                    _data.writeString(command);
                    _data.writeString(result);
                    boolean _status = this.remote.transact(2, _data, _reply, 0);
                    if (!_status) {
                        int noResult = UnityAidlListener.UnityAidlListenerStub.NO_RESULT;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAppCustomCommandEventCallback(long responseId, String command, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlListener");
                    // responseId first, then command and message, matching the stub's reads for
                    // code 3.
                    _data.writeLong(responseId);
                    _data.writeString(command);
                    _data.writeString(message);
                    boolean _status = this.remote.transact(3, _data, _reply, 0);
                    if (!_status) {
                        int noResult = UnityAidlListener.UnityAidlListenerStub.NO_RESULT;
                    }
                    // Rethrows an exception the listener side recorded in the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
