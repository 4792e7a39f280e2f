package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Persisted with ORMLite and mapped for XStream and Jackson through the aliases on each field.
 */
@XStreamAlias("checkInUnidFatCliente")
@DatabaseTable(tableName = "checkin_unid_fat_cliente")
public class CheckInUnidFatCliente implements Serializable {
    /**
     * The database assigns this on insert, so it stays null until the record is saved.
     */
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    @DatabaseField(generatedId = true)
    private Long identificador;
    /**
     * Loading a check-in also loads its type, but refresh stops at one level, so the type's own
     * foreign fields stay unloaded.
     */
    @JsonProperty("tipoCheckIn")
    @XStreamAlias("tipoCheckIn")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1, columnName = "tipo_checkin_unid_fat_cliente_id")
    private TipoCheckInUnidFatCliente tipoCheckInUnidFatCliente;
    @XStreamAlias("dataCheckIn")
    @JsonProperty("dataCheckIn")
    @DatabaseField
    private Long dataCheckIn;
    @XStreamAlias("idUnidadeFatCliente")
    @JsonProperty("idUnidadeFatCliente")
    @DatabaseField
    private Long idUnidadeFatCliente;
    @XStreamAlias("descricao")
    @JsonProperty("descricao")
    @DatabaseField
    private String descricao;
    @XStreamAlias("idRepresentante")
    @JsonProperty("idRepresentante")
    @DatabaseField
    private Long idRepresentante;

    /**
     * Returns the identificador.
     *
     * @return Long
     */
    public Long getIdentificador() {
        return identificador;
    }

    /**
     * Sets the identificador.
     *
     * @param identificador The identificador to set
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the dataCheckIn.
     *
     * @return Long
     */
    public Long getDataCheckIn() {
        return dataCheckIn;
    }

    /**
     * Sets the dataCheckIn.
     *
     * @param dataCheckIn The dataCheckIn to set
     */
    public void setDataCheckIn(Long dataCheckIn) {
        this.dataCheckIn = dataCheckIn;
    }

    /**
     * Returns the idUnidadeFatCliente.
     *
     * @return Long
     */
    public Long getIdUnidadeFatCliente() {
        return idUnidadeFatCliente;
    }

    /**
     * Sets the idUnidadeFatCliente.
     *
     * @param idUnidadeFatCliente The idUnidadeFatCliente to set
     */
    public void setIdUnidadeFatCliente(Long idUnidadeFatCliente) {
        this.idUnidadeFatCliente = idUnidadeFatCliente;
    }

    /**
     * Returns the descricao.
     *
     * @return String
     */
    public String getDescricao() {
        return descricao;
    }

    /**
     * Sets the descricao.
     *
     * @param descricao The descricao to set
     */
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Returns the idRepresentante.
     *
     * @return Long
     */
    public Long getIdRepresentante() {
        return idRepresentante;
    }

    /**
     * Sets the idRepresentante.
     *
     * @param idRepresentante The idRepresentante to set
     */
    public void setIdRepresentante(Long idRepresentante) {
        this.idRepresentante = idRepresentante;
    }

    /**
     * Returns the tipoCheckInUnidFatCliente.
     *
     * @return TipoCheckInUnidFatCliente
     */
    public TipoCheckInUnidFatCliente getTipoCheckInUnidFatCliente() {
        return tipoCheckInUnidFatCliente;
    }

    /**
     * Sets the tipoCheckInUnidFatCliente.
     *
     * @param tipoCheckInUnidFatCliente The tipoCheckInUnidFatCliente to set
     */
    public void setTipoCheckInUnidFatCliente(TipoCheckInUnidFatCliente tipoCheckInUnidFatCliente) {
        this.tipoCheckInUnidFatCliente = tipoCheckInUnidFatCliente;
    }

    /**
     * Equality rests on identificador alone, so a saved row and a fresh copy loaded later compare
     * equal. Two instances whose identificador are both null also compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        // Any other type, and null, falls back to identity comparison, which always yields false
        // here.
        if (obj instanceof CheckInUnidFatCliente == false) {
            return super.equals(obj);
        }

        CheckInUnidFatCliente other = (CheckInUnidFatCliente) obj;

        return new EqualsBuilder()
                .append(this.getIdentificador(), other.getIdentificador())
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same single field equals compares, so equal instances land in the same hash
        // bucket. Changing identificador after insertion into a hash set strands the entry.
        return new HashCodeBuilder()
                .append(this.getIdentificador())
                .toHashCode();
    }
}
