/*
 * Finds the active dynamic price condition for one product in one company, at four levels of
 * specificity: person and region, person with no region, region with no person, or neither. Each
 * method runs the same five-table join from the condition through its dynamic table, that table's
 * company link, the base price table and the base table's product rows. It keeps only rows whose
 * three ativo flags equal 1, reads the first matching identificador and loads the full entity with
 * queryForId. The methods share no state, so they can be called in any order.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.TabelaPrecosDinamicaCond;

import java.sql.SQLException;

public class TabelaPrecosDinamicaCondDAO extends TouchBaseDAO<TabelaPrecosDinamicaCond, Integer> {

    public TabelaPrecosDinamicaCondDAO(ConnectionSource connectionSource, Class<TabelaPrecosDinamicaCond> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }

    /**
     * Matches a condition tied to both idPessoa and idRegiao. The parameters are declared in a
     * different order from the one they are bound in below. A null argument fails with a
     * NullPointerException when toString is called on it.
     */
    public TabelaPrecosDinamicaCond getTabelaPessoaRegiao(Long idPessoa, Long idRegiao, Long idEmpresa, Long idProduto) throws SQLException {
        String sql = "select tc.identificador "
                + " from tabela_precos_dinamica_cond tc "
                + " inner join tabela_precos_dinamica td on td.identificador = tc.idTabelaPrecDinamica "
                + " inner join tabela_precos_dinamica_emp te on te.idTabelaPrecosDinamica= td.identificador "
                + " inner join tabela_preco_base tb on tb.identificador = tc.idTabelaPrecoBase "
                + " inner join tabela_preco_base_prod tbp on tbp.idTabelaPrecoBase = tb.identificador "
                + " where "
                + " te.idEmpresa = ? "
                + " and tbp.idProduto=? "
                + " and tc.idPessoa=? "
                + " and tbp.ativo =? "
                + " and te.ativo=? "
                + " and tc.ativo=? "
                + " and tc.idRegiaoTabPrecoDinamica =?";
        // Values bind to the question marks strictly by position: idEmpresa, idProduto, idPessoa,
        // then 1 for each ativo filter, then idRegiao. Reordering the where clause without
        // reordering these values would match the wrong columns.
        GenericRawResults<?> res = queryRaw(sql, idEmpresa.toString(), idProduto.toString(), idPessoa.toString(), String.valueOf(1), String.valueOf(1), String.valueOf(1), idRegiao.toString());
        // Only the first row is used. With no order by, the database decides which condition wins
        // when several match. A null row means no match, and the method returns null.
        Object[] ob = (Object[]) res.getFirstResult();
        if (ob != null && ob.length > 0) {
            // The id may come back as a Number or as text, and both become the Integer key: 12 or
            // "12" both lead to queryForId(12). Text that is not an integer throws
            // NumberFormatException.
            Object find = ob[0];
            if (find instanceof Number) {
                return queryForId(((Number) find).intValue());
            }
            if (find != null) {
                return queryForId(new Integer(find.toString()));
            }
        }
        return null;
    }

    /**
     * Same join, but only conditions for idPessoa whose region column is null qualify. A person
     * condition that also names a region is not returned here.
     */
    public TabelaPrecosDinamicaCond getTabelaClienteRepSemRegiao(Long idPessoa, Long idEmpresa, Long idProduto) throws SQLException {
        String sql = "select tc.identificador "
                + " from tabela_precos_dinamica_cond tc "
                + " inner join tabela_precos_dinamica td on td.identificador = tc.idTabelaPrecDinamica "
                + " inner join tabela_precos_dinamica_emp te on te.idTabelaPrecosDinamica= td.identificador "
                + " inner join tabela_preco_base tb on tb.identificador = tc.idTabelaPrecoBase "
                + " inner join tabela_preco_base_prod tbp on tbp.idTabelaPrecoBase = tb.identificador "
                + " where "
                + " te.idEmpresa = ? "
                + " and tbp.idProduto=? "
                + " and tc.idPessoa=? "
                + " and tbp.ativo =? "
                + " and te.ativo=? "
                + " and tc.ativo=? "
                + " and tc.idRegiaoTabPrecoDinamica is null";
        // Six values, because the region test uses is null and takes no parameter.
        GenericRawResults<?> res = queryRaw(sql, idEmpresa.toString(), idProduto.toString(), idPessoa.toString(), String.valueOf(1), String.valueOf(1), String.valueOf(1));
        Object[] ob = (Object[]) res.getFirstResult();
        if (ob != null && ob.length > 0) {
            Object find = ob[0];
            if (find instanceof Number) {
                return queryForId(((Number) find).intValue());
            }
            if (find != null) {
                return queryForId(new Integer(find.toString()));
            }
        }
        return null;
    }

    /**
     * The region must equal idRegiao and idPessoa must be null, so person-specific conditions in
     * that region are excluded.
     */
    public TabelaPrecosDinamicaCond getTabelaRegiao(Long idEmpresa, Long idRegiao, Long idProduto) throws SQLException {
        String sql = "select tc.identificador "
                + " from tabela_precos_dinamica_cond tc "
                + " inner join tabela_precos_dinamica td on td.identificador = tc.idTabelaPrecDinamica "
                + " inner join tabela_precos_dinamica_emp te on te.idTabelaPrecosDinamica= td.identificador "
                + " inner join tabela_preco_base tb on tb.identificador = tc.idTabelaPrecoBase "
                + " inner join tabela_preco_base_prod tbp on tbp.idTabelaPrecoBase = tb.identificador "
                + " where "
                + " te.idEmpresa = ? "
                + " and tbp.idProduto=? "
                + " and tc.idRegiaoTabPrecoDinamica =? "
                + " and tbp.ativo =? "
                + " and te.ativo=? "
                + " and tc.ativo=? "
                + " and tc.idPessoa is null";
        // Binding follows the where clause, with region third, unlike the order of the method's
        // parameters.
        GenericRawResults<?> res = queryRaw(sql, idEmpresa.toString(), idProduto.toString(), idRegiao.toString(), String.valueOf(1), String.valueOf(1), String.valueOf(1));
        Object[] ob = (Object[]) res.getFirstResult();
        if (ob != null && ob.length > 0) {
            Object find = ob[0];
            if (find instanceof Number) {
                return queryForId(((Number) find).intValue());
            }
            if (find != null) {
                return queryForId(new Integer(find.toString()));
            }
        }
        return null;
    }

    /**
     * Both idPessoa and the region must be null, leaving company, product and the three ativo
     * flags to match.
     */
    public TabelaPrecosDinamicaCond getTabelaGeral(Long idEmpresa, Long idProduto) throws SQLException {
        String sql = "select tc.identificador "
                + " from tabela_precos_dinamica_cond tc "
                + " inner join tabela_precos_dinamica td on td.identificador = tc.idTabelaPrecDinamica "
                + " inner join tabela_precos_dinamica_emp te on te.idTabelaPrecosDinamica= td.identificador "
                + " inner join tabela_preco_base tb on tb.identificador = tc.idTabelaPrecoBase "
                + " inner join tabela_preco_base_prod tbp on tbp.idTabelaPrecoBase = tb.identificador "
                + " where "
                + " te.idEmpresa = ? "
                + " and tbp.idProduto=? "
                + " and tc.idRegiaoTabPrecoDinamica is null "
                + " and tbp.ativo =? "
                + " and te.ativo=? "
                + " and tc.ativo=? "
                + " and tc.idPessoa is null";
        // Five values: company, product, and 1 for each ativo column.
        GenericRawResults<?> res = queryRaw(sql, idEmpresa.toString(), idProduto.toString(), String.valueOf(1), String.valueOf(1), String.valueOf(1));
        Object[] ob = (Object[]) res.getFirstResult();
        if (ob != null && ob.length > 0) {
            Object find = ob[0];
            if (find instanceof Number) {
                return queryForId(((Number) find).intValue());
            }
            if (find != null) {
                return queryForId(new Integer(find.toString()));
            }
        }
        return null;
    }
}
