/*
 * Represents a contract row received as XML or JSON and kept in the contrato_locacao table through
 * ORMLite, with each field mapped under the same name in all three formats. idEmpresa and
 * idCliente are raw Long ids rather than ORMLite foreign objects, so reading a contract loads no
 * related rows. The vigency dates and dataHoraFechamento are plain Long columns stored without any
 * conversion. Equality rests solely on identificador.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName="contrato_locacao")
@XStreamAlias("contratoLocacao")
public class ContratoLocacao implements Serializable{

	/**
	 * id=true makes this the primary key as supplied by the source data. ORMLite does not generate
	 * it, so it must be set before the row is created.
	 */
	@XStreamAlias("identificador")
	@DatabaseField(id=true)
	@JsonProperty("identificador")
	private Long identificador;
	
	@XStreamAlias("idEmpresa")
	@DatabaseField
	@JsonProperty("idEmpresa")
	private Long idEmpresa;
	
	@XStreamAlias("idCliente")
	@DatabaseField
	@JsonProperty("idCliente")
	private Long idCliente;
	
	@XStreamAlias("numeroContrato")
	@DatabaseField
	@JsonProperty("numeroContrato")
	private Long numeroContrato;
	
	/**
	 * Stored exactly as given, and nothing in this class checks it against dataFinalVigencia.
	 */
	@XStreamAlias("dataInicialVigencia")
	@DatabaseField
	@JsonProperty("dataInicialVigencia")
	private Long dataInicialVigencia;
	
	@XStreamAlias("dataFinalVigencia")
	@DatabaseField
	@JsonProperty("dataFinalVigencia")
	private Long dataFinalVigencia;
	
	@XStreamAlias("observacao")
	@DatabaseField
	@JsonProperty("observacao")
	private String observacao;
	
	@XStreamAlias("valorTotalContrato")
	@DatabaseField
	@JsonProperty("valorTotalContrato")
	private Double valorTotalContrato;
	
	@XStreamAlias("dataHoraFechamento")
	@DatabaseField
	@JsonProperty("dataHoraFechamento")
	private Long dataHoraFechamento;

	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	public Long getIdEmpresa() {
		return idEmpresa;
	}

	public void setIdEmpresa(Long idEmpresa) {
		this.idEmpresa = idEmpresa;
	}

	public Long getIdCliente() {
		return idCliente;
	}

	public void setIdCliente(Long idCliente) {
		this.idCliente = idCliente;
	}

	public Long getNumeroContrato() {
		return numeroContrato;
	}

	public void setNumeroContrato(Long numeroContrato) {
		this.numeroContrato = numeroContrato;
	}

	public Long getDataInicialVigencia() {
		return dataInicialVigencia;
	}

	public void setDataInicialVigencia(Long dataInicialVigencia) {
		this.dataInicialVigencia = dataInicialVigencia;
	}

	public Long getDataFinalVigencia() {
		return dataFinalVigencia;
	}

	public void setDataFinalVigencia(Long dataFinalVigencia) {
		this.dataFinalVigencia = dataFinalVigencia;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public Double getValorTotalContrato() {
		return valorTotalContrato;
	}

	public void setValorTotalContrato(Double valorTotalContrato) {
		this.valorTotalContrato = valorTotalContrato;
	}

	public Long getDataHoraFechamento() {
		return dataHoraFechamento;
	}

	public void setDataHoraFechamento(Long dataHoraFechamento) {
		this.dataHoraFechamento = dataHoraFechamento;
	}

	/**
	 * Equal when identificador matches, regardless of the other fields. Two contracts with null
	 * ids also count as equal, and any argument that is not a ContratoLocacao falls back to
	 * instance identity.
	 */
	@Override
	public boolean equals(Object object) {
		if (object instanceof ContratoLocacao) {
			ContratoLocacao other = (ContratoLocacao) object;
			return 
				new EqualsBuilder().append(this.getIdentificador(), other.getIdentificador()).isEquals()
			;
		}
		return super.equals(object);
	}

	/**
	 * Hashes identificador only, consistent with equals, so a contract held in a hash collection
	 * keeps its bucket only while its id is unchanged.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}
	
}
