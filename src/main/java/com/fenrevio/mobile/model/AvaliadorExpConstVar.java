/*
 * ORMLite entity for table avaliador_exp_const_var whose fields Jackson binds to JSON under their
 * own names, each held as a nullable wrapper or String behind a plain getter and setter.
 * idAvaliadorExpressoes is stored as a bare Long column, not an ORMLite foreign object, so loading
 * the related row takes a separate query. equals and hashCode rest on identificador alone.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * AvaliadorExpConstVar entity.
 */
@DatabaseTable(tableName = "avaliador_exp_const_var")
public class AvaliadorExpConstVar implements Serializable {

	/**
	 * Primary key supplied by the data itself; id = true, unlike generatedId, makes ORMLite store
	 * the given value.
	 */
	@DatabaseField(id = true)
	@JsonProperty("identificador")
	private Long 					identificador;
	@DatabaseField
	@JsonProperty("nome")
	private String 					nome;
	@DatabaseField
	@JsonProperty("tipo")
	private Short 					tipo;
	@DatabaseField
	@JsonProperty("valor")
	private Double 					valor;
	@DatabaseField
	@JsonProperty("clazz")
	private String 					clazz;
	@DatabaseField
	@JsonProperty("descClazz")
	private String 					descClazz;
	@DatabaseField
	@JsonProperty("field")
	private String 					field;
	@DatabaseField
	@JsonProperty("descField")
	private String 					descField;
	@DatabaseField
	@JsonProperty("idAvaliadorExpressoes")
	private Long 					idAvaliadorExpressoes;
	
	
	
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
	
	public Short getTipo() {
		return tipo;
	}
	
	public void setTipo(Short tipo) {
		this.tipo = tipo;
	}
	
	public Double getValor() {
		return valor;
	}
	
	public void setValor(Double valor) {
		this.valor = valor;
	}

	public String getClazz() {
		return clazz;
	}
	
	public void setClazz(String clazz) {
		this.clazz = clazz;
	}
	
	public String getDescClazz() {
		return descClazz;
	}
	
	public void setDescClazz(String descClazz) {
		this.descClazz = descClazz;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getDescField() {
		return descField;
	}

	public void setDescField(String descField) {
		this.descField = descField;
	}

	public Long getIdAvaliadorExpressoes() {
		return idAvaliadorExpressoes;
	}

	public void setIdAvaliadorExpressoes(Long idAvaliadorExpressoes) {
		this.idAvaliadorExpressoes = idAvaliadorExpressoes;
	}

	@Override
	public boolean equals(Object o){
		if(o instanceof AvaliadorExpConstVar){
			AvaliadorExpConstVar aux = (AvaliadorExpConstVar)o;
			// Other fields are ignored: two objects with equal identificador, or both null, are
			// equal.
			return (new EqualsBuilder().append(getIdentificador(), aux.getIdentificador()).isEquals());
		} else {
			return super.equals(o);
		}
	}
	
	@Override
	public int hashCode(){
		// Matches equals by hashing identificador only; id 12 yields 17*37+12 = 641.
		return (new HashCodeBuilder().append(getIdentificador()).toHashCode());
	}

}
