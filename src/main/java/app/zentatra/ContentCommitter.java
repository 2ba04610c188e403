/*
 * Turns content committed by an input method into a ContentInfoCompat and hands it to the view's
 * receive-content handling. When the platform supports it and the input method asks for URI read
 * access, it requests that permission first and places the platform InputContentInfo in the
 * extras. The result tells the input method whether the view consumed the content.
 */
package app.zentatra;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ContentCommitter implements InputConnectionCompat.OnCommitContentListener {

    public final View view;

    public ContentCommitter(View view) {
        this.view = view;
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle bundle) {
        // The input method asks for read access to the URI. It is granted before the content is
        // read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                // If the permission request throws, the method returns false so the input method
                // knows the content was not taken.
                inputContentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // unwrap returns the platform InputContentInfo, a class available only from API 25,
            // which is why this step sits inside the version check.
            InputContentInfo info = (InputContentInfo) inputContentInfo.unwrap();
            // The bundle is copied so the caller's bundle is not changed, and a null bundle
            // becomes an empty one.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        // The clip takes its MIME types and label from the input method's description and holds
        // one item with the content URI.
        ClipData clipData = new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri()));
        // SOURCE_INPUT_METHOD lets receivers tell keyboard content apart from paste or drag.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        // The link URI, which may be null, is passed through unchanged.
        builder.setLinkUri(inputContentInfo.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns the part no receiver consumed. Null means everything was
        // taken, so the method returns true; any leftover reports false to the input method.
        return ViewCompat.performReceiveContent(this.view, builder.build()) == null;
    }
}
