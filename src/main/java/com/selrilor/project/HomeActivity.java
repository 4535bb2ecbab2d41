package com.selrilor.project;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Random;

public class HomeActivity extends AppCompatActivity {
	
	
	
	/**
	 * Drawer views carry the _drawer_ prefix and are bound in initialize from the _NAV container
	 * rather than from the whole activity hierarchy.
	 */
	private Toolbar _toolbar;
	private DrawerLayout _drawer;
	private LinearLayout _drawer_linear11;
	private ScrollView _drawer_vscroll2;
	private LinearLayout _drawer_linear14;
	private LinearLayout _drawer_linear15;
	private LinearLayout _drawer_linear16;
	private LinearLayout _drawer_home;
	private LinearLayout _drawer_about;
	private LinearLayout _drawer_updated;
	private LinearLayout _drawer_share;
	private LinearLayout _drawer_feedback;
	private LinearLayout _drawer_back;
	private ImageView _drawer_imageview6;
	private ImageView _drawer_imageview4;
	private TextView _drawer_textview5;
	private ImageView _drawer_imageview3;
	private TextView _drawer_textview4;
	private ImageView _drawer_imageview5;
	private TextView _drawer_textview3;
	private ImageView _drawer_imageview1;
	private TextView _drawer_textview1;
	private ImageView _drawer_imageview7;
	private TextView _drawer_textview7;
	private ImageView _drawer_imageview2;
	private TextView _drawer_textview6;
	
	/**
	 * Main-content views are bound from the activity hierarchy. Click listeners go only on the
	 * menu tile layouts and on imageview35; the other references are bound but not otherwise used
	 * here.
	 */
	private LinearLayout linear2;
	private ScrollView vscroll1;
	private LinearLayout linear12;
	private HorizontalScrollView hscroll1;
	private LinearLayout linear15;
	private LinearLayout linear77;
	private LinearLayout linear65;
	private LinearLayout linear59;
	private LinearLayout linear80;
	private TextView textview46;
	private LinearLayout haddadratherb;
	private TextView textview39;
	private LinearLayout linear21;
	private TextView textview41;
	private LinearLayout linear62;
	private TextView textview48;
	private LinearLayout linear82;
	private TextView textview43;
	private ImageView imageview31;
	private ImageView imageview29;
	private ImageView imageview4;
	private ImageView imageview16;
	private ImageView imageview33;
	private LinearLayout linear67;
	private TextView textview32;
	private LinearLayout baith;
	private TextView textview31;
	private LinearLayout linear85;
	private TextView textview33;
	private LinearLayout linear83;
	private TextView textview47;
	private LinearLayout linear70;
	private TextView textview44;
	private ImageView imageview20;
	private ImageView imageview19;
	private ImageView imageview36;
	private ImageView imageview34;
	private ImageView imageview23;
	private LinearLayout linear79;
	private TextView textview40;
	private LinearLayout linear60;
	private TextView textview23;
	private LinearLayout linear61;
	private TextView textview28;
	private LinearLayout linear84;
	private TextView textview29;
	private LinearLayout linear64;
	private TextView textview45;
	private ImageView imageview30;
	private ImageView imageview14;
	private ImageView imageview15;
	private ImageView imageview35;
	private ImageView imageview18;
	
	/**
	 * Each destination has its own Intent, created once with the activity. Its target class is set
	 * at click time, so repeated taps reuse the same object and resend the same target.
	 */
	private Intent haddad = new Intent();
	private Intent baithin = new Intent();
	private Intent maulid = new Intent();
	private Intent duaa = new Intent();
	private Intent niskaaram = new Intent();
	private Intent qibla = new Intent();
	private Intent azantime = new Intent();
	private Intent counter = new Intent();
	private Intent adkar = new Intent();
	private Intent outher = new Intent();
	private Intent yaseen = new Intent();
	private Intent swalathukal = new Intent();
	private Intent mayyith = new Intent();
	private Intent majlisunoor = new Intent();
	private Intent eidquthuba = new Intent();
	private Intent updateapp = new Intent();
	private Intent home = new Intent();
	private Intent feedback = new Intent();
	private Intent about = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// setContentView must come before initialize, because every findViewById there needs the
		// inflated home layout.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.home);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_toolbar = (Toolbar) findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		// Home-as-up makes the toolbar show a navigation icon, which the drawer toggle below then
		// drives.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// Toolbar navigation goes through onBackPressed, so a tap with the drawer open closes the
		// drawer instead of leaving the screen.
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v){
					onBackPressed();
				}
		});
		_drawer = (DrawerLayout) findViewById(R.id._drawer);
		// Both accessibility descriptions for opening and closing reuse the app name string.
		// Registering the toggle as a drawer listener lets it track the drawer as it slides, and
		// syncState sets the icon to match the drawer's current open or closed state.
		ActionBarDrawerToggle _toggle = new ActionBarDrawerToggle(HomeActivity.this, _drawer, _toolbar, R.string.app_name, R.string.app_name);
		_drawer.addDrawerListener(_toggle);
		_toggle.syncState();
		
		// _NAV is the drawer's content container, and all drawer lookups below are scoped to it.
		LinearLayout _NAV = (LinearLayout) findViewById(R.id._nav_view);
		
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		hscroll1 = (HorizontalScrollView) findViewById(R.id.hscroll1);
		linear15 = (LinearLayout) findViewById(R.id.linear15);
		linear77 = (LinearLayout) findViewById(R.id.linear77);
		linear65 = (LinearLayout) findViewById(R.id.linear65);
		linear59 = (LinearLayout) findViewById(R.id.linear59);
		linear80 = (LinearLayout) findViewById(R.id.linear80);
		textview46 = (TextView) findViewById(R.id.textview46);
		haddadratherb = (LinearLayout) findViewById(R.id.haddadratherb);
		textview39 = (TextView) findViewById(R.id.textview39);
		linear21 = (LinearLayout) findViewById(R.id.linear21);
		textview41 = (TextView) findViewById(R.id.textview41);
		linear62 = (LinearLayout) findViewById(R.id.linear62);
		textview48 = (TextView) findViewById(R.id.textview48);
		linear82 = (LinearLayout) findViewById(R.id.linear82);
		textview43 = (TextView) findViewById(R.id.textview43);
		imageview31 = (ImageView) findViewById(R.id.imageview31);
		imageview29 = (ImageView) findViewById(R.id.imageview29);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		imageview16 = (ImageView) findViewById(R.id.imageview16);
		imageview33 = (ImageView) findViewById(R.id.imageview33);
		linear67 = (LinearLayout) findViewById(R.id.linear67);
		textview32 = (TextView) findViewById(R.id.textview32);
		baith = (LinearLayout) findViewById(R.id.baith);
		textview31 = (TextView) findViewById(R.id.textview31);
		linear85 = (LinearLayout) findViewById(R.id.linear85);
		textview33 = (TextView) findViewById(R.id.textview33);
		linear83 = (LinearLayout) findViewById(R.id.linear83);
		textview47 = (TextView) findViewById(R.id.textview47);
		linear70 = (LinearLayout) findViewById(R.id.linear70);
		textview44 = (TextView) findViewById(R.id.textview44);
		imageview20 = (ImageView) findViewById(R.id.imageview20);
		imageview19 = (ImageView) findViewById(R.id.imageview19);
		imageview36 = (ImageView) findViewById(R.id.imageview36);
		imageview34 = (ImageView) findViewById(R.id.imageview34);
		imageview23 = (ImageView) findViewById(R.id.imageview23);
		linear79 = (LinearLayout) findViewById(R.id.linear79);
		textview40 = (TextView) findViewById(R.id.textview40);
		linear60 = (LinearLayout) findViewById(R.id.linear60);
		textview23 = (TextView) findViewById(R.id.textview23);
		linear61 = (LinearLayout) findViewById(R.id.linear61);
		textview28 = (TextView) findViewById(R.id.textview28);
		linear84 = (LinearLayout) findViewById(R.id.linear84);
		textview29 = (TextView) findViewById(R.id.textview29);
		linear64 = (LinearLayout) findViewById(R.id.linear64);
		textview45 = (TextView) findViewById(R.id.textview45);
		imageview30 = (ImageView) findViewById(R.id.imageview30);
		imageview14 = (ImageView) findViewById(R.id.imageview14);
		imageview15 = (ImageView) findViewById(R.id.imageview15);
		imageview35 = (ImageView) findViewById(R.id.imageview35);
		imageview18 = (ImageView) findViewById(R.id.imageview18);
		
		// Ids such as linear15 and imageview4 exist both in the main content and in the drawer. An
		// activity-wide lookup returns the first match, so searching inside _NAV makes sure these
		// fields get the drawer's copies.
		_drawer_linear11 = (LinearLayout) _NAV.findViewById(R.id.linear11);
		_drawer_vscroll2 = (ScrollView) _NAV.findViewById(R.id.vscroll2);
		_drawer_linear14 = (LinearLayout) _NAV.findViewById(R.id.linear14);
		_drawer_linear15 = (LinearLayout) _NAV.findViewById(R.id.linear15);
		_drawer_linear16 = (LinearLayout) _NAV.findViewById(R.id.linear16);
		_drawer_home = (LinearLayout) _NAV.findViewById(R.id.home);
		_drawer_about = (LinearLayout) _NAV.findViewById(R.id.about);
		_drawer_updated = (LinearLayout) _NAV.findViewById(R.id.updated);
		_drawer_share = (LinearLayout) _NAV.findViewById(R.id.share);
		_drawer_feedback = (LinearLayout) _NAV.findViewById(R.id.feedback);
		_drawer_back = (LinearLayout) _NAV.findViewById(R.id.back);
		_drawer_imageview6 = (ImageView) _NAV.findViewById(R.id.imageview6);
		_drawer_imageview4 = (ImageView) _NAV.findViewById(R.id.imageview4);
		_drawer_textview5 = (TextView) _NAV.findViewById(R.id.textview5);
		_drawer_imageview3 = (ImageView) _NAV.findViewById(R.id.imageview3);
		_drawer_textview4 = (TextView) _NAV.findViewById(R.id.textview4);
		_drawer_imageview5 = (ImageView) _NAV.findViewById(R.id.imageview5);
		_drawer_textview3 = (TextView) _NAV.findViewById(R.id.textview3);
		_drawer_imageview1 = (ImageView) _NAV.findViewById(R.id.imageview1);
		_drawer_textview1 = (TextView) _NAV.findViewById(R.id.textview1);
		_drawer_imageview7 = (ImageView) _NAV.findViewById(R.id.imageview7);
		_drawer_textview7 = (TextView) _NAV.findViewById(R.id.textview7);
		_drawer_imageview2 = (ImageView) _NAV.findViewById(R.id.imageview2);
		_drawer_textview6 = (TextView) _NAV.findViewById(R.id.textview6);
		
		// Each tile listener follows the same pattern: set the target class on the tile's Intent,
		// then start it. For example, linear80 opens QuraanActivity through the yaseen Intent.
		linear80.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				yaseen.setClass(getApplicationContext(), QuraanActivity.class);
				startActivity(yaseen);
			}
		});
		
		haddadratherb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				haddad.setClass(getApplicationContext(), HaddadActivity.class);
				startActivity(haddad);
			}
		});
		
		linear21.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				swalathukal.setClass(getApplicationContext(), SwalathActivity.class);
				startActivity(swalathukal);
			}
		});
		
		linear62.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				mayyith.setClass(getApplicationContext(), MayyithActivity.class);
				startActivity(mayyith);
			}
		});
		
		linear82.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				qibla.setClass(getApplicationContext(), QiblaActivity.class);
				startActivity(qibla);
			}
		});
		
		linear67.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				niskaaram.setClass(getApplicationContext(), NiskaaramActivity.class);
				startActivity(niskaaram);
			}
		});
		
		baith.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				baithin.setClass(getApplicationContext(), BaithActivity.class);
				startActivity(baithin);
			}
		});
		
		linear85.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				majlisunoor.setClass(getApplicationContext(), NooruleemanActivity.class);
				startActivity(majlisunoor);
			}
		});
		
		linear83.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				eidquthuba.setClass(getApplicationContext(), QuthubaeidActivity.class);
				startActivity(eidquthuba);
			}
		});
		
		linear70.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				counter.setClass(getApplicationContext(), CounterActivity.class);
				startActivity(counter);
			}
		});
		
		linear79.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				duaa.setClass(getApplicationContext(), DuaaActivity.class);
				startActivity(duaa);
			}
		});
		
		linear60.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				maulid.setClass(getApplicationContext(), MaulidpageActivity.class);
				startActivity(maulid);
			}
		});
		
		linear61.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				adkar.setClass(getApplicationContext(), DikurukalActivity.class);
				startActivity(adkar);
			}
		});
		
		linear64.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				outher.setClass(getApplicationContext(), OutherActivity.class);
				startActivity(outher);
			}
		});
		
		// Unlike the other tiles, the prayer-time destination hangs off an ImageView rather than a
		// layout.
		imageview35.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				azantime.setClass(getApplicationContext(), AzantimeActivity.class);
				startActivity(azantime);
			}
		});
		
		_drawer_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The Intent carries no flags, so this starts HomeActivity again from inside
				// HomeActivity, and the resulting back stack follows the activity's declared
				// launch mode.
				home.setClass(getApplicationContext(), HomeActivity.class);
				startActivity(home);
			}
		});
		
		_drawer_about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				about.setClass(getApplicationContext(), AboutActivity.class);
				startActivity(about);
			}
		});
		
		_drawer_updated.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				updateapp.setClass(getApplicationContext(), UpdateappActivity.class);
				startActivity(updateapp);
			}
		});
		
		_drawer_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Sharing runs inline on the click, including the full APK copy in
				// shareApplication.
				shareApplication();
			}
		});
		
		_drawer_feedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				feedback.setClass(getApplicationContext(), FeedActivity.class);
				startActivity(feedback);
			}
		});
		
		_drawer_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// finish ends this screen at once, whatever the drawer state, unlike back, which
				// first closes an open drawer.
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		// Setting a policy built from an empty builder replaces any VM policy in force with one
		// that detects nothing.
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			try {
				Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
				m.invoke(null);
			} catch (Exception e) {
				showMessage(e.toString());
			}
		}
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		// This only forwards to the superclass, because every launch here uses startActivity and
		// none expects a result.
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onBackPressed() {
		// With the drawer open at the start edge, back only closes it. The activity finishes only
		// on a back press with the drawer already closed.
		if (_drawer.isDrawerOpen(GravityCompat.START)) {
			_drawer.closeDrawer(GravityCompat.START);
		}
		else {
			super.onBackPressed();
		}
	}
	
	private void _share() {
	}
	private void shareApplication() {
		
		// sourceDir is the path of the installed base APK, which is the file copied below.
		ApplicationInfo api = getApplicationContext().getApplicationInfo();
		
		String apkPath = api.sourceDir;
		
		Intent intent = new Intent(Intent.ACTION_SEND);
		
		// The wildcard type lets any app that accepts ACTION_SEND appear in the chooser.
		intent.setType("*/*");
		
		
		
		File originalApk = new File(apkPath);
		
		try {
			
			//Make new directory in new location
			
			File tempFile = new File(getExternalCacheDir() + "/ExtractedApk");
			
			//If directory doesn't exists create new
			
			if (!tempFile.isDirectory())
			if (!tempFile.mkdirs())
			return;
			
			// The copy goes to a fixed name, so every share reuses the same path. FileOutputStream
			// truncates it, so a copy left from an earlier share is replaced.
			tempFile = new File(tempFile.getPath() + "/almisbah.apk");
			
			
			
			//If file doesn't exists create new
			
			if (!tempFile.exists()) {
				try {
					// A false result here, like a failed mkdirs above, abandons the share without
					// a toast or chooser.
					if (!tempFile.createNewFile()) {
						return;
					}
				} catch (IOException e) {
					// ignored; opening the output stream below reports the failure
				}
			}
			
			//Copy file to new location
			
			// Both streams are closed as this block ends, also when the copy fails, and before the
			// Uri is handed out, so the copy is complete when the receiving app opens it.
			try (InputStream in = new FileInputStream(originalApk);
					OutputStream out = new FileOutputStream(tempFile)) {
				
				// The copy moves 1024 bytes at a time. A 2500-byte APK, for example, is written as
				// 1024, 1024 and 452 bytes, then read returns -1 and the loop ends.
				byte[] buf = new byte[1024];
				
				int len;
				
				// read returns -1 at end of stream. A non-blocking file read does not return 0
				// here, so the greater-than-zero test works as an end check.
				while ((len = in.read(buf)) > 0) {
					
					out.write(buf, 0, len);
					
				}
				
			}
			
			
			
			//Open share dialog
			
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(tempFile));
			
			// The chooser is shown only after the streams have closed, once the whole APK has been
			// written.
			startActivity(Intent.createChooser(intent, "Share app via"));
			
			
			
		} catch (IOException e) {
			
			// An IOException from opening or copying either file skips the chooser and shows the
			// exception text as a toast.
			showMessage(e.toString());
			
		}
		
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// The application context is used, so the toast does not depend on this activity staying
		// alive.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow fills a two-element array with x then y, relative to the window
		// rather than the screen.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		// This matches getLocationX but returns the second element, the vertical offset within the
		// window.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive. With min 3 and max 5, nextInt(3) yields 0 to 2, and adding 3
		// gives 3 to 5. If max is below min, the bound is zero or negative and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can keep entries for positions that were checked and then unchecked,
		// holding false. valueAt filters those out, so only positions still checked are added,
		// each widened to a double.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts density-independent pixels to pixels with the current display density. For
		// example, 16 dp at density 2.0 gives 32.0f.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// The width comes from the current display metrics, so it follows orientation. Its value
		// differs between portrait and landscape.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		// The height comes from the same current metrics as the width, so it also swaps with
		// orientation.
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
