/*
 * Turns a list of OrigemCheckListChList links into their ModeloCheckList records.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.ModeloCheckList;
import com.fenrevio.mobile.model.OrigemCheckListChList;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

public class ModeloCheckListDAO extends TouchBaseDAO<ModeloCheckList, Integer> {

	public ModeloCheckListDAO(ConnectionSource connectionSource, Class<ModeloCheckList> dataClass, DBHelper helper) throws SQLException {
		super(connectionSource, dataClass, helper);
	}

	public List<ModeloCheckList> getModeloCheckList(List<OrigemCheckListChList> checks) throws SQLException {
		List<ModeloCheckList> mod = new LinkedList<ModeloCheckList>();
		for (OrigemCheckListChList orig : checks) {
			// Each link costs one lookup by id, and the results keep the order of the input list.
			// The Long id is narrowed to int, and an id with no matching row adds null to the list
			// instead of skipping that position.
			mod.add(queryForId(Integer.valueOf(orig.getIdModeloCheckList().intValue())));
		}
		return mod;
	}
}
