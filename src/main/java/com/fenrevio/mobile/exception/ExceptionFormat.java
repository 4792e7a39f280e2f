/*
 * Unchecked exception whose constructors pass message, cause, both or neither straight to
 * RuntimeException, so throwing methods need not declare it.
 */
package com.fenrevio.mobile.exception;

public class ExceptionFormat extends RuntimeException {
	
	private static final long serialVersionUID = -9206680293566394026L;
	public ExceptionFormat() {
		super();
	}
	
	public ExceptionFormat (String detailMessage, Throwable throwable){
		super(detailMessage,throwable);
	}
	
	public ExceptionFormat (String detailMessage){
		super(detailMessage);
	}
	
	public ExceptionFormat (Throwable throwable){
		super(throwable);
	}
}
