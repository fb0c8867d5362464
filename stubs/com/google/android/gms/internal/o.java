// Stand-in for Play Services' obfuscated AIDL stub base (com.google.android.gms.internal.o): a local
// Binder that is its own interface.
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class o extends Binder implements IInterface {

    public o() {
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
