/*
 * Wraps in-app billing through IabHelper as RxJava Observables: one reads the subscription
 * inventory, the other runs a purchase flow. Each subscription builds a new IabHelper, runs its
 * setup, issues the async call, and turns the result into onNext or onError. killBillingServices
 * then disposes the helper. The purchase flow keeps its helper in a field so that handleResult can
 * hand the activity result from the hosting BaseActivity back to it. The inventory query keeps its
 * helper local.
 */
package net.p4p.arms.engine.utils.rx;

import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Random;

import net.p4p.arms.base.BaseActivity;
import net.p4p.purchase.IabException;
import net.p4p.purchase.IabHelper;
import net.p4p.purchase.IabResult;
import net.p4p.purchase.Inventory;

public class IabObservable {
    private final String TAG = getClass().getSimpleName();
    private BaseActivity context;
    private IabHelper iabHelper;

    public IabObservable(BaseActivity context) { this.context = context; }

    public boolean handleResult(int requestCode, int resultCode, Intent intent) {
        // Returns false before any purchase flow has been started; otherwise it returns whatever
        // the helper reports about consuming the result.
        return iabHelper != null && iabHelper.handleActivityResult(requestCode, resultCode, intent);
    }

    public Observable<Inventory> getInventory() {
        return Observable.create(iabEmitter -> {
            IabHelper iabHelper = new IabHelper(context);
            iabHelper.startSetup(result -> {
                if (result.isSuccess()) {
                    try {
                        iabHelper.querySubsInventoryAsync((result1, inventory) -> {
                            if (result1.isSuccess()) {
                                iabEmitter.onNext(inventory);
                            } else {
                                // Responses 6 and -1003 yield an empty Inventory instead of an
                                // error.
                                if (result1.getResponse() == 6 || result1.getResponse() == -1003) {
                                    iabEmitter.onNext(new Inventory());
                                } else {
                                    iabEmitter.onError(new IabException(result1));
                                }
                            }
                            // killBillingServices already completes the emitter when the helper is
                            // non-null; RxJava ignores terminal events after the first.
                            killBillingServices(iabHelper, iabEmitter);
                            iabEmitter.onComplete();
                        });
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        iabEmitter.onError(e);
                        killBillingServices(iabHelper, iabEmitter);
                    }
                } else {
                    // On a setup failure, subscribers receive an empty Inventory before the error,
                    // and this helper is not disposed.
                    iabEmitter.onNext(new Inventory());
                    if (!iabEmitter.isDisposed()) {
                        iabEmitter.onError(new IabException(result));
                    }
                }
            });
        });
    }

    public Observable<IabResult> initPurchaseFlow(String productId, boolean consumable) {
        return Observable.create(iabEmitter -> {
            // Replaces any earlier helper, so handleResult always reaches the most recent flow.
            iabHelper = new IabHelper(context);
            iabHelper.startSetup(result ->  {
                 if (result.isSuccess()) {
                     try {
                         iabHelper.launchPurchaseFlow(context, productId,
                                 new Random(System.nanoTime()).nextInt(9409),
                                 consumable, (result1, purchase) -> {
                             if (result1.isSuccess()) {
                                 iabEmitter.onNext(result1);
                                 iabEmitter.onComplete();
                             } else {
                                 iabEmitter.onError(new IabException(result1));
                             }
                             // Runs after either outcome. Its onComplete has no effect after an
                             // error, because the stream has already terminated.
                             killBillingServices(iabHelper, iabEmitter);
                         });
                     } catch (IabHelper.IabAsyncInProgressException e) {
                         iabEmitter.onError(e);
                     }
                }
            });
        });
    }



    /**
     * Disposes the helper and then completes the emitter. If dispose throws
     * IabAsyncInProgressException, the emitter receives that error instead.
     */
    private void killBillingServices(IabHelper iabHelper, ObservableEmitter<?> emitter) {
        try {
            if (iabHelper != null) {
                iabHelper.dispose();
                emitter.onComplete();
            }
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }
}
