/*
 * Represents one filled-in checklist in check_list, linking a CheckinoutVisita, a model, an
 * origin, an Empresa and a Usuario, and owning a collection of CheckListItem rows. ORMLite loads
 * the foreign objects and, eagerly, the item collection whenever a CheckList is read, so fetching
 * one checklist also pulls in its items and their referenced rows. A new instance is stamped with
 * the current time and finalizado 0. isSincronized reads only idMentor, and equality and hashing
 * use only identificador.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@DatabaseTable(tableName = "check_list")
public class CheckList implements Serializable {

	private static final long serialVersionUID = 6627715938972408520L;

	/**
	 * Assigned by the caller, not generated; CheckListItem rows store this value in their
	 * checkList column.
	 */
	@DatabaseField(id = true)
	private Long identificador;
	@DatabaseField
	private Long dataCadastro;
	@DatabaseField
	private String observacao;
	/**
	 * Auto-refresh loads the referenced CheckinoutVisita when this row is read, following
	 * references up to three levels; the other foreign fields here stop at one level.
	 */
	@DatabaseField(foreign=true, foreignAutoRefresh=true , maxForeignAutoRefreshLevel=3)
	private CheckinoutVisita checkInOutVisita;
	/**
	 * Items whose checkList column points at this row are loaded along with it, up to four nested
	 * eager levels. The starting ArrayList serves objects built in code; a row read from the
	 * database gets the library's own collection in its place.
	 */
	@ForeignCollectionField(eager = true, maxEagerLevel = 4)
	private Collection<CheckListItem> itensCheckList = new ArrayList<CheckListItem>();
	@DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1)
	private ModeloCheckList modeloCheckList;
	@DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1)
	private OrigemCheckList origemCheckList;
	@DatabaseField
	private Long dataHoraCheckList;
	@DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1)
	private Empresa empresa;
	@DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1)
	private Usuario usuario;
	@DatabaseField
	private Short finalizado;	
	@DatabaseField
	private Long idMentor;	
	
	/**
	 * Each new Date() reads the clock separately, so dataCadastro and dataHoraCheckList hold epoch
	 * milliseconds that can differ slightly.
	 */
	public CheckList() {
		this.dataCadastro = (new Date()).getTime();
		this.dataHoraCheckList = (new Date()).getTime();
		setFinalizado((short) 0);		
	}

	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	public Long getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Long dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	public Collection<CheckListItem> getItensCheckList() {
		return itensCheckList;
	}

	public void setItensCheckList(Collection<CheckListItem> itensCheckList) {
		this.itensCheckList = itensCheckList;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public Long getDataHoraCheckList() {
		return dataHoraCheckList;
	}

	public void setDataHoraCheckList(Long dataHoraCheckList) {
		this.dataHoraCheckList = dataHoraCheckList;
	}

	public ModeloCheckList getModeloCheckList() {
		return modeloCheckList;
	}

	public void setModeloCheckList(ModeloCheckList modeloCheckList) {
		this.modeloCheckList = modeloCheckList;
	}

	public OrigemCheckList getOrigemCheckList() {
		return origemCheckList;
	}

	public void setOrigemCheckList(OrigemCheckList origemCheckList) {
		this.origemCheckList = origemCheckList;
	}

	public CheckinoutVisita getCheckInOutVisita() {
		return checkInOutVisita;
	}

	public void setCheckInOutVisita(CheckinoutVisita checkInOutVisita) {
		this.checkInOutVisita = checkInOutVisita;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	@Override
	public boolean equals(Object obj) {
		// Same rule as the other model classes: equal identificador values, including both null,
		// make two checklists equal.
		if (obj instanceof CheckList) {
			CheckList castOther = (CheckList) obj;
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
		// Delegates to the model's text, so modeloCheckList must be set before the object is
		// printed or shown as text; with it null this throws NullPointerException.
		return getModeloCheckList().toString();
	}

	public Short getFinalizado() {
		return finalizado;
	}

	public void setFinalizado(Short finalizado) {
		this.finalizado = finalizado;
	}

	public Long getIdMentor() {
		return idMentor;
	}

	public void setIdMentor(Long idMentor) {
		this.idMentor = idMentor;
	}
	
	public boolean isSincronized(){
		// The null test runs first so the unboxing in the comparison never meets null: null gives
		// false, 0 gives false, 12 gives true.
		return (getIdMentor() != null) && (getIdMentor() > 0L);
	}
	
}
