/*
 * Lists one company's purchase orders by registration date, open state or release state. Each
 * method builds an ORMLite where clause that ends with the company filter. ORMLite chains
 * and()/or() left to right, so a.or().b.and().c reads as (a or b) and c.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Empresa;
import com.fenrevio.mobile.model.OrdemCompra;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class OrdemCompraDAO extends TouchBaseDAO<OrdemCompra, Integer> {

    public OrdemCompraDAO(ConnectionSource connectionSource, Class<OrdemCompra> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }

    /**
     * dataCadastro is compared as epoch milliseconds from data.getTime(), so orders registered at
     * or after that exact instant are returned.
     */
    public List getOrdensCompraData(Date data, Empresa empresa) throws SQLException {
        PreparedQuery<OrdemCompra> pr = queryBuilder().where().ge("dataCadastro", data.getTime()).and().eq("idEmpresa", empresa.getIdentificador()).prepare();
        List<OrdemCompra> ret = query(pr);
        return ret;
    }

    public List getOrdensCompraAbertas(Empresa empresa) throws SQLException {
        // Open means fechada is 0 or null, giving (fechada = 0 or fechada is null) and idEmpresa =
        // ?.
        PreparedQuery<OrdemCompra> pr = queryBuilder().where().eq("fechada", 0).or().isNull("fechada").and().eq("idEmpresa", empresa.getIdentificador()).prepare();
        List<OrdemCompra> ret = query(pr);
        return ret;
    }

    public List getOrdensNaoLiberadas(Empresa empresa) throws SQLException {
        // Not released requires both links, idLiberacao and liberacaoOrdemCompra_id, to be null;
        // either one set counts as released.
        PreparedQuery<OrdemCompra> pr = queryBuilder().where().isNull("idLiberacao").and().isNull("liberacaoOrdemCompra_id").and().eq("idEmpresa", empresa.getIdentificador()).prepare();
        List<OrdemCompra> ret = query(pr);
        return ret;
    }

    public List getOrdensCompraLiberadas(Empresa empresa) throws SQLException {
        // Released by either link, as getOrdensNaoLiberadas leaves out: (liberacaoOrdemCompra_id or
        // idLiberacao is not null) and idEmpresa = ?. A receive rewrites the rows without the local link.
        PreparedQuery<OrdemCompra> pr = queryBuilder().where().isNotNull("liberacaoOrdemCompra_id").or().isNotNull("idLiberacao").and().eq("idEmpresa", empresa.getIdentificador()).prepare();
        List<OrdemCompra> ret = query(pr);
        return ret;
    }
}
