/*
 * Looks up active products (ativo = 1) for list screens and works out the price range, commission
 * and bonus for a product on an order. The three cursor methods run raw SQL on the helper's
 * database and alias the key as _id. Pricing enters through the public getPrecoProduto, which
 * settles the UF and then takes one of two paths. The first uses a base price table matched by UF
 * and the current date. The second uses a person price table for the client, else for the
 * representative, whose reajuste percentage is applied on top of that table's linked base table.
 * The result travels in one ValoresPrecoItemPedido that the private methods fill in turn.
 */
package com.fenrevio.mobile.dao.impl;

import android.database.Cursor;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.exception.ExceptionProdutoSemPreco;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.OpcoesMobile;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.model.TabelaPrecoPessoaProd;
import com.fenrevio.mobile.model.Usuario;
import com.fenrevio.mobile.model.impl.ValoresPrecoItemPedido;
import com.fenrevio.mobile.util.NumberUtil;

import java.sql.SQLException;
import java.util.Date;

public class ProdutoDAO extends TouchBaseDAO<Produto, Integer> {

    public ProdutoDAO(ConnectionSource cs, Class<Produto> param, DBHelper dbhelper) throws SQLException {
        super(cs, param, dbhelper);
    }

    /**
     * Returns at most the one active product with this identifier; idProduto must be non-null, and
     * the caller owns the open cursor and must close it.
     */
    public Cursor getCursorFromIdProduto(Long idProduto) {
        Cursor cursor = getHelper().getWritableDatabase().rawQuery(
                "select p.identificador as _id, " +
                        "p.codigoAuxiliar as codigoAuxiliar, " +
                        "p.nome as nome, " +
                        "p.observacao as observacao " +
                        " from Produto p where " +
                        "p.identificador=? and p.ativo = ?",
                new String[]{idProduto.toString(), String.valueOf(1)});
        return cursor;
    }

    /**
     * The pattern is bound exactly as given and compared with upper(codigoAuxiliar), so the caller
     * must add any % wildcards and upper-case the text to get a case-insensitive match; rows are
     * ordered by name.
     */
    public Cursor getCursorFromCodAuxiliar(String codAuxiliar) {
        Cursor cursor = getHelper().getWritableDatabase().rawQuery(
                "select p.identificador as _id, " +
                        "p.codigoAuxiliar as codigoAuxiliar, " +
                        "p.nome as nome," +
                        "p.observacao as observacao " +
                        "from Produto p  where " +
                        "upper(p.codigoAuxiliar)like ?  and " +
                        "p.ativo=? order by p.nome",
                new String[]{codAuxiliar, String.valueOf(1)});
        return cursor;
    }

    /**
     * Same contract as the code search: the caller supplies an upper-cased pattern with its own
     * wildcards, matched against upper(nome), and only active products come back, sorted by name.
     */
    public Cursor getCursorFromNomeProduto(String nomeProduto) {
        Cursor cursor = getHelper().getWritableDatabase().rawQuery(
                "select p.identificador as _id, " +
                        "p.codigoAuxiliar as codigoAuxiliar, " +
                        "p.nome as nome, " +
                        "p.observacao as observacao " +
                        "from Produto p  where (upper(p.nome) like ? and p.ativo = ?) order by p.nome",
                new String[]{nomeProduto, String.valueOf(1)});
        return cursor;
    }


    /**
     * Throws ExceptionProdutoSemPreco when no UF can be settled or no price table covers the
     * product; opcoesMobile and its table type must be non-null, because the type is read with
     * shortValue().
     */
    public ValoresPrecoItemPedido getPrecoProduto(Long idUnidadeFederativa, Cliente cliente, Produto prod, Usuario rep, OpcoesMobile opcoesMobile, Date dataEmissao) throws SQLException, ExceptionProdutoSemPreco {

        // The client's UF wins over the argument, which is only a fallback: with argument 5 and
        // client UF 7, pricing uses 7.
        if ((cliente != null) && (cliente.getIdUFCliente() != null)) {
            idUnidadeFederativa = cliente.getIdUFCliente();
        }

        if (idUnidadeFederativa == null) {
            throw new ExceptionProdutoSemPreco("Informe a UF do cliente");
        }

        // Table type 3 prices from the UF base table alone; every other type goes through the
        // person tables.
        if (opcoesMobile.getTipoTabelaPreco().shortValue() == 3) {
            return getPrecoProduto(idUnidadeFederativa, prod, opcoesMobile);
        }

        return getPrecosPessoa(idUnidadeFederativa, cliente, prod, rep, dataEmissao, opcoesMobile);
    }

    /**
     * Looks for a person-table row for the client, then for the representative, and rebuilds the
     * sale price and its min/max bounds from the linked base table plus the person row's reajuste
     * percentage, keeping the person row's commission and bonus.
     */
    private ValoresPrecoItemPedido getPrecosPessoa(Long uf, Cliente cliente, Produto prod, Usuario rep, Date dataEmissao, OpcoesMobile opcoesMobile) throws SQLException, ExceptionProdutoSemPreco {

        ValoresPrecoItemPedido val = null;

        // A client with no person id, or with no matching person-table row, leaves val null so the
        // representative is tried next.
        if ((cliente != null) && (cliente.getIdPessoa() != null)) {
            val = (getValoresPessoa(cliente.getIdPessoa(), prod, opcoesMobile));
        }

        // The representative is only consulted when the client produced nothing, so a client row
        // always takes precedence.
        if ((val == null) && (rep != null) && (rep.getIdPessoa() != null)) {
            val = getValoresPessoa(rep.getIdPessoa(), prod, opcoesMobile);
        }

        // When neither the client nor the representative has a person-table row for this product,
        // pricing ends here with ExceptionProdutoSemPreco.
        if (val == null) {
            throw new ExceptionProdutoSemPreco("Cliente/Representante sem tabela de precos Pessoa definida.");
        }

        if (val == null) {
            val = (getPrecoProduto(uf, prod, opcoesMobile));
        } else {
            if (val == null) {
                throw new ExceptionProdutoSemPreco("Produto sem tabela de preco.");
            }

            // The person table's commission and bonus are saved here because getPrecoProdutoTabBase
            // overwrites them with the base table's values. They are put back further down.
            Double percComissao = val.getComissaoItemPedido().getPercComissao();
            Double percBonus = val.getPercBonus();
            Double percReajuste = val.getPercReajusteTabPessoa();
            // getValoresPessoa turns a missing base-table id into 0, so this value is non-null
            // when handed to the base lookup.
            Long idTabelaBase = val.getIdTabelaPrecoBaseTabPessoa();

            // Throws ExceptionProdutoSemPreco when the linked base table has no active row for the
            // product within its date range; on success val holds the base suggested price and
            // min/max percentages.
            getPrecoProdutoTabBase(prod, val, idTabelaBase);

            // These percentages come from the base table row just loaded, not from the person row.
            Double percMinimo = val.getPercMinTabPessoa();
            Double percMaximo = val.getPercMaxTabPessoa();
            Double valorVenda = val.getValorSugerido();

            // Example: base price 100, reajuste 10, min 5, max 20 gives 110 as the final price.
            Double valorVendaFinal = valorVenda + ((valorVenda) * ((percReajuste) / 100));
            Double valorVendaMin = valorVenda - ((valorVenda) * ((percMinimo) / 100));
            Double valorVendaMax = valorVenda + ((valorVenda) * ((percMaximo) / 100));

            // The same adjustment amount is added to the minimum and the maximum, so the whole
            // range shifts with the price: with the numbers above vlrAjuste is 10, the minimum
            // goes 95 to 105 and the maximum 120 to 130.
            double vlrAjuste = (percReajuste / 100) * valorVenda;

            valorVendaFinal = valorVenda + vlrAjuste;
            valorVendaMin = valorVendaMin + vlrAjuste;
            valorVendaMax = valorVendaMax + vlrAjuste;

            // Restoring the saved person-table commission and bonus here is what makes them
            // override the base table's values.
            val.getComissaoItemPedido().setPercComissao(percComissao);
            val.setValorSugerido(valorVendaFinal);
            val.setValorMinimo(valorVendaMin);
            val.setValorMaximo(valorVendaMax);
            val.setPercBonus(percBonus);
        }

        return val;

    }

    /**
     * Prices a product from the base table linked to the UF whose date range contains the current
     * moment, setting the suggested price, bounds, percentages, commission, bonus and base-table
     * id on a new result.
     */
    private ValoresPrecoItemPedido getPrecoProduto(Long uf, Produto prod, OpcoesMobile opcoesMobile) throws SQLException, ExceptionProdutoSemPreco {
        String sql =
                "select " +
                        "t.percMaximo as perc_maximo, " +
                        "t.percMinimo as perc_minimo, " +
                        "t.valorSugerido as valor_sugerido, " +
                        "t.percComissaoPadrao as perc_comissao_padrao, " +
                        "t.percBonusRep as perc_bonus_rep, " +
                        "t.idTabelaPrecoBase as id_tab_preco_base " +
                        "from tabela_preco_base_prod t " +
                        "inner join tabela_preco_base    tb  on t.idTabelaPrecoBase = tb.identificador " +
                        "inner join tabela_preco_base_uf tu  on tu.idTabelaPrecoBase = tb.identificador " +
                        "where " +
                        "tu.idUnidadeFederativa = ? and " +
                        "t.idProduto = ? and " +
                        "? >= tb.dataInicial and " +
                        "? <= tb.dataFinal  and " +
                        "t.ativo = ?";

        // Both date placeholders get the current time as epoch milliseconds, so dataInicial and
        // dataFinal are compared as millisecond values; only active rows (ativo = 1) match.
        final GenericRawResults<?> res = queryRaw(sql, uf.toString(),
                prod.getIdentificador().toString(),
                String.valueOf(new Date().getTime()),
                String.valueOf(new Date().getTime()),
                String.valueOf(1));

        // ORMLite raw results hand back each column as a String, and getFirstResult yields null
        // when no row matched.
        Object[] ob = (Object[]) res.getFirstResult();

        // No base table for this UF, product and date means the product cannot be priced at all.
        if (ob == null) {
            throw new ExceptionProdutoSemPreco("Produto sem tabela de preco.");
        }

        // The result is tagged with the configured table type so later code can tell which pricing
        // path produced it.
        ValoresPrecoItemPedido val = new ValoresPrecoItemPedido(opcoesMobile.getTipoTabelaPreco());

        String percMaximoStr = (String) ob[0];
        String percMinimoStr = (String) ob[1];
        String valorSugeridoStr = (String) ob[2];
        String percComissaoStr = (String) ob[3];
        String percBonusRep = (String) ob[4];
        String idTabPrecoBase = (String) ob[5];

        // Null columns fall back to 0, so a row with no percentages prices at the bare suggested
        // value.
        Double percMax = percMaximoStr != null ? Double.valueOf(percMaximoStr) : (double) 0;
        Double percMin = percMinimoStr != null ? Double.valueOf(percMinimoStr) : (double) 0;
        Double valorVenda = valorSugeridoStr != null ? Double.valueOf(valorSugeridoStr) : (double) 0;
        Double percComissao = percComissaoStr != null ? Double.valueOf(percComissaoStr) : (double) 0;
        Double percBonus = percBonusRep != null ? Double.valueOf(percBonusRep) : (double) 0;
        // Unlike the numeric columns, a missing base-table id stays null rather than 0.
        Long idTabelaBase = idTabPrecoBase != null ? Long.valueOf(idTabPrecoBase) : null;

        // Example: suggested 50, percMax 10 and percMin 4 give a maximum of 55 and a minimum of
        // 48.
        val.setValorMaximo(valorVenda + ((valorVenda) * ((percMax) / 100)));
        val.setValorMinimo(valorVenda - ((valorVenda) * ((percMin) / 100)));
        val.setPercMaxTabPessoa(percMax);
        val.setPercMinTabPessoa(percMin);
        val.setValorSugerido(valorVenda);
        val.getComissaoItemPedido().setPercComissao(percComissao);
        val.setPercBonus(percBonus);
        val.setIdTabelaPrecoBaseTabPessoa(idTabelaBase);

        return val;
    }

    /**
     * Loads one product's row from a specific base table, valid at the current time, into an
     * existing result, overwriting its price, bounds, commission, bonus and min/max percentages;
     * idTabelaBase must be non-null.
     */
    private void getPrecoProdutoTabBase(Produto prod, ValoresPrecoItemPedido val, Long idTabelaBase) throws SQLException, ExceptionProdutoSemPreco {

        String sql =
                "select " +
                        "t.percMaximo as perc_maximo, " +
                        "t.percMinimo as perc_minimo, " +
                        "t.valorSugerido as valor_sugerido, " +
                        "t.percComissaoPadrao as perc_comissao_padrao, " +
                        "t.percBonusRep as perc_bonus_rep " +
                        "from tabela_preco_base_prod t " +
                        "inner join tabela_preco_base    tb  on t.idTabelaPrecoBase = tb.identificador " +
                        "where " +
                        "tb.identificador = ? and " +
                        "t.idProduto = ? and " +
                        "? >= tb.dataInicial and " +
                        "? <= tb.dataFinal  and " +
                        "t.ativo =?";

        // Parameters follow the placeholder order: base-table id, product id, now twice as epoch
        // milliseconds, then 1 for active rows.
        final GenericRawResults<?> res = queryRaw(sql, idTabelaBase.toString(),
                prod.getIdentificador().toString(),
                String.valueOf(new Date().getTime()),
                String.valueOf(new Date().getTime()),
                String.valueOf(1));


        // A null first result means the base table has no active, in-date row for this product.
        Object[] ob = (Object[]) res.getFirstResult();

        if (ob == null) {
            throw new ExceptionProdutoSemPreco("Produto sem tabela de preco.");
        }

        String percMaximoStr = (String) ob[0];
        String percMinimoStr = (String) ob[1];
        String valorSugeridoStr = (String) ob[2];
        String percComissaoStr = (String) ob[3];
        String percBonusRep = (String) ob[4];

        // Missing columns default to 0, as in the UF-based lookup.
        Double percMax = percMaximoStr != null ? Double.valueOf(percMaximoStr) : (double) 0;
        Double percMin = percMinimoStr != null ? Double.valueOf(percMinimoStr) : (double) 0;
        Double valorVenda = valorSugeridoStr != null ? Double.valueOf(valorSugeridoStr) : (double) 0;
        Double percComissao = percComissaoStr != null ? Double.valueOf(percComissaoStr) : (double) 0;
        Double percBonus = percBonusRep != null ? Double.valueOf(percBonusRep) : (double) 0;

        // Bonus and commission are written here even though the person-table path restores its own
        // values afterwards.
        val.setPercBonus(percBonus);
        // Prices and commission pass through NumberUtil.arredondaNumero with 4, while the min/max
        // percentages are stored exactly as read.
        val.setValorMaximo(NumberUtil.arredondaNumero(valorVenda + ((valorVenda) * ((percMax) / 100)), 4));
        val.setValorMinimo(NumberUtil.arredondaNumero(valorVenda - ((valorVenda) * ((percMin) / 100)), 4));
        val.setValorSugerido(NumberUtil.arredondaNumero(valorVenda, 4));
        val.getComissaoItemPedido().setPercComissao(NumberUtil.arredondaNumero(percComissao, 4));
        val.setPercMinTabPessoa(percMin);
        val.setPercMaxTabPessoa(percMax);

    }

    /**
     * Reads the person price table row for one person and product, returning commission, reajuste,
     * bonus and the linked base-table id, or null when the person has no such row.
     */
    private ValoresPrecoItemPedido getValoresPessoa(Long idPessoa, Produto prod, OpcoesMobile opcoesMobile) throws SQLException {

        TabelaPrecoPessoaProd prodp = getHelper().getDaoFactory().getTabelaPrecoPessoaProdDAO().queryForId(303697);

        // The date, product, person and active filters sit in the last join's ON clause; for inner
        // joins this keeps the same rows as a WHERE clause. The join to tabela_preco_base_prod
        // also requires the product to appear in the linked base table.
        String sql =
                "select " +
                        "tp.identificador as id_tabela_pessoa, " +
                        "t.percComisao as perc_comissao, " +
                        "t.percReajuste as perc_reajuste, " +
                        "tb.identificador as id_tabela_base, " +
                        "t.percBonusRep as perc_bonus_rep " +
                        "from tabela_preco_pessoa_prod     t " +
                        "inner join tabela_preco_pessoa    tp on tp.identificador = t.idTabelaPrecoPessoa " +
                        "inner join tabela_preco_base      tb  on tp.idTabelaPrecosBase = tb.identificador " +
                        "inner join tabela_preco_base_prod tu  on tu.idTabelaPrecoBase = tb.identificador " +
                        "and " +
                        "? >= tb.dataInicial and " +
                        "? <= tb.dataFinal  and " +
                        "t.idProduto = ?  and " +
                        "tp.idPessoa = ? and " +
                        "tu.idProduto = t.idProduto and " +
                        "t.ativo = ?";

        // Placeholder order is now, now, product id, person id, 1, matching the order of the ?
        // marks in the SQL.
        final GenericRawResults<?> res = queryRaw(sql,
                String.valueOf(new Date().getTime()),
                String.valueOf(new Date().getTime()),
                prod.getIdentificador().toString(),
                idPessoa.toString(),
                String.valueOf(1));

        // Built before the row is checked; it is discarded when no row is found.
        final ValoresPrecoItemPedido val = new ValoresPrecoItemPedido(opcoesMobile.getTipoTabelaPreco());

        Object[] ob = (Object[]) res.getFirstResult();

        if (ob != null) {
            String idTabelaPessoa = (String) ob[0];
            String percComissaoStr = (String) ob[1];
            String percReajusteStr = (String) ob[2];
            String idTabelaBaseStr = (String) ob[3];
            String percBonusRep = (String) ob[4];

            Double percComissao = percComissaoStr != null ? Double.valueOf(percComissaoStr) : (double) 0;
            Double percReajuste = percReajusteStr != null ? Double.valueOf(percReajusteStr) : (double) 0;
            // A missing base-table id becomes 0 rather than null, so getPrecosPessoa can always
            // pass it on to the base lookup.
            Long idTabelaBase = idTabelaBaseStr != null ? Long.valueOf(idTabelaBaseStr) : (long) 0;
            Double percBonus = percBonusRep != null ? Double.valueOf(percBonusRep) : (double) 0;

            val.getComissaoItemPedido().setPercComissao(percComissao);
            val.setPercReajusteTabPessoa(percReajuste);
            val.setIdTabelaPrecoBaseTabPessoa(idTabelaBase);
            val.setPercBonus(percBonus);
        } else {
            // Returning null, not throwing, is what lets getPrecosPessoa fall back from the client
            // to the representative.
            return null;
        }

        return val;

    }
}
