/*
 * Shows twenty bundled drawables in a Gallery, moves the selection one step with the prev and next
 * buttons, and sets the selected drawable as the system wallpaper with the submit button. An
 * options menu item opens InfoActivity. onCreate must run first: it fills the gallery field that
 * onClick reads and makes this activity the listener for all three buttons, which onClick tells
 * apart by view id.
 */
package com.fennemex.wallpaper.cosplaxy;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class WallpaperActivity extends Activity implements View.OnClickListener {

	/**
	 * Gallery position i maps to wallpapers[i]; the adapter, the bounds in onClick and the
	 * wallpaper that gets set all index this one array, so its order is the order shown.
	 */
	private static final int[] wallpapers = {
		R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5,
		R.drawable.bg_6, R.drawable.bg_7, R.drawable.bg_8, R.drawable.bg_9, R.drawable.bg_10,
		R.drawable.bg_11, R.drawable.bg_12, R.drawable.bg_13, R.drawable.bg_14, R.drawable.bg_15,
		R.drawable.bg_16, R.drawable.bg_17, R.drawable.bg_18, R.drawable.bg_19, R.drawable.bg_20 };
	private Gallery gallery;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper);

		gallery = (Gallery) findViewById(R.id.galleryID);
		gallery.setAdapter(new BaseAdapter() {
			public int getCount() {
				return wallpapers.length;
			}

			public Object getItem(int position) {
				return wallpapers[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// A new ImageView is built on every call; convertView is never reused.
				ImageView image = new ImageView(WallpaperActivity.this);
				image.setImageResource(wallpapers[position]);
				return image;
			}
		});
		findViewById(R.id.prevButtonID).setOnClickListener(this);
		findViewById(R.id.nextButtonID).setOnClickListener(this);
		findViewById(R.id.btnSubmitID).setOnClickListener(this);
	}

	public void onClick(View v) {
		// Read before the switch, so prev and next step from the current selection: with twenty
		// items, next at 19 stays at 19 and prev at 0 stays at 0.
		int position = gallery.getSelectedItemPosition();
		switch (v.getId()) {
		case R.id.prevButtonID:
			gallery.setSelection(Math.max(position - 1, 0));
			break;
		case R.id.nextButtonID:
			gallery.setSelection(Math.min(position + 1, wallpapers.length - 1));
			break;
		case R.id.btnSubmitID:
			try {
				// Any exception from setting the wallpaper is caught and only logged, so a failed
				// set leaves the screen unchanged.
				WallpaperManager.getInstance(this).setResource(wallpapers[position]);
			}
			catch (Exception e) {
				Log.e("Wallpaper", e.toString());
			}
			break;
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuItem item;
		// Menu.FIRST is the item id that onOptionsItemSelected matches to open the info screen.
		item = menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.menuInfo);
		item.setIcon(R.drawable.ico_info_new);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case Menu.FIRST:
			startActivity(new Intent(this, InfoActivity.class));
		break;
		}
		// True is returned for every item, including ids the switch does not handle.
		return true;
	}
}
