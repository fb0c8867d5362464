package com.google.android.gms.b;

import android.os.IBinder;

import com.google.android.gms.internal.n;

/**
 * Proxy for a remote IObjectWrapper under the shared descriptor.
 */
public final class b_2 extends n implements IObjectWrapper {
    b_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
