/*
 * Opens files by name in the app's private files directory through the Context: openFileInput for
 * reading, openFileOutput for writing.
 */
package com.badlogic.androidgames.framework.impl;

import android.content.Context;

import com.badlogic.androidgames.framework.FileIO;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files in the app's private storage.
 */
public class AndroidFileIO implements FileIO {
	Context context;

	public AndroidFileIO(Context context) {
		this.context = context;
	}

	public InputStream readFile(String fileName) throws IOException {
		return context.openFileInput(fileName);
	}

	public OutputStream writeFile(String fileName) throws IOException {
		// MODE_PRIVATE replaces any existing file rather than appending to it.
		return context.openFileOutput(fileName, Context.MODE_PRIVATE);
	}
}
