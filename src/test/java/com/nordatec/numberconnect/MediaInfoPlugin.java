/*
 * Before each test's application is set up, registers a media info provider that answers every
 * data source.
 */
package com.nordatec.numberconnect;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Gives every sound the host's empty media info, so that MediaPlayer.create returns a player
 * under Robolectric as it does on a device.
 */
public class MediaInfoPlugin implements TestEnvironmentLifecyclePlugin {
	@Override
	public void onSetupApplicationState() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
	}
}
