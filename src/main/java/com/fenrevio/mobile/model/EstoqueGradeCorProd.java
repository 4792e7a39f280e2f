/*
 * Carries a stock quantidade and valorEstoque keyed by idGradeCor, read from XML or JSON and saved
 * in estoque_grade_cor_prod through ORMLite. idProduto is a plain column, not a foreign link. The
 * class overrides neither equals nor hashCode, so two instances with the same key stay distinct
 * objects in collections.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName="estoque_grade_cor_prod")
@XStreamAlias("EstoqueGradeCorProd")
public class EstoqueGradeCorProd implements Serializable{

	/**
	 * Primary key supplied by the data, allowing one row per idGradeCor.
	 */
	@XStreamAlias("idGradeCor")
	@DatabaseField(id=true)
	@JsonProperty("idGradeCor")
	private Integer idGradeCor;
	
	@XStreamAlias("idProduto")
	@DatabaseField
	@JsonProperty("idProduto")
	private Integer idProduto;
	
	@XStreamAlias("quantidade")
	@DatabaseField
	@JsonProperty("quantidade")
	private Double quantidade;
	
	@XStreamAlias("valorEstoque")
	@DatabaseField
	@JsonProperty("valorEstoque")
	private Double valorEstoque;

	public Integer getIdGradeCor() {
		return idGradeCor;
	}

	public void setIdGradeCor(Integer idGradeCor) {
		this.idGradeCor = idGradeCor;
	}

	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}

	public Double getValorEstoque() {
		return valorEstoque;
	}

	public void setValorEstoque(Double valorEstoque) {
		this.valorEstoque = valorEstoque;
	}
	
	
}
