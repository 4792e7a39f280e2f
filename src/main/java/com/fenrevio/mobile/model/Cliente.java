/*
 * Holds one client's registration, address, contact, commercial and status data as a flat entity
 * that ORMLite persists and that XStream and Jackson map to XML and JSON under the field names.
 * Every field is a wrapper type, so any column may come back null and must be checked before
 * unboxing. Identity, equality and hashing rest on idClienteMentor alone.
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
 * Row of table cliente, synced from cliente.txt. The key is idClienteMentor, not identificador.
 */
@DatabaseTable(tableName = "cliente")
@XStreamAlias("cliente")
public class Cliente implements Serializable {

    /**
     * Keeps Java serialization of Cliente readable across class edits; changing it makes earlier
     * serialized objects fail to load.
     */
    private static final long serialVersionUID = 1790307557607620939L;

    /**
     * Primary key. A new client gets a temporary local id (getNewId) that
     * ClienteDAO.updateClientesSinc replaces with the server id after sending.
     * Pedido.cliente (column idCliente) and unidade_fat_cliente.cliente_id point here.
     */
    @DatabaseField(id = true)
    @XStreamAlias("idClienteMentor")
    @JsonProperty("idClienteMentor")
    private Long idClienteMentor;

    /**
     * No field gives a columnName, so ORMLite names each column after its field; renaming a field
     * here renames its column and needs a schema change, while the XML and JSON names stay fixed
     * by the annotations.
     */
    @DatabaseField
    @XStreamAlias("nome")
    @JsonProperty("nome")
    private String nome;

    @DatabaseField
    @XStreamAlias("nomeFantasia")
    @JsonProperty("nomeFantasia")
    private String nomeFantasia;

    /**
     * Kept as text, so formatting characters and leading zeros are stored as given; nothing here
     * validates the value.
     */
    @DatabaseField
    @XStreamAlias("cnpj")
    @JsonProperty("cnpj")
    private String cnpj;

    @DatabaseField
    @XStreamAlias("inscEstadual")
    @JsonProperty("inscEstadual")
    private String inscEstadual;

    @DatabaseField
    @XStreamAlias("endereco")
    @JsonProperty("endereco")
    private String endereco;

    /**
     * A String, so house numbers need not be numeric.
     */
    @DatabaseField
    @XStreamAlias("numero")
    @JsonProperty("numero")
    private String numero;

    @DatabaseField
    @XStreamAlias("complemento")
    @JsonProperty("complemento")
    private String complemento;

    @DatabaseField
    @XStreamAlias("bairro")
    @JsonProperty("bairro")
    private String bairro;

    @DatabaseField
    @XStreamAlias("cep")
    @JsonProperty("cep")
    private String cep;

    @DatabaseField
    @XStreamAlias("email")
    @JsonProperty("email")
    private String email;

    @DatabaseField
    @XStreamAlias("telefone")
    @JsonProperty("telefone")
    private String telefone;

    @DatabaseField
    @XStreamAlias("celular")
    @JsonProperty("celular")
    private String celular;

    @DatabaseField
    @XStreamAlias("observacao")
    @JsonProperty("observacao")
    private String observacao;

    @DatabaseField
    @XStreamAlias("observacaoPedido")
    @JsonProperty("observacaoPedido")
    private String observacaoPedido;

    /**
     * A plain Long with no foreign mapping, so the city is not loaded with the client and must be
     * looked up separately.
     */
    @DatabaseField
    @XStreamAlias("idCidade")
    @JsonProperty("idCidade")
    private Long idCidade;

    /**
     * Like idCidade, a bare Long that ORMLite does not resolve to another object.
     */
    @DatabaseField
    @XStreamAlias("idUFCliente")
    @JsonProperty("idUFCliente")
    private Long idUFCliente;

    /**
     * Integer, unlike the Long ids around it, so Integer.equals against a Long is false even for
     * the same number; compare numeric values instead.
     */
    @DatabaseField
    @XStreamAlias("idCondPagamento")
    @JsonProperty("idCondPagamento")
    private Integer idCondPagamento;

    /**
     * Also Integer, so the same caution about mixing it with Long applies.
     */
    @DatabaseField
    @XStreamAlias("idTipoFrete")
    @JsonProperty("idTipoFrete")
    private Integer idTipoFrete;

    /**
     * idPessoa, idPessoaRepresentante and idEmpresa are plain Long columns; nothing in this class
     * ties them to other tables or checks them.
     */
    @DatabaseField
    @XStreamAlias("idPessoa")
    @JsonProperty("idPessoa")
    private Long idPessoa;

    @DatabaseField
    @XStreamAlias("idPessoaRepresentante")
    @JsonProperty("idPessoaRepresentante")
    private Long idPessoaRepresentante;

    @DatabaseField
    @XStreamAlias("idEmpresa")
    @JsonProperty("idEmpresa")
    private Long idEmpresa;

    @DatabaseField
    @XStreamAlias("idRegiaoTabPrecoDinamica")
    @JsonProperty("idRegiaoTabPrecoDinamica")
    private Long idRegiaoTabPrecoDinamica;

    /**
     * 1 = created on the device, 2 = altered on the device (both still to send).
     */
    @DatabaseField
    @XStreamAlias("statusCliente")
    @JsonProperty("statusCliente")
    private Short statusCliente;

    /**
     * Stored as Integer, not Boolean; this class gives its values no meaning, so readers decide
     * which numbers count as active.
     */
    @DatabaseField
    @XStreamAlias("ativo")
    @JsonProperty("ativo")
    private Integer ativo;

    /**
     * A Double, so amounts are subject to binary rounding; null is distinct from zero.
     */
    @DatabaseField
    @XStreamAlias("limiteCredito")
    @JsonProperty("limiteCredito")
    private Double limiteCredito;

    /**
     * Null, distinct from 0, when no value is stored.
     */
    @DatabaseField
    @XStreamAlias("diasValidade")
    @JsonProperty("diasValidade")
    private Integer diasValidade;

    /**
     * Epoch milliseconds.
     */
    @DatabaseField
    @XStreamAlias("dataLiberacao")
    @JsonProperty("dataLiberacao")
    private Long dataLiberacao;

    /**
     * habilitarParaCompras and naoAvaliarFinanceiro are Short flags; this class neither limits
     * their values nor reads them.
     */
    @DatabaseField
    @XStreamAlias("habilitarParaCompras")
    @JsonProperty("habilitarParaCompras")
    private Short habilitarParaCompras;

    @DatabaseField
    @XStreamAlias("naoAvaliarFinanceiro")
    @JsonProperty("naoAvaliarFinanceiro")
    private Short naoAvaliarFinanceiro;

    /**
     * No-arg constructor that ORMLite and Jackson use to create instances before filling their
     * fields.
     */
    public Cliente() {
    }

    /**
     * Null until a key is set; a client with a null key still equals any other client whose key is
     * null.
     */
    public Long getIdClienteMentor() {
        return idClienteMentor;
    }

    /**
     * Changing the key alters equals and hashCode, so take the object out of any hash set or map
     * before calling this and add it back afterwards.
     */
    public void setIdClienteMentor(Long idClienteMentor) {
        this.idClienteMentor = idClienteMentor;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNomeFantasia() {
        return nomeFantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getInscEstadual() {
        return inscEstadual;
    }

    public void setInscEstadual(String inscEstadual) {
        this.inscEstadual = inscEstadual;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getObservacaoPedido() {
        return observacaoPedido;
    }

    public void setObservacaoPedido(String observacaoPedido) {
        this.observacaoPedido = observacaoPedido;
    }

    public Long getIdCidade() {
        return idCidade;
    }

    public void setIdCidade(Long idCidade) {
        this.idCidade = idCidade;
    }

    public Long getIdUFCliente() {
        return idUFCliente;
    }

    public void setIdUFCliente(Long idUFCliente) {
        this.idUFCliente = idUFCliente;
    }

    public Integer getIdCondPagamento() {
        return idCondPagamento;
    }

    public void setIdCondPagamento(Integer idCondPagamento) {
        this.idCondPagamento = idCondPagamento;
    }

    public Integer getIdTipoFrete() {
        return idTipoFrete;
    }

    public void setIdTipoFrete(Integer idTipoFrete) {
        this.idTipoFrete = idTipoFrete;
    }

    public Long getIdPessoa() {
        return idPessoa;
    }

    public void setIdPessoa(Long idPessoa) {
        this.idPessoa = idPessoa;
    }

    public Long getIdPessoaRepresentante() {
        return idPessoaRepresentante;
    }

    public void setIdPessoaRepresentante(Long idPessoaRepresentante) {
        this.idPessoaRepresentante = idPessoaRepresentante;
    }

    public Long getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Long idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public Long getIdRegiaoTabPrecoDinamica() {
        return idRegiaoTabPrecoDinamica;
    }

    public void setIdRegiaoTabPrecoDinamica(Long idRegiaoTabPrecoDinamica) {
        this.idRegiaoTabPrecoDinamica = idRegiaoTabPrecoDinamica;
    }

    public Short getStatusCliente() {
        return statusCliente;
    }

    public void setStatusCliente(Short statusCliente) {
        this.statusCliente = statusCliente;
    }

    /**
     * Returns the Integer as stored; unboxing it to int throws NullPointerException when it is
     * null.
     */
    public Integer getAtivo() {
        return ativo;
    }

    public void setAtivo(Integer ativo) {
        this.ativo = ativo;
    }

    public Double getLimiteCredito() {
        return limiteCredito;
    }

    public void setLimiteCredito(Double limiteCredito) {
        this.limiteCredito = limiteCredito;
    }

    public Integer getDiasValidade() {
        return diasValidade;
    }

    public void setDiasValidade(Integer diasValidade) {
        this.diasValidade = diasValidade;
    }

    /**
     * Returns the raw epoch value; check it for null before wrapping it in java.util.Date.
     */
    public Long getDataLiberacao() {
        return dataLiberacao;
    }

    public void setDataLiberacao(Long dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public Short getHabilitarParaCompras() {
        return habilitarParaCompras;
    }

    public void setHabilitarParaCompras(Short habilitarParaCompras) {
        this.habilitarParaCompras = habilitarParaCompras;
    }

    public Short getNaoAvaliarFinanceiro() {
        return naoAvaliarFinanceiro;
    }

    public void setNaoAvaliarFinanceiro(Short naoAvaliarFinanceiro) {
        this.naoAvaliarFinanceiro = naoAvaliarFinanceiro;
    }

    /**
     * Text shown by spinners and lists; null while nome is unset.
     */
    @Override
    public String toString() {
        return nome;
    }

    /**
     * Equal when idClienteMentor matches (two null ids count as equal).
     */
    @Override
    public boolean equals(Object obj) {
        // The instanceof test lets a subclass instance equal a Cliente with the same key.
        if (obj instanceof Cliente) {
            Cliente other = (Cliente) obj;
            return new EqualsBuilder().append(this.getIdClienteMentor(), other.getIdClienteMentor()).isEquals();
        }
        // Anything else, null or a bare id number included, falls to reference identity and so
        // gives false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hash depends on the key only, matching equals; all clients with a null key land in one
        // bucket.
        return new HashCodeBuilder().append(this.getIdClienteMentor()).toHashCode();
    }
}
