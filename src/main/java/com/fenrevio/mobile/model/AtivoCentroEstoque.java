/*
 * ORMLite entity for table ativo_centro_estoque that also maps to XStream XML and Jackson JSON
 * under the same names as its fields; every field is a nullable wrapper with a plain getter and
 * setter. Identity rests only on identificador: it is the table's primary key, and equals and
 * hashCode use it alone, so two instances with the same id are equal whatever their other values.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "ativo_centro_estoque")
@XStreamAlias("ativoCentroEstoque")
public class AtivoCentroEstoque implements Serializable{

	// Fields
	@DatabaseField(id = true)
	@XStreamAlias("identificador")
	@JsonProperty("identificador")
	private Long 			identificador;
	@DatabaseField
	@XStreamAlias("idAtivo")
	@JsonProperty("idAtivo")
	private Long 						idAtivo;
	@DatabaseField
	@XStreamAlias("idAtivoBem")
	@JsonProperty("idAtivoBem")
	private Long 						idAtivoBem;
	@DatabaseField
	@XStreamAlias("idContratoLocacao")
	@JsonProperty("idContratoLocacao")
	private Long						idContratoLocacao;
	@DatabaseField
	@XStreamAlias("idCentroEstoque")
	@JsonProperty("idCentroEstoque")
	private Long 						idCentroEstoque;
	@DatabaseField
	@XStreamAlias("idGradeCor")
	@JsonProperty("idGradeCor")
	private Long 						idGradeCor;
	@DatabaseField
	@XStreamAlias("idProduto")
	@JsonProperty("idProduto")
	private Long 						idProduto;
	@DatabaseField
	@XStreamAlias("quantidadeMaxima")
	@JsonProperty("quantidadeMaxima")
	private Double 						quantidadeMaxima;


	public Long getIdentificador() {
		return identificador;
	}
	
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}
	
	public Long getIdAtivo() {
		return idAtivo;
	}
	
	public void setIdAtivo(Long idAtivo) {
		this.idAtivo = idAtivo;
	}
	
	public Long getIdAtivoBem() {
		return idAtivoBem;
	}
	
	public void setIdAtivoBem(Long idAtivoBem) {
		this.idAtivoBem = idAtivoBem;
	}
	
	public Long getIdContratoLocacao() {
		return idContratoLocacao;
	}

	public void setIdContratoLocacao(Long idContratoLocacao) {
		this.idContratoLocacao = idContratoLocacao;
	}

	public Long getIdCentroEstoque() {
		return idCentroEstoque;
	}
	
	public void setIdCentroEstoque(Long idCentroEstoque) {
		this.idCentroEstoque = idCentroEstoque;
	}
	
	public Long getIdGradeCor() {
		return idGradeCor;
	}
	
	public void setIdGradeCor(Long idGradeCor) {
		this.idGradeCor = idGradeCor;
	}
	
	public Long getIdProduto() {
		return idProduto;
	}
	
	public void setIdProduto(Long idProduto) {
		this.idProduto = idProduto;
	}
	
	public Double getQuantidadeMaxima() {
		return quantidadeMaxima;
	}
	
	public void setQuantidadeMaxima(Double quantidadeMaxima) {
		this.quantidadeMaxima = quantidadeMaxima;
	}

	/**
	 * Two instances with null identificador compare equal, since EqualsBuilder treats a pair of
	 * nulls as a match.
	 */
	@Override
	public boolean equals(Object o){
		if(o instanceof AtivoCentroEstoque){
			AtivoCentroEstoque aux = (AtivoCentroEstoque)o;
			return (new EqualsBuilder().append(getIdentificador(), aux.getIdentificador()).isEquals());
		} else {
			// Reached only when o is null or another type; Object.equals then compares references
			// and returns false because o cannot be this.
			return super.equals(o);
		}
	}
	
	@Override
	public int hashCode(){
		// HashCodeBuilder starts at 17 and multiplies by 37, adding the Long's own hash; id 5
		// gives 17*37+5 = 634, and a null id gives 629.
		return (new HashCodeBuilder().append(getIdentificador()).toHashCode());
	}
	
}
