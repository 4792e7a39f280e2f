/*
 * ORMLite entity for the grupo_pessoas table: a named group of people with Short-valued settings
 * and a free-text note, exposed through plain getters and setters.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "grupo_pessoas")
public class GrupoPessoas {   
	
	/**
	 * Unlike a generated id, the caller must set this key before the row is created.
	 */
	@DatabaseField(id = true)
	private Long identificador;
	@DatabaseField
	private String nomeGrupo;
	/**
	 * Stored as Short. The shown code gives no meaning to its values, and the same holds for the
	 * other Short fields.
	 */
	@DatabaseField
	private Short habilParaCompra;
	@DatabaseField
	private String observacao;
	@DatabaseField
	private Short naoAvaliarFinanceiro;
	@DatabaseField
	private Short ativo;
	
	
	public Long getIdentificador() {
		return identificador;
	}
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}
	public String getNomeGrupo() {
		return nomeGrupo;
	}
	public void setNomeGrupo(String nomeGrupo) {
		this.nomeGrupo = nomeGrupo;
	}
	public Short getHabilParaCompra() {
		return habilParaCompra;
	}
	public void setHabilParaCompra(Short habilParaCompra) {
		this.habilParaCompra = habilParaCompra;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public Short getNaoAvaliarFinanceiro() {
		return naoAvaliarFinanceiro;
	}

	public void setNaoAvaliarFinanceiro(Short naoAvaliarFinanceiro) {
		this.naoAvaliarFinanceiro = naoAvaliarFinanceiro;
	}

	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

}
