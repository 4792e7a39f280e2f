/*
 * Logs a sent package in the package_sent table with a generated id, a dataSent value, an
 * idPackageMentor and the Pedido rows that point back to it. ORMLite fills pedidos whenever a log
 * is read, and identity rests on the generated id.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Collection;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@DatabaseTable(tableName = "package_sent")
public class PackagePedidosLog implements Serializable {

	private static final long serialVersionUID = 1065626181372445009L;

	/**
	 * With generatedId = true the database assigns the key on create. Until then it is null, so
	 * every unsaved log is equal to every other and hashes to 629.
	 */
	@DatabaseField(generatedId = true)
	private Long identificador;
	@DatabaseField
	private Long dataSent;
	@DatabaseField
	private Long idPackageMentor;

	/**
	 * Filled from Pedido rows whose packagePedidosLog field refers to this log. The rows load
	 * together with the parent, and nested eager loads go at most four levels deep. On a newly
	 * constructed object the field stays null until it is set.
	 */
	@ForeignCollectionField(eager = true, foreignFieldName = "packagePedidosLog", maxEagerLevel = 4)
	private Collection<Pedido> pedidos;

	public Long getIdPackageMentor() {
		return idPackageMentor;
	}

	public void setIdPackageMentor(Long idPackageMentor) {
		this.idPackageMentor = idPackageMentor;
	}

	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	public Collection<Pedido> getPedidos() {
		return pedidos;
	}

	public void setPedidos(Collection<Pedido> pedidos) {
		this.pedidos = pedidos;
	}

	public Long getDataSent() {
		return dataSent;
	}

	public void setDataSent(Long dataSent) {
		this.dataSent = dataSent;
	}

	public boolean equals(final Object obj) {
		if (obj instanceof PackagePedidosLog) {
			final PackagePedidosLog other = (PackagePedidosLog) obj;
			return new EqualsBuilder().append(getIdentificador(), other.getIdentificador()).isEquals();
		} else {
			return super.equals(obj);
		}
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

}
