/*
 * Builds an uppercase LIKE pattern from search text, following the session's initials option.
 */
package com.fenrevio.mobile.util;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;

public class UtilProcessTextPesquisa {

	public static String processTextPesquisa(Context ctx, String strPesq) {
		Short pesquisarSomenteIniciais = StaticObjects.getInstance(ctx).getOpcoesMobile().getPesquisarIniciaisTexto();
		// A value of 1 or null gives a prefix match, so "ana  lu" becomes "ANA%LU%"; any other
		// value gives "%ANA%LU%".
		strPesq = pesquisarSomenteIniciais != null && pesquisarSomenteIniciais != (short) 1 ? "%" + strPesq + "%" : strPesq + "%";
		return strPesq.replaceAll("  ", "%").toUpperCase();
	}

}
