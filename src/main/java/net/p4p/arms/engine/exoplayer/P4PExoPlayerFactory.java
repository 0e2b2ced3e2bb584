/*
 * Static helpers that build ready-to-play SimpleExoPlayer instances: a video player that loops one
 * URI without end, and an audio player that streams one URL over HTTP. Each helper makes its track
 * selector, data source factory and extractor media source, then calls prepare before returning,
 * so callers only start playback and later release the player. Neither player uses the custom
 * renderers or track selector of this package.
 */
package net.p4p.arms.engine.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import net.p4p.arms.engine.video.VideoPlayerAdapter;

public class P4PExoPlayerFactory {

    /**
     * 256 KiB per allocator segment, that is 262,144 bytes.
     */
    private static final int DEFAULT_BUFFER_SEGMENT_SIZE = 256 * 1024;

    public static SimpleExoPlayer createLoopingVideoPlayer(Context context, Uri uri, VideoPlayerAdapter videoPlayerAdapter) {

        // Handler on the calling thread's Looper, so the video helper must run on a thread that
        // has one; it carries source events, but with a null listener none are delivered.
        Handler mainHandler = new Handler();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Video quality adapts to bandwidth measured by the meter above.
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        SimpleExoPlayer player = com.google.android.exoplayer2.ExoPlayerFactory.newSimpleInstance(context, trackSelector);

        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getPackageName()), null);

        ExtractorMediaSource source = new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, mainHandler, null);

        // Repeats the single source indefinitely, so playback never reaches the ended state by
        // itself.
        LoopingMediaSource loopingMediaSource = new LoopingMediaSource(source);

        player.prepare(loopingMediaSource);

        // The adapter is optional; when given, it receives video size events and player state
        // events.
        if (videoPlayerAdapter != null) {
            player.setVideoListener(videoPlayerAdapter);
            player.addListener(videoPlayerAdapter);
        }

        return player;
    }


    public static SimpleExoPlayer createAudioPlayer(Context context, String uri) {
        RenderersFactory renderersFactory = new DefaultRenderersFactory(context);
        TrackSelector trackSelector = new DefaultTrackSelector();

        // Passing true trims allocated memory on reset.
        DefaultAllocator allocator = new DefaultAllocator(true, DEFAULT_BUFFER_SEGMENT_SIZE);
        LoadControl loadControl = new DefaultLoadControl(allocator);

        SimpleExoPlayer audioPlayer = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector, loadControl);

        // Only an HTTP data source is used, so the audio URI is expected to be an http or https
        // URL.
        DataSource.Factory dataSourceFactory =
                new DefaultHttpDataSourceFactory(Util.getUserAgent(context, context.getPackageName()));

        ExtractorsFactory extractorsFactory =
                new DefaultExtractorsFactory();

        // No event handler or listener is passed, so load errors are not reported through source
        // events.
        MediaSource audioSource = new ExtractorMediaSource(Uri.parse(uri),
                dataSourceFactory, extractorsFactory, null, null);

        audioPlayer.prepare(audioSource);

        return audioPlayer;
    }

}
