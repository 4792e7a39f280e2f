/*
 * Exception in the ExceptionProdutoSemPreco hierarchy whose constructors each hand their message
 * and cause straight to the superclass, adding no state of its own.
 */
package com.fenrevio.mobile.exception;

public class ExceptionBancoDados extends ExceptionProdutoSemPreco {

	private static final long serialVersionUID = -9206680293566394026L;

	public ExceptionBancoDados() {
	}

	public ExceptionBancoDados(String message, Throwable throwable) {
		super(message, throwable);
	}

	public ExceptionBancoDados(String detailMessage) {
		super(detailMessage);
	}

	public ExceptionBancoDados(Throwable throwable) {
		super(throwable);
	}
}
