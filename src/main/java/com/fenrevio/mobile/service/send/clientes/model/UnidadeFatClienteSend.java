/*
 * Plain data holder for six values of a client record, passed between XML and JSON. Each field
 * carries an XStream alias and a Jackson property with the same name, so both formats use the same
 * keys. There is no logic beyond getters and setters.
 */
package com.fenrevio.mobile.service.send.clientes.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.codehaus.jackson.annotate.JsonProperty;

public class UnidadeFatClienteSend {
	
	/**
	 * The alias strings, not the Java field names, set the serialized keys, so renaming a field
	 * keeps the wire format. Ids are boxed Long so an unset value stays null instead of becoming
	 * zero.
	 */
	@XStreamAlias("identificador")
	@JsonProperty("identificador")
	private Long identificador;	
	@XStreamAlias("nome")
    @JsonProperty("nome")
	private String nome;		
	@XStreamAlias("inscEstadual")
    @JsonProperty("inscEstadual")	
	private String inscEstadual;	
	@XStreamAlias("idCliente")
    @JsonProperty("idCliente")	
	private Long idCliente;
	@XStreamAlias("idUFUnidadeFat")
    @JsonProperty("idUFUnidadeFat")		
	private Long idUFUnidadeFat;	
	@XStreamAlias("idCidadeUnidadeFat")
    @JsonProperty("idCidadeUnidadeFat")	
	private Long idCidadeUnidadeFat;	

	public Long getIdentificador() {
		return identificador;
	}
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getInscEstadual() {
		return inscEstadual;
	}
	public void setInscEstadual(String inscEstadual) {
		this.inscEstadual = inscEstadual;
	}
	public Long getIdCliente() {
		return idCliente;
	}
	public void setIdCliente(Long idCliente) {
		this.idCliente = idCliente;
	}
	public Long getIdUFUnidadeFat() {
		return idUFUnidadeFat;
	}
	public void setIdUFUnidadeFat(Long idUFUnidadeFat) {
		this.idUFUnidadeFat = idUFUnidadeFat;
	}
	public Long getIdCidadeUnidadeFat() {
		return idCidadeUnidadeFat;
	}
	public void setIdCidadeUnidadeFat(Long idCidadeUnidadeFat) {
		this.idCidadeUnidadeFat = idCidadeUnidadeFat;
	}
		
}
