/* Stand-in for RxLife (rxlife-rxjava3, not served): RxLife.to(LifecycleOwner) only, used as
 * observable.to(RxLife.to(owner)). The ObservableLife it gives subscribes with the owner's
 * lifecycle and disposes the subscription at ON_DESTROY. No scope for views or ViewModels, no
 * thread switching (the RxHttp stand-in already delivers on the main thread). */
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

public final class RxLife {
    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> to(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
