/*
 * Maps one row of origem_check_list_ch_list, which pairs idModeloCheckList with idOrigemCheckList.
 * Both are plain Long columns rather than ORMLite foreign objects, so loading a row never fetches
 * either side. The caller assigns the id, and equals and hashCode use only that id.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "origem_check_list_ch_list")
@XStreamAlias(value = "origem_check_list_ch_list")
public class OrigemCheckListChList implements Serializable {
	private static final long serialVersionUID = 6627715938972408520L;
	/**
	 * The key is assigned by the caller (id = true) and is not generated on insert.
	 */
	@DatabaseField(id = true)
	@JsonProperty(value = "identificador")
	@XStreamAlias(value = "identificador")
	private Long identificador;
	@DatabaseField
	@JsonProperty(value = "idModeloCheckList")
	@XStreamAlias(value = "idModeloCheckList")
	private Long idModeloCheckList;
	/**
	 * This is only a number: nothing here checks that a matching OrigemCheckList row exists.
	 */
	@DatabaseField
	@JsonProperty(value = "idOrigemCheckList")
	@XStreamAlias(value = "idOrigemCheckList")
	private Long idOrigemCheckList;

	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	public Long getIdModeloCheckList() {
		return idModeloCheckList;
	}

	public void setIdModeloCheckList(Long idModeloCheckList) {
		this.idModeloCheckList = idModeloCheckList;
	}

	public Long getIdOrigemCheckList() {
		return idOrigemCheckList;
	}

	public void setIdOrigemCheckList(Long idOrigemCheckList) {
		this.idOrigemCheckList = idOrigemCheckList;
	}

	public boolean equals(final Object obj) {
		if (obj instanceof OrigemCheckListChList) {
			final OrigemCheckListChList other = (OrigemCheckListChList) obj;
			return new EqualsBuilder().append(getIdentificador(), other.getIdentificador()).isEquals();
		} else {
			return super.equals(obj);
		}
	}

	/**
	 * The hash matches equals: an id of 12 hashes to 17*37+12 = 641, and a null id hashes to 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}
}
