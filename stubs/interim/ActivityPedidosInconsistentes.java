/*
 * TEMPORARY build scaffolding, not part of the program: the framework's sync screens
 * (PendenciasSincronizacaoActivity) name ActivityPedidosInconsistentes, whose own file needs the
 * order screens that issue 7 brings into the build. When that file compiles, delete this folder
 * (stubs/interim) and its source root in pom.xml.
 */
package com.fenrevio.mobile.activities.vendas.pedidosinconsistentes;

import android.app.Activity;

public class ActivityPedidosInconsistentes extends Activity {
}
