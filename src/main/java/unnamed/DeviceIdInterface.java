/*
 * Binder interface to a remote service that returns a device ID string and reports whether that ID
 * is supported. Callers pass an IBinder to Stub.asInterface. It returns the in-process
 * implementation when the binder already holds one. Otherwise it wraps the binder in a Proxy,
 * which turns each method call into a blocking Parcel transaction and reads the result from the
 * reply.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdInterface extends IInterface {
    String getId() throws RemoteException;

    boolean isSupported() throws RemoteException;

    public abstract static class Stub extends Binder implements DeviceIdInterface {
        public static DeviceIdInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface yields an object only for a binder in this process registered
            // under this descriptor; both Proxy methods write the same descriptor as their
            // interface token.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof DeviceIdInterface)) {
                return new Proxy(iBinder);
            }
            return (DeviceIdInterface) queryLocalInterface;
        }

        public static class Proxy implements DeviceIdInterface {
            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public String getId() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // Flag 0 makes a blocking two-way call, so the reply parcel is filled before
                    // transact returns.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // readException rethrows any exception the service wrote into the reply, so it
                    // has to come before the result is read.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    // Both parcels go back to the pool even when transact or a read throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    this.remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    // The reply carries the boolean as an int, and any nonzero value means true.
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
