/*
 * Entry screen with one button per difficulty level. onCreate sets child-directed ad treatment,
 * starts an interstitial load and a banner, and seeds the preference values on first run. Each
 * level button then starts MainActivity with "key" 0, 1 or 2. onStart refreshes the coin count
 * every time the screen becomes visible.
 */
package prisavan.problem.mathematics;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class Open extends AppCompatActivity {


    Intent intent;
    Bundle bundle;
    TextView coins;

    @Override
    protected void onStart() {

        coins.setText(new PrefsManager(this).getValue("coins"));

        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_open);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_layout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        intent = new Intent(Open.this, MainActivity.class);
        bundle=new Bundle();
         coins=findViewById(R.id.point);


        // Runs before the ad requests below so that they are made with the child-directed request
        // configuration.
        AdsManager.setupAdMobForKids(Open.this);

        AdsManager.callAdsInter(Open.this,getString(R.string.Inter_ads));

        AdsManager.callBannerAds(Open.this,findViewById(R.id.adView));

        // first launch only: starting coins and the first problem of each level unlocked
        PrefsManager pm = new PrefsManager(this);
        // createValue does nothing once the isCreated flag is stored, so later launches keep
        // existing coins and progress.
        pm.createValue("50","100000000000000","100000000000000","100000000000000");

    }

    public void easy(View view){
        nextActy(0);
    }

    /**
     * The shared bundle and intent are reused; putInt replaces the earlier key, so only the latest
     * level choice is sent.
     */
    private void nextActy(int key){

        bundle.putInt("key",key);
        intent.putExtras(bundle);
        startActivity(intent);


    }

    public void normal(View view){
        nextActy(1);


    }

    public void hard(View view){
        nextActy(2);

    }



    public void Rate (View view){

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=prisavan.problem.mathematics")));
    }

}
