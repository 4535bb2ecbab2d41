/*
 * Robolectric tests that drive a fully set-up HomeActivity by clicking its views and checking what
 * it starts, shows or finishes. Each started intent is read from the activity's shadow, then used
 * to build the target screen so its action bar title can be checked too. Drawer tests open and
 * close the drawer and call settle after each change so its animation finishes before any
 * assertion. Share tests point the application's sourceDir at a temporary file or at a missing
 * one, then check the copied file, the chooser intent or the error toast.
 */
package com.selrilor.project;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	
	/**
	 * JUnit makes a new instance for each test method, so every test gets its own freshly created,
	 * started and resumed HomeActivity.
	 */
	private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
	
	@Test
	public void startsAsLauncherWithItsHomeScreen() {
		Toolbar toolbar = (Toolbar) home.findViewById(R.id._toolbar);
		assertEquals("Project", toolbar.getTitle().toString());
		assertEquals("Quraan", ((TextView) home.findViewById(R.id.textview46)).getText().toString());
		assertTrue(home.findViewById(R.id.linear80).isShown());
		// No toast is expected while the home screen starts.
		assertNull(ShadowToast.getLatestToast());
	}
	
	@Test
	public void eachTileOpensItsScreen() {
		// Each row holds the id of a clickable view, the screen it must start and that screen's
		// expected title; the last tap target is an image rather than a layout.
		Object[][] tiles = {
			{R.id.linear80, QuraanActivity.class, "Quraan"}, {R.id.haddadratherb, HaddadActivity.class, "Haddad"},
			{R.id.linear21, SwalathActivity.class, "Swalath"}, {R.id.linear62, MayyithActivity.class, "Mayyith"},
			{R.id.linear82, QiblaActivity.class, "Qibla"}, {R.id.linear67, NiskaaramActivity.class, "Niskaaram"},
			{R.id.baith, BaithActivity.class, "Baith"}, {R.id.linear85, NooruleemanActivity.class, "Nooruleeman"},
			{R.id.linear83, QuthubaeidActivity.class, "Quthubaeid"}, {R.id.linear70, CounterActivity.class, "Counter"},
			{R.id.linear79, DuaaActivity.class, "Duaa"}, {R.id.linear60, MaulidpageActivity.class, "Maulidpage"},
			{R.id.linear61, DikurukalActivity.class, "Dikurukal"}, {R.id.linear64, OutherActivity.class, "Outher"},
			{R.id.imageview35, AzantimeActivity.class, "Azantime"},
		};
		// getNextStartedActivity removes the intent it returns, so each tile's check sees only the
		// intent that tile started.
		for (Object[] tile : tiles) {
			assertOpens(home.findViewById((Integer) tile[0]), (Class<?>) tile[1], (String) tile[2]);
		}
	}
	
	@Test
	public void toolbarIconOpensDrawerAndBackClosesItBeforeLeaving() {
		DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id._drawer);
		Toolbar toolbar = (Toolbar) home.findViewById(R.id._toolbar);
		// The same navigation icon toggles the drawer: the first click opens it and the second
		// closes it.
		navigationButton(toolbar).performClick();
		settle(drawer);
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));
		navigationButton(toolbar).performClick();
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		
		// With the drawer open, the first back press only closes it and the activity keeps
		// running; the second back press finishes it.
		drawer.openDrawer(GravityCompat.START);
		settle(drawer);
		home.onBackPressed();
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
	
	@Test
	public void drawerRowsOpenTheirScreens() {
		View nav = home.findViewById(R.id._nav_view);
		String[] texts = {"Home", "About", "Update", "Share", "Feedback", "Back"};
		int[] labels = {R.id.textview5, R.id.textview4, R.id.textview3, R.id.textview1, R.id.textview7, R.id.textview6};
		for (int i = 0; i < labels.length; i++) {
			assertEquals(texts[i], ((TextView) nav.findViewById(labels[i])).getText().toString());
		}
		// The Home row starts HomeActivity again, whose title is the app label.
		assertOpens(nav.findViewById(R.id.home), HomeActivity.class, "Project");
		assertOpens(nav.findViewById(R.id.about), AboutActivity.class, "About");
		assertOpens(nav.findViewById(R.id.updated), UpdateappActivity.class, "Update");
		assertOpens(nav.findViewById(R.id.feedback), FeedActivity.class, "Feedback");
		// The Back row finishes the activity instead of starting a screen.
		nav.findViewById(R.id.back).performClick();
		assertTrue(home.isFinishing());
	}
	
	@Test
	public void shareCopiesTheApkAndOffersIt() throws Exception {
		// A 3000-byte temporary file filled with the value 7 stands in as the installed package,
		// so the copy can be compared byte for byte.
		File apk = File.createTempFile("installed", ".apk");
		byte[] bytes = new byte[3000];
		Arrays.fill(bytes, (byte) 7);
		Files.write(apk.toPath(), bytes);
		home.getApplicationInfo().sourceDir = apk.getPath();
		
		home.findViewById(R.id._nav_view).findViewById(R.id.share).performClick();
		
		File copy = new File(home.getExternalCacheDir(), "ExtractedApk/almisbah.apk");
		assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
		// The chooser wraps the real send intent, which carries a wildcard type and the file URI
		// of the copy.
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share app via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("*/*", send.getType());
		assertEquals(Uri.fromFile(copy), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
	
	@Test
	public void shareOfAMissingApkShowsTheErrorAndStartsNothing() {
		// This file is never created, so copying fails; the toast must name it and no activity may
		// start.
		home.getApplicationInfo().sourceDir = new File(home.getCacheDir(), "missing.apk").getPath();
		home.findViewById(R.id._nav_view).findViewById(R.id.share).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.apk"));
		assertNull(shadowOf(home).getNextStartedActivity());
	}
	
	@Test
	@Config(qualifiers = "xhdpi")
	public void helpersKeepTheirRules() {
		Set<Integer> seen = new HashSet<>();
		// Both bounds are inclusive: 300 draws must stay within -1 to 2 and produce all four
		// values.
		for (int i = 0; i < 300; i++) {
			int value = home.getRandom(-1, 2);
			assertTrue(value >= -1 && value <= 2);
			seen.add(value);
		}
		assertEquals(4, seen.size());
		
		ListView list = new ListView(home);
		list.setAdapter(new ArrayAdapter<>(home, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c", "d"}));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// Rows 0, 2 and 3 are checked, then 0 is unchecked, so only positions 2 and 3 remain,
		// returned as doubles.
		list.setItemChecked(0, true);
		list.setItemChecked(2, true);
		list.setItemChecked(3, true);
		list.setItemChecked(0, false);
		assertEquals(new ArrayList<>(Arrays.asList(2.0, 3.0)), home.getCheckedItemPositionsToArray(list));
		
		assertEquals(32f, home.getDip(16), 0f);
	}
	
	/** Taps the view, checks the screen it started and starts that screen from the same intent. */
	private void assertOpens(View view, Class<?> screen, String title) {
		view.performClick();
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// The cast is unchecked because screen is a plain Class<?>.
		@SuppressWarnings("unchecked")
		Activity opened = Robolectric.buildActivity((Class<? extends Activity>) screen, started).setup().get();
		assertEquals(title, ((AppCompatActivity) opened).getSupportActionBar().getTitle().toString());
	}
	
	/**
	 * Returns the toolbar's first ImageButton child, which serves as the navigation icon, and
	 * fails the test if there is none.
	 */
	private static View navigationButton(Toolbar toolbar) {
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				return toolbar.getChildAt(i);
			}
		}
		throw new AssertionError("no navigation icon");
	}
	
	/** Robolectric never draws, so the drawer's animation settles only through computeScroll. */
	private static void settle(DrawerLayout drawer) {
		// Advancing the main looper by one second runs the drawer's posted steps; computeScroll
		// then moves it to its end position, and the last idle runs whatever that posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		drawer.computeScroll();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
