/*
 * Loads each sound effect from an asset file descriptor into one shared SoundPool and wraps the
 * returned id in an AndroidSound, which plays it through that same pool.
 */
package com.badlogic.androidgames.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.badlogic.androidgames.framework.Audio;
import com.badlogic.androidgames.framework.Sound;

import java.io.IOException;

/**
 * Sound effects from the assets, played through one SoundPool.
 */
public class AndroidAudio implements Audio {
	AssetManager assets;
	SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		// The hardware volume keys then adjust the music stream while this activity is in front.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	public Sound newSound(String fileName) {
		// try-with-resources closes the descriptor after load; a missing asset becomes a
		// RuntimeException naming the file.
		try (AssetFileDescriptor assetDescriptor = assets.openFd(fileName)) {
			int soundId = soundPool.load(assetDescriptor, 1);
			return new AndroidSound(soundPool, soundId);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
		}
	}
}
