/*
 * Checked exception built on ExceptionProdutoSemPreco, with constructors that only forward to it,
 * so any catch or throws of ExceptionProdutoSemPreco also covers it.
 */
package com.fenrevio.mobile.exception;

public class ExceptionSincronizacao extends ExceptionProdutoSemPreco {
	private static final long	serialVersionUID	= -9206680293566394026L;

	public ExceptionSincronizacao() {
		super();
	}
	public ExceptionSincronizacao(String detailMessage, Throwable throwable){
		super(detailMessage,throwable);
	}
	public ExceptionSincronizacao (String detailMessage){
		super(detailMessage);
	}
	public ExceptionSincronizacao (Throwable throwable){
		super(throwable);
	}
}
