/*
 * Holds the mobile app's configuration options as one bean that three mappers read from the same
 * fields. ORMLite stores it in the opcoes_mobile table, XStream reads and writes it under the
 * opcoesMobile element, and Jackson uses the JsonProperty names. Most options are wrapped Short
 * values, beside Long record keys, one Double, an Integer pair and one String. All of them are
 * wrappers, so any can be null when a column, element or JSON property is absent, and nothing here
 * supplies a default. Only identificador takes part in equals and hashCode, so instances are
 * matched by key alone.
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
 *  A classe possui as configurações do Mobile
 */
@DatabaseTable(tableName = "opcoes_mobile")
@XStreamAlias("opcoesMobile")
public class OpcoesMobile implements Serializable {

    /**
     * This is the primary key. ORMLite takes id=true as a key the caller supplies rather than one
     * it generates, so the value must be set before the row is created; equals and hashCode read
     * only this field.
     */
    @DatabaseField(id = true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Long identificador;

    /**
     * This and the other id-prefixed Long fields are plain columns without foreign=true. ORMLite
     * stores the number only and loads no related object, so whoever needs the referenced record
     * has to fetch it.
     */
    @DatabaseField
    @XStreamAlias("idModeloEmailPedido")
    @JsonProperty("idModeloEmailPedido")
    private Long idModeloEmailPedido;

    /**
     * Each XStreamAlias and JsonProperty value repeats its field name, while the ORMLite column
     * takes the field name by default. Renaming a field therefore changes the column but leaves
     * the XML and JSON names as the annotations state them.
     */
    @DatabaseField
    @XStreamAlias("idServidorEmailPedido")
    @JsonProperty("idServidorEmailPedido")
    private Long idServidorEmailPedido;

    @DatabaseField
    @XStreamAlias("idBIImpressaoPedido")
    @JsonProperty("idBIImpressaoPedido")
    private Long idBIImpressaoPedido;

    /**
     * The Short options below are never range-checked in this class, so any Short value, or null,
     * passes through storage and serialization unchanged.
     */
    @DatabaseField
    @XStreamAlias("permitirCadastroCliente")
    @JsonProperty("permitirCadastroCliente")
    private Short permitirCadastroCliente;

    /**
     * This flag and permitirCadastroCliente are separate columns, so both can be set at once;
     * nothing in this class reconciles them.
     */
    @DatabaseField
    @XStreamAlias("permitirApenasClientesRep")
    @JsonProperty("permitirApenasClientesRep")
    private Short permitirApenasClientesRep;

    @DatabaseField
    @XStreamAlias("idMeioPagamentoPadrao")
    @JsonProperty("idMeioPagamentoPadrao")
    private Long idMeioPagamentoPadrao;

    @DatabaseField
    @XStreamAlias("usarTipoFreteCliente")
    @JsonProperty("usarTipoFreteCliente")
    private Short usarTipoFreteCliente;

    @DatabaseField
    @XStreamAlias("usarCondPagCliente")
    @JsonProperty("usarCondPagCliente")
    private Short usarCondPagCliente;

    @DatabaseField
    @XStreamAlias("forcarLeituraMsg")
    @JsonProperty("forcarLeituraMsg")
    private Short forcarLeituraMsg;

    @DatabaseField
    @XStreamAlias("trabBonusRep")
    @JsonProperty("trabBonusRep")
    private Short trabBonusRep;

    @DatabaseField
    @XStreamAlias("naoValidarPrecos")
    @JsonProperty("naoValidarPrecos")
    private Short naoValidarPrecos;

    @DatabaseField
    @XStreamAlias("usarIdProduto")
    @JsonProperty("usarIdProduto")
    private Short usarIdProduto;

    @DatabaseField
    @XStreamAlias("usarCodigoAuxiliar")
    @JsonProperty("usarCodigoAuxiliar")
    private Short usarCodigoAuxiliar;

    @DatabaseField
    @XStreamAlias("trabComissaoRep")
    @JsonProperty("trabComissaoRep")
    private Short trabComissaoRep;

    /**
     * The three numeroCasasDec fields are Short counts. Unboxing a null one to short throws
     * NullPointerException, so readers should test for null first.
     */
    @DatabaseField
    @XStreamAlias("numeroCasasDecQtde")
    @JsonProperty("numeroCasasDecQtde")
    private Short numeroCasasDecQtde;

    @DatabaseField
    @XStreamAlias("numeroCasasDecVlr")
    @JsonProperty("numeroCasasDecVlr")
    private Short numeroCasasDecVlr;

    @DatabaseField
    @XStreamAlias("numeroCasasDecVlrRef")
    @JsonProperty("numeroCasasDecVlrRef")
    private Short numeroCasasDecVlrRef;

    @DatabaseField
    @XStreamAlias("exibirEstoque")
    @JsonProperty("exibirEstoque")
    private Short exibirEstoque;

    @DatabaseField
    @XStreamAlias("exibirVerbaRepresentante")
    @JsonProperty("exibirVerbaRepresentante")
    private Short exibirVerbaRepresentante;

    @DatabaseField
    @XStreamAlias("bloquearSemEstoque")
    @JsonProperty("bloquearSemEstoque")
    private Short bloquearSemEstoque;

    @DatabaseField
    @XStreamAlias("bloquearCasoVerbaNegativa")
    @JsonProperty("bloquearCasoVerbaNegativa")
    private Short bloquearCasoVerbaNegativa;

    @DatabaseField
    @XStreamAlias("pesquisarIniciaisTexto")
    @JsonProperty("pesquisarIniciaisTexto")
    private Short pesquisarIniciaisTexto;

    /**
     * This is the only String option. No width is set in its DatabaseField, so the column size is
     * left to ORMLite's default when the table is created.
     */
    @DatabaseField
    @XStreamAlias("mensagem")
    @JsonProperty("mensagem")
    private String mensagem;

    @DatabaseField
    @XStreamAlias("atualizarPrecosClonarPed")
    @JsonProperty("atualizarPrecosClonarPed")
    private Short atualizarPrecosClonarPed;

    @DatabaseField
    @XStreamAlias("tipoTabelaPreco")
    @JsonProperty("tipoTabelaPreco")
    private Short tipoTabelaPreco;

    /**
     * This is the only floating-point value in the class; it keeps whatever fractional number
     * arrives, and this code fixes no unit for it.
     */
    @DatabaseField
    @XStreamAlias("tempoSincronizacao")
    @JsonProperty("tempoSincronizacao")
    private Double tempoSincronizacao;

    /**
     * This is a separate column beside identificador; the key alone, not the pair, decides
     * equality and hashing.
     */
    @DatabaseField
    @XStreamAlias("idEmpresa")
    @JsonProperty("idEmpresa")
    private Long idEmpresa;

    @DatabaseField
    @XStreamAlias("arredondarVlrItem")
    @JsonProperty("arredondarVlrItem")
    private Short arredondarVlrItem;

    @DatabaseField
    @XStreamAlias("idNatOperacaoPref")
    @JsonProperty("idNatOperacaoPref")
    private Long idNatOperacaoPref;

    @DatabaseField
    @XStreamAlias("exibirVlrMaximoMinimoItPed")
    @JsonProperty("exibirVlrMaximoMinimoItPed")
    private Short exibirVlrMaximoMinimoItPed;

    /**
     * This flag is held as Long, not Short like the other permitir fields, so a comparison must
     * use a Long; for example, Short.valueOf((short) 1).equals(Long.valueOf(1)) is false.
     */
    @DatabaseField
    @XStreamAlias("permitirVendaClientesInativos")
    @JsonProperty("permitirVendaClientesInativos")
    private Long permitirVendaClientesInativos;

    @DatabaseField
    @XStreamAlias("tpAnaliseLimiteCredito")
    @JsonProperty("tpAnaliseLimiteCredito")
    private Long tpAnaliseLimiteCredito;

    @DatabaseField
    @XStreamAlias("tpAnaliseBloquearCliAtraso")
    @JsonProperty("tpAnaliseBloquearCliAtraso")
    private Long tpAnaliseBloquearCliAtraso;

    @DatabaseField
    @XStreamAlias("idCentroEstoque")
    @JsonProperty("idCentroEstoque")
    private Long idCentroEstoque;

    @DatabaseField
    @XStreamAlias("tipoConsultaEstoque")
    @JsonProperty("tipoConsultaEstoque")
    private Short tipoConsultaEstoque;

    @DatabaseField
    @XStreamAlias("recalcularItensPedSalvar")
    @JsonProperty("recalcularItensPedSalvar")
    private Short recalcularItensPedSalvar;

    @DatabaseField
    @XStreamAlias("permitirDesconto")
    @JsonProperty("permitirDesconto")
    private Short permitirDesconto;

    @DatabaseField
    @XStreamAlias("liberarEnvioPdfPedido")
    @JsonProperty("liberarEnvioPdfPedido")
    private Short liberarEnvioPdfPedido;

    /**
     * It is typed Short despite its id prefix, unlike the Long id fields above.
     */
    @DatabaseField
    @XStreamAlias("idTipoCheckinUnidVendaPed")
    @JsonProperty("idTipoCheckinUnidVendaPed")
    private Short idTipoCheckinUnidVendaPed;

    @DatabaseField
    @XStreamAlias("naoPermitirProdutosIguais")
    @JsonProperty("naoPermitirProdutosIguais")
    private Short naoPermitirProdutosIguais;

    /**
     * This field and the three after it carry only DatabaseField, so they are stored in the table,
     * but no XStreamAlias or JsonProperty name is given. Their XML and JSON names come from each
     * library's default naming instead.
     */
    @DatabaseField
    private Integer resFotoWidth;

    /**
     * It pairs with resFotoWidth, and either can be null on its own, so code that needs both sizes
     * has to check each one.
     */
    @DatabaseField
    private Integer resFotoHeight;

    @DatabaseField
    private Short tipoValidacaoCheckin;

    @DatabaseField
    private Short alterarResPadraoFoto;

    /**
     * Getters return the stored wrapper itself, so a value left unset or absent from the table or
     * parsed document comes back as null.
     */
    public Long getIdentificador() {
        return identificador;
    }

    /**
     * Setters here store the argument as given; none of them validates it or rejects null.
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Long idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public Double getTempoSincronizacao() {
        return tempoSincronizacao;
    }

    public void setTempoSincronizacao(Double tempoSincronizacao) {
        this.tempoSincronizacao = tempoSincronizacao;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public Short getTipoTabelaPreco() {
        return tipoTabelaPreco;
    }

    public void setTipoTabelaPreco(Short tipoTabelaPreco) {
        this.tipoTabelaPreco = tipoTabelaPreco;
    }

    public Short getPermitirApenasClientesRep() {
        return permitirApenasClientesRep;
    }

    public void setPermitirApenasClientesRep(Short permitirApenasClientesRep) {
        this.permitirApenasClientesRep = permitirApenasClientesRep;
    }

    public Short getNaoValidarPrecos() {
        return naoValidarPrecos;
    }

    public void setNaoValidarPrecos(Short naoValidarPrecos) {
        this.naoValidarPrecos = naoValidarPrecos;
    }

    public Short getPermitirDesconto() {
        return permitirDesconto;
    }

    public void setPermitirDesconto(Short permitirDesconto) {
        this.permitirDesconto = permitirDesconto;
    }

    public Short getUsarTipoFreteCliente() {
        return usarTipoFreteCliente;
    }

    public void setUsarTipoFreteCliente(Short usarTipoFreteCliente) {
        this.usarTipoFreteCliente = usarTipoFreteCliente;
    }

    public Short getUsarCondPagCliente() {
        return usarCondPagCliente;
    }

    public void setUsarCondPagCliente(Short usarCondPagCliente) {
        this.usarCondPagCliente = usarCondPagCliente;
    }

    public Short getTrabBonusRep() {
        return trabBonusRep;
    }

    public void setTrabBonusRep(Short trabBonusRep) {
        this.trabBonusRep = trabBonusRep;
    }

    public Long getIdNatOperacaoPref() {
        return idNatOperacaoPref;
    }

    public void setIdNatOperacaoPref(Long idNatOperacaoPref) {
        this.idNatOperacaoPref = idNatOperacaoPref;
    }

    public Short getTrabComissaoRep() {
        return trabComissaoRep;
    }

    public void setTrabComissaoRep(Short trabComissaoRep) {
        this.trabComissaoRep = trabComissaoRep;
    }

    public Short getUsarCodigoAuxiliar() {
        return usarCodigoAuxiliar;
    }

    public void setUsarCodigoAuxiliar(Short usarCodigoAuxiliar) {
        this.usarCodigoAuxiliar = usarCodigoAuxiliar;
    }

    public Short getUsarIdProduto() {
        return usarIdProduto;
    }

    public void setUsarIdProduto(Short usarIdProduto) {
        this.usarIdProduto = usarIdProduto;
    }

    public Short getPesquisarIniciaisTexto() {
        return pesquisarIniciaisTexto;
    }

    public void setPesquisarIniciaisTexto(Short pesquisarIniciaisTexto) {
        this.pesquisarIniciaisTexto = pesquisarIniciaisTexto;
    }

    public Short getForcarLeituraMsg() {
        return forcarLeituraMsg;
    }

    public void setForcarLeituraMsg(Short forcarLeituraMsg) {
        this.forcarLeituraMsg = forcarLeituraMsg;
    }

    public Short getNumeroCasasDecQtde() {
        return numeroCasasDecQtde;
    }

    public void setNumeroCasasDecQtde(Short numeroCasasDecQtde) {
        this.numeroCasasDecQtde = numeroCasasDecQtde;
    }

    public Short getNumeroCasasDecVlr() {
        return numeroCasasDecVlr;
    }

    public void setNumeroCasasDecVlr(Short numeroCasasDecVlr) {
        this.numeroCasasDecVlr = numeroCasasDecVlr;
    }

    public Short getExibirEstoque() {
        return exibirEstoque;
    }

    public void setExibirEstoque(Short exibirEstoque) {
        this.exibirEstoque = exibirEstoque;
    }

    public Short getBloquearSemEstoque() {
        return bloquearSemEstoque;
    }

    public void setBloquearSemEstoque(Short bloquearSemEstoque) {
        this.bloquearSemEstoque = bloquearSemEstoque;
    }

    public Short getAtualizarPrecosClonarPed() {
        return atualizarPrecosClonarPed;
    }

    public void setAtualizarPrecosClonarPed(Short atualizarPrecosClonarPed) {
        this.atualizarPrecosClonarPed = atualizarPrecosClonarPed;
    }

    public Short getTipoConsultaEstoque() {
        return tipoConsultaEstoque;
    }

    public void setTipoConsultaEstoque(Short tipoConsultaEstoque) {
        this.tipoConsultaEstoque = tipoConsultaEstoque;
    }

    public Long getIdCentroEstoque() {
        return idCentroEstoque;
    }

    public void setIdCentroEstoque(Long idCentroEstoque) {
        this.idCentroEstoque = idCentroEstoque;
    }

    public Long getTpAnaliseLimiteCredito() {
        return tpAnaliseLimiteCredito;
    }

    public void setTpAnaliseLimiteCredito(Long tpAnaliseLimiteCredito) {
        this.tpAnaliseLimiteCredito = tpAnaliseLimiteCredito;
    }

    public Long getTpAnaliseBloquearCliAtraso() {
        return tpAnaliseBloquearCliAtraso;
    }

    public void setTpAnaliseBloquearCliAtraso(Long tpAnaliseBloquearCliAtraso) {
        this.tpAnaliseBloquearCliAtraso = tpAnaliseBloquearCliAtraso;
    }

    public Long getPermitirVendaClientesInativos() {
        return permitirVendaClientesInativos;
    }

    public void setPermitirVendaClientesInativos(Long permitirVendaClientesInativos) {
        this.permitirVendaClientesInativos = permitirVendaClientesInativos;
    }

    public Short getIdTipoCheckinUnidVendaPed() {
        return idTipoCheckinUnidVendaPed;
    }

    public void setIdTipoCheckinUnidVendaPed(Short idTipoCheckinUnidVendaPed) {
        this.idTipoCheckinUnidVendaPed = idTipoCheckinUnidVendaPed;
    }

    public Short getNumeroCasasDecVlrRef() {
        return numeroCasasDecVlrRef;
    }

    public void setNumeroCasasDecVlrRef(Short numeroCasasDecVlrRef) {
        this.numeroCasasDecVlrRef = numeroCasasDecVlrRef;
    }

    public Short getNaoPermitirProdutosIguais() {
        return naoPermitirProdutosIguais;
    }

    public void setNaoPermitirProdutosIguais(Short naoPermitirProdutosIguais) {
        this.naoPermitirProdutosIguais = naoPermitirProdutosIguais;
    }

    public Short getExibirVlrMaximoMinimoItPed() {
        return exibirVlrMaximoMinimoItPed;
    }

    public void setExibirVlrMaximoMinimoItPed(Short exibirVlrMaximoMinimoItPed) {
        this.exibirVlrMaximoMinimoItPed = exibirVlrMaximoMinimoItPed;
    }

    public Short getLiberarEnvioPdfPedido() {
        return liberarEnvioPdfPedido;
    }

    public void setLiberarEnvioPdfPedido(Short liberarEnvioPdfPedido) {
        this.liberarEnvioPdfPedido = liberarEnvioPdfPedido;
    }

    public Short getBloquearCasoVerbaNegativa() {
        return bloquearCasoVerbaNegativa;
    }

    public void setBloquearCasoVerbaNegativa(Short bloquearCasoVerbaNegativa) {
        this.bloquearCasoVerbaNegativa = bloquearCasoVerbaNegativa;
    }

    public Short getPermitirCadastroCliente() {
        return permitirCadastroCliente;
    }

    public void setPermitirCadastroCliente(Short permitirCadastroCliente) {
        this.permitirCadastroCliente = permitirCadastroCliente;
    }

    public Short getExibirVerbaRepresentante() {
        return exibirVerbaRepresentante;
    }

    public void setExibirVerbaRepresentante(Short exibirVerbaRepresentante) {
        this.exibirVerbaRepresentante = exibirVerbaRepresentante;
    }

    public Long getIdBIImpressaoPedido() {
        return idBIImpressaoPedido;
    }

    public void setIdBIImpressaoPedido(Long idBIImpressaoPedido) {
        this.idBIImpressaoPedido = idBIImpressaoPedido;
    }

    public Long getIdServidorEmailPedido() {
        return idServidorEmailPedido;
    }

    public void setIdServidorEmailPedido(Long idServidorEmailPedido) {
        this.idServidorEmailPedido = idServidorEmailPedido;
    }

    public Long getIdModeloEmailPedido() {
        return idModeloEmailPedido;
    }

    public void setIdModeloEmailPedido(Long idModeloEmailPedido) {
        this.idModeloEmailPedido = idModeloEmailPedido;
    }

    public Short getArredondarVlrItem() {
        return arredondarVlrItem;
    }

    public void setArredondarVlrItem(Short arredondarVlrItem) {
        this.arredondarVlrItem = arredondarVlrItem;
    }

    /**
     * Matches on identificador alone through EqualsBuilder, so two option sets with the same key
     * are equal even if every other field differs, and two with null keys are equal too. An object
     * of any other type falls to Object.equals, which is an identity check and returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OpcoesMobile) {
            OpcoesMobile outro = (OpcoesMobile) obj;

            return new EqualsBuilder().append(getIdentificador(), outro.getIdentificador()).isEquals();
        }

        return super.equals(obj);
    }

    /**
     * HashCodeBuilder starts at 17 and multiplies by 37 before adding each value. A null key gives
     * 17*37 = 629, and a key of 5L gives 629 + 5 = 634. It reads the same single field as equals,
     * which keeps equal objects on equal hashes.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    /**
     * These accessors sit after equals and hashCode, but their place has no effect on ORMLite,
     * XStream or Jackson, which match by field or property name.
     */
    public Short getRecalcularItensPedSalvar() {
        return recalcularItensPedSalvar;
    }

    public void setRecalcularItensPedSalvar(Short recalcularItensPedSalvar) {
        this.recalcularItensPedSalvar = recalcularItensPedSalvar;
    }

    public Long getIdMeioPagamentoPadrao() {
        return idMeioPagamentoPadrao;
    }

    public void setIdMeioPagamentoPadrao(Long idMeioPagamentoPadrao) {
        this.idMeioPagamentoPadrao = idMeioPagamentoPadrao;
    }

    /**
     * It returns the Integer as stored; null comes back when no size was set, because nothing here
     * falls back to a default resolution.
     */
    public Integer getResFotoWidth() {
        return resFotoWidth;
    }

    public void setResFotoWidth(Integer resFotoWidth) {
        this.resFotoWidth = resFotoWidth;
    }

    public Integer getResFotoHeight() {
        return resFotoHeight;
    }

    public void setResFotoHeight(Integer resFotoHeight) {
        this.resFotoHeight = resFotoHeight;
    }

    public Short getTipoValidacaoCheckin() {
        return tipoValidacaoCheckin;
    }

    public void setTipoValidacaoCheckin(Short tipoValidacaoCheckin) {
        this.tipoValidacaoCheckin = tipoValidacaoCheckin;
    }

    public Short getAlterarResPadraoFoto() {
        return alterarResPadraoFoto;
    }

    public void setAlterarResPadraoFoto(Short alterarResPadraoFoto) {
        this.alterarResPadraoFoto = alterarResPadraoFoto;
    }
}
