/*
 * Maps one row of rota_cliente_item with ORMLite and binds its fields to XML via XStream and to
 * JSON via Jackson. It refers to its RotaCliente only through the Long idRotaCliente, and it holds
 * idUnidadeFatCliente the same way, so callers must look up those rows themselves. Equality rests
 * on identificador.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * XStream reads and writes this class as the rotaClienteItem element.
 */
@DatabaseTable(tableName = "rota_cliente_item")
@XStreamAlias("rotaClienteItem")
public class RotaClienteItem implements java.io.Serializable {

    @DatabaseField(id = true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Long identificador;
    
    /**
     * This is a Short column, so its values range from -32768 to 32767. The class itself imposes
     * no order or uniqueness on it.
     */
    @DatabaseField
    @XStreamAlias("nrSequencial")
    @JsonProperty("nrSequencial")
    private Short nrSequencial;
    
    @DatabaseField
    @XStreamAlias("idUnidadeFatCliente")
    @JsonProperty("idUnidadeFatCliente")
    private Long idUnidadeFatCliente;
    
    @DatabaseField
    @XStreamAlias("observacao")
    @JsonProperty("observacao")
    private String observacao;
    
    /**
     * Holds a RotaCliente identificador as a raw value. ORMLite neither loads the referenced row
     * nor ties this column to rota_cliente.
     */
    @DatabaseField
    @XStreamAlias("idRotaCliente")
    @JsonProperty("idRotaCliente")
    private Long idRotaCliente;
    
    public RotaClienteItem() {
        
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getNrSequencial() {
        return nrSequencial;
    }

    public void setNrSequencial(Short nrSequencial) {
        this.nrSequencial = nrSequencial;
    }

    public Long getIdUnidadeFatCliente() {
        return idUnidadeFatCliente;
    }

    public void setIdUnidadeFatCliente(Long idUnidadeFatCliente) {
        this.idUnidadeFatCliente = idUnidadeFatCliente;
    }

    public Long getIdRotaCliente() {
        return idRotaCliente;
    }

    public void setIdRotaCliente(Long idRotaCliente) {
        this.idRotaCliente = idRotaCliente;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }
    
    @Override
    public boolean equals(java.lang.Object other) {
        // Any argument that is not a RotaClienteItem, null included, falls through to
        // Object.equals and compares false.
        if (!(other instanceof RotaClienteItem)) {
            return super.equals(other);
        }

        RotaClienteItem castOther = (RotaClienteItem) other;
        // Two items are equal when their identificador values match, including when both are null.
        return new org.apache.commons.lang3.builder.EqualsBuilder()
                .append(this.getIdentificador(), castOther.getIdentificador())
                .isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from identificador only, consistent with equals.
        return new org.apache.commons.lang3.builder.HashCodeBuilder()
                .append(getIdentificador())
                .toHashCode();
    }
}
