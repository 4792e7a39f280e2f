/*
 * Holds one customer's credit and billing figures as decoded from a server reply; because it
 * extends BasePackage, readDataPackage also runs the inherited status check on it before the
 * caller sees the values. Every field is a nullable wrapper with a plain getter and setter, so an
 * absent value reads as null rather than zero.
 */
package com.fenrevio.mobile.service.receive.model;

import com.fenrevio.mobile.service.BasePackage;

import java.util.Date;

/**
 *         <p/>
 *         Objeto usado para pegar as informacoes de cliente.
 */
public class DataCliente extends BasePackage {

    // DATA DO LIMITE
    private Date dataLiberacao;
    /**
     * diasValidade and dataValidadeLimite are stored independently; nothing in this class derives
     * one from the other or from dataLiberacao.
     */
    private Integer diasValidade;
    private Date dataValidadeLimite;
    private Date dataPrimeiraCompra;
    private Double valorMedioCompra;
    private Date dataUltimaFatura;
    private Date dataMaiorFatura;
    private Double valorUltimaFatura;
    private Double valorMaiorFatura;
    /**
     * percTitulosAtraso, maiorAtraso and atrasoMedio are Doubles, so they carry fractional values
     * exactly as received, with no rounding or range check here.
     */
    private Double percTitulosAtraso;
    private Double maiorAtraso;
    private Double atrasoMedio;

    /* VALORES */
    private Double valorLimite;
    /**
     * These amounts are stored as received; valorLimiteDisponivel is a separate field and is not
     * computed from valorLimite minus the other balances in this class.
     */
    private Double valorChequesNaoComp;
    private Double valorChequesDevolvidos;
    private Double valorTitulosAtraso;
    private Double valorLimiteDisponivel;
    private Double valorPedidosAberto;
    private Double saldoTitulosVencAberto;
    private Double saldoTitulosVencerAberto;
    /**
     * nrTitulosProtestados is the only Long here; unlike the Double amounts above it, it holds
     * whole numbers only.
     */
    private Long nrTitulosProtestados;

    /**
     * Date getters return the stored object itself, not a copy, so changing the returned Date
     * through its setters also changes this package.
     */
    public Date getDataLiberacao() {
        return dataLiberacao;
    }

    /**
     * The setter keeps the caller's Date reference as is, so later changes to that Date show
     * through here.
     */
    public void setDataLiberacao(Date dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public Integer getDiasValidade() {
        return diasValidade;
    }

    public void setDiasValidade(Integer diasValidade) {
        this.diasValidade = diasValidade;
    }

    /**
     * Callers doing arithmetic on these Double values must check for null first, since unboxing a
     * null wrapper throws NullPointerException.
     */
    public Double getValorLimite() {
        return valorLimite;
    }

    public void setValorLimite(Double valorLimite) {
        this.valorLimite = valorLimite;
    }

    public Double getValorChequesNaoComp() {
        return valorChequesNaoComp;
    }

    public void setValorChequesNaoComp(Double valorChequesNaoComp) {
        this.valorChequesNaoComp = valorChequesNaoComp;
    }

    public Double getValorChequesDevolvidos() {
        return valorChequesDevolvidos;
    }

    public void setValorChequesDevolvidos(Double valorChequesDevolvidos) {
        this.valorChequesDevolvidos = valorChequesDevolvidos;
    }

    public Double getValorTitulosAtraso() {
        return valorTitulosAtraso;
    }

    public void setValorTitulosAtraso(Double valorTitulosAtraso) {
        this.valorTitulosAtraso = valorTitulosAtraso;
    }

    public Double getValorLimiteDisponivel() {
        return valorLimiteDisponivel;
    }

    public void setValorLimiteDisponivel(Double valorLimiteDisponivel) {
        this.valorLimiteDisponivel = valorLimiteDisponivel;
    }

    public Date getDataUltimaFatura() {
        return dataUltimaFatura;
    }

    public void setDataUltimaFatura(Date dataUltimaFatura) {
        this.dataUltimaFatura = dataUltimaFatura;
    }

    public Double getValorUltimaFatura() {
        return valorUltimaFatura;
    }

    public void setValorUltimaFatura(Double valorUltimaFatura) {
        this.valorUltimaFatura = valorUltimaFatura;
    }

    public Date getDataMaiorFatura() {
        return dataMaiorFatura;
    }

    public void setDataMaiorFatura(Date dataMaiorFatura) {
        this.dataMaiorFatura = dataMaiorFatura;
    }

    /**
     * saldoTitulosVencAberto and saldoTitulosVencerAberto differ by one word in their names; their
     * getters and setters are not interchangeable, so match names carefully when mapping.
     */
    public Double getSaldoTitulosVencAberto() {
        return saldoTitulosVencAberto;
    }

    public void setSaldoTitulosVencAberto(Double saldoTitulosVencAberto) {
        this.saldoTitulosVencAberto = saldoTitulosVencAberto;
    }

    public Double getSaldoTitulosVencerAberto() {
        return saldoTitulosVencerAberto;
    }

    public void setSaldoTitulosVencerAberto(Double saldoTitulosVencerAberto) {
        this.saldoTitulosVencerAberto = saldoTitulosVencerAberto;
    }

    public Long getNrTitulosProtestados() {
        return nrTitulosProtestados;
    }

    public void setNrTitulosProtestados(Long nrTitulosProtestados) {
        this.nrTitulosProtestados = nrTitulosProtestados;
    }

    public Double getMaiorAtraso() {
        return maiorAtraso;
    }

    public void setMaiorAtraso(Double maiorAtraso) {
        this.maiorAtraso = maiorAtraso;
    }

    public Double getAtrasoMedio() {
        return atrasoMedio;
    }

    public void setAtrasoMedio(Double atrasoMedio) {
        this.atrasoMedio = atrasoMedio;
    }

    public Double getPercTitulosAtraso() {
        return percTitulosAtraso;
    }

    public void setPercTitulosAtraso(Double percTitulosAtraso) {
        this.percTitulosAtraso = percTitulosAtraso;
    }

    public Date getDataPrimeiraCompra() {
        return dataPrimeiraCompra;
    }

    public void setDataPrimeiraCompra(Date dataPrimeiraCompra) {
        this.dataPrimeiraCompra = dataPrimeiraCompra;
    }

    public Double getValorPedidosAberto() {
        return valorPedidosAberto;
    }

    public void setValorPedidosAberto(Double valorPedidosAberto) {
        this.valorPedidosAberto = valorPedidosAberto;
    }

    public Double getValorMaiorFatura() {
        return valorMaiorFatura;
    }

    public void setValorMaiorFatura(Double valorMaiorFatura) {
        this.valorMaiorFatura = valorMaiorFatura;
    }

    public Date getDataValidadeLimite() {
        return dataValidadeLimite;
    }

    public void setDataValidadeLimite(Date dataValidadeLimite) {
        this.dataValidadeLimite = dataValidadeLimite;
    }

    /**
     * valorMedioCompra is stored as received; this class does not compute it from the invoice
     * values.
     */
    public Double getValorMedioCompra() {
        return valorMedioCompra;
    }

    public void setValorMedioCompra(Double valorMedioCompra) {
        this.valorMedioCompra = valorMedioCompra;
    }
}
