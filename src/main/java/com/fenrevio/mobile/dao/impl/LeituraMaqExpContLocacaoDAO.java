/*
 * Stores LeituraMaqExpContLocacao readings and supports their sync with the server.
 * getLeiturasToSend picks the readings that still lack a server id, and updateLeiturasSinc writes
 * the returned ids back, after which those rows drop out of the to-send query. The other two
 * methods read readings for one ContratoLocacaoBem: the newest one alone, or a page sorted newest
 * first that can be limited to a date range.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.ContratoLocacaoBem;
import com.fenrevio.mobile.model.LeituraMaqExpContLocacao;
import com.fenrevio.mobile.service.send.PackObjectsSinc;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class LeituraMaqExpContLocacaoDAO extends TouchBaseDAO<LeituraMaqExpContLocacao, Integer> {

	public LeituraMaqExpContLocacaoDAO(ConnectionSource connectionSource, Class<LeituraMaqExpContLocacao> dataClass, DBHelper helper) throws SQLException {
		super(connectionSource, dataClass, helper);
	}

	/**
	 * The readings the server has not yet given an id.
	 */
	public List<LeituraMaqExpContLocacao> getLeiturasToSend() throws SQLException {
		// A null identificadorSincMentor and a zero or negative one both count as unsent. A row
		// leaves this list only once a positive server id is stored.
		return this.queryBuilder().where().isNull("identificadorSincMentor").or().le("identificadorSincMentor", 0).query();
	}

	public void updateLeiturasSinc(List<PackObjectsSinc> clientes) throws SQLException {
		for (PackObjectsSinc pa : clientes) {
			// Each pack maps a mobile identificador to a server id, and both are bound as strings
			// in that order. A pack whose mobile id matches no row changes nothing. A pack with a
			// null id throws NullPointerException from toString before any SQL runs.
			this.executeRaw("update leitura_maq_exp_cont_loc set identificadorSincMentor =? where identificador =?",
					new String[] { pa.getIdObjectMentor().toString(), pa.getIdObjectMobile().toString() });
		}
	}

	public LeituraMaqExpContLocacao getUltimaLeituraContratoLocBem(ContratoLocacaoBem contrato) throws SQLException {
		// The query sorts by dataHoraLeitura descending, so queryForFirst returns the newest
		// reading for the contract, or null when the contract has none.
		PreparedQuery<LeituraMaqExpContLocacao> preparedQuery = queryBuilder().orderBy("dataHoraLeitura", false).where()
				.eq("contratoLocacaoBem_id", contrato.getIdentificador()).prepare();
		return this.queryForFirst(preparedQuery);
	}

	public List getLeiturasMaqAtivas(ContratoLocacaoBem locacaoBem, Date dataInicial, Date dataFinal, long registroAtual, long nrRegistros)
			throws SQLException {
		// The builder comes from the DAO factory's LeituraMaqExpContLocacaoDAO, not from this
		// instance.
		QueryBuilder<LeituraMaqExpContLocacao, Integer> query = getHelper().getDaoFactory().getLeituraMaqExpContLocacaoDAO().queryBuilder();
		Where<LeituraMaqExpContLocacao, Integer> where = query.where();
		where.eq("contratoLocacaoBem_id", locacaoBem.getIdentificador());
		// The date filter applies only when both bounds are given, and it compares epoch
		// milliseconds with an inclusive SQL BETWEEN. If either bound is null, all of the
		// contract's readings are eligible.
		if (dataInicial!=null&&dataFinal!=null) {
			where.and().between("dataHoraLeitura", dataInicial.getTime(), dataFinal.getTime());
		}
		// This is offset paging. With registroAtual 20 and nrRegistros 10, the query skips the
		// first 20 rows of the sorted result and returns rows 21 to 30.
		query.offset(registroAtual).limit(nrRegistros);
		// Sorting by identificador descending after the date breaks ties between readings with
		// equal timestamps, so each page keeps a fixed order.
		List<LeituraMaqExpContLocacao> found = query.orderBy("dataHoraLeitura", false).orderBy("identificador", false).query();				
		return found;
	}

	

}
