package app.subtitle;

import e3.d_2;

import java.util.Collections;
import java.util.List;

/**
 * Holds at most one cue, shown from time 0 onward. EMPTY and the one-cue form both keep an
 * immutable list.
 */
public final class CueSubtitle implements d_2 {
    public static final CueSubtitle EMPTY;
    public final List<e3.a_2> cues;

    static {
        EMPTY = new CueSubtitle();
    }

    public CueSubtitle() {
        this.cues = Collections.emptyList();
    }

    public CueSubtitle(final e3.a_2 cue) {
        super();
        this.cues = Collections.singletonList(cue);
    }

    /**
     * Returns 0 for any negative time and -1 from 0 on; a(-5) gives 0, a(0) gives -1.
     */
    @Override
    public int a(final long n) {
        return (n < 0L) ? 0 : -1;
    }

    @Override
    public int d() {
        return 1;
    }

    @Override
    public long b(final int i) {
        r3.a_2.b(i == 0);
        return 0L;
    }

    /**
     * From time 0 on, the cue list is returned; negative times get an empty list.
     */
    @Override
    public List<e3.a_2> c(final long n) {
        List<e3.a_2> list;
        if (n >= 0L) {
            list = this.cues;
        }
        else {
            list = Collections.emptyList();
        }
        return list;
    }
}
