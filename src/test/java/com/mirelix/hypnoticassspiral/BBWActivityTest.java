/*
 * Drives BBWActivity through Robolectric on the AndEngine stubs and checks the scene it builds,
 * how that scene moves over time, and how the settings screen feeds back into it. Each test calls
 * start, which launches the activity and idles the main looper for 0.1 s. Later run calls add more
 * time, which the stub RenderSurfaceView turns into 16 ms frames. layer picks the spiral layer (0)
 * or the photo layer (1), and openSettings presses the menu key and builds the WallpaperSettings
 * screen it starts. Preferences written through the shared field before start shape the first
 * scene.
 */
package com.mirelix.hypnoticassspiral;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.att.preference.colorpicker.ColorPickerPreference;

import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.function.Supplier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Runs the app on a 480x800 screen (diagonal 932); the main looper's clock drives its frames. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class BBWActivityTest {

	/**
	 * The same default SharedPreferences that WallpaperSettings edits; Robolectric gives each test
	 * a fresh application, so values written here last for one test only.
	 */
	private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/** Starts BBWActivity from the launcher intent and runs its first frames. */
	private static ActivityController<BBWActivity> start() {
		// Going through the launcher intent also checks that the manifest makes BBWActivity the
		// launcher entry; with no such entry, launch is null and the next line throws.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mirelix.hypnoticassspiral");
		assertEquals(BBWActivity.class.getName(), launch.getComponent().getClassName());
		// setup runs create, start and resume, so the scene is loaded and the first frame is
		// queued 16 ms later; run(0.1) then lets about six frames pass.
		ActivityController<BBWActivity> controller = Robolectric.buildActivity(BBWActivity.class, launch).setup();
		run(0.1);
		return controller;
	}

	private static void run(double seconds) {
		// Advances the paused main looper's clock and runs every frame posted in that span; the
		// cast truncates, so 8.9 s becomes 8900 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	private static Entity layer(BBWActivity activity, int index) {
		// Index 0 is the layer holding the spiral and 1 the layer holding the photos; an index
		// past the scene's layers throws.
		return activity.getEngine().getScene().getChild(index);
	}

	private static WallpaperSettings openSettings(BBWActivity activity) {
		// The menu key must be reported as handled, and the activity it starts must be
		// WallpaperSettings; the settings screen is then built and resumed from that same intent.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperSettings.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(WallpaperSettings.class, next).setup().get();
	}

	@Test
	public void startsFromTheLauncherAndBuildsTheScene() {
		BBWActivity activity = start().get();
		Scene scene = activity.getEngine().getScene();
		assertArrayEquals(new float[] { 1, 1, 1 }, new float[] { scene.getBackground().getRed(), scene.getBackground().getGreen(), scene.getBackground().getBlue() }, 0);

		assertEquals(1, layer(activity, 0).getChildCount());
		Sprite spiral = (Sprite) layer(activity, 0).getChild(0);
		assertEquals(932, spiral.getWidth(), 0);
		assertEquals(932, spiral.getHeight(), 0);
		// The spiral is centred: x = -(932 - 480) / 2 = -226 and y = -(932 - 800) / 2 = -66.
		assertEquals(-226, spiral.getX(), 0);
		assertEquals(-66, spiral.getY(), 0);
		assertArrayEquals(new float[] { 0, 0, 0 }, new float[] { spiral.getRed(), spiral.getGreen(), spiral.getBlue() }, 0);

		assertEquals(10, layer(activity, 1).getChildCount());
		for (int i = 0; i < 10; i++) {
			Sprite photo = (Sprite) layer(activity, 1).getChild(i);
			// Each photo is 932 / 4.5 ≈ 207.1 wide and centred the same way, at x ≈ 136.4 and y ≈
			// 296.4.
			assertEquals(932 / 4.5f, photo.getWidth(), 0);
			assertEquals(-(932 / 4.5f - 480) / 2, photo.getX(), 0);
			assertEquals(-(932 / 4.5f - 800) / 2, photo.getY(), 0);
			// Only the first photo starts visible; the others wait for their turn in the
			// cross-fade.
			assertEquals(i == 0, photo.isVisible());
		}

		// Medium: a turn in 30 s to the right, and the photos grow from 1 to 1.5 in 4 s.
		run(2);
		// About 2.1 s have passed (0.1 in start plus 2); at 12 degrees a second that gives 25.2,
		// within 1 degree.
		assertEquals(2.1 * 12, spiral.getRotation(), 1);
		// Growing by 0.5 over 4 s is 0.125 a second, so 1 + 2.1 × 0.125 ≈ 1.26; the 0.02 tolerance
		// absorbs frame rounding.
		assertEquals(1 + 2.1 * 0.125, layer(activity, 1).getChild(0).getScale(), 0.02);
	}

	@Test
	public void photosCrossFadeEveryImageDurationAndWrapRound() {
		BBWActivity activity = start().get();
		Entity photos = layer(activity, 1);
		// Brings the clock to 9.0 s, when photo 0 is part-way through fading out, photo 1 part-way
		// through fading in, and photo 2 still hidden.
		run(8.9);
		assertTrue(photos.getChild(0).getAlpha() > 0 && photos.getChild(0).getAlpha() < 0.6);
		assertTrue(photos.getChild(1).isVisible());
		assertTrue(photos.getChild(1).getAlpha() > 0.4 && photos.getChild(1).getAlpha() < 1);
		assertFalse(photos.getChild(2).isVisible());

		// the tenth switch goes from the last photo back to the first
		run(72.2);
		assertTrue(photos.getChild(9).getAlpha() > 0 && photos.getChild(9).getAlpha() < 1);
		assertTrue(photos.getChild(0).getAlpha() > 0 && photos.getChild(0).getAlpha() < 1);
	}

	@Test
	public void onePhotoShownDoesNotCycle() {
		// Written before start, so the first scene is built with only showImage0 on.
		SharedPreferences.Editor editor = preferences.edit();
		for (int i = 1; i < 10; i++) {
			editor.putBoolean("showImage" + i, false);
		}
		editor.commit();
		BBWActivity activity = start().get();
		// By 9.1 s the cross-fade test has already begun a switch; here the lone photo must keep
		// full alpha.
		run(9);
		assertEquals(1, layer(activity, 1).getChildCount());
		assertTrue(layer(activity, 1).getChild(0).isVisible());
		assertEquals(1, layer(activity, 1).getChild(0).getAlpha(), 0);
	}

	@Test
	public void menuKeyOpensTheSettingsAndOtherKeysDoNot() {
		BBWActivity activity = start().get();
		// Any key other than menu must come back unhandled and start nothing.
		assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertNull(shadowOf(activity).getNextStartedActivity());
		openSettings(activity);
	}

	@Test
	public void settingsListEveryValueThatSetPreferencesTellsApart() {
		BBWActivity activity = start().get();
		WallpaperSettings settings = openSettings(activity);
		for (String key : new String[] { "color1", "color2" }) {
			assertTrue(settings.findPreference(key) instanceof ColorPickerPreference);
		}
		for (int i = 0; i < 10; i++) {
			assertTrue(settings.findPreference("showImage" + i) instanceof CheckBoxPreference);
		}
		// Each Supplier reads its field when called, so the value is taken after each setValue
		// rather than when the map is built.
		Map<String, Supplier<Object>> readBack = Map.of(
				"imagePulse", () -> activity.prefsImagePulseSpeed,
				"imagePulseSize", () -> activity.prefsImagePulseSize,
				"imageDuration", () -> activity.prefsImageDuration,
				"rotationSpeed", () -> activity.prefsRotationSpeed,
				"rotationDirection", () -> activity.prefsRotationDirection);
		for (Map.Entry<String, Supplier<Object>> entry : readBack.entrySet()) {
			ListPreference list = (ListPreference) settings.findPreference(entry.getKey());
			HashSet<Object> outcomes = new HashSet<Object>();
			// Every entry value is written in turn, and the read right after it must already show
			// the activity's field for that value.
			for (CharSequence value : list.getEntryValues()) {
				list.setValue(value.toString());
				outcomes.add(entry.getValue().get());
			}
			// Equal counts mean no two entry values give the same field value; the key names the
			// failing list.
			assertEquals(entry.getKey(), list.getEntryValues().length, outcomes.size());
		}
	}

	@Test
	public void changesSavedInTheSettingsRebuildTheSceneOnReturn() {
		ActivityController<BBWActivity> controller = start();
		BBWActivity activity = controller.get();
		WallpaperSettings settings = openSettings(activity);
		// Pausing here makes the resume below go through the activity's onResume, as when coming
		// back from the settings screen.
		controller.pause();
		((CheckBoxPreference) settings.findPreference("showImage3")).setChecked(false);
		((ListPreference) settings.findPreference("rotationSpeed")).setValue("None");
		((ColorPickerPreference) settings.findPreference("color1")).setText("#FF0000");

		controller.resume();
		run(2);
		Scene scene = activity.getEngine().getScene();
		// #FF0000 is stored as an int by the colour preference and comes back as background (1, 0,
		// 0).
		assertArrayEquals(new float[] { 1, 0, 0 }, new float[] { scene.getBackground().getRed(), scene.getBackground().getGreen(), scene.getBackground().getBlue() }, 0);
		// Ten photos less showImage3 leave nine.
		assertEquals(9, layer(activity, 1).getChildCount());
		assertEquals(1, layer(activity, 0).getChildCount());
		// Rotation speed None leaves the spiral unturned after 2 s.
		assertEquals(0, layer(activity, 0).getChild(0).getRotation(), 0);
	}

	@Test
	public void setPreferencesTurnsLeftAndTakesUnknownValuesAsStill() {
		BBWActivity activity = start().get();
		preferences.edit().putString("rotationDirection", "left").putString("rotationSpeed", "Fast").commit();
		// rebuildScene is called directly here instead of going through pause and resume.
		activity.rebuildScene();
		// Fast with left gives 24 degrees a second taken off 360; the 0.984 s counted is 1 s less
		// one 16 ms frame, so about 336.4 is expected, within 1.
		run(1);
		// one turn in 15 s, counted down from 360
		assertEquals(360 - 24 * 0.984, layer(activity, 0).getChild(0).getRotation(), 1);

		// Values that are in none of the lists are written together, to check that each one falls
		// back instead of failing.
		preferences.edit().putString("rotationSpeed", "Spin").putString("imagePulse", "Throb")
				.putString("imagePulseSize", "Huge").putString("imageDuration", "Forever").commit();
		activity.rebuildScene();
		run(1);
		// The asserted fallbacks for unknown values are no rotation, no pulse (scale stays 1), a
		// pulse size of 1.15 and an image duration of 2.
		assertEquals(0, layer(activity, 0).getChild(0).getRotation(), 0);
		assertEquals(1, layer(activity, 1).getChild(0).getScale(), 0);
		assertEquals(1.15f, activity.prefsImagePulseSize, 0);
		assertEquals(2, activity.prefsImageDuration);
	}
}
