/*
 * Holds one row pairing an idAtivo with an idContrato, together with a total value and a
 * dataInicial to dataFinal range. It is read from XML or JSON and stored in contrato_locacao_bem
 * through ORMLite. Its XStream element name is capitalized as ContratoLocacaoBem, so incoming XML
 * must use that exact tag.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName="contrato_locacao_bem")
@XStreamAlias("ContratoLocacaoBem")
public class ContratoLocacaoBem implements Serializable{

	/**
	 * Primary key taken from the data, not generated by ORMLite.
	 */
	@XStreamAlias("identificador")
	@DatabaseField(id=true)
	@JsonProperty("identificador")
	private Long identificador;
	
	@XStreamAlias("idAtivo")
	@DatabaseField
	@JsonProperty("idAtivo")
	private Long idAtivo;
	
	/**
	 * idAtivo and idContrato are plain Long columns, not ORMLite foreign fields, so no related
	 * object is loaded and no referential check is made here.
	 */
	@XStreamAlias("idContrato")
	@DatabaseField
	@JsonProperty("idContrato")
	private Long idContrato;
	
	@XStreamAlias("valorTotal")
	@DatabaseField
	@JsonProperty("valorTotal")
	private Double valorTotal;
	
	@XStreamAlias("dataInicial")
	@DatabaseField
	@JsonProperty("dataInicial")
	private Long dataInicial;
	
	@XStreamAlias("dataFinal")
	@DatabaseField
	@JsonProperty("dataFinal")
	private Long dataFinal;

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

	public Long getIdContrato() {
		return idContrato;
	}

	public void setIdContrato(Long idContrato) {
		this.idContrato = idContrato;
	}

	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	public Long getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Long dataInicial) {
		this.dataInicial = dataInicial;
	}

	public Long getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Long dataFinal) {
		this.dataFinal = dataFinal;
	}

	/**
	 * Identity is identificador alone, the same value hashCode uses. Null ids compare equal, and
	 * other types fall back to Object.equals.
	 */
	@Override
	public boolean equals(Object object) {
		if (object instanceof ContratoLocacaoBem) {
			ContratoLocacaoBem other = (ContratoLocacaoBem) object;
			return 
				new EqualsBuilder().append(this.getIdentificador(), other.getIdentificador()).isEquals()
			;
		}
		return super.equals(object);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}
}
