package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Row of table servidor_sincronizacao: a sync server the user can pick (address = servidor:porta).
 */
@DatabaseTable(tableName = "servidor_sincronizacao")
public class ServidorSincronizacao implements Serializable {

    private static final long serialVersionUID = 1606043642737845198L;

    /**
     * Generated locally; rows are created on the device, not synced.
     */
    @DatabaseField(generatedId = true)
    private Long identificador;

    @DatabaseField
    private String nome;

    @DatabaseField
    private String servidor;

    @DatabaseField
    private Integer porta;

    public ServidorSincronizacao() {
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getServidor() {
        return servidor;
    }

    public void setServidor(String servidor) {
        this.servidor = servidor;
    }

    public Integer getPorta() {
        return porta;
    }

    public void setPorta(Integer porta) {
        this.porta = porta;
    }

    /**
     * Text shown by spinners and lists; null while nome is unset.
     */
    @Override
    public String toString() {
        return nome;
    }

    /**
     * Equal when identificador matches (two null ids count as equal).
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ServidorSincronizacao) {
            ServidorSincronizacao other = (ServidorSincronizacao) obj;
            return new EqualsBuilder().append(this.getIdentificador(), other.getIdentificador()).isEquals();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
    }
}
