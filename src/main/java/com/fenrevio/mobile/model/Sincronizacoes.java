/*
 * Stores rows through ORMLite, each with an update value and a key the database generates, and
 * equals and hashCode rest on that key alone. The table annotation names no table, so ORMLite
 * takes the table name from the class name, and renaming the class changes the mapped table.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@DatabaseTable
public class Sincronizacoes implements Serializable {

    @DatabaseField
    private Long dataAtualizacao;
    /**
     * Null until ORMLite inserts the row and writes the generated key back into the object.
     */
    @DatabaseField(generatedId = true)
    private Long identificador;

    public Long getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Long dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object other) {
        if ((other instanceof Sincronizacoes)) {
            Sincronizacoes castOther = (Sincronizacoes) other;
            return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
        } else {
            // Reached only for null or another type, where the identity comparison returns false.
            return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
