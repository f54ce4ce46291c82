/*
 * Shows the problem list for one difficulty level, chosen by the integer "key" extra: 0, 1 or
 * anything else selects the level_1, level_2 or level_3 progress string from PrefsManager. Each
 * list row covers three problems, and each problem's digit in that string picks its icon from
 * score2. The same digit decides whether tapping the problem opens the game activity with its
 * index and level key, or only shows a toast. onCreate must run first, since it sets the coins
 * view, the extras and the item list that onStart and the adapter read. Leaving the screen goes
 * through AdsManager.InterstitialAdShow before the activity closes.
 */
package prisavan.problem.mathematics;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {



    // indexed by the level digit: 0 = locked, 1 = open, 2 = solved
    int[] score2 = new int[]{R.drawable.ic_lock_white_24dp,R.drawable.ic_star_white_24dp,R.drawable.ic_star_black_24dp};
    TextView coins;
    int key;
    /**
     * Five placeholder entries built by getItem; only their count matters, as it sets the number
     * of rows (5 rows × 3 = 15 problems).
     */
    ArrayList<Item> item;
    Intent intent;
    /**
     * One bundle reused for every launch; start overwrites its position and key entries each time.
     */
    Bundle bundle = new Bundle(),intentExtras;
    /**
     * Per-problem digit string for the current level, one character per zero-based problem index,
     * reloaded in each onStart.
     */
    String StringsKeys;





    @Override
    protected void onStart() {
        // Runs on every return to this screen, so the coins, the level string and a fresh adapter
        // show what preferences hold at that moment; getStringKeys must come before setAdapter
        // because getView reads StringsKeys.
        coins.setText(new PrefsManager(this).getValue("coins"));
        getStringKeys();
        ListView lv = findViewById(R.id.ListView);
        lv.setAdapter(new SourceAdapter(this));
        super.onStart();

    }


    @Override
    public void onBackPressed() {
        // Counts this exit toward the interstitial reload cycle and shows a loaded ad, if any,
        // before super finishes the activity.
        AdsManager.InterstitialAdShow(this);


        super.onBackPressed();



        }

    private void getStringKeys(){
        // Any key other than 0 or 1, including 2, falls through to level_3.
        if(intentExtras.getInt("key")==0)
            StringsKeys= new PrefsManager(this).getValue("level_1");
        else if(intentExtras.getInt("key")==1)
            StringsKeys= new PrefsManager(this).getValue("level_2");
        else
            StringsKeys= new PrefsManager(this).getValue("level_3");

            }




    @Override
    protected void onCreate(Bundle savedInstanceState) {





                super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_layout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });


        AdsManager.callBannerAds(MainActivity.this,findViewById(R.id.adView));




        coins = findViewById(R.id.point);

        // onStart reads intentExtras and coins, so both have to be set here; onCreate always runs
        // before the first onStart.
        intentExtras = getIntent().getExtras();
        key = intentExtras.getInt("key");



        // Built once and reused by start, which adds the extras before each launch.
        intent = new Intent(MainActivity.this, game.class);

        getItem();

    }



    public void pane() {

        // Builds a rating prompt that cannot be dismissed by back or outside taps: the positive
        // button opens the store page through onPane, the negative one only cancels the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);


        // Set a title for alert dialog
        builder.setTitle("تقييم التطبيق");

        // Ask the user to rate the app
        builder.setMessage("نشكركم على تحميل التطبيق ونرجو منكم تقييم التطبيق بالنجوم ")
               .setCancelable(false)
               .setPositiveButton("دعم", new DialogInterface
                       .OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {

                       onPane();

                   }
               })

            .setNegativeButton("الغاء", new DialogInterface
                    .OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    // If user click no
                    // then dialog box is canceled.
                    dialog.cancel();
                }
            });


        AlertDialog alertDialog = builder.create();



        alertDialog.show();
    }

    public void onPane() {

        Uri webpage = Uri.parse("https://play.google.com/store/apps/details?id=prisavan.problem.mathematics");
        // ACTION_VIEW on a web URI lets the system choose which installed app opens the listing.
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(intent);
    }



    /**
     * pos is the zero-based problem index. A digit 0 at that index means locked, so only a toast
     * is shown, while 1 or 2 launches the game with the index and the level key. Example: with
     * StringsKeys "110000000000000", pos 4 reads '0' and stays blocked, and pos 1 reads '1' and
     * opens.
     */
    private void start(int pos){
        if(Character.getNumericValue(StringsKeys.charAt(pos))==0)
            Toast.makeText(MainActivity.this, "المرجو حل المسالة السابقة", Toast.LENGTH_LONG).show();
        else {
            bundle.putInt("position", pos);
            bundle.putInt("key", intentExtras.getInt("key"));
            intent.putExtras(bundle);
            startActivity(intent);


        }


    }

    /**
     * Takes a View so it can serve as a click handler; it only shows the rating dialog.
     */
    public void go(View view){
        pane();


    }

    /**
     * Same path as the back key: the interstitial counter and show come first, then finish.
     */
    public void back(View view){
        AdsManager.InterstitialAdShow(this);
        finish();

    }
    private void eroor(){
        Toast.makeText(MainActivity.this, "eroooor" , Toast.LENGTH_LONG).show();

    }
    /**
     * Adapter whose row count comes from item; row contents depend only on the row position and
     * StringsKeys.
     */
    public class SourceAdapter extends BaseAdapter {

        Context context;

        SourceAdapter(Context context) {
            this.context = context;

        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return super.getViewTypeCount();
        }

        @Override
        public int getCount() {

            return item.size();
        }

        @Override
        public Object getItem(int position) {

            return item.get(position);

        }

        @Override
        public long getItemId(int position) {

            return position;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final View v;
            ViewHolder viewHolder;


            // Reuses a recycled row and the ViewHolder kept in its tag, inflating a new row only
            // when the list passes none.
            if (convertView == null) {
                LayoutInflater inflater = MainActivity.this.getLayoutInflater();
                v = inflater.inflate(R.layout.raw, null);

                viewHolder = new ViewHolder();
                v.setTag(viewHolder);
            } else {
                v = convertView;
                viewHolder = (ViewHolder) v.getTag();
            }


            viewHolder.buttonlist1 = v.findViewById(R.id.text_1);
            viewHolder.buttonlist2 = v.findViewById(R.id.text_2);
            viewHolder.buttonlist3 = v.findViewById(R.id.text_3);
            viewHolder.l1 = v.findViewById(R.id.l1);
            viewHolder.l2 = v.findViewById(R.id.l2);
            viewHolder.l3 = v.findViewById(R.id.l3);
            viewHolder.imagelist1 = v.findViewById(R.id.sim1);
            viewHolder.imagelist2 = v.findViewById(R.id.sim2);
            viewHolder.imagelist3 = v.findViewById(R.id.sim3);


            try {

                // Row position p covers indices 3p, 3p+1 and 3p+2, and the labels show them
                // one-based; text_3, l3 and sim3 hold the first of the three. Example: row 1 is
                // labelled 4, 5 and 6, and tapping l3 starts index 3.
                viewHolder.buttonlist3.setText("المسألة "+(position*3+1));
                viewHolder.buttonlist2.setText("المسألة "+(position*3+2));
                viewHolder.buttonlist1.setText("المسألة "+(position*3+3));



                viewHolder.l3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        start(position*3);
                    }
                });

                viewHolder.l2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        start(position*3+1);
                    }
                });
                viewHolder.l1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        start(position*3+2);
                    }
                });


                    // Each digit indexes score2 directly. For the 15-character strings the last
                    // row, p = 4, reads indices 12 to 14. A digit above 2, any other character, or
                    // a string shorter than 3p+3 throws, and the catch below then shows the error
                    // toast.
                    viewHolder.imagelist3.setImageResource(score2[Character.getNumericValue(StringsKeys.charAt(position*3))]);
                    viewHolder.imagelist2.setImageResource(score2[Character.getNumericValue(StringsKeys.charAt(position*3+1))]);
                    viewHolder.imagelist1.setImageResource(score2[Character.getNumericValue(StringsKeys.charAt(position*3+2))]);




                viewHolder.position = position;
            } catch (Exception ignored) {eroor();}

            return v;

        }
    }

    /**
     * Caches a row's views in that row's tag; position records the last row bound to it.
     */
    private static class ViewHolder{
        public TextView buttonlist1,buttonlist2,buttonlist3;
        public ImageView imagelist1,imagelist2,imagelist3;
        public LinearLayout l1,l2,l3;
        public int position;
    }


    /**
     * Only the size of this list matters: five entries give five rows of three, matching the 15
     * digits of each level string seeded in Open.
     */
    public void getItem(){
        item = new ArrayList<>();
        item.add(new Item(0,0));
        item.add(new Item(0,0));
        item.add(new Item(0,0));
        item.add(new Item(0,0));
        item.add(new Item(0,0));

    }
}
