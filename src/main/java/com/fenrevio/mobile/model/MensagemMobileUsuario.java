/*
 * Link row in table mensagem_mobile_usu that pairs a message id with a user id, both stored as
 * bare Long columns with no ORMLite foreign mapping, and it travels as XML or JSON under the same
 * names. Its own identificador is supplied by the caller and alone decides equals and hashCode.
 * Two rows for the same message and user are therefore distinct when their ids differ.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "mensagem_mobile_usu")
@XStreamAlias("mensagem_mobile_usu")
public class MensagemMobileUsuario implements Serializable {

    @DatabaseField(id = true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Long identificador;
    /**
     * Nothing here ties this id to a MensagemMobile row; resolving it is left to the caller, and
     * this class does not reject a duplicate pair.
     */
    @DatabaseField
    @XStreamAlias("identificadorMensagem")
    @JsonProperty("identificadorMensagem")
    private Long identificadorMensagem;
    @DatabaseField
    @XStreamAlias("idUsuario")
    @JsonProperty("idUsuario")
    private Long idUsuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getIdentificadorMensagem() {
        return identificadorMensagem;
    }

    public void setIdentificadorMensagem(Long identificadorMensagem) {
        this.identificadorMensagem = identificadorMensagem;
    }

    public Long getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Long idUsuario) {
        this.idUsuario = idUsuario;
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof MensagemMobileUsuario)) {
            return false;
        }
        MensagemMobileUsuario castOther = (MensagemMobileUsuario) other;
        return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
