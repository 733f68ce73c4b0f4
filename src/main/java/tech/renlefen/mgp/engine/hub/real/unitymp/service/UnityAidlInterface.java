/*
 * Defines a binder contract for driving a game engine that may live behind an IBinder in another
 * process. It covers lifecycle (start, resume, pause, destroyMG), the render target and input
 * (setSurface, touch, key, focus), mute, string messages, custom commands and listener
 * registration. UnityAidlStub is the receiving side: a subclass implements the methods, and
 * onTransact unpacks each incoming Parcel by transaction code and calls them. UnityAidlProxy is
 * the sending side: each method packs its arguments into a Parcel and makes a blocking transact on
 * the remote binder. The two sides share no state. They agree only on the descriptor string, the
 * number for each method, and the order and encoding of values in each Parcel, so any change must
 * be made on both sides together.
 */
package tech.renlefen.mgp.engine.hub.real.unitymp.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;

public interface UnityAidlInterface extends IInterface {

    void destroyMG() throws RemoteException;

    boolean isReady() throws RemoteException;

    void sendMessage(String message) throws RemoteException;

    void start() throws RemoteException;

    void setSurface(Surface surface) throws RemoteException;

    void resume() throws RemoteException;

    void pause() throws RemoteException;

    void setMuted(boolean isMuted) throws RemoteException;

    void registerListener(UnityAidlListener listener) throws RemoteException;

    void unregisterListener(UnityAidlListener listener) throws RemoteException;

    void sendCustomCommand(String toClient, String appId, String command) throws RemoteException;

    boolean dispatchTouchEvent(MotionEvent event) throws RemoteException;

    boolean dispatchKeyEvent(KeyEvent event) throws RemoteException;

    void setFocused(boolean isFocused) throws RemoteException;

    /**
     * Receiving-side base class: a concrete subclass supplies the interface methods, and this
     * class turns incoming transactions into calls on them. When the caller is in another process,
     * these calls arrive on binder pool threads rather than the main thread.
     */
    abstract class UnityAidlStub extends Binder implements UnityAidlInterface {
        public static final int NO_RESULT = 0;

        public UnityAidlStub() {
            // Registers this object under the descriptor so that queryLocalInterface with the same
            // string returns it, letting a caller in the same process use it directly without any
            // Parcel. This string must equal the one in every enforceInterface and
            // writeInterfaceToken call in this file.
            this.attachInterface(this, "tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the Binder, so handing it to another process hands over this
            // object.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the system code that asks a binder for its descriptor;
            // answering with the descriptor lets a remote caller check which contract this binder
            // speaks.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                return true;
            }
            // Transaction numbers are fixed per method and do not follow the declaration order of
            // the interface: isReady is 1 and destroyMG is 14. The same number is hard-coded in
            // the matching proxy method, so renumbering or inserting a code must change both
            // places, or calls will land on the wrong method.
            switch (code) {
                case 1: {
                    // enforceInterface checks the token the proxy wrote with writeInterfaceToken
                    // against this descriptor and throws SecurityException on a mismatch. Every
                    // case does this first because the token sits at the front of the Parcel,
                    // ahead of the arguments.
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    boolean result = this.isReady();
                    // The no-exception marker must come before the result, because the proxy calls
                    // readException before readInt; true is sent as 1 and false as 0.
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 2: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    // A null string written by the proxy is read back here as null, so sendMessage
                    // can receive null.
                    String message = data.readString();
                    this.sendMessage(message);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    final Surface surface;
                    // A leading int flag says whether a Surface follows: 0 means the caller passed
                    // null and nothing else was written, and any other value means the Surface is
                    // rebuilt from the bytes that follow. For example, proxy setSurface(null)
                    // writes only 0, so surface becomes null here and setSurface(null) is called.
                    if (data.readInt() != 0) {
                        surface = Surface.CREATOR.createFromParcel(data);
                    } else {
                        surface = null;
                    }
                    this.setSurface(surface);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    this.start();
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    this.resume();
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    this.pause();
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    final boolean isMuted;
                    // Booleans travel as an int and any non-zero value counts as true, so the 1
                    // the proxy writes for true yields isMuted = true.
                    if (data.readInt() != 0) {
                        isMuted = true;
                    } else {
                        isMuted = false;
                    }
                    this.setMuted(isMuted);
                    reply.writeNoException();
                    return true;
                }
                case 8: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    // The listener arrives as a raw binder and is wrapped by asInterface: null
                    // stays null, a listener living in this process comes back as that object, and
                    // anything else becomes a new UnityAidlListenerProxy. A fresh proxy is made on
                    // every call, so registerListener and unregisterListener get different objects
                    // for the same remote listener; matching them needs asBinder(), not object
                    // identity.
                    UnityAidlListener listener = UnityAidlListener.UnityAidlListenerStub.asInterface(data.readStrongBinder());
                    this.registerListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case 9: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    UnityAidlListener listener = UnityAidlListener.UnityAidlListenerStub.asInterface(data.readStrongBinder());
                    this.unregisterListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case 10: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    // The three strings must be read in the order the proxy wrote them: toClient,
                    // appId, command. Since all three are plain strings, swapping the order on one
                    // side silently mixes up the values instead of failing.
                    String toClient = data.readString();
                    String appId = data.readString();
                    String command = data.readString();
                    this.sendCustomCommand(toClient, appId, command);
                    reply.writeNoException();
                    return true;
                }
                case 11: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    final MotionEvent event;
                    if (data.readInt() != 0) {
                        // When the proxy sent flag 0, dispatchTouchEvent receives a null event.
                        event = MotionEvent.CREATOR.createFromParcel(data);
                    } else {
                        event = null;
                    }
                    boolean result = this.dispatchTouchEvent(event);
                    reply.writeNoException();
                    // Same reply layout as isReady: the no-exception marker, then 1 or 0 for
                    // whether the event was handled.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 12: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    final KeyEvent event;
                    if (data.readInt() != 0) {
                        event = KeyEvent.CREATOR.createFromParcel(data);
                    } else {
                        event = null;
                    }
                    boolean result = this.dispatchKeyEvent(event);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 13: {
                    // Focus uses the same int-as-boolean encoding as case 7.
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    final boolean isFocused;
                    if (data.readInt() != 0) {
                        isFocused = true;
                    } else {
                        isFocused = false;
                    }
                    this.setFocused(isFocused);
                    reply.writeNoException();
                    return true;
                }
                case 14: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    this.destroyMG();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not listed here, including any number outside 1 to 14, go to Binder's default
            // handling, which returns false for codes it does not recognise.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation that wraps an IBinder and turns every interface call into a
         * synchronous transaction on it. Every method follows the same steps: take two Parcels
         * from the pool, write the descriptor token and the arguments, transact with flags 0 so
         * the call waits for the reply, rethrow any remote exception, read the result if there is
         * one, and recycle both Parcels.
         */
        public static class UnityAidlProxy implements UnityAidlInterface {

            /**
             * Binder every call is sent to, set by the constructor. asBinder returns it, so
             * writing this proxy into another Parcel forwards the original binder rather than the
             * proxy object.
             */
            public IBinder remote;

            public UnityAidlProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void destroyMG() throws RemoteException {
                // Parcels come from a shared pool and are returned in the finally block even when
                // transact or readException throws; neither may be used after recycle.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must be the first thing written, because the stub's
                    // enforceInterface reads it before any argument.
                    _data.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    // 14 is the stub's destroyMG code, not this method's position in the
                    // interface.
                    boolean _status = this.remote.transact(14, _data, _reply, 0);
                    if (!_status) {
                        int noResult = UnityAidlInterface.UnityAidlStub.NO_RESULT;
                    }
                    // Rethrows an exception the remote side recorded in the reply; if the stub
                    // finished normally, this just consumes its no-exception marker.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isReady() throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    boolean _status = this.remote.transact(1, _data, _reply, 0);
                    if (!_status) {
                        int noResult = UnityAidlInterface.UnityAidlStub.NO_RESULT;
                    }
                    _reply.readException();
                    // Read only after readException, matching the stub's write order; a reply of 1
                    // gives true and 0 gives false.
                    _result = _reply.readInt() != 0;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendMessage(String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    // The stub reads this string back at the same position; null is carried as
                    // null.
                    _data.writeString(message);
                    boolean _status = this.remote.transact(2, _data, _reply, 0);
                    if (!_status) {
                        int noResult = UnityAidlInterface.UnityAidlStub.NO_RESULT;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void start() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    boolean _status = this.remote.transact(4, _data, _reply, 0);
                    if (!_status) {
                        int noResult = UnityAidlInterface.UnityAidlStub.NO_RESULT;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSurface(Surface surface) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    // Mirrors the stub's nullable-object encoding: 1 followed by the Surface's own
                    // data, or just 0 for null. Writing the object without the flag would make the
                    // stub read its first int as the flag.
                    if (surface != null) {
                        _data.writeInt(1);
                        surface.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(3, _data, _reply, 0);
                    if (!_status) {
                        int noResult = UnityAidlInterface.UnityAidlStub.NO_RESULT;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void resume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    boolean _status = this.remote.transact(5, _data, _reply, 0);
                    if (!_status) {
                        int noResult = UnityAidlInterface.UnityAidlStub.NO_RESULT;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    boolean _status = this.remote.transact(6, _data, _reply, 0);
                    if (!_status) {
                        int noResult = UnityAidlInterface.UnityAidlStub.NO_RESULT;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setMuted(boolean isMuted) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    // true goes out as 1 and false as 0; the stub treats any non-zero int as true.
                    _data.writeInt(isMuted ? 1 : 0);
                    boolean _status = this.remote.transact(7, _data, _reply, 0);
                    if (!_status) {
                        int noResult = UnityAidlInterface.UnityAidlStub.NO_RESULT;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerListener(UnityAidlListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    // Only the listener's binder is written, and a null listener writes a null
                    // binder that the stub turns back into a null listener. For a local
                    // UnityAidlListenerStub, asBinder is the stub itself, so the other process
                    // gets a reference it can use to call back into this one.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.remote.transact(8, _data, _reply, 0);
                    if (!_status) {
                        int noResult = UnityAidlInterface.UnityAidlStub.NO_RESULT;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterListener(UnityAidlListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Same binder encoding as registerListener, sent under code 9.
                    boolean _status = this.remote.transact(9, _data, _reply, 0);
                    if (!_status) {
                        int noResult = UnityAidlInterface.UnityAidlStub.NO_RESULT;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendCustomCommand(String toClient, String appId, String command) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    _data.writeString(toClient);
                    _data.writeString(appId);
                    // Written in the order the stub reads them: toClient, appId, command.
                    _data.writeString(command);
                    boolean _status = this.remote.transact(10, _data, _reply, 0);
                    if (!_status) {
                        int noResult = UnityAidlInterface.UnityAidlStub.NO_RESULT;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean dispatchTouchEvent(MotionEvent event) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    // Touch events use the same 1/0 flag prefix as Surface; passing null sends
                    // only 0, and the remote dispatchTouchEvent receives null.
                    if (event != null) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(11, _data, _reply, 0);
                    if (!_status) {
                        int noResult = UnityAidlInterface.UnityAidlStub.NO_RESULT;
                    }
                    _reply.readException();
                    // The handled flag returned by the remote dispatchTouchEvent, decoded from 1
                    // or 0.
                    _result = _reply.readInt() != 0;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean dispatchKeyEvent(KeyEvent event) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    if (event != null) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(12, _data, _reply, 0);
                    if (!_status) {
                        int noResult = UnityAidlInterface.UnityAidlStub.NO_RESULT;
                    }
                    _reply.readException();
                    // The handled flag returned by the remote dispatchKeyEvent, decoded the same
                    // way.
                    _result = _reply.readInt() != 0;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setFocused(boolean isFocused) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    // Encoded like setMuted: 1 for true, 0 for false, under code 13.
                    _data.writeInt(isFocused ? 1 : 0);
                    boolean _status = this.remote.transact(13, _data, _reply, 0);
                    if (!_status) {
                        int noResult = UnityAidlInterface.UnityAidlStub.NO_RESULT;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

}
