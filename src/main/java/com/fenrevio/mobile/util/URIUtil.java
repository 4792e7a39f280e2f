package com.fenrevio.mobile.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * The Uri another app is given for a file: through the app's FileProvider on Android 7 and
 * later, a plain file Uri before.
 */
public class URIUtil {

    private static final String AUTHORITY = "com.example.android.fileprovider";

    public static Uri getURIFromFile(Context ctx, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(ctx, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * An address with a scheme (an http URL) is parsed as it is; anything else is a file path.
     */
    public static Uri getURIFromFile(Context ctx, String path) {
        if (path.contains("://")) {
            return Uri.parse(path);
        }
        return getURIFromFile(ctx, new File(path));
    }
}
