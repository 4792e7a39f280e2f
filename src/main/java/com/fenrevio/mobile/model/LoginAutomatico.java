/*
 * Holds the saved login details as a single ORMLite row in table login_automatico. Unlike the
 * synced model rows, it has no XStream or Jackson aliases, so it is stored only in the local
 * database. Identity is the identificador alone.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Row of table login_automatico: saved credentials for automatic login (local only).
 */
@DatabaseTable(tableName = "login_automatico")
public class LoginAutomatico implements Serializable {

    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 567183496657471322L;

    /**
     * Always 1: a single row is kept (LoginAutomaticoDAO).
     */
    @DatabaseField(id = true)
    private Long identificador;

    @DatabaseField
    private String login;

    @DatabaseField
    private String senha;

    /**
     * Company id saved with the login, kept as a bare Long rather than a loaded Empresa.
     */
    @DatabaseField
    private Long idEmpresa;

    /**
     * 1 = log in automatically with these credentials.
     */
    @DatabaseField
    private Integer loginAutomatico;

    /**
     * ORMLite needs this no-argument constructor to build the row when reading it.
     */
    public LoginAutomatico() {
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public Long getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Long idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public Integer getLoginAutomatico() {
        return loginAutomatico;
    }

    public void setLoginAutomatico(Integer loginAutomatico) {
        this.loginAutomatico = loginAutomatico;
    }

    /**
     * Equal when identificador matches (two null ids count as equal).
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LoginAutomatico) {
            LoginAutomatico other = (LoginAutomatico) obj;
            return new EqualsBuilder().append(this.getIdentificador(), other.getIdentificador()).isEquals();
        }
        // Only null or another type reaches here, so the result is false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hash uses only the id, like equals, so an id of 1 hashes to 17 * 37 + 1 = 630.
        return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
    }
}
