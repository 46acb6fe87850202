/*
 * Shows a full-screen Facebook leaderboard. onCreate lays out the screen with the shared
 * background image and asks FB for the scoreboard, passing itself as the callback;
 * onScoreboardLoaded then appends one row per entry, in list order, to scoreboardContainer. Each
 * row stacks a placeholder picture, the player's profile picture and a ranked name and score.
 */
package com.seldara.burningspace.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.widget.ProfilePictureView;
import com.seldara.burningspace.app.util.FB;
import com.seldara.burningspace.app.util.IFBAsynchCallback;
import com.seldara.burningspace.app.util.ScoreboardEntry;

import java.util.Iterator;
import java.util.List;

public class LeaderboardActivity extends Activity implements IFBAsynchCallback{


	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so these two calls stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

                WindowManager.LayoutParams.FLAG_FULLSCREEN);

	        setContentView(R.layout.activity_leaderboard);

	       ImageView logo = findViewById(R.id.imageView);

        logo.setImageBitmap(Assets.MainBackground.getImage());

        // The result arrives later through onScoreboardLoaded, not as a return value.
        FB.instance.GetLeaderBoard(this);
	    }

    /**
     * Nothing happens here; this screen reacts only to the scoreboard.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onScoreboardLoaded(List<ScoreboardEntry> entriesList) {

        Iterator<ScoreboardEntry> scoreboardEntriesIterator = entriesList.iterator();
        LinearLayout scoreboardContainer = findViewById(R.id.scoreboardContainer);
        int place=1;
        while (scoreboardEntriesIterator.hasNext())
        {
            ScoreboardEntry currentScoreboardEntry = scoreboardEntriesIterator.next();

            // The 7-pixel top padding separates consecutive rows.
            FrameLayout frameLayout=new FrameLayout(LeaderboardActivity.this);
            scoreboardContainer.addView(frameLayout);
            frameLayout.setPadding(0,7,0,0);



            // A FrameLayout draws children in the order added, so this placeholder, added first,
            // sits under the profile picture that follows with the same 50,5 margins.
            ImageView backgroundImageView = new ImageView(LeaderboardActivity.this);
            frameLayout.addView(backgroundImageView);
            Drawable image = getResources().getDrawable(R.drawable.fb_anonymous);
            backgroundImageView.setImageDrawable(image);
            FrameLayout.LayoutParams backgroundImageViewLayoutParams =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            backgroundImageViewLayoutParams.setMargins(50, 5, 0, 0);
            backgroundImageViewLayoutParams.gravity = Gravity.LEFT;
            backgroundImageView.setLayoutParams(backgroundImageViewLayoutParams);



            ProfilePictureView profilePictureView =new ProfilePictureView(LeaderboardActivity.this);
            frameLayout.addView(profilePictureView);
            // Fixed 100 by 100 size, so with the 50 left margin the picture ends at x=150.
            FrameLayout.LayoutParams profilePictureViewLayoutParams = new FrameLayout.LayoutParams(100,100);
            profilePictureViewLayoutParams.setMargins(50, 5, 0, 0);
            profilePictureViewLayoutParams.gravity = Gravity.LEFT;
            profilePictureView.setLayoutParams(profilePictureViewLayoutParams);
            profilePictureView.setProfileId(currentScoreboardEntry.getId());


            LinearLayout textViewsLinearLayout=new LinearLayout(LeaderboardActivity.this);
            frameLayout.addView(textViewsLinearLayout);
            FrameLayout.LayoutParams textViewsLinearLayoutLayoutParams =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // The 170 left margin starts the text 20 pixels past the picture's right edge at 150.
            textViewsLinearLayoutLayoutParams.setMargins(170, 5, 0, 0);
            textViewsLinearLayoutLayoutParams.gravity = Gravity.LEFT;
            textViewsLinearLayout.setLayoutParams(textViewsLinearLayoutLayoutParams);
            textViewsLinearLayout.setOrientation(LinearLayout.VERTICAL);


            // Post-increment uses the current rank and then advances it: the first entry reads "1.
            // name" and leaves place at 2.
            String currentScoreboardEntryTitle = place++ + ". " + currentScoreboardEntry.getName();

            TextView titleTextView=new TextView(LeaderboardActivity.this);
            textViewsLinearLayout.addView(titleTextView);
            titleTextView.setText(currentScoreboardEntryTitle);
            titleTextView.setTextAppearance(LeaderboardActivity.this,R.style.com_facebook_loginview_white_style);


            TextView scoreTextView=new TextView(LeaderboardActivity.this);
            textViewsLinearLayout.addView(scoreTextView);
            scoreTextView.setText("Score: " + currentScoreboardEntry.getScore());
            scoreTextView.setTextAppearance(LeaderboardActivity.this, R.style.com_facebook_loginview_default_style);



        }



    }
}
