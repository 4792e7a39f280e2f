package com.fenrevio.mobile.permissions;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;

import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;

import java.util.LinkedList;
import java.util.List;

import static android.support.v4.content.PermissionChecker.PERMISSION_GRANTED;

/**
 * Collects the runtime permissions the app still lacks and asks for all of them in a single
 * request.
 */
public class UtilCheckPermissions {

    private final static int REQUEST_CODE = 0;

    /**
     * Returns the permissions from the eight checked below that are not granted, in check order.
     * READ_LOGS and LOCATION_HARDWARE are system-only and never granted, so they are not checked.
     * Returns an empty array, never null, when all are granted.
     */
    public static String[] getPermissions(BaseActivity activity){
        List<String> unPermissions = new LinkedList<>();
        if(PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED){
            unPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if(PermissionChecker.checkSelfPermission(activity, Manifest.permission.INTERNET) != PERMISSION_GRANTED){
            unPermissions.add(Manifest.permission.INTERNET);
        }
        if(PermissionChecker.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED){
            unPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if(PermissionChecker.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PERMISSION_GRANTED){
            unPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if(PermissionChecker.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PERMISSION_GRANTED){
            unPermissions.add(Manifest.permission.CALL_PHONE);
        }
        if(PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_NETWORK_STATE) != PERMISSION_GRANTED){
            unPermissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if(PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PERMISSION_GRANTED){
            unPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if(PermissionChecker.checkSelfPermission(activity, Manifest.permission.CAMERA) != PERMISSION_GRANTED){
            unPermissions.add(Manifest.permission.CAMERA);
        }
        /*
           Lembrar de verificar se q permissão de write external precisa de acesso primeiro a leitura.
           Colocar aqui para poder pedir
         */
        String[] ret = new String[]{};
        // A zero-length array makes toArray allocate a new String[] sized to the list.
        return unPermissions.toArray(ret);
    }

    /**
     * Runtime requests exist only from API 23. Below that, permissions are granted at install, so
     * nothing is asked.
     */
    public static void checkPermissions(BaseActivity activity){
        if (Build.VERSION.SDK_INT>=23){
            String[] perms = UtilCheckPermissions.getPermissions(activity);
            // The request is skipped when nothing is missing, so no empty dialog is shown.
            if (perms.length>0) {
                // The answer reaches the activity's onRequestPermissionsResult with request code
                // REQUEST_PERMISSIONS.
                ActivityCompat.requestPermissions(activity, perms, BaseActivity.REQUEST_PERMISSIONS);
            }
        }
    }
}
