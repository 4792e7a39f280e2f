/*
 * Maps a row of table "unidade_federativa" to an object persisted by ORMLite and read or written
 * by XStream (element "UnidadeFederativa") and Jackson. equals accepts another instance, a Number
 * or a String, while hashCode reads only identificador.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "unidade_federativa")
@XStreamAlias("UnidadeFederativa")
public class UnidadeFederativa implements Serializable {

    private static final long serialVersionUID = 7680460356065874712L;

    @DatabaseField(id = true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Long identificador;
    @DatabaseField
    @XStreamAlias("sigla")
    @JsonProperty("sigla")
    private String sigla;

    /**
     * Held as a String, while identificador is a Long.
     */
    @DatabaseField
    @XStreamAlias("idPais")
    @JsonProperty("idPais")
    private String idPais;
        
    public UnidadeFederativa() {
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long pIdentificador) {
        this.identificador = pIdentificador;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String pDescricao) {
        this.sigla = pDescricao;
    }

    public String getIdPais() {
		return idPais;
	}

	public void setIdPais(String idPais) {
		this.idPais = idPais;
	}

	/**
	 * Returns sigla, so this is null when none was set.
	 */
	@Override
    public String toString() {
        return getSigla();
    }

    
    /**
     * Another instance matches on identificador. A Number is narrowed with intValue and boxed as a
     * Long first, so 7.9 matches identificador 7. A String is compared with sigla, so "AB" matches
     * an instance whose sigla is "AB". Anything else falls back to reference identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UnidadeFederativa) {
            UnidadeFederativa temp = (UnidadeFederativa) obj;
            return new EqualsBuilder().append(this.getIdentificador(), temp.getIdentificador()).isEquals();
        } else if (obj instanceof Number) {
            Number temp = (Number) obj;
            return new EqualsBuilder().append(this.getIdentificador(), Long.valueOf(temp.intValue())).isEquals();
        } else if (obj instanceof String) {
            String temp = (String)obj;
            return new EqualsBuilder().append(this.getSigla(), temp).isEquals();
        }
        return super.equals(obj);
    }

    /**
     * Built only from identificador with HashCodeBuilder's 17 and 37, so identificador 2 yields
     * 631 and null yields 629.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
    }
    
}
