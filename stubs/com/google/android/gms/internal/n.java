// Stand-in for Play Services' obfuscated AIDL proxy base (com.google.android.gms.internal.n): holds the
// remote binder and the interface descriptor that generated proxies talk through.
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;

public class n implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected n(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public String getInterfaceDescriptor() {
        return descriptor;
    }
}
