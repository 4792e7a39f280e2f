/*
 * Signs a user into a company, either from given arguments or from a stored automatic-login
 * record. doLogin requires the company's mobile options before it fills the shared StaticObjects
 * session with company, user and options and opens the main screen. loginAutomatico looks up the
 * saved user and company and hands them to doLogin.
 */
package com.fenrevio.mobile.util;

import android.content.Context;
import android.text.Html;
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.framework.main.MainActivity;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Empresa;
import com.fenrevio.mobile.model.LoginAutomatico;
import com.fenrevio.mobile.model.OpcoesMobile;
import com.fenrevio.mobile.model.Usuario;

import java.sql.SQLException;

public class UtilLogin {

	public static void doLogin(Context ctx, Usuario user, Empresa emp) throws SQLException {
		OpcoesMobile opcoes = UtilLogin.getOpcoesMobile(ctx, emp);
		// A missing options row and one whose permitirApenasClientesRep is unset both stop the
		// login with the same dialog, leaving the session untouched.
		if (opcoes == null) {
			DialogsHelper.showDialog(ctx, R.string.empresa_sem_opcoes_mobile_0017);
		} else if (opcoes.getPermitirApenasClientesRep() == null) {
			DialogsHelper.showDialog(ctx, R.string.empresa_sem_opcoes_mobile_0017);
		} else {
			if (opcoes.getMensagem() != null && opcoes.getMensagem().trim().length() > 0) {
				Toast.makeText(ctx, Html.fromHtml(opcoes.getMensagem()), Toast.LENGTH_LONG).show();
			}
			// The session is filled before MainActivity opens, so the next screen can read
			// company, user and options.
			StaticObjects.getInstance(ctx).setEmpresa(emp);
			StaticObjects.getInstance(ctx).setUsuario(user);
			StaticObjects.getInstance(ctx).setOpcoesMobile(UtilLogin.getOpcoesMobile(ctx, emp));
			MainActivity.goToActivity(ctx);
		}

	}

	private static OpcoesMobile getOpcoesMobile(Context ctx, Empresa emp) throws SQLException {
		return DBHelper.getHelper(ctx).getDaoFactory().getOpcoesMobileDAO().getOpcoesMobile(emp.getIdentificador());
	}

	public static boolean loginAutomatico(Context ctx) throws SQLException {
		boolean realizouLogin = false;
		LoginAutomatico login = DBHelper.getHelper(ctx).getDaoFactory().getLoginAutomaticoDAO().getLoginAutomatico();
		// Any nonzero flag enables automatic login; a missing record or a null flag counts as
		// disabled.
		if (login != null 
                        && login.getLoginAutomatico() != null 
                        && login.getLoginAutomatico().intValue() != 0) { // 0 = false
			Usuario user = DBHelper.getHelper(ctx).getDaoFactory().getUsuarioDAO().getUsuario(login.getLogin(), login.getSenha());
			if (user != null) {
				Empresa emp = DBHelper.getHelper(ctx).getDaoFactory().getEmpresaDAO().queryForId(login.getIdEmpresa().intValue());
				if (emp != null) {
					UtilLogin.doLogin(ctx, user, emp);
					// True once user and company are found, even if doLogin stopped at the options
					// dialog.
					realizouLogin = true;
				}
			}
		}
		return realizouLogin;
	}

}
