/*
 * Holds one payment-condition record that is read from XML through XStream or from JSON through
 * Jackson and stored as a row of the condicoes_pagamento table through ORMLite. Every instance
 * field carries the same name in all three mappings, so renaming a field or its annotation changes
 * the column, the XML element and the JSON key at once. Identity rests only on identificador. Both
 * equals and hashCode use it, and equals also accepts a bare Number so that an id can be matched
 * directly against a record.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName="condicoes_pagamento")
@XStreamAlias("condicoesPagamento")
public class CondicoesPagamento implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key set by id=true rather than generatedId, so ORMLite does not assign it and the
	 * value must come from the incoming data before the row is created.
	 */
	@XStreamAlias("identificador")
	@DatabaseField(id=true)
	@JsonProperty("identificador")
	private Integer identificador;

	@XStreamAlias("nome")
	@DatabaseField
	@JsonProperty("nome")
	private String nome;

	@XStreamAlias("mutante")
	@DatabaseField
	@JsonProperty("mutante")
	private Integer mutante;
	
	@XStreamAlias("mutanteFixa")
	@DatabaseField
	@JsonProperty("mutanteFixa")
	private Short mutanteFixa;
	
	@XStreamAlias("parcelas")
	@DatabaseField
	@JsonProperty("parcelas")
	private String parcelas;
	
	@XStreamAlias("ativo")
	@DatabaseField
	@JsonProperty("ativo")
	private Short ativo;
	
	@XStreamAlias("majoracaoPreco")
	@DatabaseField
	@JsonProperty("majoracaoPreco")
	private Double majoracaoPreco;
	
	@XStreamAlias("minoracaoComissao")
	@DatabaseField
	@JsonProperty("minoracaoComissao")
	private Double minoracaoComissao;
	
	@XStreamAlias("condMutante")
	@DatabaseField
	@JsonProperty("condMutante")
	private Short condMutante;
	
	@XStreamAlias("entrada")
	@DatabaseField
	@JsonProperty("entrada")
	private Short entrada;

	@XStreamAlias("numeroParcelas")
	@DatabaseField
	@JsonProperty("numeroParcelas")
	private Short numeroParcelas;
	
	@XStreamAlias("tipoCondicaoSaida")
	@DatabaseField
	@JsonProperty("tipoCondicaoSaida")
	private Integer tipoCondicaoSaida;
	
	@XStreamAlias("numeroDiasVencimento")
	@DatabaseField
	@JsonProperty("numeroDiasVencimento")
	private Short numeroDiasVencimento;
	
	@XStreamAlias("nrMaximoDiasMedios")
	@DatabaseField
	@JsonProperty("nrMaximoDiasMedios")
	private Integer nrMaximoDiasMedios;

	@XStreamAlias("valorMinimoParcela")
	@DatabaseField
	@JsonProperty("valorMinimoParcela")
	private Double valorMinimoParcela;
	
	@XStreamAlias("disponivelMobile")
	@DatabaseField
	@JsonProperty("disponivelMobile")
	private Double disponivelMobile;
	
	
	
	public Integer getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Integer identificador) {
		this.identificador = identificador;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String descricao) {
		this.nome = descricao;
	}

	/**
	 * Returns nome unchanged, so a record with no name yields null instead of the default Object
	 * text.
	 */
	@Override
	public String toString() {
		return nome;
	}

	/**
	 * Matches on identificador alone, so two records with the same id are equal whatever their
	 * other fields hold. EqualsBuilder treats two null ids as equal, so two records that were
	 * never given an id also compare equal.
	 */
	@Override
	public boolean equals(Object object) {
		if (object instanceof CondicoesPagamento) {
			CondicoesPagamento other = (CondicoesPagamento) object;
			return new EqualsBuilder().append(this.getIdentificador(), other.getIdentificador()).isEquals();
		} else if (object instanceof Number) {
			Number other = (Number) object;
			return new EqualsBuilder().append(this.getIdentificador(), Integer.valueOf(other.intValue())).isEquals();
		}
		// Any other type falls back to Object.equals, which is true only for the very same
		// instance.
		return super.equals(object);
	}

	/**
	 * Built from identificador only, matching the CondicoesPagamento branch of equals, so records
	 * with the same id always produce the same hash.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	public Integer getTipoCondicaoSaida() {
		return tipoCondicaoSaida;
	}

	public void setTipoCondicaoSaida(Integer tipoCondicaoSaida) {
		this.tipoCondicaoSaida = tipoCondicaoSaida;
	}

	public Integer getMutante() {
		return mutante;
	}

	public void setMutante(Integer mutante) {
		this.mutante = mutante;
	}

	public Short getMutanteFixa() {
		return mutanteFixa;
	}

	public void setMutanteFixa(Short mutanteFixa) {
		this.mutanteFixa = mutanteFixa;
	}
	
	public String getParcelas() {
		return this.parcelas;
	}

	public void setParcelas(String parcelas) {
		this.parcelas = parcelas;
	}

	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	public Double getMajoracaoPreco() {
		return majoracaoPreco;
	}

	public void setMajoracaoPreco(Double majoracaoPreco) {
		this.majoracaoPreco = majoracaoPreco;
	}

	public Double getMinoracaoComissao() {
		return minoracaoComissao;
	}

	public void setMinoracaoComissao(Double minoracaoComissao) {
		this.minoracaoComissao = minoracaoComissao;
	}

	public Short getCondMutante() {
		return condMutante;
	}

	public void setCondMutante(Short condMutante) {
		this.condMutante = condMutante;
	}

	public Short getEntrada() {
		return entrada;
	}

	public void setEntrada(Short entrada) {
		this.entrada = entrada;
	}

	public Short getNumeroParcelas() {
		return numeroParcelas;
	}

	public void setNumeroParcelas(Short numeroParcelas) {
		this.numeroParcelas = numeroParcelas;
	}

	public Short getNumeroDiasVencimento() {
		return numeroDiasVencimento;
	}

	public void setNumeroDiasVencimento(Short numeroDiasVencimento) {
		this.numeroDiasVencimento = numeroDiasVencimento;
	}
	
	public Integer getNrMaximoDiasMedios() {
		return nrMaximoDiasMedios;
	}

	public void setNrMaximoDiasMedios(Integer nrMaximoDiasMedios) {
		this.nrMaximoDiasMedios = nrMaximoDiasMedios;
	}
	
	public Double getValorMinimoParcela() {
		return valorMinimoParcela;
	}

	public void setValorMinimoParcela(Double valorMinimoParcela) {
		this.valorMinimoParcela = valorMinimoParcela;
	}

	public Double getDisponivelMobile() {
		return disponivelMobile;
	}

	public void setDisponivelMobile(Double disponivelMobile) {
		this.disponivelMobile = disponivelMobile;
	}
	
}
