/*
 * Extends SimpleExoPlayer so that events from the custom RecoveryRenderer and TimedDataRenderer
 * reach outputs the app can set or clear at any time, and it also carries a BlockWorkout. The
 * constructor attaches one internal listener to those renderers after the superclass has built
 * them. That listener forwards each event to whichever output is current when the event arrives,
 * and drops it when none is set.
 */
package net.p4p.arms.engine.exoplayer;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import net.p4p.arms.engine.exoplayer.recovery.RecoveryRenderer;
import net.p4p.arms.engine.exoplayer.timeddata.TimedData;
import net.p4p.arms.engine.exoplayer.timeddata.TimedDataRenderer;
import net.p4p.arms.engine.realm.utils.BlockWorkout;

public class P4PExoPlayer extends SimpleExoPlayer {

    private BlockWorkout blockWorkout;

    private RecoveryRenderer.Output recoveryOutput;
    private TimedDataRenderer.Output timedDataOutput;

    /**
     * Initialized with the field declaration, which runs after super() returns but before
     * updateRenderers, so the listener already exists when it is attached.
     */
    private P4PComponentListener p4PComponentListener = new P4PComponentListener();
    

    public P4PExoPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
        super(renderersFactory, trackSelector, loadControl);

        updateRenderers();
    }

    public BlockWorkout getBlockWorkout() {
        return blockWorkout;
    }

    public void setBlockWorkout(BlockWorkout blockWorkout) {
        this.blockWorkout = blockWorkout;
    }

    private void updateRenderers() {
        for (Renderer renderer : renderers) {

            // Matching uses exact class equality, so a subclass of either renderer would not be
            // wired.
            if (renderer.getClass().equals(RecoveryRenderer.class)) {
                ((RecoveryRenderer) renderer).setOutput(p4PComponentListener);
            }

            if (renderer.getClass().equals(TimedDataRenderer.class)) {
                ((TimedDataRenderer) renderer).setOutput(p4PComponentListener);
            }
        }
    }

    public void setRecoveryOutput(RecoveryRenderer.Output output) {
        recoveryOutput = output;
    }

    public void clearRecoveryOutput(RecoveryRenderer.Output output) {
        // Clears only when the caller's output is still the current one, so an old owner cannot
        // remove a newer output.
        if (recoveryOutput == output) {
            recoveryOutput = null;
        }
    }

    public void setTimedDataOutput(TimedDataRenderer.Output output) {
        timedDataOutput = output;
    }

    public void clearTimedDataOutput(TimedDataRenderer.Output output) {
        if (timedDataOutput == output) {
            timedDataOutput = null;
        }
    }

    /**
     * A single instance serves both renderer types. It reads the output fields on each event, so
     * changing an output takes effect without rewiring the renderers.
     */
    private final class P4PComponentListener implements RecoveryRenderer.Output, TimedDataRenderer.Output {
        @Override
        public void onRecoveryCount(int countDown) {
            if (recoveryOutput != null) {
                recoveryOutput.onRecoveryCount(countDown);
            }
        }

        @Override
        public void onTimedData(TimedData data) {
            if (timedDataOutput != null) {
                timedDataOutput.onTimedData(data);
            }
        }
    }
}
