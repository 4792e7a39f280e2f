package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Row of table cidade, synced from cidade.txt. identificador is the IBGE city code
 * without its two-digit UF prefix.
 */
@DatabaseTable(tableName = "cidade")
@XStreamAlias("cidade")
public class Cidade implements Serializable {

    private static final long serialVersionUID = 2729831072666787203L;

    @DatabaseField(id = true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Long identificador;

    @DatabaseField
    @XStreamAlias("descricao")
    @JsonProperty("descricao")
    private String descricao;

    @DatabaseField
    @XStreamAlias("idUF")
    @JsonProperty("idUF")
    private Long idUF;

    public Cidade() {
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

    public Long getIdUF() {
        return idUF;
    }

    public void setIdUF(Long idUF) {
        this.idUF = idUF;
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
     * A String is read as a number (leading zeros allowed) and compared with identificador:
     * ClienteActivity selects a city by its IBGE code minus the two-digit UF prefix.
     * Text that is not a number never matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Cidade) {
            Cidade other = (Cidade) obj;
            return new EqualsBuilder().append(this.getIdentificador(), other.getIdentificador()).isEquals();
        } else if (obj instanceof Number) {
            Number other = (Number) obj;
            return new EqualsBuilder().append(this.getIdentificador(), Long.valueOf(other.longValue())).isEquals();
        } else if (obj instanceof String) {
            try {
                Long other = Long.valueOf(((String) obj).trim());
                return new EqualsBuilder().append(this.getIdentificador(), other).isEquals();
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
    }
}
