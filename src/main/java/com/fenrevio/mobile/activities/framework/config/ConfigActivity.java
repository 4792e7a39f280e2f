/*
 * Form screen for the single Configuracoes record, covering the sync server spinner, the
 * records-per-package number and the automatic login checkbox. Each time the screen resumes, or
 * returns from an activity it launched, afterShow reloads the spinner with every stored server.
 * newAction then reloads the first configuration row and the login flag and shows them. This order
 * matters because selecting the stored server needs the spinner's adapter in place. Unchecking
 * automatic login deletes the stored login at once. Confirming saves through the base class and
 * closes the screen, and the menu offers editing a server, adding one or clearing the database.
 */
package com.fenrevio.mobile.activities.framework.config;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseFormActivity;
import com.fenrevio.mobile.activities.framework.config.actions.BaseMenuClearDatabase;
import com.fenrevio.mobile.activities.framework.config.actions.BaseMenuEditarServidor;
import com.fenrevio.mobile.activities.framework.config.actions.BaseMenuNovoServidor;
import com.fenrevio.mobile.activities.listadapters.SpinnerAdapter;
import com.fenrevio.mobile.components.TouchCheckBox;
import com.fenrevio.mobile.components.TouchEditInteger;
import com.fenrevio.mobile.components.TouchSpinner;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Configuracoes;
import com.fenrevio.mobile.model.LoginAutomatico;
import com.fenrevio.mobile.model.ServidorSincronizacao;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.util.ValidateUtil;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

/**
 * Activity para edição das configurações do usuário
 *
 */
public class ConfigActivity extends BaseFormActivity {

	private TouchSpinner cmbServidorSincronizacao;
	private TouchEditInteger txtNrRegistros;
	private TouchCheckBox chcLoginAutomatico;

	/**
	 * The layout and menu resources are handed to BaseFormActivity.
	 */
	public ConfigActivity() {
		super(R.layout.activity_config, R.menu.menu_activity_config);
	}

	@Override
	public void initMenu() {
		// Each menu id is bound to the action object that runs when that item is chosen.
		addMenuAction(R.id.action_editar, new BaseMenuEditarServidor());
		addMenuAction(R.id.action_novo, new BaseMenuNovoServidor());
		addMenuAction(R.id.action_clear_database, new BaseMenuClearDatabase());
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// remove o login automatico quando desmarcado
		if (!chcLoginAutomatico.isChecked()) {
			try {
				getDaoFactory().getLoginAutomaticoDAO().deleteLoginAutomatico();
			} catch (SQLException e) {
				LoggerUtil.logError(this.getClass().getCanonicalName(), e.getMessage(), e);
				showMsgDialog(R.string.erro_conectar_banco_generico_0031);
			}
		}
	}

	@Override
	public void newAction() {
		try {
			// Takes the first configuration row. If the table is empty this is null, nothing is
			// shown, and screenToCurrentObject later builds a new record.
			setCurrentObject((Serializable) getDaoFactory().getConfiguracoesDAO().queryBuilder().queryForFirst());

			// carrega login automatico
			LoginAutomatico l = DBHelper.getHelper(this).getDaoFactory().getLoginAutomaticoDAO().getLoginAutomatico();
			// Checked only when the stored flag is exactly 1. A missing row, a null flag or any
			// other value such as 0 leaves it unchecked.
			if (l != null && l.getLoginAutomatico() != null && l.getLoginAutomatico().intValue() == 1) {
				chcLoginAutomatico.setChecked(true);
			} else {
				chcLoginAutomatico.setChecked(false);
			}

			// mostra na tela
			currentObjectToScreen();
		} catch (Exception e) {
			logError(e);
			showMsgDialog(R.string.erro_conectar_banco_generico_0031);
		}
	}

	@Override
	public Class getCurrentObjectClass() {
		return Configuracoes.class;
	}

	public static void goToConfigActivity(Activity parent) {
		Intent i = new Intent(parent, ConfigActivity.class);
		// Uses request code 0, so the parent's onActivityResult receives the outcome.
		parent.startActivityForResult(i, 0);
	}

	@Override
	public void initViews() {
		cmbServidorSincronizacao = (TouchSpinner) findViewById(R.id.cmbIpServidor);
		txtNrRegistros = (TouchEditInteger) findViewById(R.id.txtNrRegistrosPacote);
		chcLoginAutomatico = (TouchCheckBox) findViewById(R.id.chcLoginAutomatico);
	}

	@Override
	public void initEvents() {
		chcLoginAutomatico.setOnCheckedChangeListener(this);
	}

	@Override
	public void initOthersProperties() {
	}

	@Override
	public boolean isValidBefore() throws Exception {
		Configuracoes configuracoes = (Configuracoes) getCurrentObject();

		// A selected server that fails validadeData blocks the save with the IP message.
		if (!ValidateUtil.validadeData(configuracoes.getServidorSincronizacao())) {
			showMsgDialog(R.string.validar_ip);
			return false;
		}
		return true;
	}

	@Override
	public TouchBaseDAO getDao() {
		return getDaoFactory().getConfiguracoesDAO();
	}

	@Override
	public void currentObjectToScreen() throws Exception {
		if (getCurrentObject() != null && getCurrentObject() instanceof Configuracoes) {
			Configuracoes configuracoes = (Configuracoes) getCurrentObject();

			txtNrRegistros.setInteger(configuracoes.getQuantidadeRegistros());
			// Selection by object depends on the adapter that afterShow set.
			cmbServidorSincronizacao.setSelection(configuracoes.getServidorSincronizacao());
		}
	}

	@Override
	public Serializable screenToCurrentObject() {
		Configuracoes configuracoes = (Configuracoes) getCurrentObject();
		// Covers an empty configuration table by creating a fresh record.
		if (configuracoes == null) {
			configuracoes = new Configuracoes();
		}

		// This is null when the spinner has no selection.
		configuracoes.setServidorSincronizacao((ServidorSincronizacao) cmbServidorSincronizacao.getSelectedObject());
		configuracoes.setQuantidadeRegistros(txtNrRegistros.getInteger());
		return configuracoes;
	}

	@Override
	public void afterShow() {
		super.afterShow();

		try {
			// Every server row is loaded, and a new adapter replaces the previous one on each
			// call.
			List listNats = getDaoFactory().getServidorSincronizacaoDAO().queryForAll();

			SpinnerAdapter adp = new SpinnerAdapter(this, R.layout.spinner_layout, listNats);
			adp.setDropDownViewResource(android.R.layout.simple_spinner_item);
			cmbServidorSincronizacao.setAdapter(adp);
		} catch (SQLException e) {
			logError(e);
			showMsgDialog(R.string.erro_conectar_banco_generico_0031);
		}

	}

	@Override
	public void afterCreate() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Reloading on every resume replaces unsaved screen edits with the stored values.
			afterShow();
			newAction();
		} catch (Exception e) {
			logError(e);
		}

	}

	@Override
	public void confirmAction() throws Exception {
		// finish is reached only if the base save returns normally; an exception keeps the screen
		// open.
		super.confirmAction();
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Refreshes the spinner so servers added or edited on the launched screen appear.
		afterShow();
		newAction();
	}

}
