/*
 * Adapter base that fills its list from an RxJava Observable instead of a fixed list. It
 * subscribes when the adapter is attached to a RecyclerView. All subscriptions go into one
 * CompositeDisposable, which is cleared when the adapter is detached. By default each emitted item
 * is appended through add, errors and completion are logged, and the subscribe event does nothing.
 * Subclasses change this behaviour by overriding the handler factories.
 */
package net.p4p.arms.base.adapters;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.function.Consumer;

public abstract class BaseInteractiveAdapter<T, H extends RecyclerView.ViewHolder> extends BaseAdapter<T, H> {

    private Observable<T> itemListObservable;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    protected BaseInteractiveAdapter(Observable<T> itemListObservable) {
        this.itemListObservable = itemListObservable;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Each attach subscribes again to the stored observable, including any streams that
        // addObsevalbe has concatenated onto it.
        processItems(itemListObservable);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // clear disposes the current subscriptions but leaves the container usable, so a later
        // attach can subscribe again.
        subscriptions.clear();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    protected void processItems(Observable<T> itemListObservable) {
        // Each RxJava callback runs the handler that the method with the matching role returns, and
        // subclasses override those methods. The subscription ends when the adapter is detached.
        subscriptions.add(itemListObservable
                .subscribe(item -> getOnNextHandler(item).accept(item),
                        error -> getErrorHandler(error).accept(error),
                        getOnCompleteHandler(),
                        disposable -> getOnSubscribeHandler(disposable).accept(disposable)));
    }

    /**
     * Calls BaseAdapter.add, which appends the item and refreshes the whole list for every single
     * item.
     */
    protected Consumer<T> getOnNextHandler(T t) {
        return (T item) -> {
            super.add(item);
        };
    }

    protected <E extends Throwable> Consumer<E> getErrorHandler(E error) {
        return (E throwable) -> {
            Log.e(TAG, "getErrorHandler: ", throwable);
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
        // Concatenates the new stream onto the stored one so that a later reattach resubscribes to
        // both in order. It also subscribes to the new stream right away so its items show up now.
        itemListObservable = itemListObservable.concatWith(observable);
        processItems(observable);

    }
}
