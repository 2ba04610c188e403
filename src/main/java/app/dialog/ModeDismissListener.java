/*
 * Dialog button listener with two shared instances, ABOUT_DISMISS for mode 0 and DISMISS for mode
 * 1. Every mode value, including any other, ends up dismissing the dialog.
 */
package app.dialog;

import android.content.DialogInterface;

public final class ModeDismissListener implements DialogInterface.OnClickListener {
    public static final ModeDismissListener ABOUT_DISMISS;
    public static final ModeDismissListener DISMISS;
    public final int mode;

    static {
        ABOUT_DISMISS = new ModeDismissListener(0);
        DISMISS = new ModeDismissListener(1);
    }

    public ModeDismissListener(final int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // The two branches have identical bodies, so the mode does not change the behaviour.
        switch (this.mode) {
            default: {
                dialogInterface.dismiss();
                break;
            }
            case 0: {
                dialogInterface.dismiss();
                break;
            }
        }
    }
}
