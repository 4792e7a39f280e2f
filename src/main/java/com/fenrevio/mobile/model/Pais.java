/*
 * Maps one row of the pais table for ORMLite, pairing an identificador set by the caller with a
 * pais string, and both keep the same name in JSON and XML.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "pais")
@XStreamAlias(value = "pais")
public class Pais implements Serializable {

	private static final long serialVersionUID = 7414938189336306918L;

	@DatabaseField(id = true)
	@JsonProperty(value = "identificador")
	@XStreamAlias(value = "identificador")
	private Long identificador;
	@DatabaseField
	@JsonProperty(value = "pais")
	@XStreamAlias(value = "pais")
	private String pais;

	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	/**
	 * Equality ignores the pais text: two objects with the same identificador are equal even when
	 * their names differ, and two objects whose ids are both null are also equal.
	 */
	public boolean equals(final Object obj) {
		if (obj instanceof Pais) {
			final Pais other = (Pais) obj;
			return new EqualsBuilder().append(getIdentificador(), other.getIdentificador()).isEquals();
		} else {
			return super.equals(obj);
		}
	}

	/**
	 * Uses the same single field as equals, so equal objects always share a hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

}
