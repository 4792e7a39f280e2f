/*
 * Reads ModeloCheckListItemOpcao rows and adds one lookup that returns the options of a given
 * checklist item.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.ModeloCheckListItemOpcao;

import java.sql.SQLException;
import java.util.List;

public class ModeloCheckListItemOpcaoDAO extends TouchBaseDAO<ModeloCheckListItemOpcao, Integer> {

	public ModeloCheckListItemOpcaoDAO(ConnectionSource connectionSource, Class<ModeloCheckListItemOpcao> dataClass, DBHelper helper) throws SQLException {
		super(connectionSource, dataClass, helper);
	}
	
	public List<ModeloCheckListItemOpcao> getItensOpcoes(Long identificador) throws SQLException{
		// The given identificador is matched against idItemCheckList, with no ordering applied. It
		// returns an empty list when the item has no options.
		return queryForEq("idItemCheckList", identificador);		
	}
}
