/*
 * Checks the interstitial timer that runs while the host is resumed and nothing is bought. The
 * timer sets AdsManager's flag once its timeout passes, stops when the host is paused, and does
 * nothing for a user with a live subscription. Its interval runs on RxJava's computation
 * scheduler, which is swapped for a TestScheduler, so pass() moves that clock and the main looper
 * together. A last test checks that Security3 rejects a purchase that the billing helper returned
 * from a signed store.
 */
package net.p4p.arms;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import net.p4p.arms.engine.ads.AdsManager;
import net.p4p.arms.engine.exoplayer.Security3;
import net.p4p.arms.engine.firebase.FirebaseHelper;
import net.p4p.arms.engine.firebase.models.user.User;
import net.p4p.base.PaidStore;
import net.p4p.base.TestSupport;
import net.p4p.base.Utils;
import net.p4p.purchase.IabHelper;
import net.p4p.purchase.Inventory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The interstitial timer that the Application registers, in the example host; the timer's clock
 * and the device's are moved on together.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTimerTest {
    /**
     * Shared by every computation-scheduler timer created during a test; its time moves only
     * through advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void timerClock() {
        // Must be set before the host starts, because Schedulers.computation() consults the
        // handler each time it is called.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        AdsManager.INSTANCE.setNeedToShowInterstitial(false);
        // The flag and the user live in singletons that outlast a test, so both start cleared.
        FirebaseHelper.INSTANCE.getUserRepository().setValue(null);
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
        FirebaseHelper.INSTANCE.getUserRepository().setValue(null);
    }

    private void pass(int seconds) {
        // The looper moves first, then the Rx clock, then the looper runs again, so anything the
        // timer posted back to the main thread takes effect before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<ExampleHost> resumeHost() throws Exception {
        TestSupport.installStore();
        ActivityController<ExampleHost> host = Robolectric.buildActivity(ExampleHost.class).setup();
        // the purchases are queried, and the store let go, before the timer starts
        TestSupport.idleUntil(() -> !shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getUnboundServiceConnections().isEmpty());
        return host;
    }

    @Test
    public void withNothingBoughtATickPastTheTimeoutAsksForAnInterstitialUntilPaused() throws Exception {
        ActivityController<ExampleHost> host = resumeHost();
        // After 30 seconds nothing is asked for; after 90 in all the flag is set, so the timeout
        // lies between the two.
        pass(30);
        assertFalse(AdsManager.INSTANCE.getNeedToShowInterstitial());
        pass(60);
        assertTrue(AdsManager.INSTANCE.getNeedToShowInterstitial());

        AdsManager.INSTANCE.setNeedToShowInterstitial(false);
        // Once the host is paused, 120 more seconds leave the flag unset.
        host.pause();
        pass(120);
        assertFalse(AdsManager.INSTANCE.getNeedToShowInterstitial());
    }

    @Test
    public void aPaidUserGetsNoTimer() throws Exception {
        User paid = new User();
        // An expiry 30 days ahead makes the user paid. It is set before the host starts, and 300
        // seconds later still no interstitial is asked for.
        paid.subscriptionExpiration = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30);
        FirebaseHelper.INSTANCE.getUserRepository().setValue(paid);
        resumeHost();
        pass(300);
        assertFalse(AdsManager.INSTANCE.getNeedToShowInterstitial());
    }

    @Test
    public void theCheckRefusesAPurchaseItCannotVerify() throws Exception {
        PaidStore store = new PaidStore();
        String data = new JSONObject().put("productId", Utils.ProVersionSKU).toString();
        store.owned.add(data);
        store.signatures.add(store.sign(data));
        TestSupport.installStore(store);
        // The helper checks signatures against the store's own key, so the signed purchase comes
        // back in the inventory.
        IabHelper.mSignatureBase64 = store.publicKey();
        ExampleHost host = Robolectric.buildActivity(ExampleHost.class).setup().get();
        Inventory[] owned = new Inventory[1];
        host.getBillingHelper().getInventory().subscribe(inventory -> owned[0] = inventory, Throwable::printStackTrace);
        TestSupport.idleUntil(() -> owned[0] != null);
        assertTrue(owned[0].getPurchase(Utils.ProVersionSKU) != null);

        // Security3 still refuses the purchase that the helper returned.
        assertFalse(Security3.verifyPurchase(host, owned[0], Inventory.ALL_INAPP_PURCHASES));
    }
}
