/*
 * Contract for a form screen that edits one current object through a DAO: confirm, new and delete
 * actions, plus hooks to validate and to copy data between object and screen.
 */
package com.fenrevio.mobile.activities.framework.baseactivity.interfaces;

import com.fenrevio.mobile.dao.TouchBaseDAO;

import java.io.Serializable;
import java.sql.SQLException;

public interface BaseForm {

	public void confirmAction() throws Exception;
	public void newAction() throws Exception;
	public void deleteAction() throws Exception;
	
	public TouchBaseDAO getDao();
	public Serializable getCurrentObject();
	public void setCurrentObject(Serializable currentObject);
	public void clearScreen();
	public boolean isValidBefore() throws Exception;
	public void afterShow() throws Exception;
	public boolean isValidToDelete();
	public void currentObjectToScreen() throws SQLException, Exception;
	public Serializable screenToCurrentObject();

	
}
