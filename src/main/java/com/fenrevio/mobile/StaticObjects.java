/*
 * Keeps one process-wide cache of the current user, company and mobile options. Each is loaded
 * lazily from the database by an identifier stored in preferences, and each setter writes that
 * identifier back. It also reads the server address and record count from the first configuration
 * row. Every database and preference access uses the context from the most recent getInstance
 * call, so callers obtain the object through getInstance before using any getter.
 */
package com.fenrevio.mobile;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Configuracoes;
import com.fenrevio.mobile.model.Empresa;
import com.fenrevio.mobile.model.OpcoesMobile;
import com.fenrevio.mobile.model.Usuario;
import com.fenrevio.mobile.util.PropUtil;

import java.sql.SQLException;
import java.util.List;

public class StaticObjects {
	private static StaticObjects instance;
	private static final String OPCOES_MOBILE = "id.opcoes.mobile";
	private static final String USUARIO = PropUtil.ID_USUARIO;
	private static final String EMPRESA = PropUtil.ID_EMPRESA;
	private Usuario usuario;
	private Empresa empresa;
	private OpcoesMobile opcoesMobile;
	private Context context;
	
	/**
	 * The context is replaced on every call, not only at creation, so later loads use whichever
	 * caller's context came last.
	 */
	public static StaticObjects getInstance(Context ctx) {
		if (instance == null) {
			instance = new StaticObjects();
		}
		
		instance.context = ctx;
	    return instance;
	}

    public Usuario getUsuario() throws RuntimeException {
        // The user is reloaded when the cached one lacks a group identifier, not only when nothing
        // is cached, so a user without a group is fetched again on every call.
        if (usuario == null || usuario.getIdentificadorGrupo() == null) {
            try {
                Long id = getPreference(USUARIO);
                usuario = (Usuario) loadObject(id, DBHelper.getHelper(context).getDaoFactory().getUsuarioDAO());
                Log.d("carregando usuario BD:", String.valueOf(usuario));
                Log.d("grupo", String.valueOf(usuario != null ? usuario.getIdentificadorGrupo() : null));
            } catch (SQLException e) {
                throw new RuntimeException("Erro ao carregar o usuario.");
            }
        }
        return usuario;
    }

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
		if (usuario != null) {
			// The identifier is persisted so a fresh instance can reload the same user. Passing
			// null clears only the cached field, so the next getUsuario reloads the previously
			// saved user.
			PropUtil.savePreference(context, USUARIO, usuario.getIdentificador().toString());
		}
	}

	public Empresa getEmpresa() {
		if (empresa == null) {
			try {
				Long id = getPreference(EMPRESA);
				// A missing or blank preference yields null here rather than an exception.
				empresa = (Empresa) loadObject(id, DBHelper.getHelper(context).getDaoFactory().getEmpresaDAO());
			} catch (SQLException e) {
				throw new RuntimeException("Erro ao carregar o usuario.");
			}
		}
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
		if (empresa != null) {
			PropUtil.savePreference(context, EMPRESA, empresa.getIdentificador().toString());
		}
	}

	public OpcoesMobile getOpcoesMobile() throws RuntimeException {
		if (opcoesMobile == null) {
			try {
                Long id = getPreference(OPCOES_MOBILE);
				opcoesMobile = (OpcoesMobile) loadObject(id, DBHelper.getHelper(context).getDaoFactory().getOpcoesMobileDAO());
			} catch (SQLException e) {
				throw new RuntimeException("Erro ao carregar o usuario.");
			}
		}
		return opcoesMobile;
	}

	public void setOpcoesMobile(OpcoesMobile opcoesMobile) {
		this.opcoesMobile = opcoesMobile;
		if (opcoesMobile != null) {
			// The identifier is stored as text and parsed back by getPreference.
			savePreference(OPCOES_MOBILE, opcoesMobile.getIdentificador());
		}
	}

	private void savePreference(String chave, Long identificador) {
		PropUtil.savePreference(context, chave, identificador.toString());
	}
	
	private Long getPreference(String chave) {
		String valor = PropUtil.getPreference(context, chave);
		// A missing or blank value gives null, which makes loadObject return null. A non-numeric
		// value makes Long.valueOf throw NumberFormatException.
		Long identificador = (valor != null && valor.trim().length() > 0 ? Long.valueOf(valor) : null);
		return identificador;
	}

	private Object loadObject(Long id, BaseDaoImpl dao) throws SQLException {
		Object objeto = null;
		if (id != null) {
			// Matches on the "identificador" column and keeps only the first row. The result is
			// null when the id is null or no row matches.
			List o = dao.queryForEq("identificador", id);
			if (o.size() > 0) {
				objeto = o.get(0);
			}
		}
		return objeto;
	}

	public String getEnderecoServidor() {
		String endereco;
		try {
			Configuracoes conf = (Configuracoes) DBHelper.getHelper(context).getDaoFactory().getConfiguracoesDAO()
					.queryBuilder().queryForFirst();
			if (conf == null
					|| conf.getServidorSincronizacao() == null) {
				// A missing configuration or server, or a database error below, is logged and
				// yields an empty string instead of an exception.
				endereco = "";
				Log.e(getClass().getSimpleName(), context.getResources().getString(R.string.validar_endereco_servidor));
			} else {
				// For example, server "srv" with port 8080 gives "srv:8080".
				endereco = conf.getServidorSincronizacao().getServidor() + ":" + conf.getServidorSincronizacao().getPorta();
			}
		} catch (SQLException e) {
			endereco = "";
			Log.e(getClass().getSimpleName(), context.getResources().getString(R.string.erro_conexao_banco_generic_0007), e);
		}
		return endereco;
	}

	public Integer getNrRegistros() {
		Integer nrRegistros;
		try {
			Configuracoes conf = (Configuracoes) DBHelper.getHelper(context).getDaoFactory().getConfiguracoesDAO()
					.queryBuilder().queryForFirst();
			if (conf == null) {
				Log.e(getClass().getSimpleName(), context.getResources().getString(R.string.validar_endereco_servidor));
				// Zero stands for both a missing configuration row and, below, a database error.
				nrRegistros = 0;
			} else {
				nrRegistros = conf.getQuantidadeRegistros();
			}
		} catch (SQLException e) {
			nrRegistros = 0;
			Log.e(getClass().getSimpleName(), context.getResources().getString(R.string.erro_conexao_banco_generic_0007), e);
		}
		return nrRegistros;
	}
}
