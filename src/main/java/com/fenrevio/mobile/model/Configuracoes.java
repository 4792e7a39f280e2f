/*
 * Keeps a local settings row in the configuracoes table through ORMLite, holding a record count
 * and a link to a ServidorSincronizacao row. It carries no XML or JSON mapping, and its equality
 * and hash use only the generated key.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@DatabaseTable(tableName="configuracoes")
public class Configuracoes implements Serializable{

	private static final long serialVersionUID = 6627715938972408520L;

	/**
	 * generatedId lets ORMLite assign the key on create, so it stays null until the row is first
	 * saved.
	 */
	@DatabaseField( generatedId=true )
	private Long identificador;
	
	@DatabaseField
	private Integer quantidadeRegistros;
	
	/**
	 * Stored as the foreign id. When a Configuracoes row is read, ORMLite also loads the
	 * referenced ServidorSincronizacao, but only one level deep, so that server's own foreign
	 * fields are not refreshed.
	 */
	@DatabaseField(
		foreign = true,
		foreignAutoRefresh=true,
		maxForeignAutoRefreshLevel=1
	)
	private ServidorSincronizacao servidorSincronizacao;

	
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	public Integer getQuantidadeRegistros() {
		return quantidadeRegistros;
	}

	public void setQuantidadeRegistros(Integer quantidadeRegistros) {
		this.quantidadeRegistros = quantidadeRegistros;
	}

	public ServidorSincronizacao getServidorSincronizacao() {
		return servidorSincronizacao;
	}

	public void setServidorSincronizacao(ServidorSincronizacao servidorSincronizacao) {
		this.servidorSincronizacao = servidorSincronizacao;
	}

	/**
	 * Compares identificador only, so two unsaved instances with null ids are equal to each other.
	 */
	@Override
	public boolean equals(Object object) {
		if (object instanceof Configuracoes) {
			Configuracoes other = (Configuracoes) object;
			return new EqualsBuilder().append(this.getIdentificador(), other.getIdentificador()).isEquals();
		}
		return super.equals(object);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	@Override
	public String toString() {
		String retorno = "";
		retorno += "Identificador: " + this.getIdentificador();
		return retorno;
	}
	
}
