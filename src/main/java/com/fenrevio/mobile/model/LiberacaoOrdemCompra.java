/*
 * ORMLite entity for table liberacao_ordem_compra that groups a collection of OrdemCompra rows
 * under one Usuario and one Empresa, together with a dataLiberacao value and an idLiberacaoMentor
 * number. Its identificador is supplied by the caller, not generated, and equals and hashCode use
 * only that id. Loading one row also loads its user, its company and its OrdemCompra collection,
 * each limited to one level of nested refresh.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedList;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@DatabaseTable(tableName = "liberacao_ordem_compra")
public class LiberacaoOrdemCompra implements Serializable {

    /**
     * Fixed stream version for Java serialization, so serialized instances stay readable after
     * compatible edits to the class.
     */
    static private final long serialVersionUID = 6627715938972408520L;
    /**
     * id = true rather than generatedId, so this value must be set before the row is created.
     */
    @DatabaseField(id = true)
    private Long identificador;
    @DatabaseField
    private Long dataLiberacao;
    /**
     * maxForeignAutoRefreshLevel=1 stops the refresh at the Usuario itself, leaving that object's
     * own foreign fields unloaded; the same limit applies to empresa.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel=1)
    private Usuario usuario;
    @DatabaseField
    private Integer idLiberacaoMentor;
    @DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel=1)
    private Empresa empresa;
    /**
     * ORMLite fills this eagerly on query by matching OrdemCompra.liberacaoOrdemCompra to this
     * row; the LinkedList initializer gives objects built in code an empty, non-null collection.
     */
    @ForeignCollectionField(eager = true, maxEagerLevel = 1, foreignFieldName="liberacaoOrdemCompra")
    private Collection<OrdemCompra> ordensCompra = new LinkedList<OrdemCompra>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(final Long identificador) {
        this.identificador = identificador;
    }

    public Long getDataLiberacao() {
        return dataLiberacao;
    }

    public void setDataLiberacao(Long dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(final Usuario usuario) {
        this.usuario = usuario;
    }

    public Collection<OrdemCompra> getOrdensCompra() {
        return ordensCompra;
    }

    public void setOrdensCompra(final Collection<OrdemCompra> ordensCompra) {
        this.ordensCompra = ordensCompra;
    }

    public Integer getIdLiberacaoMentor() {
        return idLiberacaoMentor;
    }

    public void setIdLiberacaoMentor(final Integer idLiberacaoMentor) {
        this.idLiberacaoMentor = idLiberacaoMentor;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(final Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof LiberacaoOrdemCompra)) {
            return false;
        }
        LiberacaoOrdemCompra castOther = (LiberacaoOrdemCompra) other;
        return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
