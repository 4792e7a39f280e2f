/*
 * Maps one row of regiao_tab_preco_dinamica with ORMLite and binds the same three fields to JSON
 * through Jackson, with no XML alias. idGrupoCidades is a plain Long column, so reading a row
 * loads only that id and no related object.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "regiao_tab_preco_dinamica")
public class RegiaoTabPrecoDinamica implements java.io.Serializable {

    // Fields    
    @DatabaseField(id = true)
    @JsonProperty("identificador")
    private Long identificador;

    @DatabaseField
    @JsonProperty("descricao")
    private String descricao;
    
    @DatabaseField
    @JsonProperty("idGrupoCidades")
    private Long idGrupoCidades;
    
    public RegiaoTabPrecoDinamica() {
        
    }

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

    public Long getIdGrupoCidades() {
        return idGrupoCidades;
    }

    public void setIdGrupoCidades(Long idGrupoCidades) {
        this.idGrupoCidades = idGrupoCidades;
    }
    
    @Override
    public boolean equals(java.lang.Object other) {
        // Any argument that is not a RegiaoTabPrecoDinamica, null included, falls through to
        // Object.equals and compares false.
        if (!(other instanceof RegiaoTabPrecoDinamica)) {
            return super.equals(other);
        }

        RegiaoTabPrecoDinamica castOther = (RegiaoTabPrecoDinamica) other;
        // Identity rests only on identificador, and two instances whose identificador are both
        // null compare equal.
        return new org.apache.commons.lang3.builder.EqualsBuilder()
                .append(this.getIdentificador(), castOther.getIdentificador())
                .isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from identificador alone, consistent with equals.
        return new org.apache.commons.lang3.builder.HashCodeBuilder()
                .append(getIdentificador())
                .toHashCode();
    }
}
