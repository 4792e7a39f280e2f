/*
 * Maps one row of rota_cliente with ORMLite and exposes its fields to XML through XStream aliases
 * and to JSON through Jackson. idRepresentante and idPessoaRepresentante are plain Long columns
 * rather than ORMLite foreign fields, so loading a route loads no related row. equals and hashCode
 * use only identificador.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * XStream reads and writes this class as the rotaCliente element.
 */
@DatabaseTable(tableName = "rota_cliente")
@XStreamAlias("rotaCliente")
public class RotaCliente implements java.io.Serializable {

    /**
     * This is the primary key, with id = true and no generation, so the value must be assigned
     * before the row is created.
     */
    @DatabaseField(id = true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Long identificador;
    
    @DatabaseField
    @XStreamAlias("descricao")
    @JsonProperty("descricao")
    private String descricao;
    
    @DatabaseField
    @XStreamAlias("idRepresentante")
    @JsonProperty("idRepresentante")
    private Long idRepresentante;
    
    @DatabaseField
    @XStreamAlias("idPessoaRepresentante")
    @JsonProperty("")
    private Long idPessoaRepresentante;
    
    public RotaCliente() {
        
    }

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

    public Long getIdRepresentante() {
        return idRepresentante;
    }

    public void setIdRepresentante(Long idRepresentante) {
        this.idRepresentante = idRepresentante;
    }

    public Long getIdPessoaRepresentante() {
        return idPessoaRepresentante;
    }

    public void setIdPessoaRepresentante(Long idPessoaRepresentante) {
        this.idPessoaRepresentante = idPessoaRepresentante;
    }
    
    @Override
    public boolean equals(java.lang.Object other) {
        // Any argument that is not a RotaCliente, null included, goes to Object.equals and
        // compares false.
        if (!(other instanceof RotaCliente)) {
            return super.equals(other);
        }

        RotaCliente castOther = (RotaCliente) other;
        // Two routes are equal when their identificador values match, including when both are
        // null.
        return new org.apache.commons.lang3.builder.EqualsBuilder()
                .append(this.getIdentificador(), castOther.getIdentificador())
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal objects share a hash.
        return new org.apache.commons.lang3.builder.HashCodeBuilder()
                .append(getIdentificador())
                .toHashCode();
    }
}
