/*
 * Picks the price source for a product from the mobile options and returns either its reference
 * prices or its commission. A table type of 1 routes to the dynamic price table, which also
 * receives the company, the operation nature and the average payment days. Any other type routes
 * to the per-person base table, which takes fewer inputs. Both public methods catch every
 * exception and rethrow it as a RuntimeException that carries the original message and has the
 * original as its cause; only findPrecoProduto logs it first.
 */
package com.fenrevio.mobile.utilities.impl.pedido;

import android.content.Context;

import com.fenrevio.mobile.exception.ExceptionService;
import com.fenrevio.mobile.model.CondicoesPagamento;
import com.fenrevio.mobile.model.Empresa;
import com.fenrevio.mobile.model.NaturezaOperacao;
import com.fenrevio.mobile.model.OpcoesMobile;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.model.TipoFrete;
import com.fenrevio.mobile.model.UnidadeFatCliente;
import com.fenrevio.mobile.model.Usuario;
import com.fenrevio.mobile.model.impl.ComissaoItemPedido;
import com.fenrevio.mobile.model.impl.ValoresPrecoItemPedido;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.util.NumberUtil;
import com.fenrevio.mobile.utilities.TouchUtilityFactory;
import com.fenrevio.mobile.utilities.impl.condicoespagamento.UtilityCondicoesPagamento;
import com.fenrevio.mobile.utilities.impl.tabelaprecosbasepessoa.UtilCalcTabelaBasePessoa;
import com.fenrevio.mobile.utilities.impl.tabelaprecosdinamica.UtilCalcValoresTabPrecoDinamica;

import java.util.Date;

public class UtilCalcPrecosProduto {

    /**
     * The issue date arrives as epoch milliseconds, whereas findComissao takes a Date. Average
     * payment days are computed here from the condition and the installment text, and only the
     * dynamic table path uses them.
     */
    public static ValoresPrecoItemPedido findPrecoProduto(
            Context context,
            OpcoesMobile op,
            UnidadeFatCliente unid,
            Usuario rep,
            Produto produto,
            Long dataEmissaoL,
            CondicoesPagamento condicoesPagamento,
            String parcelas,
            TipoFrete tipoFrete,
            Empresa empresa,
            NaturezaOperacao naturezaOperacao
    ) throws ExceptionService {
        try {
            // A null date fails on unboxing with a NullPointerException, which the catch below
            // turns into the RuntimeException.
            Date dataEmissao = new Date(dataEmissaoL);
            TouchUtilityFactory.getInst(context).getUtilityCondicoesPagamento();
            Integer nrDiasMedios = UtilityCondicoesPagamento.calcularNrDiasMedios(condicoesPagamento, parcelas);
            ValoresPrecoItemPedido val = null;
            if (op.getTipoTabelaPreco() == 1) {
                val = new UtilCalcValoresTabPrecoDinamica(context)
                        .calcularValores(
                                op,
                                unid,
                                rep,
                                produto,
                                dataEmissao,
                                condicoesPagamento,
                                parcelas,
                                tipoFrete,
                                empresa,
                                nrDiasMedios, naturezaOperacao
                        );
            } else {
                val = new UtilCalcTabelaBasePessoa(context)
                        .findPrecoProduto(
                                op,
                                unid,
                                rep,
                                produto,
                                dataEmissao,
                                condicoesPagamento,
                                parcelas,
                                tipoFrete
                        );
            }
            // Rounding is applied after either table, so both paths honour the rounding option in
            // the same way.
            arredondarValores(op, val);
            return val;
        } catch (Exception e) {
            LoggerUtil.logError(UtilCalcPrecosProduto.class, "Erro ao calcular precos", e);
            throw new RuntimeException("Erro ao calcular os valores do pedido: \n" + e.getMessage(), e);
        }
    }

    /**
     * The dynamic path evaluates commission from the item's unit, minimum and maximum values, the
     * discount and the average days. The base-table path ignores those and reads the commission
     * attached to the table's price lookup.
     */
    public static ComissaoItemPedido findComissao(
            Context context,
            OpcoesMobile op,
            UnidadeFatCliente unid,
            Usuario rep,
            Produto produto,
            Date dataEmissao,
            CondicoesPagamento condicoesPagamento,
            String parcelas,
            TipoFrete tipoFrete,
            Empresa empresa,
            Double valorUnitario,
            Double valorMin,
            Double valorMax,
            Double percComissao,
            Integer nrDiasMedios,
            Double percDesconto, NaturezaOperacao naturezaOperacao
    ) throws ExceptionService {
        try {
            ComissaoItemPedido comi = null;
            if (op.getTipoTabelaPreco() == 1) {
                comi = new UtilCalcValoresTabPrecoDinamica(context)
                        .avaliaComissao(
                                op,
                                unid,
                                rep,
                                produto,
                                dataEmissao,
                                condicoesPagamento,
                                parcelas,
                                tipoFrete,
                                empresa,
                                valorUnitario,
                                valorMin,
                                valorMax,
                                percComissao,
                                percDesconto,
                                nrDiasMedios, naturezaOperacao
                        );
            } else {
                ValoresPrecoItemPedido val = new UtilCalcTabelaBasePessoa(context)
                        .findPrecoProduto(
                                op,
                                unid,
                                rep,
                                produto,
                                dataEmissao,
                                condicoesPagamento,
                                parcelas,
                                tipoFrete
                        );
                // When the base table returns no price, the caller's current percent is kept by
                // wrapping it in a new ComissaoItemPedido.
                comi = val != null ? val.getComissaoItemPedido() : new ComissaoItemPedido(percComissao);
            }
            return comi;
        } catch (Exception e) {
            // Unlike findPrecoProduto, failures here are rethrown without being logged.
            throw new RuntimeException("Erro ao calcular os valores do pedido: \n" + e.getMessage(), e);
        }
    }

    /**
     * Rounds the suggested, minimum and maximum values to two decimals with NumberUtil, but only
     * when the option equals 1. A null or any other value leaves them as the table returned them.
     */
    private static void arredondarValores(OpcoesMobile op, ValoresPrecoItemPedido val) {
        if (op.getArredondarVlrItem() != null && op.getArredondarVlrItem() == 1) {
            Double valorVenda = NumberUtil.arredondaNumero(val.getValorSugerido(), 2);
            Double valorMinimo = NumberUtil.arredondaNumero(val.getValorMinimo(), 2);
            Double valorMaximo = NumberUtil.arredondaNumero(val.getValorMaximo(), 2);
            val.setValorSugerido(valorVenda);
            val.setValorMinimo(valorMinimo);
            val.setValorMaximo(valorMaximo);
        }
    }
}
