/*
 * Observer of materialized Notification streams: values go to onSuccess and error notifications go
 * to onFailure, which by default disposes the subscription. A stream-level error is only printed,
 * and completion is ignored.
 */
package net.p4p.arms.engine.utils.rx;

import io.reactivex.Notification;
import io.reactivex.observers.DisposableObserver;

public abstract class SubscriberFirebase<T> extends DisposableObserver<Notification<T>> {

    public void onFailure(Throwable error) { dispose(); }

    public abstract void onSuccess(T result);

    @Override
    public final void onNext(Notification<T> data) {
        if (data.isOnNext()) { onSuccess(data.getValue()); }
        if (data.isOnError()) { onFailure(data.getError()); }
    }

    @Override public final void onError(Throwable error) {
        error.printStackTrace();
    }

    @Override public final void onComplete() { }
}
