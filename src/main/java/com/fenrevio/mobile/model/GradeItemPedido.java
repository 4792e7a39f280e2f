/*
 * Records a quantity for one GradeProduto inside an ItemPedido, stored in grade_item_pedido
 * through ORMLite with a generated key. Reading a row loads the GradeProduto up to two levels
 * deep, while the ItemPedido link is kept as a reference without auto-refresh.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@DatabaseTable(tableName = "grade_item_pedido")
public class GradeItemPedido implements Serializable, Cloneable {

    private static final long serialVersionUID = 7960977339236872741L;

    @DatabaseField(generatedId = true)
    private Integer identificador;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 2)
    private GradeProduto gradeProduto;

    /**
     * Without foreignAutoRefresh, a row read from the database carries an ItemPedido that holds
     * only its id, and its other fields stay empty until it is refreshed.
     */
    @DatabaseField(foreign = true)
    private ItemPedido itemPedido;

    @DatabaseField
    private Double quantidade = 0.0;

    public Integer getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Integer identificador) {
        this.identificador = identificador;
    }

    public GradeProduto getGradeProduto() {
        return gradeProduto;
    }

    public void setGradeProduto(GradeProduto gradeProduto) {
        this.gradeProduto = gradeProduto;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    /**
     * A null argument becomes 0.0, so any value set through this method is never null. Together
     * with the field initialiser, this keeps quantidade at zero by default.
     */
    public void setQuantidade(Double quantidade) {
        this.quantidade = (quantidade == null) ? 0 : quantidade;
    }

    public ItemPedido getItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(ItemPedido itemPedido) {
        this.itemPedido = itemPedido;
    }

    /**
     * Uses the grade product's description when one is linked, and otherwise the default
     * class@hash text.
     */
    @Override
    public String toString() {
        if (gradeProduto != null) {
            return gradeProduto.getDescricao();
        }
        return super.toString();
    }

    /**
     * Object.clone is shallow, so the copy keeps the same identificador and shares gradeProduto
     * and itemPedido. The copy therefore equals its source until its id is changed.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof GradeItemPedido) {
            GradeItemPedido other = (GradeItemPedido) object;
            return new EqualsBuilder().append(this.getIdentificador(), other.getIdentificador()).isEquals();
        }
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
    }
}
