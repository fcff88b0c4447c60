/*
 * Checks Yapee against Robolectric's alarm and notification shadows, both directly and through
 * UnityHostExample.play.
 */
package com.daltato.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class YapeeTest
{
	@Test
	public void alarmShowsNotificationThatOpensTheGame()
	{
		UnityHostExample.startGame().SheduleNotification(7, "a", "b", "c", 60000);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// The 1000 ms tolerance covers the time between scheduling and this check.
		assertEquals(System.currentTimeMillis() + 60000, alarm.triggerAtTime, 1000);

		Notification n = UnityHostExample.fireAlarms().getNotification(7);
		assertNotEquals(0, n.icon);
		// An exact match means no flag other than auto-cancel may be set.
		assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags);
		assertEquals(Notification.DEFAULT_SOUND, n.defaults);
		assertEquals("com.unity3d.player.UnityPlayerProxyActivity", shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void clearCancelsOnlyItsIdAndRescheduleReplaces()
	{
		// Trace: ids 1 and 2 are scheduled, then id 2 is scheduled again with g,h,i, and the final
		// "1" clears id 1. So only g | h | i is posted, and the second schedule of id 2 replaces
		// d,e,f.
		assertEquals("a b c 1\nd e f 2\ng h i 2\ng | h | i\n", UnityHostExample.play("1,a,b,c,1000;2,d,e,f,1000;2,g,h,i,1000;1"));
	}
}
