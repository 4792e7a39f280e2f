package com.fenrevio.mobile.providers;

import android.support.v4.content.FileProvider;

/**
 * Use this FileProvider instead of the default {@link FileProvider}.
 */
public class GenericFileProvider extends FileProvider {
}
