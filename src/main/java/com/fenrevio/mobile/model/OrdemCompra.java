/*
 * Maps one row of the ordem_compra table for ORMLite and gives each scalar column the same key in
 * Jackson JSON and in XStream XML, so one object moves between local storage and both wire formats
 * without renaming. Dates are held as Long values and amounts as Double, all as nullable boxed
 * types. The approval link is held twice: once as the plain idLiberacao column and once as a
 * foreign LiberacaoOrdemCompra object that ORMLite refreshes on load. Equality and hashing rest on
 * identificador alone.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "ordem_compra")
@XStreamAlias(value = "ordemCompra")
public class OrdemCompra implements Serializable {

	/**
	 * The caller supplies this primary key, since id = true means the database does not generate
	 * it, so it must be set before the row is created. It is also the only value that equals and
	 * hashCode read.
	 */
	@DatabaseField(id = true)
	@JsonProperty(value = "identificador")
	@XStreamAlias(value = "identificador")
	private Long identificador;
	/**
	 * This and the other date fields are stored as raw Long values. The class does no conversion,
	 * so the unit is whatever the writer used.
	 */
	@DatabaseField
	@JsonProperty(value = "dataCadastro")
	@XStreamAlias(value = "dataCadastro")
	private Long dataCadastro;
	@DatabaseField
	@JsonProperty(value = "dataEmissao")
	@XStreamAlias(value = "dataEmissao")
	private Long dataEmissao;
	@DatabaseField
	@JsonProperty(value = "dataPrevChegada")
	@XStreamAlias(value = "dataPrevChegada")
	private Long dataPrevChegada;
	@DatabaseField
	@JsonProperty(value = "dataPrevFaturamento")
	@XStreamAlias(value = "dataPrevFaturamento")
	private Long dataPrevFaturamento;
	@DatabaseField
	@JsonProperty(value = "observacao")
	@XStreamAlias(value = "observacao")
	private String observacao;
	/**
	 * Amounts are nullable boxed Doubles. Nothing in this class derives one from another, so
	 * valorLiquido and valorTotal are stored as given and are not computed from freight,
	 * insurance, extra costs or discount.
	 */
	@DatabaseField
	@JsonProperty(value = "valorLiquido")
	@XStreamAlias(value = "valorLiquido")
	private Double valorLiquido;
	@DatabaseField
	@JsonProperty(value = "valorTotal")
	@XStreamAlias(value = "valorTotal")
	private Double valorTotal;
	@DatabaseField
	@JsonProperty(value = "valorFrete")
	@XStreamAlias(value = "valorFrete")
	private Double valorFrete;
	@DatabaseField
	@JsonProperty(value = "valorSeguro")
	@XStreamAlias(value = "valorSeguro")
	private Double valorSeguro;
	@DatabaseField
	@JsonProperty(value = "valorDespAcess")
	@XStreamAlias(value = "valorDespAcess")
	private Double valorDespAcess;
	@DatabaseField
	@JsonProperty(value = "idTipoFrete")
	@XStreamAlias(value = "idTipoFrete")
	private Long idTipoFrete;
	@DatabaseField
	@JsonProperty(value = "idCondicoesPagamento")
	@XStreamAlias(value = "idCondicoesPagamento")
	private Integer idCondicoesPagamento;
	@DatabaseField
	@JsonProperty(value = "idUnidadeFatFornecedor")
	@XStreamAlias(value = "idUnidadeFatFornecedor")
	private Integer idUnidadeFatFornecedor;
	/**
	 * Held as a nullable Short rather than a boolean, and the class gives its values no meaning.
	 */
	@DatabaseField
	@JsonProperty(value = "fechada")
	@XStreamAlias(value = "fechada")
	private Short fechada;
	/**
	 * This is a plain id column, separate from the foreign liberacaoOrdemCompra field below, and
	 * setting one does not update the other.
	 */
	@DatabaseField
	@JsonProperty(value = "idLiberacao")
	@XStreamAlias(value = "idLiberacao")
	private Long idLiberacao;
	@DatabaseField
	@JsonProperty(value = "usuarioLiberacao")
	@XStreamAlias(value = "usuarioLiberacao")
	private String usuarioLiberacao;
	@DatabaseField
	@JsonProperty(value = "dataLiberacao")
	@XStreamAlias(value = "dataLiberacao")
	private Long dataLiberacao;
	@DatabaseField
	@JsonProperty(value = "parcelas")
	@XStreamAlias(value = "parcelas")
	private String parcelas;
	@DatabaseField
	@JsonProperty(value = "valorDesconto")
	@XStreamAlias(value = "valorDesconto")
	private Double valorDesconto;
	@DatabaseField
	@JsonProperty(value = "idEmpresa")
	@XStreamAlias(value = "idEmpresa")
	private Long idEmpresa;

	/**
	 * ORMLite stores only the related object's id in a column of its own. With foreignAutoRefresh
	 * it queries the full LiberacaoOrdemCompra whenever this row is read, following chained
	 * refreshes at most three levels deep. Unlike the scalar fields, it carries no JsonProperty or
	 * XStreamAlias.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 3)
	private LiberacaoOrdemCompra liberacaoOrdemCompra;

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

	public Long getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Long dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public Long getDataPrevChegada() {
		return dataPrevChegada;
	}

	public void setDataPrevChegada(Long dataPrevChegada) {
		this.dataPrevChegada = dataPrevChegada;
	}

	public Long getDataPrevFaturamento() {
		return dataPrevFaturamento;
	}

	public void setDataPrevFaturamento(Long dataPrevFaturamento) {
		this.dataPrevFaturamento = dataPrevFaturamento;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public Double getValorLiquido() {
		return valorLiquido;
	}

	public void setValorLiquido(Double valorLiquido) {
		this.valorLiquido = valorLiquido;
	}

	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	public Double getValorFrete() {
		return valorFrete;
	}

	public void setValorFrete(Double valorFrete) {
		this.valorFrete = valorFrete;
	}

	public Double getValorSeguro() {
		return valorSeguro;
	}

	public void setValorSeguro(Double valorSeguro) {
		this.valorSeguro = valorSeguro;
	}

	public Double getValorDespAcess() {
		return valorDespAcess;
	}

	public void setValorDespAcess(Double valorDespAcess) {
		this.valorDespAcess = valorDespAcess;
	}

	public Long getIdTipoFrete() {
		return idTipoFrete;
	}

	public void setIdTipoFrete(Long idTipoFrete) {
		this.idTipoFrete = idTipoFrete;
	}

	public Integer getIdCondicoesPagamento() {
		return idCondicoesPagamento;
	}

	public void setIdCondicoesPagamento(Integer idCondicoesPagamento) {
		this.idCondicoesPagamento = idCondicoesPagamento;
	}

	public Integer getIdUnidadeFatFornecedor() {
		return idUnidadeFatFornecedor;
	}

	public void setIdUnidadeFatFornecedor(Integer idUnidadeFatFornecedor) {
		this.idUnidadeFatFornecedor = idUnidadeFatFornecedor;
	}

	public Short getFechada() {
		return fechada;
	}

	public void setFechada(Short fechada) {
		this.fechada = fechada;
	}

	public Long getIdLiberacao() {
		return idLiberacao;
	}

	public void setIdLiberacao(Long idLiberacao) {
		this.idLiberacao = idLiberacao;
	}

	public String getUsuarioLiberacao() {
		return usuarioLiberacao;
	}

	public void setUsuarioLiberacao(String usuarioLiberacao) {
		this.usuarioLiberacao = usuarioLiberacao;
	}

	public Long getDataLiberacao() {
		return dataLiberacao;
	}

	public void setDataLiberacao(Long dataLiberacao) {
		this.dataLiberacao = dataLiberacao;
	}

	public String getParcelas() {
		return parcelas;
	}

	public void setParcelas(String parcelas) {
		this.parcelas = parcelas;
	}

	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public LiberacaoOrdemCompra getLiberacaoOrdemCompra() {
		return liberacaoOrdemCompra;
	}

	public void setLiberacaoOrdemCompra(LiberacaoOrdemCompra liberacaoOrdemCompra) {
		this.liberacaoOrdemCompra = liberacaoOrdemCompra;
	}

	public Long getIdEmpresa() {
		return idEmpresa;
	}

	public void setIdEmpresa(Long idEmpresa) {
		this.idEmpresa = idEmpresa;
	}

	/**
	 * Two OrdemCompra objects are equal when their identificador values are equal, and that
	 * includes both being null, so orders without an id compare equal. Any other argument, null
	 * included, falls through to Object identity, which is always false here because such an
	 * argument cannot be this object.
	 */
	public boolean equals(final Object obj) {
		if (obj instanceof OrdemCompra) {
			final OrdemCompra other = (OrdemCompra) obj;
			return new EqualsBuilder().append(getIdentificador(), other.getIdentificador()).isEquals();
		} else {
			return super.equals(obj);
		}
	}

	/**
	 * The hash is built only from identificador to match equals. With the builder's defaults of 17
	 * and 37, id 5 gives 17*37+5 = 634 and a null id gives 17*37 = 629. Changing the id after the
	 * object is placed in a hashed collection changes its hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}
}
