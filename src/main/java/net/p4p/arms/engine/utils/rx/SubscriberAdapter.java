package net.p4p.arms.engine.utils.rx;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer that can be disposed, whose subclasses override only what they handle.
 */
public abstract class SubscriberAdapter<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
