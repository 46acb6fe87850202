/*
 * Runs the game as an AndroidGame activity: it starts on LoadingScreen, creates the FB helper when
 * the activity is created, forwards activity results to it, and maps the back button onto the
 * current screen. AdsOn is shared state that AdsManager writes as ads load, fail or close.
 */
package com.seldara.burningspace.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.badlogic.androidgames.framework.Screen;
import com.badlogic.androidgames.framework.impl.AndroidGame;
import com.seldara.burningspace.app.screens.GameScreen;
import com.seldara.burningspace.app.screens.LoadingScreen;
import com.seldara.burningspace.app.screens.MenuScreen;
import com.seldara.burningspace.app.util.FB;

public class BurningSpaceGame  extends AndroidGame {
	
	SharedPreferences appPreferences;
	boolean isAppInstalled = false;
	
	/**
	 * Starts at None; AdsManager.ShowFullscreenAd sets Loading, then its listener sets Loaded,
	 * Failed or Closed.
	 */
	public AdsStateConstants AdsOn = AdsStateConstants.None;
	
	@Override
    public Screen getStartScreen() {

        return new LoadingScreen(this);

    }

    @Override
    public void onPause() {
        super.onPause();
    }
    
	/**
	 * The superclass handler is never called: a MenuScreen handles exit itself, a GameScreen in
	 * Running or Paused state is paused, and any other GameScreen state or any other screen is
	 * replaced by a new MenuScreen.
	 */
	@Override
    public void onBackPressed() {
       Screen currentScreen = this.getCurrentScreen();
        
        if (currentScreen instanceof MenuScreen)
        {
        	((MenuScreen)currentScreen).ExitGame();
        }
        else
        {
        	if (currentScreen instanceof GameScreen)
        	{
        		GameScreen.GameState _state = ((GameScreen)currentScreen).state;
        		
        		if (_state == GameScreen.GameState.Running || _state == GameScreen.GameState.Paused)
        		{
        			currentScreen.pause();
        		}
        		else
        		{
        			setScreen(new MenuScreen(this));
        		}
        	}
        	else
        	{
        		setScreen(new MenuScreen(this));
        	}
        }
       
    } 
	
	

	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Init();
    }

    private void Init()
    {
        // A failure here is only logged, so the activity still finishes starting.
        try{
        FB.Create(this);
        }
        catch(Exception e){
            Log.e("Init", e.toString());
        }
    }

	 public enum AdsStateConstants {
	        None,
	        Loading,
	        Loaded,
	        Failed,
	        Closed
	    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FB.instance.UpdateStatus(this, requestCode, resultCode, data);

    }


}
