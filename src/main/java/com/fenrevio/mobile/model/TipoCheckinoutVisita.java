/*
 * ORMLite entity for the check-in/check-out visit types, also read by XStream and Jackson under
 * the same field names. Identity rests on identificador alone, so equals and hashCode agree and
 * two instances loaded separately for the same id match.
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
 * Row of table tipo_check_in_out_visita, synced from tipo_check_in_out_visita.txt.
 */
@DatabaseTable(tableName = "tipo_check_in_out_visita")
@XStreamAlias("tipoCheckinoutVisita")
public class TipoCheckinoutVisita implements Serializable {

    /**
     * Fixed so that serialized instances stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1210323381916414838L;

    /**
     * Primary key taken from the data, not generated on the device: the caller sets it before the
     * row is saved.
     */
    @DatabaseField(id = true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Long identificador;

    @DatabaseField
    @XStreamAlias("descricao")
    @JsonProperty("descricao")
    private String descricao;

    public TipoCheckinoutVisita() {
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
        // Any other type falls back to Object.equals, which is identity, so comparing with a bare
        // id gives false, unlike TipoFrete.
        if (obj instanceof TipoCheckinoutVisita) {
            TipoCheckinoutVisita other = (TipoCheckinoutVisita) obj;
            // Example: ids 3 and 3 give true, null and null give true, null and 3 give false.
            return new EqualsBuilder().append(this.getIdentificador(), other.getIdentificador()).isEquals();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes only identificador to stay consistent with equals, so all instances with a null
        // id share one hash.
        return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
    }
}
