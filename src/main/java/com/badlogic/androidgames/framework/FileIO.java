/*
 * Opens named files in the game's storage for reading or writing; either call may fail with an
 * IOException.
 */
package com.badlogic.androidgames.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files in the game's own storage.
 */
public interface FileIO {
	public InputStream readFile(String fileName) throws IOException;

	public OutputStream writeFile(String fileName) throws IOException;
}
