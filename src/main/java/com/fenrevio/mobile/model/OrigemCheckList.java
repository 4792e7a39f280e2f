/*
 * Maps one row of origem_check_list for ORMLite: an id set by the caller, a Long link named
 * idLocalCheckinout and a Short ativo, each also named for JSON and XML. Equality and hashing
 * depend only on identificador.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "origem_check_list")
public class OrigemCheckList implements Serializable {

	private static final long serialVersionUID = 6627715938972408520L;
	@DatabaseField(id = true)
	@JsonProperty(value = "identificador")
	@XStreamAlias(value = "identificador")
	private Long identificador;
	@DatabaseField
	@JsonProperty(value = "idLocalCheckinout")
	@XStreamAlias(value = "idLocalCheckinout")
	private Long idLocalCheckinout;
	/**
	 * A nullable Short, and no value of it is interpreted here.
	 */
	@DatabaseField
	@JsonProperty(value = "ativo")
	@XStreamAlias(value = "ativo")
	private Short ativo;

	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	public Long getIdLocalCheckinout() {
		return idLocalCheckinout;
	}

	public void setIdLocalCheckinout(Long idLocalCheckinout) {
		this.idLocalCheckinout = idLocalCheckinout;
	}

	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	/**
	 * Objects are matched only by identificador, so two instances with null ids are equal.
	 * Arguments that are not OrigemCheckList always give false, because they cannot be this
	 * object.
	 */
	public boolean equals(final Object obj) {
		if (obj instanceof OrigemCheckList) {
			final OrigemCheckList other = (OrigemCheckList) obj;
			return new EqualsBuilder().append(getIdentificador(), other.getIdentificador()).isEquals();
		} else {
			return super.equals(obj);
		}
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

}
