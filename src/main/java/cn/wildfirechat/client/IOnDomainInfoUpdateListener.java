/*
 * Delivers a DomainInfo callback across a Binder boundary using the usual AIDL stub and proxy
 * pattern. On the calling side, Proxy writes the interface token and the flagged object, then
 * calls transact. On the receiving side, Stub.onTransact checks the token, reads the object back
 * and calls the local onDomainInfoUpdated. _Parcel holds the null-aware encoding that both sides
 * must share.
 */
package cn.wildfirechat.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import cn.wildfirechat.model.DomainInfo;

/**
 * 获取域名配置的callback
 */
public interface IOnDomainInfoUpdateListener extends android.os.IInterface {
    String DESCRIPTOR = "cn.wildfirechat.client.IOnDomainInfoUpdateListener";

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IOnDomainInfoUpdateListener {
        /**
         * This is the only transaction code of this interface, and both Proxy and onTransact must
         * use this same constant.
         */
        static final int TRANSACTION_onDomainInfoUpdated = IBinder.FIRST_CALL_TRANSACTION + 0;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering the descriptor lets queryLocalInterface in asInterface find this object
            // when the caller shares its process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IOnDomainInfoUpdateListener interface,
         * generating a proxy if needed.
         */
        public static IOnDomainInfoUpdateListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A matching local interface means same process, so it is returned with no Parcel
            // marshalling; otherwise a Proxy wraps the remote binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IOnDomainInfoUpdateListener))) {
                return ((IOnDomainInfoUpdateListener) iin);
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // every user-defined transaction code checks the interface token first
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                // Answers a descriptor query with the interface name so the other side can
                // identify this binder.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onDomainInfoUpdated: {
                    DomainInfo _arg0;
                    // Reads in the order Proxy wrote: enforceInterface consumed the token, then
                    // come the 1/0 flag and the DomainInfo fields, so a null sent arrives as null.
                    _arg0 = cn.wildfirechat.client.IOnDomainInfoUpdateListener._Parcel.readTypedObject(data, DomainInfo.CREATOR);
                    this.onDomainInfoUpdated(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Leaves every other code to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IOnDomainInfoUpdateListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onDomainInfoUpdated(DomainInfo domainInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    cn.wildfirechat.client.IOnDomainInfoUpdateListener._Parcel.writeTypedObject(_data, domainInfo, 0);
                    mRemote.transact(TRANSACTION_onDomainInfoUpdated, _data, _reply, 0);
                    // Rethrows on the caller's side an exception that the remote onTransact wrote
                    // into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels come from the pool via obtain and go back in finally, even when
                    // transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void onDomainInfoUpdated(DomainInfo domainInfo) throws RemoteException;

    class _Parcel {
        private static <T> T readTypedObject(Parcel _aidl_parcel, Parcelable.Creator<T> c) {
            // A leading 0 yields null, matching writeTypedObject's 0 for a null object; otherwise
            // the creator reads the fields that follow.
            return _aidl_parcel.readInt() != 0 ? ((Parcelable.Creator<T>) c).createFromParcel(_aidl_parcel) : null;
        }

        private static <T extends Parcelable> void writeTypedObject(
                Parcel _aidl_parcel, T _aidl_object, int _aidl_flag) {
            if (_aidl_object != null) {
                _aidl_parcel.writeInt(1);
                _aidl_object.writeToParcel(_aidl_parcel, _aidl_flag);
            } else {
                _aidl_parcel.writeInt(0);
            }
        }
    }

    /** Default implementation for IOnDomainInfoUpdateListener. */
    class Default implements IOnDomainInfoUpdateListener {
        /**
         * Does nothing, and asBinder returns null since no binder stands behind it.
         */
        public void onDomainInfoUpdated(DomainInfo domainInfo) throws RemoteException {
        }
        public IBinder asBinder() {
            return null;
        }
    }


}
