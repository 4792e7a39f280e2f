/*
 * Entity for table modelo_check_list_item holding a description, an observation, a Short ativo
 * value and the id of its ModeloCheckList as a plain Long column. It is mapped to XML and JSON
 * under the field names and uses a caller-supplied identificador for equality and hashing.
 * toString shows its description.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "modelo_check_list_item")
@XStreamAlias("modelo_check_list_item")
public class ModeloCheckListItem implements Serializable {

    static private final long serialVersionUID = 6627715938972408520L;
    @DatabaseField(id = true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Long identificador;
    @DatabaseField
    @XStreamAlias("descricao")
    @JsonProperty("descricao")
    private String descricao;
    @DatabaseField
    @XStreamAlias("observacao")
    @JsonProperty("observacao")
    private String observacao;
    @DatabaseField
    @XStreamAlias("ativo")
    @JsonProperty("ativo")
    private Short ativo;
    /**
     * Kept as a bare id rather than a foreign ModeloCheckList, so finding the items of one model
     * means querying this column, and loading an item runs no query for the parent.
     */
    @DatabaseField
    @XStreamAlias("idModeloCheckList")
    @JsonProperty("idModeloCheckList")
    private Long idModeloCheckList;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(final Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(final String descricao) {
        this.descricao = descricao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(final String observacao) {
        this.observacao = observacao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Long getIdModeloCheckList() {
        return idModeloCheckList;
    }

    public void setIdModeloCheckList(Long idModeloCheckList) {
        this.idModeloCheckList = idModeloCheckList;
    }

    /**
     * Compares only identificador: two items with equal descriptions but different ids are not
     * equal, while two items with null ids are.
     */
    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof ModeloCheckListItem)) {
            return false;
        }
        ModeloCheckListItem castOther = (ModeloCheckListItem) other;
        return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    /**
     * Returns null when descricao has not been set.
     */
    @Override
    public String toString() {
        return getDescricao();
    }
}
