/*
 * Maps one row of the item_ordem_compra table through ORMLite. It holds a product id, free-text
 * notes and the item's quantity and money values as plain fields, with no derived logic. An
 * instance's identity is its identificador alone: equals and hashCode read only that value, so any
 * other field can change without moving the object inside a hash-based collection.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@DatabaseTable(tableName="item_ordem_compra")
public class ItemOrdemCompra implements Serializable {

	/**
	 * This is the id column but it is not generated, so a caller must assign identificador before
	 * the row is created because ORMLite will not fill it.
	 */
	@DatabaseField(id=true )
	private Long identificador;
	
	/**
	 * The product is kept as a bare id rather than a foreign reference, so loading this row never
	 * fetches the product.
	 */
	@DatabaseField
	private Long idProduto;
	
	@DatabaseField
	private String observacoes;
	
	@DatabaseField
	private Double valorUnitario;
	
	@DatabaseField
	private Double quantidadeTotal;
	
	@DatabaseField
	private Double vrProduto;
	
	@DatabaseField
	private Double vrServico;
	
	@DatabaseField
	private String unidadeMedida;
	
	@DatabaseField
	private Double valorDesconto;
	
	@DatabaseField
	private Double valorFrete;
	
	@DatabaseField
	private Double valorTotal;

	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	public Long getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Long idProduto) {
		this.idProduto = idProduto;
	}

	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		this.observacoes = observacoes;
	}

	public Double getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(Double valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	public Double getQuantidadeTotal() {
		return quantidadeTotal;
	}

	public void setQuantidadeTotal(Double quantidadeTotal) {
		this.quantidadeTotal = quantidadeTotal;
	}

	public Double getVrProduto() {
		return vrProduto;
	}

	public void setVrProduto(Double vrProduto) {
		this.vrProduto = vrProduto;
	}

	public Double getVrServico() {
		return vrServico;
	}

	public void setVrServico(Double vrServico) {
		this.vrServico = vrServico;
	}

	public String getUnidadeMedida() {
		return unidadeMedida;
	}

	public void setUnidadeMedida(String unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
	}

	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public Double getValorFrete() {
		return valorFrete;
	}

	public void setValorFrete(Double valorFrete) {
		this.valorFrete = valorFrete;
	}

	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}
	
	/**
	 * Any argument that is not an ItemOrdemCompra, null included, returns false. Two instances
	 * whose identificador is null in both compare equal, because EqualsBuilder treats two nulls as
	 * equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemOrdemCompra)) {
			return false;
		}
		ItemOrdemCompra castOther = (ItemOrdemCompra) other;
		return new EqualsBuilder().append(this.getIdentificador(),
				castOther.getIdentificador()).isEquals();
	}

	/**
	 * HashCodeBuilder starts at 17 and multiplies by 37, so identificador 5 gives 17*37+5 = 634
	 * and a null id gives 629. This stays consistent with equals.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador())
				.toHashCode();
	}

}
