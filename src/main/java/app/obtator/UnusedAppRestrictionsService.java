/*
 * Defines the client side of a Binder service that accepts a restrictions callback.
 * Stub.asInterface returns the local object when the binder lives in this process and otherwise
 * wraps the binder in a Proxy. The Proxy's registerCallback marshals the interface token and the
 * callback binder into a one-way FIRST_CALL_TRANSACTION.
 */
package app.obtator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder service interface of the unused app restrictions backport.
 */
public interface UnusedAppRestrictionsService extends IInterface {

    String DESCRIPTOR = "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService";

    /**
     * Sends the given {@link UnusedAppRestrictionsCallback} to the service as a one-way call.
     */
    void registerCallback(UnusedAppRestrictionsCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements UnusedAppRestrictionsService {
        public static UnusedAppRestrictionsService asInterface(IBinder binder) {
            // A null binder yields null rather than a Proxy.
            if (binder == null) {
                return null;
            }
            // queryLocalInterface finds an implementation in this same process so calls skip
            // marshalling; the instanceof check guards against a different interface attached
            // under the same descriptor.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if ((iInterface != null) && (iInterface instanceof UnusedAppRestrictionsService)) {
                return (UnusedAppRestrictionsService) iInterface;
            }
            return new Proxy(binder);
        }

        private static class Proxy implements UnusedAppRestrictionsService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerCallback(UnusedAppRestrictionsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongInterface(callback);
                    // FLAG_ONEWAY returns without waiting for the service, so reply is null and
                    // errors raised on the service side are not reported back.
                    remote.transact(FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the Parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }
        }
    }
}
