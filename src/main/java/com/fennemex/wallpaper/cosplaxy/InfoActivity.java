/*
 * Shows the info screen, loads an ad once the layout has been posted, and reacts to the rating
 * bar. A rating above 2 opens the app's market listing, and a lower one replaces the current ad
 * with one under a different identifier. onCreate, the rating handler and onDestroy share the
 * controller, and onDestroy releases it.
 */
package com.fennemex.wallpaper.cosplaxy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.Leadbolt.AdController;

public class InfoActivity extends Activity implements   RatingBar.OnRatingBarChangeListener{
	
	RelativeLayout layout;
	private AdController myController;
	private RatingBar rating;
	
	
	private final Activity activity = this;	

	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info);
        
        layout = (RelativeLayout) findViewById(R.id.layout_info);
        // The controller is created inside a posted Runnable, so myController stays null until the
        // layout's queue runs it.
        layout.post(new Runnable() {
            public void run() {
            myController=new AdController(activity,
                "802324355");
          myController.loadAd();
            }
        });
        
        rating = (RatingBar) findViewById(R.id.ratingBar1);
        rating.setOnRatingBarChangeListener(this);	     
    }
	
	public void onDestroy() {
    myController.destroyAd();
    super.onDestroy();
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);		
		MenuItem item;
		// Menu.FIRST is the id that onOptionsItemSelected matches to close the screen.
		item = menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.menuBack);
		item.setIcon(R.drawable.back_ico);
		return true;		
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {		
		switch (item.getItemId()) {		
		case Menu.FIRST:	
			finish();		
		break;	
		}
		// Returns true for every item, so any selection counts as handled even when its id is not
		// Menu.FIRST.
		return true;
	}
	
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// Reads the bar's current value rather than the rating argument. For example, 3 stars
		// opens the store, while exactly 2.0 or less falls through to the ad swap.
		if(ratingBar.getRating() > 2.0f) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("market://details?id=com.fennemex.wallpaper.cosplaxy"));
			
			startActivity(i);
		}
		
		else {
			layout.post(new Runnable() {
	            public void run() {
	            // Destroys the previous ad, then replaces its controller.
	            myController.destroyAd();
	            myController=new AdController(activity,
	                "684905275");
	          myController.loadAd();
	            }
	        });
		}
	}
	
    
    
}
