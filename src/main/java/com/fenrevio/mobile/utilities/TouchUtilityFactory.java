/*
 * Hands out new utility objects, each given the Context last passed to getInst. One shared factory
 * is created lazily on the first getInst call and reused afterwards. Each getInst call overwrites
 * the stored Context, so callers fetch utilities right after calling getInst with their own
 * Context.
 */
package com.fenrevio.mobile.utilities;

import android.content.Context;

import com.fenrevio.mobile.utilities.impl.cliente.UtilityCliente;
import com.fenrevio.mobile.utilities.impl.condicoespagamento.UtilityCondicoesPagamento;
import com.fenrevio.mobile.utilities.impl.md5hash.UtilityMD5Hash;
import com.fenrevio.mobile.utilities.impl.ordemcompra.UtilityOrdemCompra;
import com.fenrevio.mobile.utilities.impl.pedido.UtilityPedido;

public class TouchUtilityFactory {

    private Context currentCxt;
    private static TouchUtilityFactory instance;

    public static TouchUtilityFactory getInst(Context cxt) {
        if (instance == null) {
            instance = new TouchUtilityFactory();
        }
        // Replaced on every call, even when the instance already existed, so a later getInst call
        // changes the Context given to utilities created afterwards; utilities already handed out
        // keep the one they received.
        instance.currentCxt = cxt;
        return instance;
    }

    public UtilityPedido getUtilityPedido() {
        UtilityPedido utilityPedido = new UtilityPedido();
        utilityPedido.setContext(currentCxt);
        return utilityPedido;
    }

    public UtilityCondicoesPagamento getUtilityCondicoesPagamento() {
        UtilityCondicoesPagamento utilityCondicoesPagamento = new UtilityCondicoesPagamento();
        utilityCondicoesPagamento.setContext(currentCxt);
        return utilityCondicoesPagamento;
    }

    public UtilityOrdemCompra getUtilityOrdemCompra() {
        UtilityOrdemCompra utilityOrdemCompra = new UtilityOrdemCompra();
        utilityOrdemCompra.setContext(currentCxt);
        return utilityOrdemCompra;
    }

    public UtilityMD5Hash getUtilityMD5Hash() {
        UtilityMD5Hash utilityMD5Hash = new UtilityMD5Hash();
        utilityMD5Hash.setContext(currentCxt);
        return utilityMD5Hash;
    }

    public UtilityCliente getUtilityCliente() {
        UtilityCliente utilityCliente = new UtilityCliente();
        utilityCliente.setContext(currentCxt);
        return utilityCliente;
    }

}
