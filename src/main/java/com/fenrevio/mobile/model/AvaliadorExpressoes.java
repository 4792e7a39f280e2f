/*
 * Holds one row of the avaliador_expressoes table, mapped to the database through ORMLite and to
 * JSON through Jackson property names that match the field names. Identity rests on identificador
 * alone, so equals and hashCode ignore descricao, observacao and idAvaliadorExpTabExp.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "avaliador_expressoes")
public class AvaliadorExpressoes implements Serializable{
	
	/**
	 * Marked id rather than generatedId, so the caller must set identificador before the row is
	 * created; the database does not assign it.
	 */
	@DatabaseField(id = true)
	@JsonProperty("identificador")
	private Long identificador;
	@DatabaseField
	@JsonProperty("descricao")
	private String descricao;
	@DatabaseField
	@JsonProperty("observacao")
	private String observacao;
	@DatabaseField
	@JsonProperty("idAvaliadorExpTabExp")
	private Long idAvaliadorExpTabExp;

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

	public Long getIdAvaliadorExpTabExp() {
		return idAvaliadorExpTabExp;
	}

	public void setIdAvaliadorExpTabExp(Long idAvaliadorExpTabExp) {
		this.idAvaliadorExpTabExp = idAvaliadorExpTabExp;
	}

	@Override
	public boolean equals(Object obj) {
		// Two objects with the same identificador are equal, and so are two with null
		// identificador; any other type falls to Object.equals, which is false unless obj is this
		// object.
		if (obj instanceof AvaliadorExpressoes) {
			AvaliadorExpressoes castOther = (AvaliadorExpressoes) obj;
			return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
		} else {
			return super.equals(obj);
		}
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37, so a null identificador hashes to 629
		// and identificador 5 to 634.
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}
	
}
