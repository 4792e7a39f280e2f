/*
 * Entity with an id, a description and an ativo text value, stored by ORMLite in table
 * meio_pagamento and mapped to XML by XStream and to JSON by Jackson under the field names. The
 * caller supplies the id, equality and hashing use only that id, and toString shows the
 * description.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "meio_pagamento")
@XStreamAlias("meio_pagamento")
public class MeioPagamento implements Serializable {

    /**
     * The XStream and Jackson names are fixed strings, so renaming this field leaves the XML and
     * JSON keys unchanged while the ORMLite column follows the new field name.
     */
    @DatabaseField(id = true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Long identificador;
    @DatabaseField
    @XStreamAlias("descricao")
    @JsonProperty("descricao")
    private String descricao;
    /**
     * ativo is kept as free text here; the class neither checks nor converts its value.
     */
    @DatabaseField
    @XStreamAlias("ativo")
    @JsonProperty("ativo")
    private String ativo;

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

    /**
     * Returns the description directly, so it yields null when descricao is unset.
     */
    @Override
    public String toString() {
        return getDescricao();
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof MeioPagamento)) {
            return false;
        }
        MeioPagamento castOther = (MeioPagamento) other;
        return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    /**
     * @return the ativo
     */
    public String getAtivo() {
        return ativo;
    }

    /**
     * @param ativo the ativo to set
     */
    public void setAtivo(String ativo) {
        this.ativo = ativo;
    }
}
