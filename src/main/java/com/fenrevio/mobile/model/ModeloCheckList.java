/*
 * Entity for table modelo_check_list with a description, an observation text and a Short ativo
 * value, mapped to XML and JSON under the same names. The identificador is supplied by the caller
 * and is the only field that equals and hashCode read. toString returns the description.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "modelo_check_list")
@XStreamAlias("modelo_check_list")
public class ModeloCheckList implements Serializable {

    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * instances fail to deserialize.
     */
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
    /**
     * Stored as a nullable Short, so the column and the XML or JSON value hold whatever number the
     * source sends; the class applies no rule to it.
     */
    @DatabaseField
    @XStreamAlias("ativo")
    @JsonProperty("ativo")
    private Short ativo;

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

    /**
     * instanceof admits subclasses and rejects null; after that only identificador is compared,
     * and two null ids count as equal.
     */
    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof ModeloCheckList)) {
            return false;
        }
        ModeloCheckList castOther = (ModeloCheckList) other;
        return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    /**
     * Returns null when descricao is unset.
     */
    @Override
    public String toString() {
        return getDescricao();
    }
}
