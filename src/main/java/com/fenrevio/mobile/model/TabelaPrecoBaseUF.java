/*
 * Links a base price table to a federative unit through two Long keys plus an active flag. Each
 * field maps under its own name to an ORMLite column, a Jackson 1 JSON property and an XStream
 * element. The key is supplied, not generated, and equals and hashCode rest on it alone.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "tabela_preco_base_uf")
@XStreamAlias("TabelaPrecoBaseUF")
public class TabelaPrecoBaseUF implements Serializable {

    /**
     * The same number is declared in TabelaPrecoBaseProd. Java serialization checks it only
     * against streams of this class, so the two do not interfere.
     */
    private static final long serialVersionUID = -425765486352077869L;

    @DatabaseField(id = true)
    @JsonProperty("identificador")
    @XStreamAlias("identificador")
    private Integer identificador;
    @DatabaseField
    @JsonProperty("idUnidadeFederativa")
    @XStreamAlias("idUnidadeFederativa")
    private Long idUnidadeFederativa;
    /**
     * Held as a Long here, while TabelaPrecoBaseProd holds its idTabelaPrecoBase as an Integer, so
     * moving values between the two needs a conversion.
     */
    @DatabaseField
    @JsonProperty("idTabelaPrecoBase")
    @XStreamAlias("idTabelaPrecoBase")
    private Long idTabelaPrecoBase;
    @DatabaseField
    @JsonProperty("ativo")
    @XStreamAlias("ativo")
    private String ativo;

    public Integer getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Integer identificador) {
        this.identificador = identificador;
    }

    public Long getIdUnidadeFederativa() {
        return idUnidadeFederativa;
    }

    public void setIdUnidadeFederativa(Long idUnidadeFederativa) {
        this.idUnidadeFederativa = idUnidadeFederativa;
    }

    public Long getIdTabelaPrecoBase() {
        return idTabelaPrecoBase;
    }

    public void setIdTabelaPrecoBase(Long idTabelaPrecoBase) {
        this.idTabelaPrecoBase = idTabelaPrecoBase;
    }

    public String getAtivo() {
        return ativo;
    }

    public void setAtivo(String ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object other) {
        if ((other instanceof TabelaPrecoBaseUF)) {
            TabelaPrecoBaseUF castOther = (TabelaPrecoBaseUF) other;
            return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
        } else {
            // Any argument that is not a TabelaPrecoBaseUF, null included, gets false from the
            // identity comparison.
            return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
