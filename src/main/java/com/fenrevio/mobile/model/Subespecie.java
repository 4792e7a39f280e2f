/*
 * Maps a row of the subespecie table through ORMLite, linking a description to the key held in
 * idEspecie. The caller supplies the key rather than having it generated, and equals and hashCode
 * compare only that key.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@DatabaseTable(tableName = "subespecie")
public class Subespecie implements Serializable {

    /**
     * With id = true, ORMLite does not assign this value, so it must be set before the row is
     * created.
     */
    @DatabaseField(id = true)
    private Long identificador;
    @DatabaseField
    private String descricao;
    @DatabaseField
    private Long idEspecie;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Long getIdEspecie() {
        return idEspecie;
    }

    public void setIdEspecie(Long idEspecie) {
        this.idEspecie = idEspecie;
    }

    /**
     * Shows the description alone, which is null until setDescricao is called.
     */
    @Override
    public String toString() {
        return getDescricao();
    }

    @Override
    public boolean equals(Object other) {
        // Null and every other type return false here.
        if (!(other instanceof Subespecie)) {
            return false;
        }
        Subespecie castOther = (Subespecie) other;
        return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

}
