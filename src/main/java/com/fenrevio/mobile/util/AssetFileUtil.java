/*
 * Reads a whole asset file into a String, 4096 characters at a time, using the platform default
 * charset through InputStreamReader.
 */
package com.fenrevio.mobile.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetFileUtil {

	public static String readTextFile(Context ctx, String fileName) throws IOException {
		InputStream is = null;
		InputStreamReader reader = null;
		try {
			is = ctx.getResources().getAssets().open(fileName);
			reader = new InputStreamReader(is);
			int readLength;
			char[] charArray = new char[4096];
			StringBuilder sql = new StringBuilder();
			// read returns -1 at end of stream; only the first readLength characters of the buffer
			// are appended.
			while ((readLength = reader.read(charArray)) != -1) {
				sql.append(charArray, 0, readLength);
			}
			Log.d("AssetFileUtil", "Finalizou leitura do arquivo texto " + fileName);
			return sql.toString();
		} finally {
			if (reader != null) {
				reader.close();
			}
			if (is != null) {
				reader.close();
			}
		}
	}

}
