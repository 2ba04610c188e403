package app.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Keeps a bottom sheet behavior together with a boolean flag. */
public final class BehaviorFlagHolder {
    public final BottomSheetBehavior behavior;
    public final boolean flag;

    /**
     * Both values are final and set only here, so one instance never changes behavior or flag.
     */
    public BehaviorFlagHolder(BottomSheetBehavior behavior, boolean flag) {
        this.behavior = behavior;
        this.flag = flag;
    }
}
