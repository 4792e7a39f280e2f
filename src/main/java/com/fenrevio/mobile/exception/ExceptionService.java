/*
 * Unchecked exception whose constructors forward message, cause, both or neither to
 * RuntimeException, letting service code fail without throws clauses.
 */
package com.fenrevio.mobile.exception;

public class ExceptionService extends RuntimeException {

	private static final long serialVersionUID = -9206680293566394026L;

	public ExceptionService() {
		super();
	}
	
	public ExceptionService (String detailMessage, Throwable throwable){
		super(detailMessage,throwable);
	}
	
	public ExceptionService (String detailMessage){
		super(detailMessage);
	}
	
	public ExceptionService (Throwable throwable){
		super(throwable);
	}
}
