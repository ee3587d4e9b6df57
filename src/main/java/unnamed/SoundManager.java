/*
 * Loads three AMR clips from the application resources into static players, realizing and
 * prefetching each so a later start has less to do. playSound plays a clip a given number of
 * times, and stopSound stops one. A failure during loading skips the remaining loads, so later
 * players may stay null; playSound and stopSound ignore null players.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundManager {

	public static Player goalSound;
	public static Player crowdSound;
	public static Player championsSound;
	private int soundEnabled = 1;

	public SoundManager(SettingsCanvas s) {
		// load sound files
		try {
			String type = "audio/amr";
			
			goalSound = Manager.createPlayer(
					this.getClass().getResourceAsStream("/Sounds/goal.amr"),
					type);
			
			crowdSound = Manager.createPlayer(
					this.getClass().getResourceAsStream("/Sounds/crowd.amr"),
					type);
			
			championsSound = Manager.createPlayer(
					this.getClass().getResourceAsStream("/Sounds/champs.amr"),
					type);
			if (goalSound != null) {
				goalSound.setLoopCount(1);
				goalSound.realize();
				goalSound.prefetch();
			}
			if (crowdSound != null) {
				crowdSound.setLoopCount(1);
				crowdSound.realize();
				crowdSound.prefetch();
			}
			
			if (championsSound != null) {
				championsSound.setLoopCount(1);
				championsSound.realize();
				championsSound.prefetch();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("MediaException in my sound ==>" + ex);

		}
	}
	
	public final void playSound(Player sound, int count) {

		// The loop count passed here overrides the count of 1 set at load time.
		if (soundEnabled == 1 && sound != null) {
			try {
				sound.setLoopCount(count);
				sound.start();
			} catch (Exception e) {
				System.out.println("play ex ==> " + e);
			}
		}
	}
	
	public static void stopSound(Player sound) {
		if (sound != null) {
			try {
				sound.stop();
			} catch (Exception e) {
				System.out.println("stop ex==> " + e);
			}
		}
	}
}
