/*
 * Caches per-client balance figures together with a dataConsulta value. The data is received as
 * XML or JSON and kept in estatisticas_cliente through ORMLite. Because idCliente is the primary
 * key, the table holds at most one row per client, and equals and hashCode also use only that id.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName="estatisticas_cliente")
@XStreamAlias("estatisticas_cliente")
public class EstatisticasCliente implements Serializable{

	@XStreamAlias("idCliente")
	@DatabaseField(id=true)
	@JsonProperty("idCliente")
	private Long idCliente;
	
	@XStreamAlias("saldoAberto")
	@DatabaseField
	@JsonProperty("saldoAberto")
	private Double saldoAberto;
	
	@XStreamAlias("saldoDevedor")
	@DatabaseField
	@JsonProperty("saldoDevedor")
	private Double saldoDevedor;
	
	@XStreamAlias("dataConsulta")
	@DatabaseField
	@JsonProperty("dataConsulta")
	private Long dataConsulta;

	
	
	
	
	public Double getSaldoDevedor() {
		return saldoDevedor;
	}

	public void setSaldoDevedor(Double saldoDevedor) {
		this.saldoDevedor = saldoDevedor;
	}

	public Long getIdCliente() {
		return idCliente;
	}

	public void setIdCliente(Long idCliente) {
		this.idCliente = idCliente;
	}

	public Long getDataConsulta() {
		return dataConsulta;
	}

	public void setDataConsulta(Long dateConsulta) {
		this.dataConsulta = dateConsulta;
	}

	public Double getSaldoAberto() {
		return saldoAberto;
	}

	public void setSaldoAberto(Double saldoAberto) {
		this.saldoAberto = saldoAberto;
	}

	/**
	 * Two objects for the same client are equal even when their balances differ, so adding a
	 * fresher copy to a HashSet that already holds one leaves the old entry in place.
	 */
	@Override
	public boolean equals(Object object) {
		if (object instanceof EstatisticasCliente) {
			EstatisticasCliente other = (EstatisticasCliente) object;
			return 
				new EqualsBuilder().append(this.getIdCliente(), other.getIdCliente()).isEquals()
			;
		}
		return super.equals(object);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdCliente()).toHashCode();
	}
	
	
}
