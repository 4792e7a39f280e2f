/*
 * Holds one company row: ORMLite stores it in table empresa, while XStream and Jackson map it to
 * and from the sync data under the names given in the annotations. Only identificador defines
 * identity, for both equals and hashCode.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Row of table empresa (company the user logs into), synced from empresa.txt.
 */
@DatabaseTable(tableName = "empresa")
@XStreamAlias("empresa")
public class Empresa implements Serializable {

    private static final long serialVersionUID = 2715995201705298953L;

    /**
     * Primary key taken from the sync data rather than generated, so it must be set before the row
     * is saved.
     */
    @DatabaseField(id = true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Long identificador;

    @DatabaseField
    @XStreamAlias("nome")
    @JsonProperty("nome")
    private String nome;

    public Empresa() {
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
        if (obj instanceof Empresa) {
            Empresa other = (Empresa) obj;
            return new EqualsBuilder().append(this.getIdentificador(), other.getIdentificador()).isEquals();
        }
        // Reached only for null or a non-Empresa, so Object.equals returns false here.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37, so a null id gives 629 and id 5 gives
        // 629 + 5 = 634.
        return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
    }
}
