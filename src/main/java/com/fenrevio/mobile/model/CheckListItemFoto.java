/*
 * Keeps a photo entry for a CheckListItem in check_list_item_foto, holding the photo as a String
 * together with idMentorERP. Reading a row refreshes the linked item up to three levels deep,
 * which also reaches the item's own references. Identity is identificador alone.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@DatabaseTable(tableName = "check_list_item_foto")
public class CheckListItemFoto implements Serializable {

	private static final long serialVersionUID = 6627715938972408520L;

	/**
	 * Set by the caller: marked id, not generatedId.
	 */
	@DatabaseField(id = true)
	private Long identificador;
	@DatabaseField
	private String foto;
	@DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 3)
	private CheckListItem checkListItem;
	@DatabaseField
	private Long idMentorERP;

	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	public String getFoto() {
		return foto;
	}

	public void setFoto(String foto) {
		this.foto = foto;
	}

	public CheckListItem getCheckListItem() {
		return checkListItem;
	}

	public void setCheckListItem(CheckListItem checkListItem) {
		this.checkListItem = checkListItem;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof CheckListItemFoto) {
			CheckListItemFoto castOther = (CheckListItemFoto) obj;
			return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
		} else {
			return super.equals(obj);
		}
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

	@Override
	public String toString() {
		// Object.toString calls the overridden hashCode, so the text is the class name, '@' and
		// the hex of the id-based hash; identificador 5 hashes to 634 and prints ending in @27a.
		return super.toString();
	}

	public Long getIdMentorERP() {
		return idMentorERP;
	}

	public void setIdMentorERP(Long idMentorERP) {
		this.idMentorERP = idMentorERP;
	}

}
