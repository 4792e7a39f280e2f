/*
 * Maps a row of table "usuario" to an object that ORMLite persists and that XStream (element
 * "usuario") and Jackson read and write. It holds login data, numeric links to other records and
 * three Double values. All of them go through plain getters and setters that do no validation or
 * conversion. Identity rests on identificador alone, which equals and hashCode both read.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "usuario")
@XStreamAlias("usuario")
public class Usuario implements Serializable{

    private static final long serialVersionUID = 6627715938972408520L;


    /**
     * Primary key, and the only field that equals and hashCode look at.
     */
    @DatabaseField(id=true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Long identificador;

    @DatabaseField
    @XStreamAlias("idPessoa")
    @JsonProperty("idPessoa")
    private Long idPessoa;

    @DatabaseField
    @XStreamAlias("login")
    @JsonProperty("login")
    private String login;
    /**
     * Kept as the String the setter receives; nothing in this class changes it before it is
     * persisted or serialized.
     */
    @DatabaseField
    @XStreamAlias("senha")
    @JsonProperty("senha")
    private String senha;
    @DatabaseField
    @XStreamAlias("nome")
    @JsonProperty("nome")
    private String nome;

    /**
     * An Integer rather than a boolean; this class gives its values no meaning and accepts any
     * number or null.
     */
    @DatabaseField
    @XStreamAlias("ativo")
    @JsonProperty("ativo")
    private Integer ativo;

    @DatabaseField
    @XStreamAlias("idCentroEstoque")
    @JsonProperty("idCentroEstoque")
    private Long idCentroEstoque;

    /**
     * This field and the three Doubles below have a Jackson name but no XStream alias, unlike the
     * fields above.
     */
    @DatabaseField
    @JsonProperty("identificadorGrupo")
    private Long identificadorGrupo;

    /**
     * Boxed Double, so a missing value stays null rather than 0.0; callers that unbox it must
     * check for null first.
     */
    @DatabaseField
    @JsonProperty("percDescontoPedido")
    private Double percDescontoPedido;

    @DatabaseField
    @JsonProperty("valorLiberacaoOC")
    private Double valorLiberacaoOC;

    @DatabaseField
    @JsonProperty("valorVerbaRep")
    private Double valorVerbaRep;
    
    public Usuario() {
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String pNome) {
        this.nome = pNome;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String pLogin) {
        this.login = pLogin;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String pSenha) {
        this.senha = pSenha;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long pIdentificador) {
        this.identificador = pIdentificador;
    }

    /**
     * Returns nome, so this is null when it is unset.
     */
    @Override
    public String toString() {
        return nome;
    }

    /**
     * Two users with a null identificador are equal, since EqualsBuilder matches two nulls. Other
     * types fall back to reference identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Usuario) {
            Usuario temp = (Usuario) obj;
            return new EqualsBuilder().append(this.getIdentificador(), temp.getIdentificador()).isEquals();
        }
        return super.equals(obj);
    }

    /**
     * HashCodeBuilder starts at 17 and multiplies by 37 before adding the Long's hash, so
     * identificador 10 yields 639 and null yields 629.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
    }


    /**
     * Returns the boxed Integer, so unboxing an unset value throws NullPointerException.
     */
    public Integer getAtivo() {
        return ativo;
    }

    public void setAtivo(Integer ativo) {
        this.ativo = ativo;
    }

    public Long getIdPessoa() {
        return idPessoa;
    }

    public void setIdPessoa(Long idPessoa) {
        this.idPessoa = idPessoa;
    }

    public Long getIdCentroEstoque() {
        return idCentroEstoque;
    }

    public void setIdCentroEstoque(Long idCentroEstoque) {
        this.idCentroEstoque = idCentroEstoque;
    }

    public Long getIdentificadorGrupo() {
        return identificadorGrupo;
    }

    public void setIdentificadorGrupo(Long identificadorGrupo) {
        this.identificadorGrupo = identificadorGrupo;
    }

    public Double getPercDescontoPedido() {
        return percDescontoPedido;
    }

    public void setPercDescontoPedido(Double percDescontoPedido) {
        this.percDescontoPedido = percDescontoPedido;
    }

    public Double getValorLiberacaoOC() {
        return valorLiberacaoOC;
    }

    public void setValorLiberacaoOC(Double valorLiberacaoOC) {
        this.valorLiberacaoOC = valorLiberacaoOC;
    }

    public Double getValorVerbaRep() {
        return valorVerbaRep;
    }

    public void setValorVerbaRep(Double valorVerbaRep) {
        this.valorVerbaRep = valorVerbaRep;
    }
}
