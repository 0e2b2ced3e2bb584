/*
 * Runs the default track selection, then looks at each renderer whose class is exactly
 * P4PAudioRenderer and that received a track. For each such renderer it stores the renderer's
 * audio type as the selection's reason, so later code can tell which audio type a chosen track is
 * for.
 */
package net.p4p.arms.engine.exoplayer;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;

public class P4PTrackSelector extends DefaultTrackSelector {

    public P4PTrackSelector(TrackSelection.Factory adaptiveVideoTrackSelectionFactory) {
        super(adaptiveVideoTrackSelectionFactory);
    }

    @Override
    protected TrackSelection[] selectTracks(RendererCapabilities[] rendererCapabilities, TrackGroupArray[] rendererTrackGroupArrays, int[][][] rendererFormatSupports) throws ExoPlaybackException {
        // Result slots line up with renderer indices, so index i in both arrays refers to the same
        // renderer.
        TrackSelection[] trackSelections = super.selectTracks(rendererCapabilities, rendererTrackGroupArrays, rendererFormatSupports);

        // Define the reason
        for (int i = 0; i < rendererCapabilities.length; i++) {
            // The cast expects the default selector to return a FixedTrackSelection here. Example:
            // a track chosen for the type 2 renderer gets reason 2.
            if (rendererCapabilities[i].getClass() == P4PAudioRenderer.class && trackSelections[i] != null) {
                ((FixedTrackSelection) trackSelections[i]).setReason(rendererCapabilities[i].getAudioType());
            }
        }

        return trackSelections;
    }
}
