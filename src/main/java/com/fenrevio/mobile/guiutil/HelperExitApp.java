/*
 * Sends the user back to LoginActivity, either after an OK/Cancel confirmation dialog or at once;
 * exit also kills the app's own process, while goToLogin only navigates.
 */
package com.fenrevio.mobile.guiutil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.login.LoginActivity;

public class HelperExitApp {
	
	private Context ctx;
	
	public HelperExitApp(Context ctx){
		this.ctx = ctx;
	}
	
	public void exitApp(boolean confirm){
		if(confirm){
			showDialog();
		}else{
			exit();
		}
	}
	
	private void showDialog(){
		AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
		// The title is an empty string, so the dialog shows only the message.
		alert.setMessage(R.string.msg_dialog_sair_mentor).setTitle("");
		alert.setPositiveButton(R.string.dialog_btn_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				exit();
			}
		});
		alert.setNegativeButton(R.string.dialog_btn_cancelar, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				//nao faz nada ao cancelar
			}
		});
		AlertDialog dialog = alert.create();
		dialog.show();
	}
	
	private void exit(){
		Intent intent = new Intent(ctx, LoginActivity.class);
		// CLEAR_TOP closes the activities above an existing LoginActivity in the task instead of
		// stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(intent);
		// Ends the app's own process right after the login screen is requested; goToLogin is the
		// same path without this step.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void goToLogin() {
		Intent intent = new Intent(ctx, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(intent);
	}
	

}
