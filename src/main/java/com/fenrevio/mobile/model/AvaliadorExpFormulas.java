/*
 * ORMLite entity for table avaliador_exp_formulas holding text columns (descricao, condAplicacao,
 * formula) plus a Long link idAvaliadorExpressoes and an ativo flag, each with a plain getter and
 * setter. Rows are identified by identificador alone, which both equals and hashCode use.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * AvaliadorExpFormulas entity.
 */
@DatabaseTable(tableName = "avaliador_exp_formulas")
public class AvaliadorExpFormulas implements Serializable {

	@DatabaseField(id = true)
	@JsonProperty("identificador")
	private Long    identificador;
	
	
	@DatabaseField
	@JsonProperty("descricao")
	private String descricao;
	
	@DatabaseField
	@JsonProperty("condAplicacao")
	private String condAplicacao;
	
	/**
	 * formula and condAplicacao are kept as raw strings; nothing here parses or checks them.
	 */
	@DatabaseField
	@JsonProperty("formula")
    private String  formula;
	
	@DatabaseField
	@JsonProperty("idAvaliadorExpressoes")
    private Long    idAvaliadorExpressoes;
	
	@DatabaseField
	private Short ativo;
	
	public Long getIdentificador() {
		return identificador;
	}
	
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getCondAplicacao() {
		return condAplicacao;
	}

	public void setCondAplicacao(String condAplicacao) {
		this.condAplicacao = condAplicacao;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public Long getIdAvaliadorExpressoes() {
		return idAvaliadorExpressoes;
	}

	public void setIdAvaliadorExpressoes(Long idAvaliadorExpressoes) {
		this.idAvaliadorExpressoes = idAvaliadorExpressoes;
	}
	
	
	@Override
	public boolean equals(Object o){
		if(o instanceof AvaliadorExpFormulas){
			AvaliadorExpFormulas aux = (AvaliadorExpFormulas)o;
			// Compares identificador only, so two rows with different formula text but the same id
			// are equal.
			return (new EqualsBuilder().append(getIdentificador(), aux.getIdentificador()).isEquals());
		}else{
			return super.equals(o);
		}
	}
	
	@Override
	public int hashCode(){
		// Hash of identificador alone, consistent with equals; a null id hashes to 17*37 = 629.
		return (new HashCodeBuilder().append(getIdentificador()).toHashCode());
	}

	/**
	 * @return the ativo
	 */
	public Short getAtivo() {
		return ativo;
	}

	/**
	 * @param ativo the ativo to set
	 */
	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

}
