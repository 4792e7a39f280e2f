/*
 * Holds an idGrupoCidades, idCidade and ativo triple keyed by identificador, as read from JSON.
 * Only identificador carries @DatabaseField, so ORMLite persists just that key in
 * grupo_cidades_cidade. The other three values exist only in memory and in JSON. Without
 * overrides, equality is instance identity.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName="grupo_cidades_cidade")
public class GrupoCidadesCidade implements Serializable{

	/**
	 * Key supplied by the JSON data, not generated by ORMLite.
	 */
	@JsonProperty("identificador")
	@DatabaseField(id=true)
	private Long identificador;
	
	@JsonProperty("idGrupoCidades")
	private Long idGrupoCidades;
	
	@JsonProperty("idCidade")
	private Long idCidade;
	
	@JsonProperty("ativo")
	private Short ativo;

	
	
	
	public Long getIdGrupoCidades() {
		return idGrupoCidades;
	}

	public void setIdGrupoCidades(Long idGrupoCidades) {
		this.idGrupoCidades = idGrupoCidades;
	}

	public Long getIdCidade() {
		return idCidade;
	}

	public void setIdCidade(Long idCidade) {
		this.idCidade = idCidade;
	}

	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	
}
