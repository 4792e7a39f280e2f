/*
 * Describes one answer option for checklist items, stored in check_list_opcao. XStream XML and
 * Jackson JSON map it under the same names as the Java fields. Three Short fields, obrigarFoto,
 * obrigarObservacao and ativo, hold their settings as numbers rather than booleans. Identity is
 * identificador alone, and toString shows descricao.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The class alias names the XML element check_list_opcao. Each field alias pins its element and
 * property name to the current field name, so renaming a Java field leaves the XML and JSON shape
 * unchanged.
 */
@DatabaseTable(tableName = "check_list_opcao")
@XStreamAlias("check_list_opcao")
public class CheckListOpcao implements Serializable {

	private static final long serialVersionUID = 6627715938972408520L;

	/**
	 * Marked id, not generatedId, so the value comes from the caller or the parsed data rather
	 * than the database.
	 */
	@DatabaseField(id = true)
	@XStreamAlias("identificador")
	@JsonProperty("identificador")
	private Long identificador;
	@DatabaseField
	@XStreamAlias("descricao")
	@JsonProperty("descricao")
	private String descricao;
	@DatabaseField
	@XStreamAlias("observacao")
	@JsonProperty("observacao")
	private String observacao;
	/**
	 * No default is set, so these Shorts stay null until the parsed data or a setter supplies
	 * them; code that unboxes them needs a value first.
	 */
	@DatabaseField
	@XStreamAlias("obrigarFoto")
	@JsonProperty("obrigarFoto")
	private Short obrigarFoto;
	@DatabaseField
	@XStreamAlias("obrigarObservacao")
	@JsonProperty("obrigarObservacao")
	private Short obrigarObservacao;
	@DatabaseField
	@XStreamAlias("ativo")
	@JsonProperty("ativo")
	private Short ativo;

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

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public Short getObrigarFoto() {
		return obrigarFoto;
	}

	public void setObrigarFoto(Short obrigarFoto) {
		this.obrigarFoto = obrigarFoto;
	}

	public Short getObrigarObservacao() {
		return obrigarObservacao;
	}

	public void setObrigarObservacao(Short obrigarObservacao) {
		this.obrigarObservacao = obrigarObservacao;
	}

	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	@Override
	public boolean equals(Object obj) {
		// Two options with the same identificador are equal even if descricao or the flags differ.
		if (obj instanceof CheckListOpcao) {
			CheckListOpcao castOther = (CheckListOpcao) obj;
			return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
		} else {
			return super.equals(obj);
		}
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

	@Override
	public String toString() {
		// Returns descricao directly, so anything that renders the option as text shows the
		// description, or null when it was never set.
		return getDescricao();
	}

}
