/*
 * Groups a product's id with one DataProdutoEstoque and two lists, of DataProdutoFichaTecnica and
 * DataProdutoImagem entries, on top of the BasePackage status fields.
 */
package com.fenrevio.mobile.service.receive.model;

import com.fenrevio.mobile.service.BasePackage;

import java.io.Serializable;
import java.util.List;

/**
 *
 * Objeto de transferencia das informacoes de produto.
 */
public class DataProduto  extends BasePackage implements Serializable{

    private static final long serialVersionUID = 6652830575087344193L;

    private Long idProduto;
    /**
     * DataProdutoEstoque implements Serializable, so this reference does not stop Java
     * serialization of the whole object.
     */
    private DataProdutoEstoque dataProdutoEstoque;
    private List<DataProdutoFichaTecnica> dataProdutoFichaTec;
    private List<DataProdutoImagem> dataProdutoImagem;

    public Long getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Long idProduto) {
        this.idProduto = idProduto;
    }

    public DataProdutoEstoque getDataProdutoEstoque() {
        return dataProdutoEstoque;
    }

    public void setDataProdutoEstoque(DataProdutoEstoque dataProdutoEstoque) {
        this.dataProdutoEstoque = dataProdutoEstoque;
    }

    /**
     * Each list getter returns the stored list itself, so adding or removing entries through it
     * changes this object; an unset list is null, not empty.
     */
    public List<DataProdutoFichaTecnica> getDataProdutoFichaTec() {
        return dataProdutoFichaTec;
    }

    public void setDataProdutoFichaTec(List<DataProdutoFichaTecnica> dataProdutoFichaTec) {
        this.dataProdutoFichaTec = dataProdutoFichaTec;
    }

    public List<DataProdutoImagem> getDataProdutoImagem() {
        return dataProdutoImagem;
    }

    public void setDataProdutoImagem(List<DataProdutoImagem> dataProdutoImagem) {
        this.dataProdutoImagem = dataProdutoImagem;
    }
}
