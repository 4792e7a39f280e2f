/*
 * Stores a photo String attached to a CheckinoutVisita in check_inout_visita_foto. Unlike the
 * other tables here, the database generates identificador. The class overrides neither equals nor
 * hashCode, so instances compare by reference.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "check_inout_visita_foto")
public class CheckinoutVisitaFoto {
	
	/**
	 * Left null before creation; ORMLite fills it with the generated key once the row is inserted.
	 */
	@DatabaseField(generatedId=true)
	private Long identificador;
	/**
	 * Saved as the visit's identificador and refreshed one level deep on read.
	 */
	@DatabaseField(foreign=true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1)
	private CheckinoutVisita checkinoutVisita;
	@DatabaseField
	private String foto;

	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	public CheckinoutVisita getCheckinoutVisita() {
		return checkinoutVisita;
	}

	public void setCheckinoutVisita(CheckinoutVisita checkinoutVisita) {
		this.checkinoutVisita = checkinoutVisita;
	}

	public String getFoto() {
		return foto;
	}

	public void setFoto(String foto) {
		this.foto = foto;
	}
	
}
