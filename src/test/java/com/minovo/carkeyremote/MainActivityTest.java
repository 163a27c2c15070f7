/*
 * Drives the remote's activity under Robolectric by clicking its buttons, found by their visible
 * text, then checks sounds through ShadowMediaPlayer and ads by counting log lines. setUp gives
 * each raw sound media info, records every MediaPlayer created into a shared list, and builds the
 * activity. Each press checks the vibration and the fade, then drains the main looper so posted ad
 * loads finish. An ad loaded during one idle can only be shown on a later press.
 */
package com.minovo.carkeyremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Each job of the remote, pressed through the layout's own buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final List<MediaPlayer> created = new ArrayList<>();
	private MainActivity activity;

	@Before
	public void setUp() {
		// ShadowMediaPlayer needs registered info for each source; here that is a 400 ms duration
		// and no preparation delay.
		for (int id : new int[] { R.raw.door, R.raw.lock, R.raw.alarm }) {
			ShadowMediaPlayer.addMediaInfo(
					DataSource.toDataSource("android.resource://com.minovo.carkeyremote/" + id),
					new ShadowMediaPlayer.MediaInfo(400, 0));
		}
		// Lets tests count the players a press creates and inspect the newest one.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		created.clear(); // the empty player that onCreate makes
	}

	@Test
	public void startShowsButtonsBannerAndFirstGoogleInterstitial() {
		for (String word : new String[] { "Unlock", "Lock", "Alarm", "A", "B" }) {
			assertNotNull(word, button(word));
		}
		assertNotNull(activity.findViewById(R.id.adView));
		// Startup alone, after the first idle, accounts for one banner request and one Google
		// interstitial.
		assertEquals(1, logs("Ads", "banner requested"));
		assertEquals(1, logs("Ads", "interstitial shown"));
	}

	@Test
	public void unlockPlaysDoorWithGoogleAdAndSecondPressStopsIt() {
		press("Unlock");
		// Two shown: the one from startup plus this press.
		assertEquals(2, logs("Ads", "interstitial shown"));
		MediaPlayer door = playing(R.raw.door);

		press("Unlock");
		assertFalse(door.isPlaying());
		// Stopping reuses the existing player rather than creating another.
		assertEquals(1, created.size());

		press("Lock"); // the next sound's player replaces the door's, which is released
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(door).getState());
	}

	@Test
	public void lockPlaysLockAndShowsAppnextFromLaterPress() {
		assertSoundWithAppnext("Lock", R.raw.lock);
	}

	@Test
	public void alarmPlaysAlarmAndShowsAppnextFromLaterPress() {
		assertSoundWithAppnext("Alarm", R.raw.alarm);
	}

	@Test
	public void aShowsAppnextWithoutSound() {
		press("A");
		// The Appnext load only completes during the idle after this press, so nothing is shown
		// yet.
		assertEquals(0, logs("Appnext", "interstitial shown"));
		press("A");
		assertEquals(1, logs("Appnext", "interstitial shown"));
		// The Google count stays at the one from startup.
		assertEquals(1, logs("Ads", "interstitial shown"));
		assertTrue(created.isEmpty());
	}

	@Test
	public void bShowsGoogleWithoutSound() {
		press("B");
		assertEquals(2, logs("Ads", "interstitial shown"));
		assertEquals(0, logs("Appnext", "interstitial shown"));
		assertTrue(created.isEmpty());
	}

	private void assertSoundWithAppnext(String word, int sound) {
		press(word);
		assertEquals(0, logs("Appnext", "interstitial shown"));
		MediaPlayer player = playing(sound);

		press(word); // stops the sound, and the Appnext ad has loaded by now
		assertFalse(player.isPlaying());
		assertEquals(1, logs("Appnext", "interstitial shown"));
		assertEquals(1, logs("Ads", "interstitial shown"));
	}

	private MediaPlayer playing(int sound) {
		assertEquals(1, created.size());
		MediaPlayer player = created.get(0);
		assertEquals(sound, shadowOf(player).getSourceResId());
		assertTrue(player.isPlaying());
		return player;
	}

	/** Every press vibrates and starts the button's fade. */
	private void press(String word) {
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		Button button = button(word);
		assertTrue(button.performClick());
		// The shadow reports the duration of the last vibrate call.
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
		assertNotNull(word + " fades", button.getAnimation());
		idle();
	}

	private Button button(String word) {
		ArrayList<View> found = new ArrayList<>();
		// Matching is case-insensitive and by substring, so "A" also finds "Alarm" and others; the
		// exact check below picks the right button.
		activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (view instanceof Button && word.contentEquals(((Button) view).getText())) {
				return (Button) view;
			}
		}
		return null;
	}

	private long logs(String tag, String start) {
		// Prefix match, because each message ends with a placement or ad unit id.
		return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(start)).count();
	}

	private static void idle() {
		// Runs every task posted to the main looper, including the ad loads.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
