/*
 * Holds one menu access-group entry of the mobile app as a plain bean that ORMLite maps to the
 * nodo_grupo_mobile table and that Jackson reads and writes under each JsonProperty name. Identity
 * rests only on identificador, because equals and hashCode both ignore every other field, so the
 * other values can change while the instance stays put in a hash set.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

/***
 * A classe possui os dados sobre o grupo de acesso do menu do Mobile
 *
 */
@DatabaseTable(tableName = "nodo_grupo_mobile")
public class NodoGrupoMobile implements Serializable {

	private static final long serialVersionUID = 6345777947140924394L;

	/**
	 * This is the primary key. With id=true and no generatedId, ORMLite does not generate the
	 * value, so the caller must set it before the row is created.
	 */
	@JsonProperty("identificador")
	@DatabaseField(id=true)
	private Long identificador;

	@JsonProperty("descricao")
	@DatabaseField
	private String descricao;

	@JsonProperty("identificadorGrupo")
	@DatabaseField
	private Long identificadorGrupo;

	@JsonProperty("path")
	@DatabaseField
	private String path;

	@JsonProperty("liberar")
	@DatabaseField
	private Short liberar;

	@JsonProperty("fixo")
	@DatabaseField
	private Short fixo;

	@JsonProperty("nrOrdem")
	@DatabaseField
	private Integer nrOrdem;

	/***
	 * Retorna a chave primária do registro
	 * @return Long com o identificador
	 */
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

	public Long getIdentificadorGrupo() {
		return identificadorGrupo;
	}

	public void setIdentificadorGrupo(Long identificadorGrupo) {
		this.identificadorGrupo = identificadorGrupo;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Short getLiberar() {
		return liberar;
	}

	public void setLiberar(Short liberar) {
		this.liberar = liberar;
	}

	public Short getFixo() {
		return fixo;
	}

	public void setFixo(Short fixo) {
		this.fixo = fixo;
	}

	public Integer getNrOrdem() {
		return nrOrdem;
	}

	public void setNrOrdem(Integer nrOrdem) {
		this.nrOrdem = nrOrdem;
	}

	@Override
	public boolean equals(Object obj) {
		// Two instances with the same identificador are equal whatever their other fields hold,
		// and two with a null identificador are equal as well. An object of any other type falls
		// to Object.equals, which returns false.
		if (obj instanceof NodoGrupoMobile){
			NodoGrupoMobile outro = (NodoGrupoMobile) obj;

			return new EqualsBuilder().append(getIdentificador(),  outro.getIdentificador()).isEquals();
		}

		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}
}
