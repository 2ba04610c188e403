package app.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import l4.x_2;

/** Listener that keeps a bottom sheet behavior together with a boolean flag. */
public final class BehaviorFlagHolder implements x_2.a_2 {
    public final BottomSheetBehavior behavior;
    public final boolean flag;

    /**
     * Both values are final and set only here, so one instance never changes behavior or flag.
     */
    public BehaviorFlagHolder(BottomSheetBehavior behavior, boolean z) {
        this.behavior = behavior;
        this.flag = z;
    }
}
