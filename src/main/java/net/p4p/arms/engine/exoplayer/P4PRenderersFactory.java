/*
 * Extends the default renderer factory in two ways. Its audio renderers are three P4PAudioRenderer
 * instances tagged with audio types 1, 2 and 3, which replace the default audio renderer. It also
 * appends a RecoveryRenderer and a TimedDataRenderer after the default miscellaneous renderers.
 * P4PExoPlayer finds those two by class to wire its outputs, and P4PTrackSelector reads each audio
 * renderer's type.
 */
package net.p4p.arms.engine.exoplayer;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.ArrayList;

import net.p4p.arms.engine.exoplayer.recovery.RecoveryRenderer;
import net.p4p.arms.engine.exoplayer.timeddata.TimedDataRenderer;

public class P4PRenderersFactory extends DefaultRenderersFactory {

    public P4PRenderersFactory(Context context) {
        super(context);
    }

    @Override
    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener, AudioRendererEventListener audioRendererEventListener, TextRenderer.Output textRendererOutput, MetadataRenderer.Output metadataRendererOutput) {
        // Delegates unchanged; the customizations live in the two build hooks below.
        return super.createRenderers(eventHandler, videoRendererEventListener, audioRendererEventListener, textRendererOutput, metadataRendererOutput);
    }

    @Override
    protected void buildMiscellaneousRenderers(Context context, Handler eventHandler, int extensionRendererMode, ArrayList<Renderer> out) {
        // Default miscellaneous renderers go first, so the two custom renderers sit at the end of
        // that group.
        super.buildMiscellaneousRenderers(context, eventHandler, extensionRendererMode, out);

        // Both renderers are created on the event handler's Looper, so eventHandler must not be
        // null.
        out.add(new RecoveryRenderer(eventHandler.getLooper()));
        out.add(new TimedDataRenderer(eventHandler.getLooper()));
    }

    /**
     * super is not called, so no default audio renderer is built and every audio track must go to
     * one of these three.
     */
    @Override
    protected void buildAudioRenderers(Context context, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, AudioProcessor[] audioProcessors, Handler eventHandler, AudioRendererEventListener audioRendererEventListener, int extensionRendererMode, ArrayList<Renderer> out) {

        // Three audio renderers, one per audio type (1, 2 and 3).
        out.add(new P4PAudioRenderer(1,
                MediaCodecSelector.DEFAULT, drmSessionManager, true,
                eventHandler, audioRendererEventListener, AudioCapabilities
                .getCapabilities(context), audioProcessors));

        // Same settings as the type 1 renderer; only the audio type differs.
        out.add(new P4PAudioRenderer(2,
                MediaCodecSelector.DEFAULT, drmSessionManager, true,
                eventHandler, audioRendererEventListener, AudioCapabilities
                .getCapabilities(context), audioProcessors));

        out.add(new P4PAudioRenderer(3,
                MediaCodecSelector.DEFAULT, drmSessionManager, true,
                eventHandler, audioRendererEventListener, AudioCapabilities
                .getCapabilities(context), audioProcessors));
    }
}
