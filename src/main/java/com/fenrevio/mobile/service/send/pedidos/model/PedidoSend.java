/*
 * A whole sales order prepared for sending: XStream writes it as the menu_activity_pedido element.
 * It holds header values such as totals, discount, payment, freight and company codes, plus its
 * ItemPedidoSend lines in itensPedido, each with its own GradeItemPedidoSend grades. Unlike the
 * item class, no field here has a default, so every value, the item list included, is null until a
 * setter fills it. Equality and hashing depend on identificador alone. toString builds a one-line
 * summary of order number, issue date and net value with DateUtil and NumberUtil.
 */
package com.fenrevio.mobile.service.send.pedidos.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.fenrevio.mobile.util.DateUtil;
import com.fenrevio.mobile.util.NumberUtil;

import java.io.Serializable;
import java.util.LinkedList;

@XStreamAlias("menu_activity_pedido")
public class PedidoSend implements Serializable {

    /**
     * Java serialization compares this value, so changing it stops orders serialized with the old
     * value from loading.
     */
    private static final long serialVersionUID = 6627715938972408520L;

    @XStreamAlias("identificador")
    private Long identificador;

    /**
     * Held as a Long, not a date object; toString passes it to DateUtil.convertFromDateToDBString
     * for display.
     */
    @XStreamAlias("dataEmissao")
    private Long dataEmissao;

    @XStreamAlias("observacao")
    private String observacao;

    @XStreamAlias("nrPedido")
    private String nrPedido;

    @XStreamAlias("valorTotal")
    private Double valorTotal;

    /**
     * valorLiquido and percDesconto have no alias, so their XML elements take the field names.
     * valorLiquido, not valorTotal, is the amount shown by toString.
     */
    private Double valorLiquido;

    private Double percDesconto;

    @XStreamAlias("valorDesconto")
    private Double valorDesconto;

    @XStreamAlias("condicoesPagamento")
    private Integer condicoesPagamento;

    @XStreamAlias("tipoFrete")
    private Integer tipoFrete;

    @XStreamAlias("unidadeFatCliente")
    private Long unidadeFatCliente;

    /**
     * Has no initial list, so getItensPedido returns null until setItensPedido is called, and
     * callers must set a list before adding lines.
     */
    @XStreamAlias("itensPedido")
    private LinkedList<ItemPedidoSend> itensPedido;

    @XStreamAlias("empresa")
    private Integer empresa;

    @XStreamAlias("usuario")
    private Integer usuario;

    @XStreamAlias("pesoTotal")
    private Double pesoTotal;

    /**
     * The XML element is named volumerTotal, spelled differently from the field. Any reader of the
     * XML must use that exact name, and changing the alias changes the output.
     */
    @XStreamAlias("volumerTotal")
    private Double volumeTotal;

    /**
     * Has no alias, so the installment data goes out as one string under the element name
     * parcelas.
     */
    private String parcelas;

    @XStreamAlias("tipoDesconto")
    private Short tipoDesconto;

    @XStreamAlias("percBonusRep")
    private Double percBonusRep;

    @XStreamAlias("vrBonusRep")
    private Double vrBonusRep;

    @XStreamAlias("idNaturezaOperacao")
    private Long idNaturezaOperacao;

    @XStreamAlias("idMeioPagamento")
    private Long idMeioPagamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(final Long identificador) {
        this.identificador = identificador;
    }

    public Long getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(final Long dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Integer getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(final Integer condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public Integer getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(final Integer tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Long getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(final Long unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public String getNrPedido() {
        return nrPedido;
    }

    public void setNrPedido(final String nrPedido) {
        this.nrPedido = nrPedido;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(final String observacao) {
        this.observacao = observacao;
    }

    public LinkedList<ItemPedidoSend> getItensPedido() {
        return itensPedido;
    }

    /**
     * Stores the caller's list itself, so later changes made through either reference show up in
     * this order.
     */
    public void setItensPedido(final LinkedList<ItemPedidoSend> itensPedido) {
        this.itensPedido = itensPedido;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(final Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(final Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Double getValorLiquido() {
        return valorLiquido;
    }

    public void setValorLiquido(Double valorLiquido) {
        this.valorLiquido = valorLiquido;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(final String parcelas) {
        this.parcelas = parcelas;
    }

    /**
     * Long.hashCode folds the high and low 32 bits together, so identificador 5 hashes to 31 + 5 =
     * 36 and a null identificador to 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((identificador == null) ? 0 : identificador.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final PedidoSend other = (PedidoSend) obj;
        if (identificador == null) {
            if (other.identificador != null) {
                return false;
            }
        } else if (!identificador.equals(other.identificador)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        final String txt1 = "Nr Ped: " + getNrPedido();
        final String txt2 = "Emi.: " + DateUtil.convertFromDateToDBString(getDataEmissao());
        final String txt3 = "Vlr: " + NumberUtil.convertFromNumberToDBString(getValorLiquido(), 2);
        return txt1 + " " + txt2 + " " + txt3;
    }

    public Integer getEmpresa() {
        return empresa;
    }

    public void setEmpresa(final Integer empresa) {
        this.empresa = empresa;
    }

    public Integer getUsuario() {
        return usuario;
    }

    public void setUsuario(final Integer usuario) {
        this.usuario = usuario;
    }

    public Double getPesoTotal() {
        return pesoTotal;
    }

    public void setPesoTotal(final Double pesoTotal) {
        this.pesoTotal = pesoTotal;
    }

    public Double getVolumeTotal() {
        return volumeTotal;
    }

    public void setVolumeTotal(final Double volumeTotal) {
        this.volumeTotal = volumeTotal;
    }

    public Short getTipoDesconto() {
        return tipoDesconto;
    }

    public void setTipoDesconto(final Short tipoDesconto) {
        this.tipoDesconto = tipoDesconto;
    }

    public Double getPercBonusRep() {
        return percBonusRep;
    }

    public void setPercBonusRep(final Double percBonusRep) {
        this.percBonusRep = percBonusRep;
    }

    public Double getVrBonusRep() {
        return vrBonusRep;
    }

    public void setVrBonusRep(final Double vrBonusRep) {
        this.vrBonusRep = vrBonusRep;
    }

    public Long getIdNaturezaOperacao() {
        return idNaturezaOperacao;
    }

    public void setIdNaturezaOperacao(final Long idNaturezaOperacao) {
        this.idNaturezaOperacao = idNaturezaOperacao;
    }

    public Long getIdMeioPagamento() {
        return idMeioPagamento;
    }

    public void setIdMeioPagamento(Long idMeioPagamento) {
        this.idMeioPagamento = idMeioPagamento;
    }

}
