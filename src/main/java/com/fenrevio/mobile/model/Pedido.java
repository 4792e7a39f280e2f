/*
 * Maps one row of the pedido table through ORMLite annotations and carries it around the app as a
 * Serializable, Cloneable bean. Reading a row also loads its referenced rows (Cliente,
 * CondicoesPagamento, TipoFrete and the others), each to a fixed depth, and eagerly fills its
 * ItemPedido collection. The constructor gives the total fields 0.0 and dataEmissao the current
 * time, and several total setters turn null into 0.0, so arithmetic on those getters does not
 * unbox null. equals and hashCode use only identificador, and isSincronized reads only
 * idPedidoMentor.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.fenrevio.mobile.util.DateUtil;
import com.fenrevio.mobile.util.NumberUtil;

import java.util.Collection;
import java.util.Date;

/**
 * Fields without a columnName get ORMLite's default column name, which for a foreign field is the
 * field name plus _id. naturezaOperacao and meioPagamento spell that form out, while cliente uses
 * idCliente instead.
 */
@DatabaseTable(tableName = "pedido")
public class Pedido extends Object implements java.io.Serializable, Cloneable {

    // Fields    
    @DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1)
    private SituacaoPedido situacaoPedido;

    @DatabaseField
    private String observacao;

    @DatabaseField
    private String observacaoSincronizacao;

    @DatabaseField
    private Short status;

    @DatabaseField
    private Double valorTotal;

    /**
     * Stores the emission instant as epoch milliseconds from Date.getTime in a plain Long column;
     * toString formats it through DateUtil.
     */
    @DatabaseField
    private Long dataEmissao;

    /**
     * Only the referenced id is stored. foreignAutoRefresh loads the NaturezaOperacao whenever an
     * order is read, and level 1 stops there, so references inside it are not refreshed in turn.
     */
    @DatabaseField(columnName = "naturezaOperacao_id", foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1)
    private NaturezaOperacao naturezaOperacao;

    /**
     * Level 3 lets the refresh follow references of references of TipoFrete, which costs extra
     * queries each time an order is loaded.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 3)
    private TipoFrete tipoFrete;

    /**
     * No maxForeignAutoRefreshLevel is given, so ORMLite's default depth applies to
     * PackagePedidosLog.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private PackagePedidosLog packagePedidosLog;

    @DatabaseField
    private String nrPedido;

    @DatabaseField
    private Double valorBonusRep;

    /**
     * This is the primary key, with id = true and no generation, so it must be set before the row
     * is created. equals and hashCode compare only this field.
     */
    @DatabaseField(id = true)
    private Long identificador;

    /**
     * The CondicoesPagamento is refreshed two levels deep: its own row plus the rows it
     * references.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 2)
    private CondicoesPagamento condicoesPagamento;

    @DatabaseField(columnName = "meioPagamento_id", foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1)
    private MeioPagamento meioPagamento;

    @DatabaseField
    private Double percBonusRep;

    @DatabaseField
    private Double valorVariacaoPreco;

    @DatabaseField
    private Double valorComissao;

    /**
     * Stored in the idCliente column. Cliente and its references are refreshed up to three levels
     * deep on every load.
     */
    @DatabaseField(columnName = "idCliente", foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 3)
    private Cliente cliente;
    
    /**
     * Eager foreign collection: the ItemPedido rows that refer back to this order are queried
     * along with it, and nested eager loads go up to four levels.
     */
    @ForeignCollectionField(eager = true, maxEagerLevel = 4)
    private Collection<ItemPedido> itensPedido;

    /**
     * isSincronized reads this field, and a positive value counts as synchronized.
     */
    @DatabaseField
    private Long idPedidoMentor;

    @DatabaseField
    private Double percVariacaoPreco;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 3)
    private UnidadeFatCliente unidadeFatCliente;

    @DatabaseField
    private Double percComissao;

    @DatabaseField
    private Double percDesconto;

    @DatabaseField
    private Double volumeTotal;

    @DatabaseField
    private String parcelas;

    @DatabaseField
    private Double observacaoPedidoInterna;

    @DatabaseField
    private Double valorLiquido;

    @DatabaseField
    private Double valorDesconto;

    @DatabaseField
    private Integer empresa;

    @DatabaseField
    private Short tipoDesconto;

    @DatabaseField
    private Double pesoTotal;

    @DatabaseField
    private Integer usuario;

    @DatabaseField
    private Integer pedidoFinalizado;

    @DatabaseField
    private Integer nrDiasMedios;

    // Constructors
    public Pedido() {
        // Gives a newly built order an empty list, so items can be added to it before it is ever
        // saved.
        setItensPedido(new java.util.ArrayList());

        // These totals start at 0.0 instead of null, so code that adds to them through the getters
        // does not unbox null.
        valorDesconto = 0.0d;
        valorTotal = 0.0d;
        percDesconto = 0.0d;
        pesoTotal = 0.0d;
        volumeTotal = 0.0d;

        valorLiquido = 0.0d;
        // These six setters store null as given, so the 0.0 start value comes only from this
        // constructor.
        setPercBonusRep(0.0d);
        setValorBonusRep(0.0d);
        setPercComissao(0.0d);
        setValorComissao(0.0d);
        setPercVariacaoPreco(0.0d);
        setValorVariacaoPreco(0.0d);

        // The emission date defaults to the moment of construction.
        setDataEmissao((new Date()).getTime());

        // tipoDesconto and nrDiasMedios start at 0. status, pedidoFinalizado, nrPedido,
        // identificador and every foreign reference stay null.
        tipoDesconto = 0;
        nrDiasMedios = 0;
    }

    public Long getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Long dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public String getNrPedido() {
        return nrPedido;
    }

    public void setNrPedido(String nrPedido) {
        this.nrPedido = nrPedido;
    }

    public String getObservacao() {
        return this.observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    private static final long serialVersionUID = 6627715938972408520L;

    public Double getValorTotal() {
        return this.valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        // A null argument becomes 0.0, so after this call getValorTotal returns a number.
        // setValorDesconto, setPercDesconto, setValorLiquido, setVolumeTotal and setPesoTotal
        // follow the same rule.
        this.valorTotal = valorTotal == null ? 0.0d : valorTotal;
    }

    public Double getValorDesconto() {
        return this.valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto == null ? 0.0d : valorDesconto;
    }

    public Double getPercDesconto() {
        return this.percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto == null ? 0.0d : percDesconto;
    }

    public Double getValorLiquido() {
        return this.valorLiquido;
    }

    public void setValorLiquido(Double valorLiquido) {
        this.valorLiquido = valorLiquido == null ? 0.0d : valorLiquido;
    }

    @Override
    public String toString() {
        // Joins three labelled parts with single spaces, giving "Nr Ped: <nrPedido> Emi.: <date>
        // Vlr: <amount>". A null nrPedido prints as the text null through string concatenation.
        String notaFiscal = "Nr Ped: " + this.getNrPedido();
        String dtEmissao = "Emi.: " + DateUtil.convertFromDateToDBString(this.getDataEmissao());
        // The amount shown is valorLiquido, not valorTotal, and it is converted with 2 passed to
        // NumberUtil.
        String vlr = "Vlr: " + NumberUtil.convertFromNumberToDBString(this.getValorLiquido(), 2);

        return notaFiscal + " " + dtEmissao + " " + vlr;
    }

    public Collection<ItemPedido> getItensPedido() {
        return itensPedido;
    }

    public void setItensPedido(Collection<ItemPedido> itensPedido) {
        this.itensPedido = itensPedido;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public PackagePedidosLog getPackagePedidosLog() {
        return packagePedidosLog;
    }

    public void setPackagePedidosLog(PackagePedidosLog packagePedidosLog) {
        this.packagePedidosLog = packagePedidosLog;
    }

    public Integer getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Integer empresa) {
        this.empresa = empresa;
    }

    public Integer getUsuario() {
        return usuario;
    }

    public void setUsuario(Integer usuario) {
        this.usuario = usuario;
    }

    public Long getIdPedidoMentor() {
        return idPedidoMentor;
    }

    public void setIdPedidoMentor(Long idPedidoMentor) {
        this.idPedidoMentor = idPedidoMentor;
    }

    public SituacaoPedido getSituacaoPedido() {
        return situacaoPedido;
    }

    public void setSituacaoPedido(SituacaoPedido situacaoPedido) {
        this.situacaoPedido = situacaoPedido;
    }

    public Double getVolumeTotal() {
        return volumeTotal;
    }

    public void setVolumeTotal(Double volumeTotal) {
        this.volumeTotal = volumeTotal == null ? 0.0d : volumeTotal;
    }

    public Double getPesoTotal() {
        return pesoTotal;
    }

    public void setPesoTotal(Double pesoTotal) {
        this.pesoTotal = pesoTotal == null ? 0.0d : pesoTotal;
    }

    public Short getTipoDesconto() {
        return tipoDesconto;
    }

    public void setTipoDesconto(Short tipoDesconto) {
        this.tipoDesconto = tipoDesconto;
    }

    public Integer getPedidoFinalizado() {
        return pedidoFinalizado;
    }

    public void setPedidoFinalizado(Integer pedidoFinalizado) {
        this.pedidoFinalizado = pedidoFinalizado;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Double getPercBonusRep() {
        return percBonusRep;
    }

    public void setPercBonusRep(Double percBonusRep) {
        this.percBonusRep = percBonusRep;
    }

    public Double getValorBonusRep() {
        return valorBonusRep;
    }

    public void setValorBonusRep(Double valorBonusRep) {
        this.valorBonusRep = valorBonusRep;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy. The copy shares itensPedido and every foreign object
        // with the original, so an item added to one shows in both. The copy also keeps
        // identificador, so equals treats it as the same order.
        return super.clone();
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public Double getValorComissao() {
        return valorComissao;
    }

    public void setValorComissao(Double valorComissao) {
        this.valorComissao = valorComissao;
    }

    public String getObservacaoSincronizacao() {
        return observacaoSincronizacao;
    }

    public void setObservacaoSincronizacao(String observacaoSincronizacao) {
        this.observacaoSincronizacao = observacaoSincronizacao;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Double getPercVariacaoPreco() {
        return percVariacaoPreco;
    }

    public void setPercVariacaoPreco(Double percVariacaoPreco) {
        this.percVariacaoPreco = percVariacaoPreco;
    }

    public Double getValorVariacaoPreco() {
        return valorVariacaoPreco;
    }

    public void setValorVariacaoPreco(Double valorVariacaoPreco) {
        this.valorVariacaoPreco = valorVariacaoPreco;
    }

    public Double getObservacaoPedidoInterna() {
        return observacaoPedidoInterna;
    }

    public void setObservacaoPedidoInterna(Double observacaoPedidoInterna) {
        this.observacaoPedidoInterna = observacaoPedidoInterna;
    }

    public Integer getNrDiasMedios() {
        return nrDiasMedios;
    }

    public void setNrDiasMedios(Integer nrDiasMedios) {
        this.nrDiasMedios = nrDiasMedios;
    }

    public boolean isSincronized() {
        // True only for a non-null, positive idPedidoMentor: null gives false, 0 gives false and
        // 42 gives true.
        return (this.getIdPedidoMentor() != null && this.getIdPedidoMentor() > 0);
    }

    @Override
    public boolean equals(java.lang.Object other) {
        // For any argument that is not a Pedido, null included, Object.equals compares identity,
        // which is false here.
        if (!(other instanceof Pedido)) {
            return super.equals(other);
        }

        Pedido castOther = (Pedido) other;

        // Two orders are equal when their identificador values match, and two orders whose
        // identificador are both null also compare equal.
        return new org.apache.commons.lang3.builder.EqualsBuilder()
                .append(getIdentificador(), castOther.getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from identificador alone, matching equals, so orders that compare equal
        // also hash alike.
        return new org.apache.commons.lang3.builder.HashCodeBuilder()
                .append(getIdentificador())
                .toHashCode();
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

}
