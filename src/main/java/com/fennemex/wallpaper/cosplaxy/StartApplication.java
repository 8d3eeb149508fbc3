/*
 * Shows a splash screen with an intro sound and a notification ad, then a background thread waits
 * before launching the wallpaper activity. The thread sleeps 3 seconds, then counts unpaused
 * seconds up to m_dwSplashTime unless a key press clears m_bSplashActive. onPause, onResume and
 * onKeyDown write volatile flags that the thread reads. The finally block stops and releases the
 * player and finishes the activity whether or not the launch happened.
 */
package com.fennemex.wallpaper.cosplaxy;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.Leadbolt.AdController;

public class StartApplication extends Activity {
    volatile boolean m_bPaused=false; // Set while the activity is paused
    volatile boolean m_bSplashActive = true; // The user can cancel the splashscreen
    static final long m_dwSplashTime = 1000; // Extra splash time after the initial delay
	MediaPlayer mp;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
		setContentView(R.layout.splash);		
		AdController mycontroller = new AdController(getApplicationContext(),"679717297");
        mycontroller.loadNotification();
		        
        mp = MediaPlayer.create(this, R.raw.intro);
        mp.start();        
        Thread splashTimer = new Thread()
		{
			public void run()
			{
				try
				{
					sleep(3000);
					
					long ms=0;
					// With m_dwSplashTime at 1000, one unpaused one-second sleep ends the loop. A
					// paused second adds nothing, so pausing extends the wait.
					while(m_bSplashActive && ms < m_dwSplashTime)
					{
						sleep(1000);
						if(!m_bPaused){
							ms+=1000;
						}
					}
					Intent myIntent = new Intent("com.fennemex.wallpaper.cosplaxy.WALLPAPERACTIVITY");
					// Skips the launch if the activity is already finishing.
					if(!StartApplication.this.isFinishing())
						StartApplication.this.startActivity(myIntent);
				}
				catch(Exception e)
				{
					Log.e("Splash",e.toString());
				}
				finally
				{
					// stop() can throw IllegalStateException in some player states. The exception
					// is ignored so that release and finish still run.
					try {
						mp.stop();
					}
					catch (IllegalStateException e)
					{}
					mp.release();					
					StartApplication.this.finish();				
				}
			}
		};
		splashTimer.start();
    }
    @Override
    protected void onPause()
    {
    	super.onPause();
    	m_bPaused = true;
    }

    @Override
    protected void onResume()
    {
    	super.onResume();
    	m_bPaused = false;
    	
    }

    @Override
    protected void onStop()
    {
    	super.onStop();
	}

	@Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	
    }

    @Override
    public boolean onKeyDown(int nKeyCode, KeyEvent event)
    {
    	super.onKeyDown(nKeyCode, event);
    	// Any key ends the extra wait at the loop's next check, and returning true consumes every
    	// key.
    	m_bSplashActive = false;
        
		return true;
    }    
}
