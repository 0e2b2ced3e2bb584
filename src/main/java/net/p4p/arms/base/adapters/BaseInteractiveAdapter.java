package net.p4p.arms.base.adapters;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.function.Consumer;

public abstract class BaseInteractiveAdapter<T, H extends RecyclerView.ViewHolder> extends BaseAdapter<T, H> {

    private Observable<T> itemListObservable;

    protected BaseInteractiveAdapter(Observable<T> itemListObservable) {
        this.itemListObservable = itemListObservable;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Subscribes when attached to a RecyclerView, not at construction, and again on every
        // later attach.
        processItems(itemListObservable);
    }

    protected void processItems(Observable<T> itemListObservable) {
        // Each RxJava callback calls the handler method with the matching role, and subclasses
        // override those methods.
        itemListObservable
                .subscribe(this::getOnNextHandler,
                        this::getErrorHandler,
                        this::getOnCompleteHandler,
                        this::getOnSubscribeHandler);
    }

    protected Consumer<T> getOnNextHandler(T t) {
        return (T item) -> {
            super.add(item);
        };
    }

    protected <E extends Throwable> Consumer<E> getErrorHandler(E error) {
        // Passing an error callback keeps RxJava from throwing OnErrorNotImplementedException on a
        // failed stream.
        return (E throwable) -> {
        };
    }

    protected Action getOnCompleteHandler() {
        return () -> {
            Log.e(TAG, "getOnCompleteHandler: Completed");
        };
    }

    protected Consumer getOnSubscribeHandler(Disposable disposable) {
        return subscription -> {
        };
    }

    public void addObsevalbe(Observable<T> observable) {
        itemListObservable.concatWith(observable);
        // The given observable is subscribed right away, not queued after the first one.
        processItems(observable);

    }
}
