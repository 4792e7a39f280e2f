/*
 * Maps one line of an order to the item_pedido table through ORMLite. A line holds the product it
 * sells, the order it belongs to, quantity, unit and total values, price limits, commission and
 * bonus figures, and a collection of grade rows loaded with it. The constructor and field
 * initializers seed most numeric fields, so a new item starts at zero with an empty grade list.
 * Several setters turn null into zero to keep those fields non-null for callers. Identity rests
 * only on the generated identificador, which equals and hashCode use, and which toString also uses
 * when no product is set.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@DatabaseTable(tableName="item_pedido")
public class ItemPedido implements Serializable, Cloneable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * The database generates this value on insert, so it stays null on a new item until ORMLite
	 * creates the row.
	 */
	@DatabaseField(generatedId=true)
	private Integer identificador;
	/**
	 * Auto-refresh loads the product's columns when this item is read, but only one level deep, so
	 * references held by the product are not refreshed.
	 */
	@DatabaseField(foreign=true, foreignAutoRefresh=true, maxForeignAutoRefreshLevel=1)
	private Produto produto;
	/**
	 * There is no auto-refresh here, so a loaded item carries a Pedido holding only its id, and
	 * the order's other fields need a separate refresh.
	 */
	@DatabaseField(foreign=true)
	private Pedido pedido;
	@DatabaseField
	private Double quantidadeTotal = 0.0;
	@DatabaseField
	private Double valorUnitario = 0.0;
	@DatabaseField
	private Double valorTotal = 0.0;
	
	@DatabaseField
	private Double valorMaximo = 0.0;
	@DatabaseField
	private Double valorMinimo = 0.0;
	@DatabaseField
	private Double valorSugerido = 0.0;
	@DatabaseField
	private Double valorComissao = 0.0;
	@DatabaseField
	private Double percComissao;
	@DatabaseField
	private Double percBonusRep;
	@DatabaseField
	private Double valorBonusRep;
	@DatabaseField
	private Double valorLiquido;
	@DatabaseField
	private Double valorDesconto;
	@DatabaseField
	private Double percVariacaoPreco;
	@DatabaseField
	private Double valorVariacaoPreco;
	/**
	 * The grades are loaded eagerly with the item and matched through the child's itemPedido
	 * field. Nested eager collections are followed up to three levels.
	 */
	@ForeignCollectionField(eager=true, maxEagerLevel=3, foreignFieldName="itemPedido")
	private Collection<GradeItemPedido> gradesItem;
	@DatabaseField
	private Long nrItemCliente;
	@DatabaseField
	private String observacao;
	@DatabaseField(foreign=true, foreignAutoRefresh=true, maxForeignAutoRefreshLevel=1)
	private AvaliadorExpFormulas formTabDinCalcPreco;
	@DatabaseField(foreign=true, foreignAutoRefresh=true, maxForeignAutoRefreshLevel=1)
	private AvaliadorExpFormulas formTabDinCalcComissao;
	/**
	 * The constructor sets this to 3, but unlike the value setters, setTipoTabPreco stores null as
	 * given.
	 */
	@DatabaseField
	private Short tipoTabPreco;
	@DatabaseField
	private Double valorCusto;
	
	/**
	 * Fields with no initializer get a zero here, while identificador, produto, pedido,
	 * nrItemCliente, observacao and both formula references stay null. The empty grade list lets
	 * callers add grades before the item is saved.
	 */
	public ItemPedido(){
		this.valorUnitario = 0.0;
		this.percComissao = 0.0;
		this.percBonusRep = 0.0;
		this.valorBonusRep = 0.0;
		this.valorLiquido = 0.0;
		this.valorDesconto = 0.0;
		this.percVariacaoPreco = 0.0;
		this.valorVariacaoPreco = 0.0;
		this.valorCusto = 0.0;
		this.tipoTabPreco = (short)3;
		setGradesItem(new ArrayList<GradeItemPedido>());
	}
	
	public Integer getIdentificador() {
		return identificador;
	}
	public void setIdentificador(Integer identificador) {
		this.identificador = identificador;
	}
	public Produto getProduto() {
		return produto;
	}
	public void setProduto(Produto produto) {
		this.produto = produto;
	}
	public Pedido getPedido() {
		return pedido;
	}
	public void setPedido(Pedido pedido) {
		this.pedido = pedido;
	}
	public Double getQuantidadeTotal() {
		return quantidadeTotal;
	}
	/**
	 * Null becomes 0.0 here, as it does in setValorTotal, setValorUnitario, setValorSugerido,
	 * setValorMinimo, setValorMaximo, setPercComissao and setValorComissao. By contrast,
	 * setPercBonusRep, setValorBonusRep, setValorLiquido, setValorDesconto, setValorCusto and the
	 * two variation setters store null unchanged.
	 */
	public void setQuantidadeTotal(Double quantidadeTotal) {
		this.quantidadeTotal = quantidadeTotal == null ? 0.0 : quantidadeTotal;
	}
	public Double getValorTotal() {
		return valorTotal;
	}
	public void setValorTotal(Double valorTotal) {
		this.valorTotal = (valorTotal == null ? 0.0 : valorTotal);
	}
	public Double getValorUnitario() {
		return valorUnitario;
	}
	public void setValorUnitario(Double valorUnitario) {
		this.valorUnitario = valorUnitario == null ? 0.0 : valorUnitario;
	}
	public Collection<GradeItemPedido> getGradesItem() {
		return gradesItem;
	}
	public void setGradesItem(Collection<GradeItemPedido> gradesItem) {
		this.gradesItem = gradesItem;
	}
	
	@Override
	public String toString() {
		return (getProduto() != null ? getProduto().getNome() : super.toString());
	}

	public Double getValorSugerido() {
		return valorSugerido;
	}

	public void setValorSugerido(Double valorSugerido) {
		this.valorSugerido = (valorSugerido == null ? 0.0 : valorSugerido);
	}

	public Double getValorMinimo() {
		return valorMinimo;
	}

	public void setValorMinimo(Double valorMinimo) {
		this.valorMinimo = (valorMinimo == null ? 0.0 : valorMinimo);
	}

	public Double getValorMaximo() {
		return valorMaximo;
	}

	public void setValorMaximo(Double valorMaximo) {
		this.valorMaximo = (valorMaximo == null ? 0.0 : valorMaximo);
	}

	public Double getPercComissao() {
		return percComissao;
	}

	public void setPercComissao(Double percComissao) {
		this.percComissao = (percComissao == null ? 0.0 : percComissao);
	}

	public Double getValorComissao() {
		return valorComissao;
	}

	public void setValorComissao(Double valorComissao) {
		this.valorComissao = (valorComissao == null ? 0.0 : valorComissao);
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public Long getNrItemCliente() {
		return nrItemCliente;
	}

	/**
	 * Null becomes 0L, but the field itself starts null because neither its declaration nor the
	 * constructor sets it.
	 */
	public void setNrItemCliente(Long nrItemCliente) {
		this.nrItemCliente = nrItemCliente == null ? 0L : nrItemCliente;
	}

	public Double getPercBonusRep() {
		return percBonusRep;
	}

	public void setPercBonusRep(Double percBonusRep) {
		this.percBonusRep = percBonusRep;
	}

	public Double getValorBonusRep() {
		return valorBonusRep;
	}

	public void setValorBonusRep(Double valorBonusRep) {
		this.valorBonusRep = valorBonusRep;
	}

	public Double getValorLiquido() {
		return valorLiquido;
	}

	public void setValorLiquido(Double valorLiquido) {
		this.valorLiquido = valorLiquido;
	}

	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}
	
	/**
	 * Object.clone copies fields one by one, so the copy shares the same gradesItem collection,
	 * product, order and formula objects with the original. The copy also keeps the identificador,
	 * which makes the two equal under equals.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public Double getPercVariacaoPreco() {
		return percVariacaoPreco;
	}

	public void setPercVariacaoPreco(Double percVariacaoPreco) {
		this.percVariacaoPreco = percVariacaoPreco;
	}

	public Double getValorVariacaoPreco() {
		return valorVariacaoPreco;
	}

	public void setValorVariacaoPreco(Double valorVariacaoPreco) {
		this.valorVariacaoPreco = valorVariacaoPreco;
	}

	/**
	 * An argument that is not an ItemPedido goes to Object.equals, which returns false for it and
	 * for null. Two unsaved items, each with a null identificador, compare equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemPedido)) {
			return super.equals(other);
		}
		ItemPedido castOther = (ItemPedido) other;
		return new EqualsBuilder().append(this.getIdentificador(),
				castOther.getIdentificador()).isEquals();
	}

	/**
	 * This reads the same single field as equals, so identificador 5 gives 17*37+5 = 634.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador())
				.toHashCode();
	}

	public AvaliadorExpFormulas getFormTabDinCalcPreco() {
		return formTabDinCalcPreco;
	}

	public void setFormTabDinCalcPreco(AvaliadorExpFormulas formTabDinCalcPreco) {
		this.formTabDinCalcPreco = formTabDinCalcPreco;
	}

	public AvaliadorExpFormulas getFormTabDinCalcComissao() {
		return formTabDinCalcComissao;
	}

	public void setFormTabDinCalcComissao(
			AvaliadorExpFormulas formTabDinCalcComissao) {
		this.formTabDinCalcComissao = formTabDinCalcComissao;
	}

	public Short getTipoTabPreco() {
		return tipoTabPreco;
	}

	public void setTipoTabPreco(Short tipoTabPreco) {
		this.tipoTabPreco = tipoTabPreco;
	}

	public Double getValorCusto() {
		return valorCusto;
	}

	public void setValorCusto(Double valorCusto) {
		this.valorCusto = valorCusto;
	}
	
}
