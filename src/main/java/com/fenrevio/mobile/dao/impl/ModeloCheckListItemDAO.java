/*
 * Reads ModeloCheckListItem rows and adds one lookup that returns the items belonging to a given
 * model id.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.ModeloCheckListItem;

import java.sql.SQLException;
import java.util.List;

public class ModeloCheckListItemDAO extends TouchBaseDAO<ModeloCheckListItem, Integer> {

	public ModeloCheckListItemDAO(ConnectionSource connectionSource, Class<ModeloCheckListItem> dataClass, DBHelper helper) throws SQLException {
		super(connectionSource, dataClass, helper);
	}
	
	public List<ModeloCheckListItem> getItens(Long idModeloCheckList) throws SQLException{		
		// This is a plain equality match on idModeloCheckList, with no sorting. It returns an
		// empty list when the model has no items.
		return queryForEq("idModeloCheckList", idModeloCheckList);		
	}
}
