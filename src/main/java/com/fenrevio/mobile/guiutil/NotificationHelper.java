package com.fenrevio.mobile.guiutil;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.fenrevio.mobile.R;

/**
 * Helps to build and publish Notifications
 *
 */
public class NotificationHelper {

	// Used to uniquely identify the Notification
	private int NOTIFICATION_ID = 1;

	private Context mContext;
	private final ThreadLocal<Notification> mNotification = new ThreadLocal<Notification>();

	/**
	 * You must pass the service as the context - otherwise your notifications
	 * may be dropped when the passed in context is killed.
	 * 
	 * @param context
	 */
	public NotificationHelper(Context context) {
		mContext = context;
	}
	
	public void createAndShowNotification(String message, PendingIntent pendingIntent) {
		// Get a reference to the NotificationManager
		NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// Create a notification
		Notification.Builder mBuilder = new Notification.Builder(mContext);
		mBuilder.setContentTitle(mContext.getResources().getString(R.string.app_name_touch))
			.setContentText(message).setSmallIcon(android.R.drawable.stat_notify_sync);
		
		// With a null intent, tapping the notification does nothing.
		if(pendingIntent!=null){
			mBuilder.setContentIntent(pendingIntent);
		}	
		mNotification.set(mBuilder.build());
		// Every call posts under ID 1, so each new message replaces the previous one.
		// ProgressNotificationHelper also uses ID 1, so each helper overwrites the other's
		// notification.
		mNotificationManager.notify(NOTIFICATION_ID, mNotification.get());
	}
}
