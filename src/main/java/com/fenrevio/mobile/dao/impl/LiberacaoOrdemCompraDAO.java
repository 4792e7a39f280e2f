/*
 * Keeps LiberacaoOrdemCompra records on the device and links them to their server ids.
 * getOrCreateLiberacaoAberta reuses or creates an unsynced record for a date, Usuario and Empresa.
 * getLiberacoesNaoSinc lists the records still lacking a server id. updateLiberacoes copies
 * returned ids onto each record and its OrdemCompra entries, so those records leave the unsynced
 * list.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Empresa;
import com.fenrevio.mobile.model.LiberacaoOrdemCompra;
import com.fenrevio.mobile.model.OrdemCompra;
import com.fenrevio.mobile.model.Usuario;
import com.fenrevio.mobile.service.send.PackObjectsSinc;
import com.fenrevio.mobile.util.UtilGeracaoID;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class LiberacaoOrdemCompraDAO extends TouchBaseDAO<LiberacaoOrdemCompra, Integer> {

	public LiberacaoOrdemCompraDAO(ConnectionSource connectionSource, Class<LiberacaoOrdemCompra> dataClass, DBHelper helper) throws SQLException {
		super(connectionSource, dataClass, helper);
	}

	public LiberacaoOrdemCompra getOrCreateLiberacaoAberta(Date data, Usuario usuario, Empresa emp) throws SQLException {

		// A record counts as open only when all four conditions match: the date in epoch
		// milliseconds, a null idLiberacaoMentor, the user id and the company id. Once synced, a
		// record is never reused.
		PreparedQuery pr = this.queryBuilder().where().eq("dataLiberacao", data.getTime()).and().isNull("idLiberacaoMentor").and()
				.eq("usuario_id", usuario.getIdentificador()).and().eq("empresa_id", emp.getIdentificador()).prepare();

		LiberacaoOrdemCompra ret = this.queryForFirst(pr);

		// When no open record exists, a new one is built with an id from UtilGeracaoID and the
		// same millisecond date. It is then persisted, so a later call with an equal Date, user
		// and company finds it instead of creating another.
		if (ret == null) {
			ret = new LiberacaoOrdemCompra();
			ret.setEmpresa(emp);
			ret.setIdentificador(getNewIDOrdemCompra());
			ret.setDataLiberacao(data.getTime());
			ret.setUsuario(usuario);
			this.createOrUpdate(ret);
		}
		return ret;
	}

	private Long getNewIDOrdemCompra() {
		return UtilGeracaoID.getNewId();
	}

	public List<LiberacaoOrdemCompra> getLiberacoesNaoSinc() throws SQLException {
		// A record counts as unsynced when idLiberacaoMentor is null, or when it is zero or
		// negative.
		PreparedQuery<LiberacaoOrdemCompra> pr = this.queryBuilder().where().isNull("idLiberacaoMentor").or().le("idLiberacaoMentor", 0).prepare();
		List<LiberacaoOrdemCompra> lib = this.query(pr);
		return lib;
	}

	public void updateLiberacoes(List<PackObjectsSinc> data) throws SQLException {
		for (PackObjectsSinc ped : data) {

			QueryBuilder<LiberacaoOrdemCompra, Integer> builder = queryBuilder();
			builder.where().eq("identificador", ped.getIdObjectMobile());
			// Packs whose mobile id matches no local record are skipped.
			LiberacaoOrdemCompra l = builder.queryForFirst();
			if (l != null) {
				// Every linked OrdemCompra gets the server id first, and each one is saved on its
				// own before the parent record is marked as synced.
				for (OrdemCompra oc : l.getOrdensCompra()) {
					oc.setIdLiberacao(ped.getIdObjectMentor());
					getHelper().getDaoFactory().getOrdemCompraDAO().update(oc);
				}
				// The server id arrives as a long and is narrowed to int for storage.
				l.setIdLiberacaoMentor(ped.getIdObjectMentor().intValue());
				this.update(l);
			}
		}
	}
}
