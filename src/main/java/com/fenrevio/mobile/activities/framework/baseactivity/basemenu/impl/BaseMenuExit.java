/*
 * Exit menu handler that asks for confirmation in a dialog. On OK it starts the login screen with
 * FLAG_ACTIVITY_CLEAR_TOP and then kills the app's own process. Cancel closes the dialog with no
 * effect.
 */
package com.fenrevio.mobile.activities.framework.baseactivity.basemenu.impl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.framework.login.LoginActivity;

public class BaseMenuExit implements BaseMenuAction {

    /**
     * Set by onMenuSelected; exitApp, the dialog and exit all use it, so it must be set before
     * exitApp is called.
     */
    private Context ctx;

    @Override
    public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
        this.ctx = ctx;
        exitApp(true);
        return true;
    }

    /**
     * Passing false skips the confirmation and exits at once.
     */
    public void exitApp(boolean show) {
        if (show) {
            showDialog();
        } else {
            exit();
        }
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage(R.string.msg_dialog_sair_mentor).setTitle("");
        builder.setPositiveButton(R.string.dialog_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                exit();
            }
        });

        builder.setNegativeButton(R.string.dialog_btn_cancelar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void exit() {
        Intent intent = new Intent(ctx, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ctx.startActivity(intent);
        // The process is killed right after the start request, so any state held in open
        // activities is lost.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
