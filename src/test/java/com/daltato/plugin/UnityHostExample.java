/*
 * Replays a list of Yapee calls from inside a Robolectric test, acting as the game would. Calls
 * are separated by semicolons. A call with five comma fields schedules a notification, and any
 * other call clears the id in its first field. After the calls, every scheduled alarm fires and
 * the main looper runs. The method then returns each schedule result and the ticker, title and
 * text of each posted notification, one per line.
 */
package com.daltato.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;

import com.unity3d.player.UnityPlayerProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

// Plays the game's part with the calls in -Dcalls.
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
	@Test
	public void play()
	{
		// Without -Dcalls the property is null, and play throws at the split.
		System.out.print(play(System.getProperty("calls")));
	}

	static String play(String calls)
	{
		Yapee yapee = startGame();
		String out = "";
		for (String call : calls.split(";"))
		{
			String[] a = call.split(",");
			int id = Integer.parseInt(a[0]);
			// In "1,a,b,c,1000" the fields are id 1, three strings and a delay of 1000 ms; a bare
			// "1" has one field and clears id 1.
			if (a.length == 5)
			{
				out += yapee.SheduleNotification(id, a[1], a[2], a[3], Integer.parseInt(a[4])) + "\n";
			}
			else
			{
				yapee.ClearNotification(id);
			}
		}
		for (Notification n : fireAlarms().getAllNotifications())
		{
			out += n.tickerText + " | " + n.extras.get(Notification.EXTRA_TITLE) + " | " + n.extras.get(Notification.EXTRA_TEXT) + "\n";
		}
		return out;
	}

	static Yapee startGame()
	{
		// setup runs onCreate, so the stub stores this activity as UnityPlayer.currentActivity
		// before Yapee exists.
		Robolectric.buildActivity(UnityPlayerProxyActivity.class).setup();
		return new Yapee();
	}

	static ShadowNotificationManager fireAlarms()
	{
		ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
		// Every alarm fires regardless of its trigger time.
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms())
		{
			alarms.fireAlarm(alarm);
		}
		// Runs the work the fired alarms queued on the main looper, so their notifications are
		// posted before they are read.
		ShadowLooper.idleMainLooper();
		return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
	}
}
