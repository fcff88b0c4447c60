// Stand-in for Unity's game activity, which the game brings.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerProxyActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This stub keeps itself as current and stays open; Unity's proxy starts the player
		// activity and finishes.
		UnityPlayer.currentActivity = this;
	}
}
