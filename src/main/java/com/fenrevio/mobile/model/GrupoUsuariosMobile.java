/*
 * Holds one user-group row for the mobile app, stored by ORMLite in grupo_usuarios_mobile and
 * mapped to sync XML and JSON under the annotated aliases. The descricao text feeds toString for
 * display, and identity is the identificador alone.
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
 * Row of table grupo_usuarios_mobile, synced from the file named by
 * ConstantsMobile.GRUPO_USUARIOS_MOBILE.
 */
@DatabaseTable(tableName = "grupo_usuarios_mobile")
@XStreamAlias("grupoUsuariosMobile")
public class GrupoUsuariosMobile implements Serializable {

    private static final long serialVersionUID = 414842051751160663L;

    /**
     * Primary key from the sync data rather than generated, so it must be filled before saving.
     */
    @DatabaseField(id = true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Long identificador;

    @DatabaseField
    @XStreamAlias("descricao")
    @JsonProperty("descricao")
    private String descricao;

    /**
     * No-argument constructor that ORMLite and Jackson call when building instances.
     */
    public GrupoUsuariosMobile() {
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

    /**
     * Text shown by spinners and lists; null while descricao is unset.
     */
    @Override
    public String toString() {
        return descricao;
    }

    /**
     * Equal when identificador matches (two null ids count as equal).
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GrupoUsuariosMobile) {
            GrupoUsuariosMobile other = (GrupoUsuariosMobile) obj;
            return new EqualsBuilder().append(this.getIdentificador(), other.getIdentificador()).isEquals();
        }
        // Null or a non-GrupoUsuariosMobile ends here, and Object.equals returns false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hash follows equals by using only the id, so id 3 gives 17 * 37 + 3 = 632.
        return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
    }
}
