/*
 * Checks the shared base layer through the example host. BaseActivity must create its presenter in
 * onCreate, attach it once on the first start and clear its view on destroy. The loading and
 * no-internet dialogs must show and run the retry. BaseInteractiveAdapter must take its items from
 * its stream when a RecyclerView takes it.
 */
package net.p4p.arms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

import net.p4p.arms.base.adapters.BaseInteractiveAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    @Test
    public void thePresenterIsCreatedAttachedOnTheFirstStartAndDetachedOnDestroy() {
        ActivityController<ExampleHost> controller = Robolectric.buildActivity(ExampleHost.class).create();
        ExampleHost host = controller.get();
        // After create alone, the presenter exists and holds the host as its view but has not yet
        // been attached.
        assertEquals(0, host.getPresenter().attachments);
        assertEquals(host, host.getPresenter().view);

        controller.start();
        assertEquals(1, host.getPresenter().attachments);
        // A full pause, stop, restart and resume cycle must not attach it again, so the count
        // stays at one.
        controller.resume().pause().stop().restart().resume();
        assertEquals(1, host.getPresenter().attachments);
        controller.pause().stop().destroy();
        assertNull(host.getPresenter().view);
    }

    @Test
    public void theLoadingAndNoInternetDialogsShow() {
        ExampleHost host = Robolectric.buildActivity(ExampleHost.class).setup().get();
        host.showLoadingDialog();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        host.hideLoadingDialog();
        assertFalse(loading.isShowing());

        // An array lets the lambda set the flag, which a captured local variable could not.
        boolean[] retried = {false};
        host.showNoInternetDialog(() -> retried[0] = true);
        AlertDialog noInternet = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.getString(R.string.error_no_internet), shadowOf(noInternet).getMessage().toString());
        noInternet.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the click queued on the main looper before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(retried[0]);
    }

    @Test
    public void anInteractiveAdapterAddsTheItemsOfItsStreamOnceAttached() {
        BaseInteractiveAdapter<String, RecyclerView.ViewHolder> adapter =
                new BaseInteractiveAdapter<String, RecyclerView.ViewHolder>(Observable.just("a", "b")) {
                    {
                        // The instance initializer starts the adapter on an empty list, so nothing
                        // is counted before it is attached.
                        resetItems(new ArrayList<>());
                    }

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // Never reached: the recycler below has no layout manager and is never
                        // laid out, so it asks for no holder.
                        throw new UnsupportedOperationException();
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    }
                };
        assertEquals(0, adapter.getItemCount());
        // setAdapter calls onAttachedToRecyclerView, and Observable.just emits at once, so both
        // items are in place when setAdapter returns.
        new RecyclerView(RuntimeEnvironment.getApplication()).setAdapter(adapter);
        assertEquals("b", adapter.get(1));
        assertEquals(2, adapter.getItemCount());
    }
}
