/*
 * Checked exception: each constructor forwards its message and cause to Exception, so callers must
 * catch or declare it; ExceptionSincronizacao extends it.
 */
package com.fenrevio.mobile.exception;

public class ExceptionProdutoSemPreco extends Exception{
	private static final long 	serialVersionUID = -9206680293566394026L;
	public ExceptionProdutoSemPreco() {
		super();
	}
	public ExceptionProdutoSemPreco(String detailMessage, Throwable throwable){
		super(detailMessage,throwable);
	}
	public ExceptionProdutoSemPreco (String detailMessage){
		super(detailMessage);
	}
	public ExceptionProdutoSemPreco (Throwable throwable){
		super(throwable);
	}
}
