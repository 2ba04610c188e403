package app.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/** View command that passes the stored int value to the bottom sheet behavior. */
public final class BehaviorStateTask implements AccessibilityViewCommand {
    public final BottomSheetBehavior behavior;
    public final int state;

    public BehaviorStateTask(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    /**
     * Ignores the given view and always returns true; the stored value reaches setState unchecked.
     */
    @Override
    public final boolean perform(View v, CommandArguments arguments) {
        behavior.setState(this.state);
        return true;
    }
}
