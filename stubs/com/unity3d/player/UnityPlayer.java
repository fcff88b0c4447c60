// Stand-in for Unity's player class, which the game brings.
package com.unity3d.player;

import android.app.Activity;

/**
 * Here this class holds only currentActivity; Unity's class is a view with methods such as
 * UnitySendMessage.
 */
public class UnityPlayer
{
	public static Activity currentActivity;
}
