/*
 * Record held in ORMLite table mensagem_mobile and exchanged as XML or JSON under the name
 * mensagem_mobile. It carries descricao, a mensagem text, an idEmpresa number and three Long
 * values: dataPostagem, dataExpira and dataLeitura. The caller supplies the identificador,
 * equality and hashing use it alone, and toString returns descricao.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "mensagem_mobile")
@XStreamAlias("mensagem_mobile")
public class MensagemMobile implements Serializable {

    @DatabaseField(id = true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Long identificador;
    @DatabaseField
    @XStreamAlias("descricao")
    @JsonProperty("descricao")
    private String descricao;
    /**
     * These date fields are plain Long values; nothing in this class converts them or checks that
     * dataExpira comes after dataPostagem.
     */
    @DatabaseField
    @XStreamAlias("dataPostagem")
    @JsonProperty("dataPostagem")
    private Long dataPostagem;
    @DatabaseField
    @XStreamAlias("dataExpira")
    @JsonProperty("dataExpira")
    private Long dataExpira;
    @DatabaseField
    @XStreamAlias("mensagem")
    @JsonProperty("mensagem")
    private String mensagem;
    /**
     * The company is held as a bare id rather than a foreign Empresa, so loading a message runs no
     * extra query for it.
     */
    @DatabaseField
    @XStreamAlias("idEmpresa")
    @JsonProperty("idEmpresa")
    private Long idEmpresa;
    /**
     * dataLeitura stays null until a setter stores a value; the class itself never sets it.
     */
    @DatabaseField
    @XStreamAlias("dataLeitura")
    @JsonProperty("dataLeitura")
    private Long dataLeitura;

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

    public Long getDataPostagem() {
        return dataPostagem;
    }

    public void setDataPostagem(Long dataPostagem) {
        this.dataPostagem = dataPostagem;
    }

    public Long getDataExpira() {
        return dataExpira;
    }

    public void setDataExpira(Long dataExpira) {
        this.dataExpira = dataExpira;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public Long getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Long idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public Long getDataLeitura() {
        return dataLeitura;
    }

    public void setDataLeitura(Long dataLeitura) {
        this.dataLeitura = dataLeitura;
    }

    /**
     * Reads the field directly, so the result is null when descricao is unset.
     */
    @Override
    public String toString() {
        return descricao;
    }

    /**
     * Equal only to another MensagemMobile with the same identificador; two instances that both
     * hold a null id also count as equal.
     */
    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof MensagemMobile)) {
            return false;
        }
        MensagemMobile castOther = (MensagemMobile) other;
        return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
