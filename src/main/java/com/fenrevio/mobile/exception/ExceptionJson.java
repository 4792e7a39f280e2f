/*
 * Exception in the ExceptionProdutoSemPreco hierarchy that carries a jsonText string alongside the
 * usual message and cause.
 */
package com.fenrevio.mobile.exception;

public class ExceptionJson extends ExceptionProdutoSemPreco {

	private static final long serialVersionUID = -9206680293566394026L;

	private String jsonText;

	/**
	 * Leaves jsonText null until setJsonText is called.
	 */
	public ExceptionJson() {
	}

	public ExceptionJson(String message, String jsonText, Throwable throwable) {
		super(message, throwable);
		setJsonText(jsonText);
	}

	public String getJsonText() {
		return jsonText;
	}

	public void setJsonText(String jsonText) {
		this.jsonText = jsonText;
	}
}
