package com.fenrevio.mobile.activities.framework.login;

import android.content.Intent;
import android.view.View;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.login.actions.BaseMenuReload;
import com.fenrevio.mobile.components.TouchButton;
import com.fenrevio.mobile.components.TouchCheckBox;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.components.TouchSpinner;
import com.fenrevio.mobile.model.Empresa;
import com.fenrevio.mobile.model.Usuario;
import com.fenrevio.mobile.util.StringUtil;
import com.fenrevio.mobile.util.UtilLogin;

/**
 * The program's start: company, login and password, and the automatic login of the last user.
 */
public class LoginActivity extends BaseActivity {

    private TouchSpinner cmbEmpresa;
    private TouchEditText txtLogin;
    private TouchEditText txtSenha;
    private TouchCheckBox chcLoginAutomatico;
    private TouchButton btnEntrar;

    public LoginActivity() {
        super(R.layout.activity_login, R.menu.menu_activity_login);
    }

    @Override
    public void initViews() {
        cmbEmpresa = (TouchSpinner) findViewById(R.id.cmbEmpresa);
        txtLogin = (TouchEditText) findViewById(R.id.txtLogin);
        txtSenha = (TouchEditText) findViewById(R.id.txtSenha);
        chcLoginAutomatico = (TouchCheckBox) findViewById(R.id.chcLoginAutomatico);
        btnEntrar = (TouchButton) findViewById(R.id.btnEntrar);
        // login and password are compared as typed
        txtLogin.setAllCaps(false);
        txtSenha.setAllCaps(false);
        cmbEmpresa.setFirstPosString(false);
    }

    @Override
    public void initEvents() {
        btnEntrar.setOnClickListener(this);
    }

    @Override
    public void initOthersProperties() {
        getActionBarThouchApp().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void initMenu() {
        addMenuAction(R.id.action_reload, new BaseMenuReload());
    }

    @Override
    public void afterShow() {
        try {
            cmbEmpresa.loadData(getDaoFactory().getEmpresaDAO());
        } catch (Exception e) {
            logError(e);
            showMsgDialog(R.string.erro_conexao_banco_generic_0007);
        }
    }

    /**
     * Logs in automatically when the stored login says so, except when the screen is reopened by
     * exit or after a sync (CLEAR_TOP), which would log straight back in.
     */
    @Override
    public void processOnShow() {
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
            try {
                UtilLogin.loginAutomatico(this);
            } catch (Exception e) {
                logError(e);
                showMsgDialog(R.string.erro_conexao_banco_generic_0007);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnEntrar) {
            entrar();
        }
    }

    private void entrar() {
        Empresa emp = (Empresa) cmbEmpresa.getSelectedObject();
        if (!validadeData(emp)) {
            showMsgDialog(R.string.login_selecione_empresa);
        } else if (!validadeData(txtLogin.getString())) {
            showMsgDialog(R.string.login_informe_login);
        } else {
            try {
                Usuario user = getDaoFactory().getUsuarioDAO().getUsuario(txtLogin.getString(), StringUtil.md5(txtSenha.getString()));
                if (user == null) {
                    showMsgDialog(R.string.login_usuario_senha_invalidos);
                } else {
                    if (chcLoginAutomatico.isChecked()) {
                        getDaoFactory().getLoginAutomaticoDAO().saveLoginAutomatico(user.getLogin(), user.getSenha(), emp, 1);
                    }
                    UtilLogin.doLogin(this, user, emp);
                }
            } catch (Exception e) {
                logError(e);
                showMsgDialog(R.string.erro_conexao_banco_generic_0007);
            }
        }
    }
}
