/*
 * Maps one row of table "unidade_fat_cliente" to an object that ORMLite persists and that XStream
 * (element "unidade") and Jackson read and write. Most fields use the same name in the table, the
 * XML and the JSON. Identity rests on identificador alone: equals and hashCode both read only that
 * field, so the other fields never affect a comparison.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "unidade_fat_cliente")
@XStreamAlias("unidade")
public class UnidadeFatCliente implements Serializable {
	
	/**
	 * Marked non-persisted so ORMLite creates no column for the serialization version constant.
	 */
	@DatabaseField(persisted=false)
    private static final long serialVersionUID = 6627715938972408520L;
    @DatabaseField(id = true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Long identificador;
    @DatabaseField
    @XStreamAlias("nome")
    @JsonProperty("nome")
    private String nome;
    /**
     * Stored under column "cliente_id", and the only data field with no XStream or Jackson
     * annotation.
     */
    @DatabaseField(columnName = "cliente_id")
    private Long idCliente;
    @DatabaseField
    @XStreamAlias("inscEstadual")
    @JsonProperty("inscEstadual")
    private String inscEstadual;
    @DatabaseField
    @XStreamAlias("idUFUnidadeFat")
    @JsonProperty("idUFUnidadeFat")
    private Long idUFUnidadeFat;
    @DatabaseField
    @XStreamAlias("idCidadeUnidadeFat")
    @JsonProperty("idCidadeUnidadeFat")
    private Long idCidadeUnidadeFat;

    public UnidadeFatCliente() {
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long pIdentificador) {
        this.identificador = pIdentificador;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String pDescricao) {
        this.nome = pDescricao;
    }

    /**
     * Returns nome as it stands, so this yields null when no name was set.
     */
    @Override
    public String toString() {
        return nome;
    }

    public String getInscEstadual() {
        return inscEstadual;
    }

    public void setInscEstadual(String pInscEstadual) {
        this.inscEstadual = pInscEstadual;
    }

    /**
     * Two instances that both lack an identificador are equal, because EqualsBuilder treats two
     * nulls as a match. Any other type goes to Object.equals, which compares references.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UnidadeFatCliente) {
            UnidadeFatCliente temp = (UnidadeFatCliente) obj;
            return new EqualsBuilder().append(this.getIdentificador(), temp.getIdentificador()).isEquals();
        }
        return super.equals(obj);
    }

    /**
     * HashCodeBuilder starts at 17 and multiplies by 37 before adding the Long's hash. So
     * identificador 5 gives 634 and null gives 629, which matches equals.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
    }

    public Long getIdUFUnidadeFat() {
        return idUFUnidadeFat;
    }

    public void setIdUFUnidadeFat(Long pIdUFUnidadeFat) {
        this.idUFUnidadeFat = pIdUFUnidadeFat;
    }

    public Long getIdCidadeUnidadeFat() {
        return idCidadeUnidadeFat;
    }

    public void setIdCidadeUnidadeFat(Long pIdCidadeUnidadeFat) {
        this.idCidadeUnidadeFat = pIdCidadeUnidadeFat;
    }

    public Long getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(Long pIdCliente) {
        this.idCliente = pIdCliente;
    }
}
