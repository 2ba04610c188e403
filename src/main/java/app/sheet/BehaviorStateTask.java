package app.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import m0.d_2;

/** View command that passes the stored int value to the bottom sheet behavior. */
public final class BehaviorStateTask implements d_2 {
    public final BottomSheetBehavior behavior;
    public final int state;

    public BehaviorStateTask(BottomSheetBehavior behavior, int i) {
        this.behavior = behavior;
        this.state = i;
    }

    /**
     * Ignores the given view and always returns true; the stored value reaches B unchecked.
     */
    @Override
    public final boolean a(View v) {
        behavior.B(this.state);
        return true;
    }
}
