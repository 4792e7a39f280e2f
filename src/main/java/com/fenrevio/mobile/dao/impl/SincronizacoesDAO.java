/*
 * Reads the Sincronizacoes table through ORMLite and adds one lookup for the record with the most
 * recent dataAtualizacao.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Sincronizacoes;

import java.sql.SQLException;
import java.util.List;

public class SincronizacoesDAO extends TouchBaseDAO < Sincronizacoes, Integer >{
	public SincronizacoesDAO (
			  ConnectionSource cs
			, Class < Sincronizacoes > param
			, DBHelper dbhelper
	) throws SQLException {
		super ( cs, param, dbhelper );
	}

	/**
	 * Runs two queries: the raw max of dataAtualizacao, then the rows equal to that value. When
	 * several rows share it the first one listed is returned, and null when none match.
	 */
	public Sincronizacoes getLastDateSinc() throws SQLException {
		Long max = queryRawValue("select max(dataAtualizacao) from Sincronizacoes");
		List<Sincronizacoes> res = queryBuilder().where().eq("dataAtualizacao", max).query();
		return res.size() > 0 ? res.get(0) : null;
	}
}
