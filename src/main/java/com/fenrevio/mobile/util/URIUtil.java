/*
 * Builds a Uri that can be handed to other apps, either for a local file or for a path string that
 * may already be a URI.
 */
package com.fenrevio.mobile.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Uri de um arquivo (pelo FileProvider do aplicativo) ou de um endereco.
 */
public class URIUtil {

    private static final String AUTHORITY = "com.example.android.fileprovider";

    public static Uri getURIFromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    public static Uri getURIFromFile(Context context, String path) {
        if (path.contains("://")) {
            return Uri.parse(path);
        }
        return getURIFromFile(context, new File(path));
    }
}
