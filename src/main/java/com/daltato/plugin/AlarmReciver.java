/*
 * Turns an alarm broadcast into a status-bar notification that shows the app's own icon and the
 * name, title and label carried in the intent extras. Tapping the notification opens
 * UnityPlayerProxyActivity. If that activity class or the package info cannot be found, the method
 * prints the stack trace and returns without notifying.
 */
package com.daltato.plugin;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AlarmReciver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		NotificationManager mNM = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Bundle info = intent.getExtras();
		Notification notification;
		Class activityClass;
		PendingIntent contentIntent;
		
		try {
			// Loaded by name at runtime, so a missing class ends up in the catch rather than
			// failing to compile.
			activityClass =
					context.getClassLoader().loadClass("com.unity3d.player.UnityPlayerProxyActivity");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
			return;
		}
		
		ApplicationInfo applicationInfo;
		PackageManager pm = context.getPackageManager();
		try {
			applicationInfo =
					pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return;
		}
		int appIconResId = applicationInfo.icon;
		 
		notification = new Notification(appIconResId, (String)info.get("name"),System.currentTimeMillis());
		// Auto-cancel dismisses the notification once it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;

		// The id serves as both the notification id and the PendingIntent request code, so a later
		// alarm with the same id replaces the earlier notification.
		int id = info.getInt("id");
		contentIntent = PendingIntent.getActivity(context, id,new Intent(context,activityClass), 0);

		notification.setLatestEventInfo(context, (String)info.get("title"),(String)info.get("label"), contentIntent);
		mNM.notify(id, notification);	
	}
}
