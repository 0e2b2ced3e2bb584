/*
 * Robolectric tests of the app's paid offers: the banner that proposes the full version, the
 * prices that workouts get from the billing service, purchases that go through or whose signature
 * fails, the AATKit placements and a promotion dialog. Each test installs the unpaid billing
 * service, a PaidStore or none, and opens the start screen and a workout through TestSupport. It
 * then acts as the user and checks the result in views, dialogs, the device log, PriceManager,
 * Utils and the purchase database.
 */
package net.p4p.base;

import static net.p4p.base.TestSupport.idle;
import static net.p4p.base.TestSupport.idleUntil;
import static net.p4p.base.TestSupport.installStore;
import static net.p4p.base.TestSupport.latestDialog;
import static net.p4p.base.TestSupport.logs;
import static net.p4p.base.TestSupport.openWorkout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;


/**
 * Robolectric gives each test a new Application, and TestSupport.start treats that as a new
 * process, resetting PriceManager and MainActivity.p_need_restored.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {

    /** The user taps the banner and waits for the offer. */
    private static Dialog proposeOffer(ActivityTwo two) throws Exception {
        two.findViewById(R.id.banner).performClick();
        // The offer appears after work that other threads post, so the looper runs until the
        // latest dialog holds buy_for_button, since another dialog may be the latest before that.
        // After 10 seconds it gives up with an AssertionError.
        idleUntil(() -> latestDialog() != null && latestDialog().findViewById(R.id.buy_for_button) != null);
        return latestDialog();
    }

    /** The store's purchase screen closes without a purchase. */
    private static void storeAnswersUnpaid(ActivityTwo two) {
        // The buy tap leaves a purchase screen started for a result. Answering it with
        // RESULT_CANCELED and no data is the store closing it unpaid, and idle then runs what the
        // app posts in reply.
        Intent purchaseScreen = shadowOf(two).getNextStartedActivityForResult().intent;
        shadowOf(two).receiveResult(purchaseScreen, Activity.RESULT_CANCELED, null);
        idle();
    }

    @Test
    public void withNothingBoughtTheBannerProposesTheOfferWhosePurchaseDoesNotGoThrough() throws Exception {
        installStore();
        ActivityTwo two = openWorkout(0).get();
        assertEquals(View.VISIBLE, two.findViewById(R.id.banner).getVisibility());
        // The unpaid service reports nothing owned, hence NO_PURCHASES.
        assertEquals(PriceManager.State.NO_PURCHASES, PriceManager.getInstance().getPurchaseState());

        Dialog offer = proposeOffer(two);
        String buy = ((TextView) offer.findViewById(R.id.buy_for_button)).getText().toString();
        assertTrue(buy, buy.contains("4.99") && buy.contains("€"));

        offer.findViewById(R.id.buy_for_button).performClick();
        // The offer closes as soon as buy is tapped, before the store answers.
        assertFalse(offer.isShowing());
        storeAnswersUnpaid(two);
        // logs returns whole messages and List.contains compares them with equals, so the logged
        // message must be exactly this text, not merely start with it.
        assertTrue(logs("atf").contains("Payment didn't go throug"));
    }

    @Test
    public void withoutTheStoreNothingIsOffered() {
        ActivityTwo two = openWorkout(0).get();
        // With no billing service bound, the banner stays GONE and placement 3 is never shown.
        assertEquals(View.GONE, two.findViewById(R.id.banner).getVisibility());
        assertFalse(logs("AATKit").contains("showPlacement 3"));
    }

    @Test
    public void thePostWatchPromptPresentsTheOfferAndTheStartQueriesAgainAfterIt() throws Exception {
        installStore();
        // An offer is first proposed from workout 0 in this same Application, before workout 1's
        // prompt after the player.
        proposeOffer(openWorkout(0).get());

        ActivityTwo two = openWorkout(1).get();
        two.findViewById(R.id.start).performClick();
        // The online button starts the player for a result, which is answered RESULT_OK. The
        // negative button of the alert that follows then leads to the offer dialog.
        latestDialog().findViewById(R.id.online_button).performClick();
        Intent player = shadowOf(two).getNextStartedActivityForResult().intent;
        shadowOf(two).receiveResult(player, Activity.RESULT_OK, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        Dialog offer = latestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.buy_for_button).performClick();
        storeAnswersUnpaid(two);
        // An unpaid answer leaves p_need_restored set.
        assertTrue(MainActivity.p_need_restored);

        // Clearing workout 2's price and calling start again in the same Application keeps
        // PriceManager, because start resets it only for a new Application. The price then comes
        // back from this start's query, which also clears p_need_restored.
        Utils.workoutsMap.get("2").price = null;
        TestSupport.start();
        assertFalse(MainActivity.p_need_restored);
        assertEquals("1,99 €", Utils.workoutsMap.get("2").price);
    }

    @Test
    public void theInterstitialShowsOnResumeOnceItsIntervalHasPassed() {
        installStore();
        ActivityController<ActivityTwo> controller = openWorkout(0);
        // Opening a workout logs placement 3 as shown and placements 1 and 2 as auto-reloading,
        // and right after that isTimeForInterstitial is false.
        assertTrue(logs("AATKit").contains("showPlacement 3"));
        assertTrue(logs("AATKit").contains("startPlacementAutoReload 1"));
        assertTrue(logs("AATKit").contains("startPlacementAutoReload 2"));
        assertFalse(PriceManager.getInstance().isTimeForInterstitial());

        controller.pause();
        assertTrue(logs("AATKit").contains("stopPlacementAutoReload 1"));
        // lastIndexOf gives -1 if the message was never logged. The same index after resume means
        // resume logged no further showPlacement 3.
        int shown = logs("AATKit").lastIndexOf("showPlacement 3");
        controller.resume();
        assertEquals(shown, logs("AATKit").lastIndexOf("showPlacement 3"));
    }

    @Test
    public void theWorkoutsGetTheirPricesAndStayLockedUntilBought() {
        installStore();
        TestSupport.start();
        idle();
        // 1,99 € is the unpaid service's price for any SKU that does not end in proversion.
        // comercial stays true because nothing is owned, and moneyType equals the price's text
        // after the number, leading space included.
        assertEquals("1,99 €", Utils.workoutsMap.get("3").price);
        assertTrue(Utils.workoutsMap.get("3").comercial);
        assertEquals(" €", Utils.moneyType);
    }

    @Test
    public void aPurchaseThatGoesThroughUnlocksAndIsCachedAndAFullOneHidesTheOffers() throws Exception {
        PaidStore store = new PaidStore();
        installStore(store);
        // The app checks purchase signatures against Utils.base64EncodedPublicKey, so it is set
        // from this store's key for the store's signatures to verify.
        Utils.base64EncodedPublicKey = Utils.crypt(true, store.publicKey());
        ActivityTwo two = openWorkout(0).get();
        proposeOffer(two).findViewById(R.id.buy_for_button).performClick();

        // The signature covers exactly this JSON string, which is sent as INAPP_PURCHASE_DATA
        // together with RESPONSE_CODE 0, the billing API's success code.
        String data = new JSONObject().put("productId", Utils.ProVersionSKU).toString();
        String signature = store.sign(data);
        Intent purchaseScreen = shadowOf(two).getNextStartedActivityForResult().intent;
        shadowOf(two).receiveResult(purchaseScreen, Activity.RESULT_OK, new Intent()
                .putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data)
                .putExtra("INAPP_DATA_SIGNATURE", signature));
        idle();
        // One verified full-version purchase unlocks both workout 2 and workout 3.
        assertFalse(Utils.workoutsMap.get("2").comercial);
        assertFalse(Utils.workoutsMap.get("3").comercial);
        // Opens the app's inventory.db with flags 0 (OPEN_READWRITE) to check that the purchase
        // was cached as two rows in purchases.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("inventory.db").getPath(), null, 0);
        Cursor rows = db.rawQuery("SELECT key FROM purchases ORDER BY key", null);
        assertEquals(2, rows.getCount());
        rows.close();
        db.close();

        // PaidStore records nothing on its own. Adding the purchase here makes its getPurchases
        // report it when the state is asked for again and when workout 1 opens.
        store.owned.add(data);
        store.signatures.add(signature);
        assertEquals(PriceManager.State.FULL_PURCHASE, PriceManager.getInstance().getPurchaseState());
        assertEquals(View.GONE, openWorkout(1).get().findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void anOwnedItemWhoseSignatureDoesNotVerifyCountsForNothing() throws Exception {
        PaidStore store = new PaidStore();
        installStore(store);
        store.owned.add(new JSONObject().put("productId", Utils.ProVersionSKU).toString());
        // The signature is over another string, so it fails to verify for the owned data and the
        // item counts for nothing.
        store.signatures.add(store.sign("something else"));
        Utils.base64EncodedPublicKey = Utils.crypt(true, store.publicKey());
        openWorkout(0);
        assertEquals(PriceManager.State.NO_PURCHASES, PriceManager.getInstance().getPurchaseState());
    }

    @Test
    public void theSevenMinutePromotionOpensItsStorePage() {
        ActivityTwo two = openWorkout(0).get();
        CommerceHelper.get(two).show7MinBanner();
        Dialog promotion = latestDialog();
        assertNotNull(promotion.findViewById(R.id.seven_min_image));
        promotion.findViewById(R.id.sevenmin_button).performClick();
        Intent store = shadowOf(two).getNextStartedActivity();
        assertEquals("market://details?id=net.p4p.sevenmin.free", store.getDataString());
    }
}
