/*
 * ORMLite entity for table avaliador_exp_tab_exp_valor, filled from JSON through Jackson property
 * names equal to the field names. It stores paired text columns (chave with chaveMobile, clazz
 * with clazzMobile) alongside descField, a Short usarReflection and a Long
 * idAvaliadorExpTabExpValor, none of which the class interprets. equals and hashCode depend only
 * on the primary key identificador.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * AvaliadorExpTabExpValor entity.
 */
@DatabaseTable(tableName = "avaliador_exp_tab_exp_valor")
public class AvaliadorExpTabExpValor implements Serializable {

	/**
	 * id = true makes this the primary key with no generation, so it must be set before ORMLite
	 * creates the row.
	 */
	@DatabaseField(id = true)
	@JsonProperty("identificador")
	private Long identificador;

	@DatabaseField
	@JsonProperty("descricao")
	private String descricao;
	
	@DatabaseField
	@JsonProperty("chave")
	private String chave;
	
	@DatabaseField
	@JsonProperty("chaveMobile")
	private String chaveMobile;

	@DatabaseField
	@JsonProperty("clazz")
	private String clazz;
	
	@DatabaseField
	@JsonProperty("clazzMobile")
	private String clazzMobile;
	
	@DatabaseField
	@JsonProperty("descField")
	private String descField;
	
	@DatabaseField
	@JsonProperty("usarReflection")
	private Short usarReflection;
	
	/**
	 * A Long column named after this same class; it is a bare value, not an ORMLite foreign
	 * reference.
	 */
	@DatabaseField
	@JsonProperty("idAvaliadorExpTabExpValor")
	private Long    idAvaliadorExpTabExpValor;
	
	public Long getIdentificador() {
		return identificador;
	}
	
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	public String getChave() {
		return chave;
	}
	
	public void setChave(String chave) {
		this.chave = chave;
	}
	
	public String getClazz() {
		return clazz;
	}
	
	public void setClazz(String clazz) {
		this.clazz = clazz;
	}
	
	public Short getUsarReflection() {
		return usarReflection;
	}
	
	public void setUsarReflection(Short usarReflection) {
		this.usarReflection = usarReflection;
	}
	
	public Long getIdAvaliadorExpTabExpValor() {
		return idAvaliadorExpTabExpValor;
	}
	
	public void setIdAvaliadorExpTabExpValor(Long idAvaliadorExpTabExpValor) {
		this.idAvaliadorExpTabExpValor = idAvaliadorExpTabExpValor;
	}
	
	public String getChaveMobile() {
		return chaveMobile;
	}

	public void setChaveMobile(String chaveMobile) {
		this.chaveMobile = chaveMobile;
	}	
	
	public String getClazzMobile() {
		return clazzMobile;
	}

	public void setClazzMobile(String clazzMobile) {
		this.clazzMobile = clazzMobile;
	}
	
	public String getDescField() {
		return descField;
	}

	public void setDescField(String descField) {
		this.descField = descField;
	}
	
	@Override
	public boolean equals(Object o){
		if(o instanceof AvaliadorExpTabExpValor){
			AvaliadorExpTabExpValor aux = (AvaliadorExpTabExpValor)o;
			// EqualsBuilder compares the two Long ids with equals, so equal values in distinct
			// Long objects still match.
			return (new EqualsBuilder().append(getIdentificador(), aux.getIdentificador()).isEquals());
		} else {
			// Any non-instance, including null, falls to Object.equals and yields false.
			return super.equals(o);
		}
	}
	
	@Override
	public int hashCode(){
		// Same key as equals; id 3 gives 17*37+3 = 632.
		return (new HashCodeBuilder().append(getIdentificador()).toHashCode());
	}

}
