/*
 * Computes an order's monetary totals in place and refreshes each item's reference prices and
 * commission from the price tables. calculoPedido first stores the average payment days. It then
 * sums item values, weight and volume, resolves the header discount as either a percent or a
 * value, spreads it over the items along with bonus, commission and price variation, and finally
 * writes rounded header totals. recalcularValoresBaseItemPedido reads the order's stored average
 * days when asking for commissions, so it relies on calculoPedido having run for the current
 * condition.
 */
package com.fenrevio.mobile.utilities.impl.pedido;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.exception.ExceptionProdutoSemPreco;
import com.fenrevio.mobile.exception.ExceptionService;
import com.fenrevio.mobile.model.Empresa;
import com.fenrevio.mobile.model.ItemPedido;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.model.impl.ComissaoItemPedido;
import com.fenrevio.mobile.model.impl.ValoresPrecoItemPedido;
import com.fenrevio.mobile.util.NumberUtil;
import com.fenrevio.mobile.utilities.TouchUtilityFactory;
import com.fenrevio.mobile.utilities.impl.condicoespagamento.UtilityCondicoesPagamento;

import java.sql.SQLException;
import java.util.Date;

public class AuxCalcPedidos {

    public void calculoPedido(Context ctx, final Pedido ped) {
        if (ped == null) {
            return;
        }
        TouchUtilityFactory.getInst(ctx).getUtilityCondicoesPagamento();
        int diasMedios = UtilityCondicoesPagamento.calcularNrDiasMedios(ped.getCondicoesPagamento(), ped.getParcelas());
        ped.setNrDiasMedios(diasMedios);
        double valorDesconto = 0;
        double vlrTotal = 0;
        double pesoTotal = 0;
        double volumeTotal = 0;
        // First pass: each item's total is unit value times quantity, and weight and volume come
        // from the product's unit figures times the same quantity.
        for (ItemPedido item : ped.getItensPedido()) {
            item.setValorTotal(item.getValorUnitario() * item.getQuantidadeTotal());
            vlrTotal += item.getValorTotal();
            pesoTotal += item.getProduto().getPesoUnitario() * item.getQuantidadeTotal();
            volumeTotal += item.getProduto().getVolume() * item.getQuantidadeTotal();
        }
        double vlrLiquido = vlrTotal;
        // Type 0 treats the percent as given and derives the value, e.g. 10% of 250 is 25.00. Type
        // 1 treats the value as given and derives the percent, e.g. 25 over 250 is 10.00. Any
        // other type leaves the net total undiscounted, but the items below still use the stored
        // percent.
        if (ped.getTipoDesconto() == 0) {
            Double percDesc = ped.getPercDesconto();
            Double valorDesc = NumberUtil.arredondaNumero(percDesc / 100d * vlrTotal, 2);
            ped.setValorDesconto(valorDesc);
            vlrLiquido -= valorDesc;
        }
        if (ped.getTipoDesconto() == 1) {
            Double valorDesc = ped.getValorDesconto();
            Double percDesc = NumberUtil.arredondaNumero((valorDesc / vlrTotal) * 100d, 2);
            ped.setPercDesconto(percDesc);
            vlrLiquido -= valorDesc;
        }
        double valorDescAcu = 0;
        double valorBonusRep = 0;
        double valorComissaoRep = 0;
        double valorVariacaoPreco = 0;
        double valorTotalBaseVrSugerido = 0;
        double percVariacaoPreco = 0;
        ItemPedido lastItem = null;
        for (ItemPedido item : ped.getItensPedido()) {
            // Each item's share uses the header percent and is rounded to cents, so the item
            // shares need not add up to the header discount value.
            valorDesconto = NumberUtil.arredondaNumero(item.getValorTotal() * (ped.getPercDesconto() / 100d), 2);
            item.setValorDesconto(valorDesconto);
            item.setValorLiquido(item.getValorTotal() - item.getValorDesconto());
            if (item.getPercBonusRep() != null) {
                item.setValorBonusRep(item.getValorLiquido() * (item.getPercBonusRep() / 100d));
            } else {
                item.setPercBonusRep(0d);
                item.setValorBonusRep(0d);
            }
            if (item.getPercComissao() != null) {
                item.setValorComissao(item.getValorLiquido() * (item.getPercComissao() / 100d));
            } else {
                item.setPercComissao(0d);
                item.setValorComissao(0d);
            }
            // Price variation against the suggested value: unit 12, suggested 10 and quantity 5
            // give 10. The result is negative when selling below the suggestion.
            double vlrVariacaoPreco = (item.getValorUnitario() - item.getValorSugerido()) * item.getQuantidadeTotal();
            item.setValorVariacaoPreco(vlrVariacaoPreco);
            valorTotalBaseVrSugerido += (item.getQuantidadeTotal() * item.getValorSugerido());
            valorVariacaoPreco += item.getValorVariacaoPreco();
            valorDescAcu += item.getValorDesconto();

            valorBonusRep += item.getValorBonusRep();
            valorComissaoRep += item.getValorComissao();
            lastItem = item;
        }
        if (lastItem != null) {
            // The rounding remainder goes onto the last item only. For example, three items of
            // 33.33 at 10% give 3.33 each, 9.99 in all, so with a header discount of 10.00 the
            // last item ends at 3.34.
            lastItem.setValorDesconto(lastItem.getValorDesconto() + (ped.getValorDesconto() - valorDescAcu));
        }
        // The percent is relative to the suggested-price base; when there is no base it stays 0
        // rather than dividing by zero.
        if (valorTotalBaseVrSugerido > 0) {
            percVariacaoPreco = (valorVariacaoPreco / valorTotalBaseVrSugerido) * 100d;
        } else {
            percVariacaoPreco = 0;
        }
        ped.setValorVariacaoPreco(valorVariacaoPreco);
        ped.setPercVariacaoPreco(percVariacaoPreco);
        ped.setValorLiquido(NumberUtil.arredondaNumero(vlrLiquido, 2));
        ped.setValorTotal(NumberUtil.arredondaNumero(vlrTotal, 2));
        ped.setPesoTotal(NumberUtil.arredondaNumero(pesoTotal, 2));
        ped.setVolumeTotal(NumberUtil.arredondaNumero(volumeTotal, 2));
        // These percents divide by the order's net value set just above, so setValorLiquido must
        // come first; e.g. a bonus of 15 over a net of 300 gives 5.00.
        ped.setPercBonusRep(NumberUtil.arredondaNumero((valorBonusRep / ped.getValorLiquido()) * 100d, 2));
        ped.setValorBonusRep(NumberUtil.arredondaNumero(valorBonusRep, 2));
        ped.setPercComissao(NumberUtil.arredondaNumero((valorComissaoRep / ped.getValorLiquido()) * 100d, 2));
        ped.setValorComissao(NumberUtil.arredondaNumero(valorComissaoRep, 2));
    }

    public void recalcularValoresBaseItemPedido(Context ctx, Pedido ped) throws ExceptionService, ExceptionProdutoSemPreco, SQLException {
        // The company is loaded once and shared by every item lookup.
        Empresa empresa = DBHelper.getHelper(ctx).getDaoFactory().getEmpresaDAO().queryForId(ped.getEmpresa());
        for (ItemPedido i : ped.getItensPedido()) {
            try {
                ValoresPrecoItemPedido val =
                        UtilCalcPrecosProduto.findPrecoProduto(
                                ctx, StaticObjects.getInstance(ctx).getOpcoesMobile(), ped.getUnidadeFatCliente(),
                                StaticObjects.getInstance(ctx).getUsuario(), i.getProduto(),
                                ped.getDataEmissao(),
                                ped.getCondicoesPagamento(),
                                ped.getParcelas(),
                                ped.getTipoFrete(), empresa, ped.getNaturezaOperacao()
                        );
                i.setValorSugerido(val.getValorSugerido());
                i.setValorMinimo(val.getValorMinimo());
                i.setValorMaximo(val.getValorMaximo());
                i.setTipoTabPreco(val.getTipoTabPreco());
                // The commission lookup reads the minimum and maximum refreshed just above and the
                // order's stored average days, so these steps must stay in this order.
                ComissaoItemPedido comissao =
                        UtilCalcPrecosProduto.findComissao(
                                ctx, StaticObjects.getInstance(ctx).getOpcoesMobile(), ped.getUnidadeFatCliente(),
                                StaticObjects.getInstance(ctx).getUsuario(), i.getProduto(),
                                new Date(ped.getDataEmissao()),
                                ped.getCondicoesPagamento(),
                                ped.getParcelas(),
                                ped.getTipoFrete(), empresa,
                                i.getValorUnitario(),
                                i.getValorMinimo(),
                                i.getValorMaximo(),
                                i.getPercComissao(),
                                ped.getNrDiasMedios(),
                                ped.getPercDesconto(),
                                ped.getNaturezaOperacao()
                        );
                i.setPercComissao(comissao.getPercComissao());
                i.setFormTabDinCalcComissao(comissao.getAvaliadorExpFormulasCalComissao());
            } catch (ExceptionService ex) {
                i.setFormTabDinCalcComissao(null);
                i.setFormTabDinCalcPreco(null);
                throw ex;
            }
        }
    }
}
