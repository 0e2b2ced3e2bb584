/*
 * Combines several ExoPlayer media sources into one source that reports one window and one period,
 * and that period's duration is the sum of every child period. prepareSource prepares each
 * distinct child once. Each child's refresh callback stores its timeline in every slot holding
 * that same instance, and once no slot is null a P4PConcatenatedTimeline is built and passed to
 * the player's listener. createPeriod asks every child for all of its periods and wraps them in
 * one P4PConcatenatingMediaPeriod, recording each period's owner so releasePeriod can hand it
 * back. Duplicate flags computed at construction stop a shared instance from being prepared,
 * checked or released more than once.
 */
package net.p4p.arms.engine.exoplayer;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class P4PConcatenatingMediaSource implements MediaSource {

    /**
     * Children in playback order; the same instance may appear at several indices.
     */
    private final MediaSource[] mediaSources;

    /**
     * Filled by getMediaPeriods and emptied by releasePeriod, so each child period can be returned
     * to the source that created it.
     */
    private final Map<MediaPeriod, Integer> sourceIndexByMediaPeriod;
    /**
     * One slot per child index, null until that child reports a timeline. getMediaPeriods
     * dereferences every slot, so createPeriod needs all of them filled.
     */
    private final Timeline[] timelines;
    /**
     * True at index i when the same instance already appears at a lower index.
     */
    private final boolean[] duplicateFlags;

    private MediaSource.Listener listener;
    private P4PConcatenatedTimeline timeline;


    /**
     * @param mediaSources The {@link MediaSource}s to concatenate.
     */
    public P4PConcatenatingMediaSource(MediaSource... mediaSources) {
        this.mediaSources = mediaSources;
        timelines = new Timeline[mediaSources.length];
        sourceIndexByMediaPeriod = new HashMap<>();
        // Example: for sources {A, B, A} the flags are {false, false, true}.
        duplicateFlags = buildDuplicateFlags(mediaSources);
    }

    @Override
    public void prepareSource(ExoPlayer player, boolean isTopLevelSource, Listener listener) {
        this.listener = listener;
        for (int i = 0; i < mediaSources.length; i++) {
            if (!duplicateFlags[i]) {
                final int index = i;
                // Only first occurrences register a callback, and the captured index tells the
                // callback which slot to fill first.
                mediaSources[index].prepareSource(player, false, new Listener() {
                    @Override
                    public void onSourceInfoRefreshed(Timeline timeline, Object manifest) {
                        handleSourceInfoRefreshed(index, timeline, manifest);
                    }
                });
            }
        }
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        for (int i = 0; i < mediaSources.length; i++) {
            if (!duplicateFlags[i]) {
                mediaSources[i].maybeThrowSourceInfoRefreshError();
            }
        }
    }

    @Override
    public MediaPeriod createPeriod(int index, Allocator allocator, long positionUs) {
        // The index argument is not used, because the concatenated timeline reports a single
        // period. The same positionUs goes to every child period.
        return new P4PConcatenatingMediaPeriod(getMediaPeriods(allocator, positionUs));
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        P4PConcatenatingMediaPeriod concatenatingMediaPeriod = (P4PConcatenatingMediaPeriod) mediaPeriod;
        for (int i = 0; i < concatenatingMediaPeriod.periods.length; i++) {
            // The period must still be in the map; a missing entry unboxes null and throws a
            // NullPointerException. The entry is removed before the child releases the period.
            int sourceIndex = sourceIndexByMediaPeriod.get(concatenatingMediaPeriod.periods[i]);
            sourceIndexByMediaPeriod.remove(concatenatingMediaPeriod.periods[i]);
            mediaSources[sourceIndex].releasePeriod(concatenatingMediaPeriod.periods[i]);
        }
    }

    @Override
    public void releaseSource() {
        for (int i = 0; i < mediaSources.length; i++) {
            if (!duplicateFlags[i]) {
                // Duplicate indices are skipped, so a shared instance is released once.
                mediaSources[i].releaseSource();
            }
        }
    }

    /**
     * sourceFirstIndex is always the first index of this instance, because only non-duplicate
     * indices registered a callback.
     */
    private void handleSourceInfoRefreshed(int sourceFirstIndex, Timeline sourceTimeline, Object manifest) {
        timelines[sourceFirstIndex] = sourceTimeline;

        // Also set any additional entries that use the same source
        for (int i = sourceFirstIndex + 1; i < mediaSources.length; i++) {
            if (mediaSources[i] == mediaSources[sourceFirstIndex]) {
                timelines[i] = sourceTimeline;
            }
        }

        // Check all sources prepared.
        for (Timeline timeline : timelines) {
            if (timeline == null) {
                return;
            }
        }

        // The array is cloned so that later refreshes, which overwrite slots, do not change the
        // timeline already handed to the player.
        timeline = new P4PConcatenatedTimeline(timelines.clone());
        listener.onSourceInfoRefreshed(timeline, null);
    }

    private static boolean[] buildDuplicateFlags(MediaSource[] mediaSources) {
        boolean[] duplicateFlags = new boolean[mediaSources.length];
        // Identity comparison makes only the same instance count as a duplicate; two equal but
        // distinct sources are both prepared.
        IdentityHashMap<MediaSource, Void> sources = new IdentityHashMap<>(mediaSources.length);
        for (int i = 0; i < mediaSources.length; i++) {
            MediaSource source = mediaSources[i];
            if (!sources.containsKey(source)) {
                sources.put(source, null);
            } else {
                duplicateFlags[i] = true;
            }
        }
        return duplicateFlags;
    }

    /**
     * Walks the children in order and asks each for one period per period in its timeline, using
     * indices local to that child. Example: timelines with 2 and 1 periods give [A0, A1, B0]. A
     * duplicated instance is asked again, so it yields a second set of periods.
     */
    private MediaPeriod[] getMediaPeriods(Allocator allocator, long positionUs) {
        List<MediaPeriod> mediaPeriods = new ArrayList<>();
        for (int i = 0; i < timelines.length; i++) {
            int periodCount = timelines[i].getPeriodCount();
            for (int j = 0; j < periodCount; j++) {
                MediaPeriod mediaPeriod = mediaSources[i].createPeriod(j, allocator, positionUs);
                sourceIndexByMediaPeriod.put(mediaPeriod, i);
                mediaPeriods.add(mediaPeriod);
            }
        }
        MediaPeriod[] mediaPeriodArray = new MediaPeriod[mediaPeriods.size()];
        mediaPeriods.toArray(mediaPeriodArray);
        return mediaPeriodArray;
    }


    /**
     * Timeline that collapses every child into one window and one period spanning the summed child
     * durations.
     */
    public static final class P4PConcatenatedTimeline extends Timeline {

        private static final Object ID = new Object();

        private final Timeline[] timelines;
        /**
         * Running totals of period counts. For children with 2 and 1 periods this is {2, 3}, and
         * window offsets follow the same pattern.
         */
        private final int[] sourcePeriodOffsets;
        private final int[] sourceWindowOffsets;

        private final Period period;
        /**
         * Sum of all child period durations, or C.TIME_UNSET if any child duration is unknown.
         */
        private long timelineDurationUs;

        public P4PConcatenatedTimeline(Timeline[] timelines) {
            int[] sourcePeriodOffsets = new int[timelines.length];
            int[] sourceWindowOffsets = new int[timelines.length];
            int periodCount = 0;
            int windowCount = 0;
            for (int i = 0; i < timelines.length; i++) {
                Timeline timeline = timelines[i];
                periodCount += timeline.getPeriodCount();
                sourcePeriodOffsets[i] = periodCount;
                windowCount += timeline.getWindowCount();
                sourceWindowOffsets[i] = windowCount;
            }
            this.timelines = timelines;
            this.sourcePeriodOffsets = sourcePeriodOffsets;
            this.sourceWindowOffsets = sourceWindowOffsets;
            period = new Period();
            // This must come after the period is assigned, because calculateTimelineDuration
            // reuses that Period object as scratch.
            timelineDurationUs = calculateTimelineDuration();
        }

        private long calculateTimelineDuration() {
            long timelineDurationUs = 0;
            for (Timeline timeline : timelines) {
                int periodCount = timeline.getPeriodCount();
                for (int i = 0; i < periodCount; i++) {
                    long periodDurationUs = timeline.getPeriod(i, period).getDurationUs();
                    // One unknown duration makes the whole timeline's duration unknown.
                    if (periodDurationUs == C.TIME_UNSET) {
                        return C.TIME_UNSET;
                    }
                    timelineDurationUs += periodDurationUs;
                }
            }
            return timelineDurationUs;
        }

        @Override
        public int getWindowCount() {
            return 1;
        }

        @Override
        public Window getWindow(int windowIndex, Window window, boolean setIds,
                                long defaultPositionMs) {
            Object id = setIds ? ID : null;
            // The window has unset start times and is neither seekable nor dynamic. Its default
            // position is 0, it lasts timelineDurationUs, it covers period 0 only, and it starts
            // at position 0 in that period.
            return window.set(id, C.TIME_UNSET, C.TIME_UNSET, false, false, 0,
                    timelineDurationUs, 0, 0, 0);
        }

        @Override
        public int getPeriodCount() {
            return 1;
        }

        @Override
        public Period getPeriod(int periodIndex, Period period, boolean setIds) {
            // Throws for any index outside [0, 1).
            Assertions.checkIndex(periodIndex, 0, 1);
            Object id = setIds ? ID : null;
            // The same object serves as id and uid. The period belongs to window 0, starts at
            // position 0 in it, and lasts timelineDurationUs.
            return period.set(id, id, 0, timelineDurationUs, 0, false);
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            // Every uid maps to 0 because there is only one period.
            return 0;
        }

    }

}
