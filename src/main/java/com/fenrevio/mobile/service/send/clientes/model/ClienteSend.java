/*
 * Holds a client record to send to the server: plain fields plus a list of UnidadeFatClienteSend,
 * serialized by XStream or Jackson under the names in the aliases. The class has no logic or
 * checks of its own. Every field is a boxed type, so an unset value stays null rather than
 * becoming zero.
 */
package com.fenrevio.mobile.service.send.clientes.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.List;

public class ClienteSend {

	/**
	 * Boxed Short: null means the status was never set; no code in this class gives it a default.
	 */
	@XStreamAlias("statusCliente")
	@JsonProperty("statusCliente")
	private Short statusCliente;
	/**
	 * Sent unchanged; nothing in this class fills or checks it.
	 */
	@XStreamAlias("idClienteMentor")
	@JsonProperty("idClienteMentor")
	private Long idClienteMentor;
	@XStreamAlias("nome")
	@JsonProperty("nome")
	private String nome;
	@XStreamAlias("nomeFantasia")
	@JsonProperty("nomeFantasia")
	private String nomeFantasia;
	/**
	 * Kept as text, so leading zeros and any punctuation pass through as entered. No check-digit
	 * validation is done here.
	 */
	@XStreamAlias("cnpj")
	@JsonProperty("cnpj")
	private String cnpj;
	/**
	 * Text as well, since the value is not always numeric.
	 */
	@XStreamAlias("inscEstadual")
	@JsonProperty("inscEstadual")
	private String inscEstadual;
	@XStreamAlias("endereco")
	@JsonProperty("endereco")
	private String endereco;
	@XStreamAlias("numero")
	@JsonProperty("numero")
	private String numero;
	@XStreamAlias("complemento")
	@JsonProperty("complemento")
	private String complemento;
	@XStreamAlias("bairro")
	@JsonProperty("bairro")
	private String bairro;
	/**
	 * Text, so leading zeros survive: as a number, 01001000 would become 1001000.
	 */
	@XStreamAlias("cep")
	@JsonProperty("cep")
	private String cep;
	/**
	 * City and state travel as ids only. Nothing here checks that they belong together.
	 */
	@XStreamAlias("idCidade")
	@JsonProperty("idCidade")
	private Long idCidade;
	@XStreamAlias("idUFCliente")
	@JsonProperty("idUFCliente")
	private Long idUFCliente;
	/**
	 * Phone numbers are text, so masks and leading zeros are kept as typed.
	 */
	@XStreamAlias("telefone")
	@JsonProperty("telefone")
	private String telefone;
	@XStreamAlias("celular")
	@JsonProperty("celular")
	private String celular;
	@XStreamAlias("email")
	@JsonProperty("email")
	private String email;
	@XStreamAlias("observacao")
	@JsonProperty("observacao")
	private String observacao;
	@XStreamAlias("idPessoaRepresentante")
	@JsonProperty("idPessoaRepresentante")
	private Long idPessoaRepresentante;
	/**
	 * Integer, like the id of a payment or freight type on the device, so a chosen item's id can
	 * be copied in directly.
	 */
	@XStreamAlias("idCondPagamento")
	@JsonProperty("idCondPagamento")
	private Integer idCondPagamento;
	/**
	 * Same type as TipoFrete.identificador, so the selected freight type's id fits without
	 * conversion.
	 */
	@XStreamAlias("idTipoFrete")
	@JsonProperty("idTipoFrete")
	private Integer idTipoFrete;
	/**
	 * A second free-text field, separate from observacao. Both are sent as given.
	 */
	@XStreamAlias("observacaoPedido")
	@JsonProperty("observacaoPedido")
	private String observacaoPedido;
	@XStreamAlias("idEmpresa")
	@JsonProperty("idEmpresa")
	private Long idEmpresa;
	/**
	 * The getter returns this same list, not a copy, so a change made through it alters what is
	 * sent. null and an empty list are both possible.
	 */
	@XStreamAlias("unidadeFatCliente")
	@JsonProperty("unidadeFatCliente")
	private List<UnidadeFatClienteSend> unidadeFatCliente;

	public Short getStatusCliente() {
		return statusCliente;
	}
	public void setStatusCliente(Short statusCliente) {
		this.statusCliente = statusCliente;
	}
	public Long getIdClienteMentor() {
		return idClienteMentor;
	}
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
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getObservacao() {
		return observacao;
	}
	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}
	public Long getIdPessoaRepresentante() {
		return idPessoaRepresentante;
	}
	public void setIdPessoaRepresentante(Long idPessoaRepresentante) {
		this.idPessoaRepresentante = idPessoaRepresentante;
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
	public String getObservacaoPedido() {
		return observacaoPedido;
	}
	public void setObservacaoPedido(String observacaoPedido) {
		this.observacaoPedido = observacaoPedido;
	}
	public Long getIdEmpresa() {
		return idEmpresa;
	}
	public void setIdEmpresa(Long idEmpresa) {
		this.idEmpresa = idEmpresa;
	}
	public List<UnidadeFatClienteSend> getUnidadeFatCliente() {
		return unidadeFatCliente;
	}
	public void setUnidadeFatCliente(List<UnidadeFatClienteSend> unidadeFatCliente) {
		this.unidadeFatCliente = unidadeFatCliente;
	}
}
