/*
 * Records one visit check-in and check-out in check_in_out_visita. It holds two Long dates,
 * tempoVisita, distanciaLocal, coordinates, a checkInLiberado flag, and links to a
 * TipoCheckinoutVisita, a Usuario and a LocalCheckinout. The numeric fields start at zero rather
 * than null, so a new object reads back without unboxing failures. CheckList and
 * CheckinoutVisitaFoto point to this class through foreign columns. Only the class carries an
 * XStream alias, so its fields serialize under their Java names.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@DatabaseTable(tableName = "check_in_out_visita")
@XStreamAlias("check_in_out_visita")
public class CheckinoutVisita implements Serializable {

	private static final long serialVersionUID = 6627715938972408520L;

	/**
	 * Assigned by the caller, not generated; CheckList and CheckinoutVisitaFoto store this value
	 * as their foreign key.
	 */
	@DatabaseField(id = true)
	private Long identificador;
	@DatabaseField
	private Long dataCheckIn;
	@DatabaseField
	private Long dataCheckOut;
	/**
	 * The Doubles begin at 0D, so getters return 0.0 rather than null until set; a reader cannot
	 * tell an unset position from one at latitude 0, longitude 0.
	 */
	@DatabaseField
	private Double tempoVisita = 0D;
	@DatabaseField
	private Double distanciaLocal = 0D;	
	@DatabaseField
	private Double longitude = 0D;
	@DatabaseField
	private Double latitude = 0D;
	/**
	 * Each reference is stored as the other row's id and refreshed one level deep when this row is
	 * read.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1)
	private TipoCheckinoutVisita tipoCheckinoutVisita;
	@DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1)
	private Usuario usuario;
	@DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1)
	private LocalCheckinout localCheckinout;
	/**
	 * Defaults to 0 like the Doubles above, so it is never null on a new object.
	 */
	@DatabaseField
	private Short checkInLiberado = 0;
	
	@Override
	public boolean equals(Object obj) {
		// Equal identificador values, including both null, make two visits equal; the times and
		// coordinates are not compared.
		if (obj instanceof CheckinoutVisita) {
			CheckinoutVisita castOther = (CheckinoutVisita) obj;
			return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
		} else {
			return super.equals(obj);
		}
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	public Long getDataCheckIn() {
		return dataCheckIn;
	}

	public void setDataCheckIn(Long dataCheckIn) {
		this.dataCheckIn = dataCheckIn;
	}

	public Long getDataCheckOut() {
		return dataCheckOut;
	}

	public void setDataCheckOut(Long dataCheckOut) {
		this.dataCheckOut = dataCheckOut;
	}

	public Double getTempoVisita() {
		return tempoVisita;
	}

	public void setTempoVisita(Double tempoVisita) {
		this.tempoVisita = tempoVisita;
	}

	public TipoCheckinoutVisita getTipoCheckinoutVisita() {
		return tipoCheckinoutVisita;
	}

	public void setTipoCheckinoutVisita(TipoCheckinoutVisita tipoCheckinoutVisita) {
		this.tipoCheckinoutVisita = tipoCheckinoutVisita;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public LocalCheckinout getLocalCheckinout() {
		return localCheckinout;
	}

	public void setLocalCheckinout(LocalCheckinout localCheckinout) {
		this.localCheckinout = localCheckinout;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Short getCheckInLiberado() {
		return checkInLiberado;
	}

	public void setCheckInLiberado(Short checkInLiberado) {
		this.checkInLiberado = checkInLiberado;
	}

	public Double getDistanciaLocal() {
		return distanciaLocal;
	}

	public void setDistanciaLocal(Double distanciaLocal) {
		this.distanciaLocal = distanciaLocal;
	}	
	
}
