/*
 * Keeps one Notification.Builder and posts its rebuilt notification under id 1 on every
 * progressUpdate, showing either a percentage text or a plain message. The constructor prepares
 * the builder with the app name and a download text but posts nothing; completed() removes the
 * notification. The int overload reuses the last title, so it shows the app name until a String or
 * three-argument call replaces it.
 */
package com.fenrevio.mobile.guiutil;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.fenrevio.mobile.R;

/**
 * Helps to build and publish PROGRESS Notifications changing percentage.
 * 
 */
public class ProgressNotificationHelper {

	// Used to uniquely identify the Notification
	private int NOTIFICATION_ID = 1;

	private Context mContext;
	private NotificationManager mNotificationManager;
	private Notification.Builder mBuilder;
	private CharSequence mContentTitle;
	private PendingIntent mContentIntent;
	private int percentage;
	private Notification mNotification;

	/**
	 * You must pass the service as the context - otherwise your notifications
	 * may be dropped when the passed in context is killed.
	 * 
	 * @param context
	 */
	public ProgressNotificationHelper(Context context) {
		mContext = context;
		createNotification();
	}

	public void createNotification() {
		mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new Notification.Builder(mContext);
		mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		mContentTitle = mContext.getResources().getString(R.string.app_name_touch);
		mBuilder.setContentTitle(mContentTitle).setContentText(mContext.getResources().getString(R.string.downloadDados))
				.setSmallIcon(android.R.drawable.stat_sys_download);
		mNotification = mBuilder.build();
	}

	public void progressUpdate(Integer percentageComplete, String titleMessage, PendingIntent pendingIntent) {
		if (percentageComplete != null) {
			setPercentage(percentageComplete);
			// The number is prefixed to a resource suffix, so 40 gives "40" followed by the
			// percentualDownload string.
			CharSequence text = percentageComplete + mContext.getResources().getString(R.string.percentualDownload);
			mBuilder.setContentText(text);
		} else {
			mBuilder.setContentText(titleMessage);
		}
		// Every call replaces the stored title, which the int overload later reads back.
		mContentTitle = titleMessage;
		mBuilder.setContentTitle(mContentTitle);
		mBuilder.setContentIntent(pendingIntent);
		mNotification = mBuilder.build();
		mNotificationManager.notify(NOTIFICATION_ID, mNotification);
	}

	public void progressUpdate(int percentageComplete, PendingIntent pendingIntent) {
		progressUpdate(percentageComplete, mContentTitle.toString(), pendingIntent);
	}

	public void progressUpdate(String titleMessage, PendingIntent pendingIntent) {
		progressUpdate(null, titleMessage, pendingIntent);
	}
	/**
	 * NotificationHelper also posts under id 1, so this cancel removes whichever of the two was
	 * shown last.
	 */
	public void completed() {
		// Removes the progress notification
		mNotificationManager.cancel(NOTIFICATION_ID);
	}

	public void setPercentage(int percentage) {
		this.percentage = percentage;
	}

	public int getPercentage() {
		return percentage;
	}
}
