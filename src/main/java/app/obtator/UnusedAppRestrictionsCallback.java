/*
 * Defines the Binder callback through which a service reports restriction changes, with a Stub
 * base class that decodes incoming transactions into onRestrictionsChanged calls. Subclasses
 * implement onRestrictionsChanged, while the Stub registers itself under DESCRIPTOR and answers
 * interface queries.
 */
package app.obtator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback interface of the unused app restrictions backport.
 */
public interface UnusedAppRestrictionsCallback extends IInterface {

    String DESCRIPTOR = "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback";

    void onRestrictionsChanged(boolean restricted, boolean backportValue);

    abstract class Stub extends Binder implements UnusedAppRestrictionsCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Call transactions must carry the matching interface token; enforceInterface throws
            // SecurityException otherwise.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code == FIRST_CALL_TRANSACTION) {
                // The two booleans arrive as ints and are read in order, each nonzero value
                // meaning true, so the sender must write them in the same order.
                onRestrictionsChanged(data.readInt() != 0, data.readInt() != 0);
                return true;
            } else {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
