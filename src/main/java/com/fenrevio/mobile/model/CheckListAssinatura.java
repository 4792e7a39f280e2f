/*
 * ORMLite entity for the check_list_assinatura table. Each row holds a signature image string, its
 * type and a description, linked to one CheckList. New instances start with the ASSINATURA_USUARIO
 * type. Equality and hashing depend only on identificador.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fenrevio.mobile.constants.ConstantsTipoAssinatura;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@DatabaseTable(tableName = "check_list_assinatura")
public class CheckListAssinatura implements Serializable{

    /**
     * ORMLite builds rows through this no-arg constructor and then sets the fields, so for a
     * loaded row the stored tipoAssinatura replaces this default.
     */
    public CheckListAssinatura() {
        super();
        setTipoAssinatura(ConstantsTipoAssinatura.ASSINATURA_USUARIO.getOpcao());
    }
	
    private static final long serialVersionUID = 6627715938972408520L;
	

	/**
	 * The database assigns this key on insert, so it stays null until the row is created.
	 */
	@DatabaseField(generatedId = true)
    private Long identificador;
	/**
	 * Loading a signature also loads its CheckList, but only one level deep, so that CheckList's
	 * own foreign fields are not auto-refreshed.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1)
	private CheckList checkList;
	@DatabaseField
	private String fotoAssinatura;	
	@DatabaseField
	private Integer tipoAssinatura;
	@DatabaseField
	private String descricao;
	@DatabaseField
    private Integer idMentorERP;
	
	
	@Override
	public boolean equals(Object obj) {
		// Two unsaved instances both have a null identificador, so they compare equal here.
		if (obj instanceof CheckListAssinatura) {
			CheckListAssinatura entity = (CheckListAssinatura) obj;
			return new EqualsBuilder().append(this.getIdentificador(), entity.getIdentificador()).isEquals();
		} else {
			// Reached only for objects of another type, so Object identity applies and the result
			// is false.
			return super.equals(obj);
		}
	}
	
	@Override
	public int hashCode() {
		// Uses the same single key as equals, so equal objects always hash alike.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}
	
	
	
	
	@Override
	public String toString() {
		// Returns null when no description has been set.
		return this.getDescricao();
	}

	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	public CheckList getCheckList() {
		return checkList;
	}

	public void setCheckList(CheckList checkList) {
		this.checkList = checkList;
	}

	public String getFotoAssinatura() {
		return fotoAssinatura;
	}

	public void setFotoAssinatura(String fotoAssinatura) {
		this.fotoAssinatura = fotoAssinatura;
	}

	public Integer getTipoAssinatura() {
		return tipoAssinatura;
	}

	public void setTipoAssinatura(Integer tipoAssinatura) {
		this.tipoAssinatura = tipoAssinatura;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Integer getIdMentorERP() {
		return idMentorERP;
	}

	public void setIdMentorERP(Integer idMentorERP) {
		this.idMentorERP = idMentorERP;
	}

}
