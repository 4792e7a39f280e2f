/*
 * Computes item price limits and commission for the dynamic price table mode by evaluating stored
 * expressions. calcularValores first resolves which dynamic-table condition applies to the client,
 * representative, company and product. It then loads that condition's price expression and the
 * product's row in the linked base table, and evaluates the expression once each for the maximum,
 * minimum and suggested price. Next it calls avaliaComissao, which resolves the condition again
 * and runs the separate commission expression when one is set. Both evaluations read their inputs
 * from buildMap, which keys each related entity by its class's canonical name, plus pre_* entries
 * for computed values.
 */
package com.fenrevio.mobile.utilities.impl.tabelaprecosdinamica;

import android.content.Context;

import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.exception.ExceptionService;
import com.fenrevio.mobile.model.AvaliadorExpressoes;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.CondicoesPagamento;
import com.fenrevio.mobile.model.Empresa;
import com.fenrevio.mobile.model.Especie;
import com.fenrevio.mobile.model.NaturezaOperacao;
import com.fenrevio.mobile.model.OpcoesMobile;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.model.RegiaoTabPrecoDinamica;
import com.fenrevio.mobile.model.Subespecie;
import com.fenrevio.mobile.model.TabelaPrecoBase;
import com.fenrevio.mobile.model.TabelaPrecoBaseProd;
import com.fenrevio.mobile.model.TabelaPrecosDinamicaCond;
import com.fenrevio.mobile.model.TipoFrete;
import com.fenrevio.mobile.model.UnidadeFatCliente;
import com.fenrevio.mobile.model.Usuario;
import com.fenrevio.mobile.model.impl.ComissaoItemPedido;
import com.fenrevio.mobile.model.impl.ValoresPrecoItemPedido;
import com.fenrevio.mobile.utilities.impl.avaliacaoexpressoes.UtilityAvaliacaoExpressoes;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UtilCalcValoresTabPrecoDinamica {

    /**
     * Context used for every database lookup and to build the expression evaluators.
     */
    private Context context;

    public UtilCalcValoresTabPrecoDinamica(Context context) {
        this.context = context;
    }

    public ValoresPrecoItemPedido calcularValores(
            OpcoesMobile op,
            UnidadeFatCliente unid,
            Usuario rep,
            Produto produto,
            Date dataEmissao,
            CondicoesPagamento condicoesPagamento,
            String parcelas,
            TipoFrete tipoFrete,
            Empresa empresa,
            Integer nrDiasMedios,
            NaturezaOperacao naturezaOperacao) throws ExceptionService, SQLException {

        // Throws ExceptionService when no condition applies at any level, so nothing below runs
        // without a condition.
        TabelaPrecosDinamicaCond td = getCondicao(unid, empresa, rep, produto);
        AvaliadorExpressoes aval = DBHelper.getHelper(context).getDaoFactory().getAvaliadorExpressoesDAO().
                queryForId(td.getIdAvaliadorExpressoes().intValue());

        // Throws if the product is absent from the condition's base table or is inactive there.
        TabelaPrecoBaseProd tbp = getTabelaPrecoBaseProd(td, produto);

        Map values = buildMap(op, unid, rep, produto, condicoesPagamento, tbp, tipoFrete, empresa, naturezaOperacao);
        values.put("pre_valor_minimo_calc_ped", tbp.getValorMinimo());
        values.put("pre_valor_maximo_calc_ped", tbp.getValorMaximo());
        // No user-entered unit price or discount exists yet when the limits are computed, so the
        // expressions receive 0.0 for both.
        values.put("pre_nr_dias_medios_cond_pag", nrDiasMedios);
        values.put("pre_perc_desconto_inf", 0.0);
        values.put("pre_valor_unitario_inf", 0.0);
        values.put(tbp.getClass().getCanonicalName(), tbp);
        // The same map serves all three evaluations and only valorVenda changes between them. Each
        // put must therefore stay directly before its call: maximum, then minimum, then suggested.
        values.put("valorVenda", tbp.getValorMaximo());

        UtilityAvaliacaoExpressoes.AvaliacaoExpressoesResult
                resultVlrMaximo = new UtilityAvaliacaoExpressoes(context).processAndValidateValue(aval, values, false);
        values.put("valorVenda", tbp.getValorMinimo());

        UtilityAvaliacaoExpressoes.AvaliacaoExpressoesResult
                resultVlrMinimo = new UtilityAvaliacaoExpressoes(context).processAndValidateValue(aval, values, false);
        values.put("valorVenda", tbp.getValorSugerido());

        // Only the suggested-price evaluation passes true as the last argument, and its formula
        // evaluator is the one stored on the result.
        UtilityAvaliacaoExpressoes.AvaliacaoExpressoesResult
                resultVlrSugerido = new UtilityAvaliacaoExpressoes(context).processAndValidateValue(aval, values, true);

        // A null evaluation result becomes 0.0 for that limit rather than failing.
        Double valorMin = resultVlrMinimo != null ? resultVlrMinimo.getResultado() : 0.0;
        Double valorMax = resultVlrMaximo != null ? resultVlrMaximo.getResultado() : 0.0;
        Double valorSug = resultVlrSugerido != null ? resultVlrSugerido.getResultado() : 0.0;

        // Commission is evaluated with the suggested price as the unit value, the base row's
        // default commission percentage and a zero discount. This repeats the condition and
        // base-row lookups.
        ComissaoItemPedido
                resultPercComissao = avaliaComissao(op, unid, rep, produto, dataEmissao, condicoesPagamento, parcelas, tipoFrete, empresa, valorSug, valorMin,
                valorMax, tbp.getPercComissaoPadrao(), 0.0, nrDiasMedios, naturezaOperacao);

        // The result is a new object typed by the options' price table type; the base-table row is
        // not returned.
        ValoresPrecoItemPedido val = new ValoresPrecoItemPedido(
                op.getTipoTabelaPreco()
        );
        val.setValorMaximo(valorMax);
        val.setValorMinimo(valorMin);
        val.setValorSugerido(valorSug);
        val.setComissaoItemPedido(resultPercComissao);
        if (resultVlrSugerido != null) {
            val.setAvaliadorExpFormulasCalPreco(resultVlrSugerido.getAvaliadorExpressoesForm());
        }

        return val;
    }

    private AvaliadorExpressoes getAvaliadorExpressoes(Long idAvaliadorExpressoes) throws SQLException {
        return DBHelper.getHelper(context).getDaoFactory().getAvaliadorExpressoesDAO().
                queryForId(idAvaliadorExpressoes.intValue());
    }

    /**
     * Loads the client, plus its dynamic-price region when the client has one. It then tries each
     * lookup level in turn until one returns a condition.
     */
    private TabelaPrecosDinamicaCond getCondicao(UnidadeFatCliente unidadeFatCliente, Empresa empresa, Usuario usuarioRep, Produto produto) throws ExceptionService, SQLException {

        Cliente cliente = DBHelper.getHelper(context).getDaoFactory().getClienteDAO().queryForId(unidadeFatCliente.getIdCliente().intValue());
        RegiaoTabPrecoDinamica reg = null;
        if (cliente.getIdRegiaoTabPrecoDinamica() != null) {
            reg = DBHelper.getHelper(context).getDaoFactory().getRegiaoTabPrecoDinamicaDAO().queryForId(cliente.getIdRegiaoTabPrecoDinamica().intValue());
        }

        // lookup order: client, representative by region, representative, region, general table
        TabelaPrecosDinamicaCond aval = DBHelper.getHelper(context).getDaoFactory().getTabelaPrecosDinamicaCondDAO().
                getTabelaClienteRepSemRegiao(cliente.getIdPessoa(), empresa.getIdentificador(), produto.getIdentificador()
                );

        if (aval == null) {
            // When the client has no region, both region-based steps are skipped.
            if (reg != null) {
                aval = DBHelper.getHelper(context).getDaoFactory().getTabelaPrecosDinamicaCondDAO().
                        getTabelaPessoaRegiao(usuarioRep.getIdPessoa(), reg.getIdentificador(), empresa.getIdentificador(), produto.getIdentificador()
                        );

            }
            if (aval == null) {
                // The same person-based query serves the first step with the client's person id
                // and this step with the representative's person id.
                aval = DBHelper.getHelper(context).getDaoFactory().getTabelaPrecosDinamicaCondDAO().
                        getTabelaClienteRepSemRegiao(usuarioRep.getIdPessoa(), empresa.getIdentificador(), produto.getIdentificador()
                        );

                if (aval == null) {
                    if (reg != null) {
                        aval = DBHelper.getHelper(context).getDaoFactory().getTabelaPrecosDinamicaCondDAO().
                                getTabelaRegiao(empresa.getIdentificador(), reg.getIdentificador(), produto.getIdentificador()
                                );
                    }
                    if (aval == null) {
                        aval = DBHelper.getHelper(context).getDaoFactory().getTabelaPrecosDinamicaCondDAO().
                                getTabelaGeral(empresa.getIdentificador(), produto.getIdentificador()
                                );
                        if (aval == null) {
                            // The message names the client, representative, product and company,
                            // so the missing setup can be located.
                            throw new ExceptionService("Nenhuma tabela dinamica encontrada para cliente: " + cliente.getNome()
                                    + "\n Representante: " + usuarioRep.getNome()
                                    + "\n Produto: " + produto.getNome()
                                    + "\n empresa: " + empresa.getNome());
                        }
                    }
                }
            }
        }

        return aval;
    }

    /**
     * Resolves the base table linked to the condition, then the product's row in it.
     */
    private TabelaPrecoBaseProd getTabelaPrecoBaseProd(TabelaPrecosDinamicaCond aval, Produto produto) throws ExceptionService, SQLException {
        TabelaPrecoBase tb = DBHelper.getHelper(context).getDaoFactory().getTabelaPrecoBaseDAO().queryForId(aval.getIdTabelaPrecoBase().intValue());
        TabelaPrecoBaseProd t = DBHelper.getHelper(context).getDaoFactory().getTabelaPrecoBaseProdDAO().getTabelaPrecoBaseProd(tb, produto);
        if (t == null) {
            throw new ExceptionService("Produto não está definido na tabela de precos base :" + tb.getDescricao() + " / " + produto.getNome());
        }
        // A null active flag is accepted; only a set value other than 1 rejects the product.
        if (t.getAtivo() != null && new Short(t.getAtivo()) != 1) {
            throw new ExceptionService("Produto está inativo na tabela de precos base :" + tb.getDescricao() + " / " + produto.getNome());
        }
        return t;
    }

    /**
     * Computes an item's commission from caller-supplied prices, discount and average days.
     * Returns an empty ComissaoItemPedido when the condition has no commission expression or the
     * evaluation yields null.
     */
    public ComissaoItemPedido avaliaComissao(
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
            Double percDesconto,
            Integer nrDiasMedios,
            NaturezaOperacao naturezaOperacao) throws ExceptionService, SQLException {

        TabelaPrecosDinamicaCond td = getCondicao(unid, empresa, rep, produto);
        if (td.getIdAvaliadorExpressoesComissao() != null) {

            TabelaPrecoBaseProd tbp = getTabelaPrecoBaseProd(td, produto);

            AvaliadorExpressoes aval = DBHelper.getHelper(context).getDaoFactory().getAvaliadorExpressoesDAO().
                    queryForId(td.getIdAvaliadorExpressoesComissao().intValue());

            // Unlike the price evaluation, this map has no valorVenda entry; the unit price
            // reaches the expression as pre_valor_unitario_inf.
            Map values = buildMap(op, unid, rep, produto, condicoesPagamento, tbp, tipoFrete, empresa, naturezaOperacao);
            values.put(tbp.getClass().getCanonicalName(), tbp);
            values.put("pre_valor_minimo_calc_ped", valorMin);
            values.put("pre_valor_maximo_calc_ped", valorMax);
            values.put("pre_valor_unitario_inf", valorUnitario);
            values.put("pre_perc_desconto_inf", percDesconto);
            values.put("pre_nr_dias_medios_cond_pag", nrDiasMedios);

            UtilityAvaliacaoExpressoes.AvaliacaoExpressoesResult
                    res = new UtilityAvaliacaoExpressoes(context).processAndValidateValue(aval, values, false);

            if (res != null) {

                ComissaoItemPedido pedido = new ComissaoItemPedido();
                pedido.setAvaliadorExpFormulasCalComissao(res.getAvaliadorExpressoesForm());
                pedido.setPercComissao(res.getResultado());
                // The commission bounds come from the product's base-table row, not from the
                // expression.
                pedido.setPercComissaoMax(tbp.getPercMaximoComissao());
                pedido.setPercComissaoMin(tbp.getPercMinimoComissao());

                return pedido;
            }

        }

        return new ComissaoItemPedido();

    }

    /**
     * Each entity is stored under its class's canonical name, so the map holds at most one object
     * per type and expressions find entities by type. Null arguments are left out.
     */
    private Map buildMap(
            OpcoesMobile op,
            UnidadeFatCliente unid,
            Usuario rep,
            Produto produto,
            CondicoesPagamento condicoesPagamento,
            TabelaPrecoBaseProd tbp,
            TipoFrete tipoFrete,
            Empresa empresa,
            NaturezaOperacao naturezaOperacao
    ) throws SQLException {
        HashMap m = new HashMap();

        if (op != null) {
            m.put(op.getClass().getCanonicalName(), op);
        }
        if (naturezaOperacao != null) {
            m.put(naturezaOperacao.getClass().getCanonicalName(), naturezaOperacao);
        }
        if (unid != null) {
            m.put(unid.getClass().getCanonicalName(), unid);
            // The related client, species and subspecies are loaded from the database only when
            // their ids are set, so each call can run up to three queries.
            if (unid.getIdCliente() != null) {
                Cliente e = DBHelper.getHelper(context).getDaoFactory().getClienteDAO().queryForId(unid.getIdCliente().intValue());
                m.put(e.getClass().getCanonicalName(), e);
            }
        }
        if (rep != null) {
            m.put(rep.getClass().getCanonicalName(), rep);
        }
        if (produto != null) {
            m.put(produto.getClass().getCanonicalName(), produto);
            if (produto.getIdEspecie() != null) {
                Especie e = DBHelper.getHelper(context).getDaoFactory().getEspecieDAO().queryForId(produto.getIdEspecie().intValue());
                m.put(e.getClass().getCanonicalName(), e);
            }
            if (produto.getIdSubespecie() != null) {
                Subespecie e = DBHelper.getHelper(context).getDaoFactory().getSubespecieDAO().queryForId(produto.getIdSubespecie().intValue());
                m.put(e.getClass().getCanonicalName(), e);
            }
        }
        if (condicoesPagamento != null) {
            m.put(condicoesPagamento.getClass().getCanonicalName(), condicoesPagamento);
        }
        if (tipoFrete != null) {
            m.put(tipoFrete.getClass().getCanonicalName(), tipoFrete);
        }
        if (empresa != null) {
            m.put(empresa.getClass().getCanonicalName(), empresa);
        }
        if (tbp != null) {
            m.put(tbp.getClass().getCanonicalName(), tbp);
        }

        return m;

    }

}
