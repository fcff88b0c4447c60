/*
 * Schedules and cancels notification alarms, each one a broadcast to AlarmReciver that carries the
 * notification text and is keyed by the caller's id.
 */
package com.daltato.plugin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import java.util.GregorianCalendar;

public class Yapee 
{
	/**
	 * ClearNotification uses this construction-time context, while SheduleNotification refreshes
	 * it first.
	 */
	private Context context = UnityPlayer.currentActivity.getBaseContext();

	Yapee ()
	{
	}

	public String SheduleNotification (int id, String name, String title, String label, int milliseconds) 
	{
		String result = "";
		try
		{
			context = UnityPlayer.currentActivity.getBaseContext();

			// The fire time is the current time plus the delay; for example, 5000 schedules the
			// alarm five seconds ahead.
			long time = new GregorianCalendar().getTimeInMillis() + milliseconds;
			AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			Intent intentAlarm = new Intent(context,AlarmReciver.class);
			intentAlarm.putExtra("name", name);
			intentAlarm.putExtra("title", title);
			intentAlarm.putExtra("label", label);
			intentAlarm.putExtra("id", id);
			// Using the id as request code together with FLAG_UPDATE_CURRENT means rescheduling an
			// id overwrites its extras and alarm.
			alarmManager.set(AlarmManager.RTC_WAKEUP, time,PendingIntent.getBroadcast(context, id, intentAlarm,PendingIntent.FLAG_UPDATE_CURRENT));
			
			result = name + " " + title + " " + label + " " + id;
		}
		catch(Exception e)
		{
			// Failures come back as the exception text instead of being thrown.
			result = e.toString();
		}
		return result;
	}
	
	public void ClearNotification(int id)
	{
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Intent intentAlarm = new Intent(context,AlarmReciver.class);
		try
		{
			// The alarm is matched by id and receiver class; extras are not used for matching.
			alarmManager.cancel(PendingIntent.getBroadcast(context, id, intentAlarm, 0));
		}catch(Exception e){}
	}
}
