/*
 * ORMLite DAO for CheckListOpcao rows, resolving the options referenced by model checklist item
 * options.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.CheckListOpcao;
import com.fenrevio.mobile.model.ModeloCheckListItemOpcao;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

public class CheckListOpcaoDAO extends TouchBaseDAO<CheckListOpcao, Integer> {

    public CheckListOpcaoDAO(ConnectionSource connectionSource, Class<CheckListOpcao> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }

    /**
     * Issues one primary-key query per element and keeps the input order. An id with no row adds
     * null to the result, and an empty input gives an empty list.
     */
    public List<CheckListOpcao> getOpcoes(List<ModeloCheckListItemOpcao> itensOpcoes) throws SQLException {
        List<CheckListOpcao> opcoes = new LinkedList<>();
        for (ModeloCheckListItemOpcao iteOpc : itensOpcoes) {
            opcoes.add(queryForId(Integer.valueOf(iteOpc.getIdOpcaoCheckList().intValue())));
        }
        return opcoes;
    }
}
