/*
 * Computes item prices for the base-table-per-person pricing mode and adjusts them for the chosen
 * payment condition. findPrecoProduto fetches the client and the product's price set from the
 * database. When a payment condition is given, putValoresMajorados then rewrites that same object
 * in place. The suggested, minimum and maximum prices go through calcularValorTotalMajorado, which
 * adds a surcharge based on the payment term. The commission percentage goes through
 * calcularValorComissaoMinorado, which cuts it on the same basis. Both adjusters choose between an
 * average-days formula for mutant conditions and an average-due-day formula for installment
 * conditions.
 */
package com.fenrevio.mobile.utilities.impl.tabelaprecosbasepessoa;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.dao.impl.ProdutoDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.exception.ExceptionProdutoSemPreco;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.CondicoesPagamento;
import com.fenrevio.mobile.model.OpcoesMobile;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.model.TipoFrete;
import com.fenrevio.mobile.model.UnidadeFatCliente;
import com.fenrevio.mobile.model.Usuario;
import com.fenrevio.mobile.model.impl.ValoresPrecoItemPedido;
import com.fenrevio.mobile.util.NumberUtil;
import com.fenrevio.mobile.utilities.TouchUtilityFactory;
import com.fenrevio.mobile.utilities.impl.condicoespagamento.UtilityCondicoesPagamento;

import java.sql.SQLException;
import java.util.Date;

public class UtilCalcTabelaBasePessoa {

    /**
     * Android context used to reach the database helper, the shared options and the utility
     * factory.
     */
    private Context ctx;

    public UtilCalcTabelaBasePessoa(Context ctx) {
        this.ctx = ctx;
    }

    public ValoresPrecoItemPedido findPrecoProduto(
            OpcoesMobile op,
            UnidadeFatCliente unid,
            Usuario rep,
            Produto produto,
            Date dataEmissao,
            CondicoesPagamento condicoesPagamento,
            String parcelas,
            TipoFrete tipoFrete) throws SQLException, ExceptionProdutoSemPreco {

        ProdutoDAO dao = DBHelper.getHelper(ctx).getDaoFactory().getProdutoDAO();
        Cliente cliente = DBHelper.getHelper(ctx).getDaoFactory().getClienteDAO().queryForId(unid.getIdCliente().intValue());
        // The price lookup is keyed by the billing unit's state id, the loaded client, the
        // product, the representative and the options. The object it returns is the one later
        // adjusted and returned.
        ValoresPrecoItemPedido h = dao.getPrecoProduto(unid.getIdUFUnidadeFat(), cliente, produto, rep, op, new Date());
        h.setTipoTabPreco(op.getTipoTabelaPreco());

        // Without a payment condition the table prices are returned unadjusted.
        if (condicoesPagamento != null) {
            putValoresMajorados(ctx, h, condicoesPagamento, parcelas);
        }

        return h;

    }

    /**
     * Mutates ret in place. The commission percentage is reduced while the three prices are
     * raised, all with the same condition and installment string.
     */
    private void putValoresMajorados(Context ctx, ValoresPrecoItemPedido ret, CondicoesPagamento condicao, String parcelas) throws SQLException {

        Double valorVenda = ret.getValorSugerido();
        Double percComissao = ret.getComissaoItemPedido().getPercComissao();
        Double valorMinimo = ret.getValorMinimo();
        Double valorMaximo = ret.getValorMaximo();

        percComissao = calcularValorComissaoMinorado(ctx, percComissao, condicao, parcelas);
        valorMaximo = calcularValorTotalMajorado(ctx, valorMaximo, condicao, parcelas);
        valorVenda = calcularValorTotalMajorado(ctx, valorVenda, condicao, parcelas);
        valorMinimo = calcularValorTotalMajorado(ctx, valorMinimo, condicao, parcelas);

        // Rounding to two decimals applies only to the three prices and only when the global
        // option equals 1. The commission percentage is not rounded here.
        if (StaticObjects.getInstance(ctx).getOpcoesMobile().getArredondarVlrItem() != null
                && StaticObjects.getInstance(ctx).getOpcoesMobile().getArredondarVlrItem().shortValue() == (short) 1) {
            valorVenda = NumberUtil.arredondaNumero(valorVenda, 2);
            valorMinimo = NumberUtil.arredondaNumero(valorMinimo, 2);
            valorMaximo = NumberUtil.arredondaNumero(valorMaximo, 2);
        }

        ret.setValorSugerido(valorVenda);
        ret.getComissaoItemPedido().setPercComissao(percComissao);
        ret.setValorMinimo(valorMinimo);
        ret.setValorMaximo(valorMaximo);

    }

    /**
     * Returns the value unchanged when there is no condition or when its surcharge percentage is
     * null, zero or negative.
     */
    public Double calcularValorTotalMajorado(Context ctx, Double valorTotalNota, CondicoesPagamento condicoesPagamento, String parcelasMut) {
        if (condicoesPagamento == null) {
            return valorTotalNota;
        }
        if (condicoesPagamento.getMajoracaoPreco() == null || condicoesPagamento.getMajoracaoPreco() <= 0.0d) {
            return valorTotalNota;
        }
        if (condicoesPagamento.getCondMutante() != null
                && condicoesPagamento.getCondMutante().shortValue() == (short) 1) {
            String s;
            // For a mutant condition the installment string comes from the caller, unless the
            // condition is marked fixed (MutanteFixa 1), in which case the condition's own
            // parcelas are used.
            if (condicoesPagamento.getMutanteFixa() == null
                    || condicoesPagamento.getMutanteFixa().shortValue() != (short) 1) {
                s = parcelasMut;
            } else {
                s = condicoesPagamento.getParcelas();
            }
            UtilityCondicoesPagamento ucp = TouchUtilityFactory.getInst(ctx).getUtilityCondicoesPagamento();
            int nrDiasMedios = ucp.calcularNrDiasMedios(condicoesPagamento, s);
            // monthly surcharge applied pro rata over the average number of days
            double vlrMajorado = ((valorTotalNota * (condicoesPagamento.getMajoracaoPreco() / 100.0d)) / 30.0d) * nrDiasMedios;
            // Example: a value of 100, a surcharge of 3 and 45 average days give 100 * 0.03 / 30 *
            // 45 = 4.5, so 104.5 is returned.
            return Double.valueOf(valorTotalNota + vlrMajorado);
        }
        // For a non-mutant condition, a down payment (entrada 1) does not count as a term
        // installment, so it is taken off the count.
        int numParc = condicoesPagamento.getNumeroParcelas().shortValue();
        if (condicoesPagamento.getEntrada() != null
                && condicoesPagamento.getEntrada().shortValue() == (short) 1) {
            numParc--;
        }
        // When no term installments remain, as with a single payment marked as down payment, the
        // value is returned unchanged.
        if (numParc > 0) {
            int prazo = 0;
            // prazo sums the due day of each installment i, taken as i times the days between due
            // dates. With 30 days and 3 installments that is 30 + 60 + 90 = 180.
            for (int i = 1; i <= numParc; i++) {
                prazo += condicoesPagamento.getNumeroDiasVencimento().shortValue() * i;
            }
            // prazo / numParc is integer division, so it gives the average due day truncated to
            // whole days. Continuing the example, 180 / 3 = 60, and a surcharge of 3 gives 3 / 30
            // * 60 = 6 percent, so 100 becomes 106.
            double percReaj = (condicoesPagamento.getMajoracaoPreco() / 30.0d) * (prazo / numParc);
            valorTotalNota += (percReaj / 100.0d) * valorTotalNota;
        }
        return Double.valueOf(valorTotalNota);
    }

    /**
     * Reduces a commission percentage by the condition's reduction rate, scaled by payment term
     * the same way the price surcharge is. Returns the percentage unchanged when the condition or
     * its reduction rate is missing or not positive.
     */
    private static Double calcularValorComissaoMinorado(Context ctx, double percComissao, CondicoesPagamento condicoesPagamento, String parcelas) {
        if (condicoesPagamento == null) {
            return Double.valueOf(percComissao);
        }
        if (condicoesPagamento.getMinoracaoComissao() == null || condicoesPagamento.getMinoracaoComissao() <= 0.0d) {
            return Double.valueOf(percComissao);
        }
        // Any condition not flagged mutant takes the installment-based path. Unlike the price
        // method, the mutant path below always uses the caller's parcelas.
        if (condicoesPagamento.getCondMutante() == null
                || condicoesPagamento.getCondMutante().shortValue() != (short) 1) {
            double percComissaoMinorado;
            int numParc = condicoesPagamento.getNumeroParcelas().shortValue();
            if (condicoesPagamento.getEntrada() != null
                    && condicoesPagamento.getEntrada().shortValue() == (short) 1) {
                numParc--;
            }
            if (numParc > 0) {
                int prazo = 0;
                for (int i = 1; i <= numParc; i++) {
                    prazo += condicoesPagamento.getNumeroDiasVencimento().shortValue() * i;
                }
                // Example: a commission of 5, a reduction of 1.5 and an average due day of 60 give
                // 1.5 / 30 * 60 = 3 percent of 5, which is 0.15, leaving 4.85. Results below zero
                // are floored at 0.
                double percMinorado = (condicoesPagamento.getMinoracaoComissao() / 30.0d) * (prazo / numParc);
                double vlrMinorado = (percMinorado / 100.0d) * percComissao;
                percComissaoMinorado = percComissao - vlrMinorado;
                if (percComissaoMinorado < 0.0d) {
                    percComissaoMinorado = 0.0d;
                }
            } else {
                percComissaoMinorado = percComissao;
            }
            return Double.valueOf(percComissaoMinorado);
        }
        double percComissaoMinorado;
        UtilityCondicoesPagamento ucp = TouchUtilityFactory.getInst(ctx).getUtilityCondicoesPagamento();
        int nrDiasMedios = ucp.calcularNrDiasMedios(condicoesPagamento, parcelas);
        // Same proportion as the installment path, but with the average days taken from the
        // installment string. A reduction of 1.5, a commission of 5 and 60 days give 1.5 * 5 / 30
        // * 0.6 = 0.15.
        double vlrMinorado = ((condicoesPagamento.getMinoracaoComissao() * percComissao) / 30.0d) * (((double) nrDiasMedios) / 100.0d);
        percComissaoMinorado = percComissao - vlrMinorado;
        return Double.valueOf(percComissaoMinorado);
    }

    /**
     * Returns percComissao as given; none of the other arguments are read.
     */
    public Double avaliaComissao(
            OpcoesMobile op,
            UnidadeFatCliente unid,
            Usuario rep,
            Produto produto,
            Date dataEmissao,
            CondicoesPagamento condicoesPagamento,
            String parcelas,
            TipoFrete tipoFrete,
            Double valorUnitario,
            Double percComissao) {

        return percComissao;
    }

}
