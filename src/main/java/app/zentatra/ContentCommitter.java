package app.zentatra;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import coreview.ReceivedContent;
import coreview.ViewContentSupport;

/**
 * Turns content committed by an input method into a receiveContent call on the view.
 */
public final class ContentCommitter implements CommitContentCallback {

    public final View view;

    public ContentCommitter(View view) {
        this.view = view;
    }

    @Override
    public final boolean commitContent(InputContentWrapper inputContentWrapper, int i, Bundle bundle) {
        boolean z = false;
        // Bit 1 is the input-method flag asking for read access to the URI. It is granted before
        // the content is read.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                inputContentWrapper.contentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // If the permission request fails, the commit is refused and nothing reaches the
                // view.
                return false;
            }
            InputContentInfo info = (InputContentInfo) inputContentWrapper.contentInfo.getInputContentInfo();
            // The caller's bundle is copied, so adding the content info never changes it.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ClipData clipData = new ClipData(inputContentWrapper.contentInfo.getDescription(), new ClipData.Item(inputContentWrapper.contentInfo.getContentUri()));
        ReceivedContent.Builder builder = Build.VERSION.SDK_INT >= 31 ? new ReceivedContent.PlatformBuilder(clipData, 2) : new ReceivedContent.LegacyBuilder(clipData, 2);
        builder.setLinkUri(inputContentWrapper.contentInfo.getLinkUri());
        builder.setExtras(bundle);
        // Returns true only when the view consumed everything, shown by a null remainder.
        return ViewContentSupport.receiveContent(this.view, builder.build()) == null ? true : z;
    }
}
