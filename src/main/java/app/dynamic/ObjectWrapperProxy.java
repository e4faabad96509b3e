package app.dynamic;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

/**
 * An IObjectWrapper in another process, reached through its binder.
 */
final class ObjectWrapperProxy extends zza implements IObjectWrapper {
   ObjectWrapperProxy(IBinder remote) {
      super(remote, "com.google.android.gms.dynamic.IObjectWrapper");
   }
}
