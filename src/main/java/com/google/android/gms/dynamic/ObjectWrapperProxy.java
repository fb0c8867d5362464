/*
 * Wraps an IBinder as an IObjectWrapper by handing it, together with the interface descriptor
 * string, to the superclass constructor.
 */
package com.google.android.gms.dynamic;

import android.os.IBinder;

import com.google.android.gms.internal.n;

/**
 * Proxy for a remote IObjectWrapper under the shared descriptor.
 */
public final class ObjectWrapperProxy extends n implements IObjectWrapper {
    ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
