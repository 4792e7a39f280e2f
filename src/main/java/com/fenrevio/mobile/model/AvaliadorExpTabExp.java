package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Row of table avaliador_exp_tab_exp (lookup table used by expressions; its values are
 * AvaliadorExpTabExpValor rows whose idAvaliadorExpTabExpValor points here).
 */
@DatabaseTable(tableName = "avaliador_exp_tab_exp")
@XStreamAlias("avaliadorExpTabExp")
public class AvaliadorExpTabExp implements Serializable {

    private static final long serialVersionUID = 2192261639528621071L;

    @DatabaseField(id = true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Long identificador;

    @DatabaseField
    @XStreamAlias("descricao")
    @JsonProperty("descricao")
    private String descricao;

    public AvaliadorExpTabExp() {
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

    /**
     * Text shown by spinners and lists; null while descricao is unset.
     */
    @Override
    public String toString() {
        return descricao;
    }

    /**
     * Equal when identificador matches (two null ids count as equal).
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AvaliadorExpTabExp) {
            AvaliadorExpTabExp other = (AvaliadorExpTabExp) obj;
            return new EqualsBuilder().append(this.getIdentificador(), other.getIdentificador()).isEquals();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
    }
}
