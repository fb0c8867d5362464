/*
 * Binder glue for the IObjectWrapper interface: Stub registers itself under a fixed descriptor,
 * and asInterface turns a binder back into the interface, either locally or through a proxy.
 */
package com.google.android.gms.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.o;

public interface IObjectWrapper extends IInterface {
    public static class Stub extends o implements IObjectWrapper {

        /**
         * Returns null for a null binder, so callers must check the result.
         */
        public static IObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            // A same-process binder yields the local object. Any other binder is wrapped in a proxy.
            return queryLocalInterface instanceof IObjectWrapper ? (IObjectWrapper) queryLocalInterface : new ObjectWrapperProxy(iBinder);
        }

        /**
         * Registering under the descriptor that asInterface queries lets a same-process caller get
         * this object back directly.
         */
        public Stub() {
            attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
        }
    }

}
