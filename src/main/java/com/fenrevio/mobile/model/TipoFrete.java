package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Row of table tipo_frete (freight type), synced from tipo_frete.txt.
 */
@DatabaseTable(tableName = "tipo_frete")
@XStreamAlias("tipoFrete")
public class TipoFrete implements Serializable {

    private static final long serialVersionUID = 1860065658119461739L;

    @DatabaseField(id = true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Integer identificador;

    @DatabaseField
    @XStreamAlias("descricao")
    @JsonProperty("descricao")
    private String descricao;

    @DatabaseField
    @XStreamAlias("percFrete")
    @JsonProperty("percFrete")
    private Double percFrete;

    public TipoFrete() {
    }

    public Integer getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Integer identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getPercFrete() {
        return percFrete;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete;
    }

    /**
     * Text shown by spinners and lists; null while descricao is unset.
     */
    @Override
    public String toString() {
        return descricao;
    }

    /**
     * Equal when identificador matches (two null ids count as equal).
     * A bare Number is also accepted and compared by its value, because spinners
     * are given plain ids in setSelection and test item.equals(id).
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TipoFrete) {
            TipoFrete other = (TipoFrete) obj;
            return new EqualsBuilder().append(this.getIdentificador(), other.getIdentificador()).isEquals();
        } else if (obj instanceof Number) {
            Number other = (Number) obj;
            return new EqualsBuilder().append(this.getIdentificador(), Integer.valueOf(other.intValue())).isEquals();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
    }
}
