/*
 * Holds one check-in/check-out place: descriptive text, a street address with a city id,
 * coordinates and an optional distance limit, persisted by ORMLite and mapped to sync XML and
 * JSON. The fields are plain data with no checks, so values arrive exactly as the sync data or
 * callers set them. Equality and hashing depend only on identificador, so two places with the same
 * id compare equal even with different coordinates.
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
 * Row of table local_check_in_out (place of a visit check-in/out), synced from local_check_in_out.txt.
 */
@DatabaseTable(tableName = "local_check_in_out")
@XStreamAlias("localCheckinout")
public class LocalCheckinout implements Serializable {

    private static final long serialVersionUID = 2437704602455757770L;

    /**
     * Primary key from the sync data rather than generated, so it must be set before the row is
     * created.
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
    @XStreamAlias("observacao")
    @JsonProperty("observacao")
    private String observacao;

    /**
     * Street, numero and bairro are stored as separate strings; numero is text, so values that are
     * not digits are kept as they are.
     */
    @DatabaseField
    @XStreamAlias("logradouro")
    @JsonProperty("logradouro")
    private String logradouro;

    @DatabaseField
    @XStreamAlias("numero")
    @JsonProperty("numero")
    private String numero;

    @DatabaseField
    @XStreamAlias("bairro")
    @JsonProperty("bairro")
    private String bairro;

    /**
     * Holds only the id of the city, not a loaded city object.
     */
    @DatabaseField
    @XStreamAlias("idCidade")
    @JsonProperty("idCidade")
    private Long idCidade;

    /**
     * Latitude and longitude are nullable Doubles, so a place may have no coordinates, and
     * unboxing either without a null check throws NullPointerException.
     */
    @DatabaseField
    @XStreamAlias("latitude")
    @JsonProperty("latitude")
    private Double latitude;

    @DatabaseField
    @XStreamAlias("longitude")
    @JsonProperty("longitude")
    private Double longitude;

    /**
     * Maximum distance from the place for a check-in/out; 0 or null = no limit.
     */
    @DatabaseField
    @XStreamAlias("distanciaLimite")
    @JsonProperty("distanciaLimite")
    private Double distanciaLimite;

    /**
     * ORMLite and Jackson create instances through this no-argument constructor.
     */
    public LocalCheckinout() {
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

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(String logradouro) {
        this.logradouro = logradouro;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public Long getIdCidade() {
        return idCidade;
    }

    public void setIdCidade(Long idCidade) {
        this.idCidade = idCidade;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getDistanciaLimite() {
        return distanciaLimite;
    }

    public void setDistanciaLimite(Double distanciaLimite) {
        this.distanciaLimite = distanciaLimite;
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
        if (obj instanceof LocalCheckinout) {
            LocalCheckinout other = (LocalCheckinout) obj;
            return new EqualsBuilder().append(this.getIdentificador(), other.getIdentificador()).isEquals();
        }
        // Only null or a non-LocalCheckinout reaches here, where Object.equals returns false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Built from the id only, matching equals; with HashCodeBuilder's 17 and 37, id 4 hashes
        // to 629 + 4 = 633.
        return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
    }
}
