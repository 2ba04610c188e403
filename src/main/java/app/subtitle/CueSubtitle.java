/*
 * ExoPlayer Subtitle holding at most one cue, active from time 0 onward, with a single event at
 * time 0. EMPTY carries no cue, so it shows nothing at any time.
 */
package app.subtitle;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;

import java.util.Collections;
import java.util.List;

public final class CueSubtitle implements Subtitle {
    public static final CueSubtitle EMPTY = new CueSubtitle();
    public final List<Cue> cues;

    public CueSubtitle() {
        this.cues = Collections.emptyList();
    }

    public CueSubtitle(final Cue cue) {
        // singletonList is immutable, so the cue list cannot change after construction.
        this.cues = Collections.singletonList(cue);
    }

    /**
     * Returns 0 for any negative time and -1 from 0 on; getNextEventTimeIndex(-5) gives 0,
     * getNextEventTimeIndex(0) gives -1.
     */
    @Override
    public int getNextEventTimeIndex(final long timeUs) {
        return (timeUs < 0L) ? 0 : -1;
    }

    @Override
    public int getEventTimeCount() {
        // The count is 1 even for EMPTY, whose single event simply yields an empty cue list.
        return 1;
    }

    @Override
    public long getEventTime(final int index) {
        // Only index 0 is valid; any other index fails the argument check.
        Assertions.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public List<Cue> getCues(final long timeUs) {
        List<Cue> list;
        // Before time 0, no cues are shown; from 0 on, the stored list is returned. For example,
        // getCues(-1) is empty and getCues(5000) returns the single cue.
        if (timeUs >= 0L) {
            list = this.cues;
        }
        else {
            list = Collections.emptyList();
        }
        return list;
    }
}
