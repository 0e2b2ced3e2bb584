/*
 * Holds one media source, its start time on a combined timeline, its timeline once known, and the
 * periods created from it. The timeline must be set before createPeriods, which adds one holder
 * per timeline period. Releasing, error checks and offset calculation all walk those holders in
 * creation order.
 */
package net.p4p.arms.engine.exoplayer;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.upstream.Allocator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TimedSource {

    public final MediaSource mediaSource;
    /**
     * Start of this source on the combined timeline, in microseconds.
     */
    public final long startTimeUs;
    public Timeline timeline;
    /**
     * Holders in period order; createPeriods appends to this list.
     */
    public List<MediaPeriodHolder> mediaPeriodHolders;
    public boolean isDuplicate;

    public TimedSource(MediaSource mediaSource, long startTimeUs) {
        this.mediaSource = mediaSource;
        this.startTimeUs = startTimeUs;

        mediaPeriodHolders = new ArrayList<>();
    }

    /**
     * Needs a non-null timeline. Every period gets the same start position and allocator.
     */
    public void createPeriods(Allocator allocator, long startPos) {
        int periodCount = timeline.getPeriodCount();
        for (int periodIndex = 0; periodIndex < periodCount; periodIndex++) {
            MediaPeriod mediaPeriod = mediaSource.createPeriod(periodIndex, allocator, startPos);
            mediaPeriodHolders.add(new MediaPeriodHolder(mediaPeriod));
        }
    }

    public void releasePeriods() {
        for (int i = 0; i < mediaPeriodHolders.size(); i++)
            mediaSource.releasePeriod(mediaPeriodHolders.get(i).mediaPeriod);
    }

    public void maybeThrowPrepareError() throws IOException {
        for (MediaPeriodHolder mediaPeriodHolder : mediaPeriodHolders) {
            mediaPeriodHolder.mediaPeriod.maybeThrowPrepareError();
        }
    }

    /**
     * Adds the durations of the holders before periodIndex to the source start, so periodIndex may
     * not exceed the holder count. Example: with a start of 1,000,000 µs and periods of 2,000,000
     * and 3,000,000 µs, index 2 gives 6,000,000 µs.
     */
    public long getPeriodOffsetTimeUs(int periodIndex) {
        long offsetUs = 0;
        for (int i = 0; i < periodIndex; i++) {
            offsetUs += mediaPeriodHolders.get(i).mediaPeriod.getDurationUs();
        }

        return startTimeUs + offsetUs;
    }

    public final class MediaPeriodHolder {
        public final MediaPeriod mediaPeriod;
        /**
         * Null until a caller assigns the stream chosen for this period.
         */
        public SampleStream sampleStream;

        public MediaPeriodHolder(MediaPeriod mediaPeriod) {
            this.mediaPeriod = mediaPeriod;
        }
    }
}
