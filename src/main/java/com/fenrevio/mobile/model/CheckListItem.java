/*
 * Stores one answered line of a checklist in check_list_item: the model line it answers, the
 * chosen CheckListOpcao and ModeloCheckListItemOpcao, an observacao and two Short flags. Its
 * checkList column is the link that the eager collection in CheckList follows. An item therefore
 * appears in its parent's itensCheckList only once this field is set and the item is saved.
 * Equality and hashing use identificador only.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@DatabaseTable(tableName = "check_list_item")
public class CheckListItem implements Serializable {

	private static final long serialVersionUID = 6627715938972408520L;

	/**
	 * Set by the caller, not generated; CheckListItemFoto rows refer to an item through this
	 * value.
	 */
	@DatabaseField(id = true)
	private Long identificador;
	@DatabaseField
	private String observacao;
	/**
	 * Starts at 0 rather than null, so a freshly built item reads 0 until setInformadoFoto is
	 * called.
	 */
	@DatabaseField
	private Short informadoFoto = 0;
	@DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1)
	private ModeloCheckListItem modeloCheckListItem;
	@DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1)
	private CheckListOpcao checkListOpcao;
	@DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1)
	private ModeloCheckListItemOpcao modeloCheckListItemOpcao;
	/**
	 * Refresh stops at one level here, so reading an item loads its parent CheckList but goes no
	 * deeper from this side.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1)
	private CheckList checkList;
	@DatabaseField
	private Short finalizado;

	/**
	 * Goes through the setter so every new item begins with finalizado 0, the same starting value
	 * CheckList gives itself.
	 */
	public CheckListItem() {
		setFinalizado((short) 0);
	}

	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public Short getInformadoFoto() {
		return informadoFoto;
	}

	public void setInformadoFoto(Short informadoFoto) {
		this.informadoFoto = informadoFoto;
	}

	public ModeloCheckListItem getModeloCheckListItem() {
		return modeloCheckListItem;
	}

	public void setModeloCheckListItem(ModeloCheckListItem modeloCheckListItem) {
		this.modeloCheckListItem = modeloCheckListItem;
	}

	public CheckListOpcao getCheckListOpcao() {
		return checkListOpcao;
	}

	public void setCheckListOpcao(CheckListOpcao checkListOpcao) {
		this.checkListOpcao = checkListOpcao;
	}

	public CheckList getCheckList() {
		return checkList;
	}

	public void setCheckList(CheckList checkList) {
		this.checkList = checkList;
	}

	@Override
	public boolean equals(Object obj) {
		// Equal identificador values, including both null, make two items equal regardless of
		// their answers.
		if (obj instanceof CheckListItem) {
			CheckListItem castOther = (CheckListItem) obj;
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
		// Requires modeloCheckListItem; with it null this throws NullPointerException.
		return getModeloCheckListItem().toString();
	}

	public Short getFinalizado() {
		return finalizado;
	}

	public void setFinalizado(Short finalizado) {
		this.finalizado = finalizado;
	}

	public ModeloCheckListItemOpcao getModeloCheckListItemOpcao() {
		return modeloCheckListItemOpcao;
	}

	public void setModeloCheckListItemOpcao(ModeloCheckListItemOpcao modeloCheckListItemOpcao) {
		this.modeloCheckListItemOpcao = modeloCheckListItemOpcao;
	}

}
