package com.seldara.burningspace.app;

import com.badlogic.androidgames.framework.FileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Settings kept in the game's settings file: sound, the five best scores (best first), the coin
 * balance and the shop's bonuses (1 when nothing is bought).
 */
public class Settings {
	public static boolean soundEnabled = true;
	public static int[] highscores = new int[] { 0, 0, 0, 0, 0 };
	public static int coins = 0;
	public static float ProtectionPercentsBonus = 1;
	public static float FireSpeedPercentsBonus = 1;

	private static final String FILE_NAME = ".settings";

	/**
	 * The defaults stand while there is no file.
	 */
	public static void load(FileIO files) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(files.readFile(FILE_NAME)))) {
			soundEnabled = Boolean.parseBoolean(in.readLine());
			for (int i = 0; i < 5; i++)
				highscores[i] = Integer.parseInt(in.readLine());
			coins = Integer.parseInt(in.readLine());
			ProtectionPercentsBonus = Float.parseFloat(in.readLine());
			FireSpeedPercentsBonus = Float.parseFloat(in.readLine());
		} catch (IOException | NumberFormatException e) {
			// The defaults stand
		}
	}

	public static void save(FileIO files) {
		try (BufferedWriter out = new BufferedWriter(new OutputStreamWriter(files.writeFile(FILE_NAME)))) {
			out.write(soundEnabled + "\n");
			for (int i = 0; i < 5; i++)
				out.write(highscores[i] + "\n");
			out.write(coins + "\n");
			out.write(ProtectionPercentsBonus + "\n");
			out.write(FireSpeedPercentsBonus + "\n");
		} catch (IOException e) {
			// Not saved
		}
	}

	/**
	 * Enters the score into the five, best first, and says whether it entered.
	 */
	public static boolean addScore(int score) {
		for (int i = 0; i < 5; i++) {
			if (highscores[i] < score) {
				for (int j = 4; j > i; j--)
					highscores[j] = highscores[j - 1];
				highscores[i] = score;
				return true;
			}
		}
		return false;
	}

	public static void updateCoins(int coins) {
		Settings.coins = coins;
	}
}
