/*
 * An order line item shaped for XML transfer: XStream maps the class to the itemPedido element,
 * most fields to elements of the same name, and the attached GradeItemPedidoSend objects to the
 * grades list. Quantity, unit price, total and, through the constructor, cost start at 0.0, and
 * the grade list starts empty. Every other field stays null until its setter runs. Equality and
 * hashing look at identificador alone, so two items with the same identificador, or with none,
 * count as one item in hash-based sets and maps.
 */
package com.fenrevio.mobile.service.send.pedidos.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.LinkedList;

@XStreamAlias("itemPedido")
public class ItemPedidoSend implements Serializable {

    /**
     * Java serialization compares this value when reading, so changing it stops earlier serialized
     * items from loading.
     */
    private static final long serialVersionUID = 1L;

    @XStreamAlias("identificador")
    private Integer identificador;

    @XStreamAlias("produto")
    private Long produto;

    /**
     * This and the two price fields below start at 0.0, so a new item reports zero instead of null
     * until values are set.
     */
    @XStreamAlias("quantidadeTotal")
    private Double quantidadeTotal = 0.0;

    @XStreamAlias("valorUnitario")
    private Double valorUnitario = 0.0;

    @XStreamAlias("valorTotal")
    private Double valorTotal = 0.0;

    /**
     * The minimum, maximum and suggested prices and the commission fields have no default and stay
     * null unless set.
     */
    @XStreamAlias("valorMinimo")
    private Double valorMinimo;

    @XStreamAlias("valorMaximo")
    private Double valorMaximo;

    @XStreamAlias("valorSugerido")
    private Double valorSugerido;

    @XStreamAlias("percComissao")
    private Double percComissao;

    @XStreamAlias("valorComissao")
    private Double valorComissao;

    @XStreamAlias("observacao")
    private String observacao;

    @XStreamAlias("nrItemCliente")
    private Long nrItemCliente;

    @XStreamAlias("percBonusRep")
    private Double percBonusRep;

    @XStreamAlias("vrBonusRep")
    private Double vrBonusRep;

    /**
     * These two fields have no alias annotation, so any XML element for them takes the Java field
     * name.
     */
    private Long idAvaliadorPrecos;
    private Long idAvaliadorPrecosComissao;

    @XStreamAlias("vrCusto")
    private Double vrCusto;

    /**
     * Also without an alias, so its XML element uses the field name tipoTabPreco.
     */
    private Short tipoTabPreco;

    /**
     * Written under grades rather than the field name; the constructor fills it, so a new item
     * returns an empty list instead of null.
     */
    @XStreamAlias("grades")
    private LinkedList<GradeItemPedidoSend> gradesItem;

    public Integer getIdentificador() {
        return identificador;
    }

    public void setIdentificador(final Integer identificador) {
        this.identificador = identificador;
    }

    /**
     * Gives vrCusto the same zero start as the other money fields and sets up an empty grade list,
     * so callers can add grades without a null check.
     */
    public ItemPedidoSend() {
        super();
        setVrCusto(0.0);
        setGradesItem(new LinkedList<GradeItemPedidoSend>());
    }

    public Long getProduto() {
        return produto;
    }

    public void setProduto(final Long produto) {
        this.produto = produto;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(final Double quantidade) {
        this.quantidadeTotal = quantidade;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(final Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    /**
     * Hashes identificador alone to stay consistent with equals: 31 * 1 +
     * identificador.hashCode(), so identificador 5 gives 36 and a null identificador gives 31.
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
        final ItemPedidoSend other = (ItemPedidoSend) obj;
        if (identificador == null) {
            if (other.identificador != null) {
                return false;
            }
        } else if (!identificador.equals(other.identificador)) {
            return false;
        }
        return true;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(final Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    /**
     * Returns the live list, not a copy, so adding or removing grades through it changes this item
     * directly.
     */
    public LinkedList<GradeItemPedidoSend> getGradesItem() {
        return gradesItem;
    }

    /**
     * Keeps the given list itself; passing null leaves gradesItem null and drops the empty list
     * set by the constructor.
     */
    public void setGradesItem(final LinkedList<GradeItemPedidoSend> gradesItem) {
        this.gradesItem = gradesItem;
    }

    public Double getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(final Double valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    public Double getValorMaximo() {
        return valorMaximo;
    }

    public void setValorMaximo(final Double valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(final Double percComissao) {
        this.percComissao = percComissao;
    }

    public Double getValorComissao() {
        return valorComissao;
    }

    public void setValorComissao(final Double valorComissao) {
        this.valorComissao = valorComissao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(final String observacao) {
        this.observacao = observacao;
    }

    public Long getNrItemCliente() {
        return nrItemCliente;
    }

    public void setNrItemCliente(final Long nrItemCliente) {
        this.nrItemCliente = nrItemCliente;
    }

    public Double getValorSugerido() {
        return valorSugerido;
    }

    public void setValorSugerido(final Double valorSugerido) {
        this.valorSugerido = valorSugerido;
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

    public Long getIdAvaliadorPrecos() {
        return idAvaliadorPrecos;
    }

    public void setIdAvaliadorPrecos(final Long idAvaliadorPrecos) {
        this.idAvaliadorPrecos = idAvaliadorPrecos;
    }

    public Long getIdAvaliadorPrecosComissao() {
        return idAvaliadorPrecosComissao;
    }

    public void setIdAvaliadorPrecosComissao(final Long idAvaliadorPrecosComissao) {
        this.idAvaliadorPrecosComissao = idAvaliadorPrecosComissao;
    }

    public Short getTipoTabPreco() {
        return tipoTabPreco;
    }

    public void setTipoTabPreco(final Short tipoTabPreco) {
        this.tipoTabPreco = tipoTabPreco;
    }

    public Double getVrCusto() {
        return vrCusto;
    }

    public void setVrCusto(final Double vrCusto) {
        this.vrCusto = vrCusto;
    }

}
