/*
 * ORMLite DAO for AtivoCentroEstoque rows, with one lookup by the related contract item.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.AtivoCentroEstoque;
import com.fenrevio.mobile.model.ContratoLocacaoBem;

import java.sql.SQLException;
import java.util.List;

public class AtivoCentroEstoqueDAO extends TouchBaseDAO<AtivoCentroEstoque, Integer>{

    public AtivoCentroEstoqueDAO(ConnectionSource connectionSource, Class<AtivoCentroEstoque> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }

    /**
     * Matches the idAtivoBem column against the contract item's identificador. It returns an empty
     * list when nothing matches, and a null argument throws NullPointerException.
     */
    public List<AtivoCentroEstoque> getItensByBemContratoLoc(ContratoLocacaoBem contratoLocacaoBem) throws SQLException {
        return queryForEq("idAtivoBem",contratoLocacaoBem.getIdentificador());
    }
}
