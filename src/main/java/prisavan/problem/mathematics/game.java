/*
 * Runs a single arithmetic word-problem screen. The intent extras pick a level ("key") and a
 * question index ("position"), and chargeItem builds that level's list of text/answer pairs. Digit
 * buttons build up an answer in insserView, and clavierInput checks it once enough digits are
 * entered. A right answer updates the saved progress string and the coin balance, both kept as
 * strings through PrefsManager. A wrong answer clears the input after a short delay. Skipping
 * costs 10 coins and unlocks the next question without marking this one solved.
 */
package prisavan.problem.mathematics;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

public class game extends AppCompatActivity {

    /**
     * textView shows the question, insserView the typed answer ("?" when empty), falseInser the
     * wrong-answer message, titleView the question number and coins the balance.
     */
    TextView textView, falseInser, insserView, titleView, coins;
    ArrayList<Item> item;
    int ansser;
    private InterstitialAd mInterstitialAd;
    /**
     * This default is replaced by the intent extras in onCreate, and every method that reads "key"
     * or "position" relies on that replacement.
     */
    Bundle bundle = new Bundle();
    MediaPlayer mpclap, mpcoins, mperror;
    /**
     * Preference keys for the progress string of each level, indexed by the "key" extra, so "key"
     * must be 0, 1 or 2 when progress is written.
     */
    String[] strings = {"level_1", "level_2", "level_3"};

    @Override
    public void onBackPressed() {
        // Asks AdsManager to show an interstitial before the normal back handling finishes the
        // activity.
        AdsManager.InterstitialAdShow(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        mpcoins.release();
        mpclap.release();
        mperror.release();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_game);
        // Pads the root layout by the system bar insets so content drawn edge to edge is not
        // hidden under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_layout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Binds the views first, because the coin and title text set below need them.
        getView();

        AdsManager.callBannerAds(this, findViewById(R.id.adView));
        // The balance is shown exactly as stored, as a string of digits.
        coins.setText(new PrefsManager(this).getValue("coins"));
        // Must run before chargeItem and before any "position" lookup, since both read this
        // bundle.
        bundle = getIntent().getExtras();
        mpcoins = MediaPlayer.create(this, R.raw.coins_sound);
        mpclap = MediaPlayer.create(this, R.raw.clap);
        mperror = MediaPlayer.create(this, R.raw.error);
        // Shows the 1-based question number, so position 0 is shown as "1".
        titleView.setText(String.valueOf(bundle.getInt("position") + 1));

        // The list must be built before indexing it, and "position" must be below the list size or
        // get throws.
        chargeItem();
        textView.setText(item.get(bundle.getInt("position")).Text);
    }


    private void getView() {
        textView = findViewById(R.id.textview1);
        falseInser = findViewById(R.id.falseInsser);
        insserView = findViewById(R.id.insserView);
        titleView = findViewById(R.id.titleView);
        coins = findViewById(R.id.point);
    }

    /**
     * Builds the question list for the current level, each Item pairing a prompt with its integer
     * solution. Any key other than 0 or 1 falls through to the last list.
     */
    private void chargeItem() {
        item = new ArrayList<>();
        if (bundle.getInt("key") == 0) {
            item.add(new Item("ثمن علبة العصير والتذكرة هو 40 قطعة نقدية، اذا علمت ان ثمن العصير هو 10 قطع نقدية. \n" +
                    "فما هو ثمن التذكرة؟ \n", 30));
            item.add(new Item("في احد الاقسام يوجد 30 تلميدا منهم 17 اناث و الباقي ذكور\n" +
                    "- ما هو عدد الذكور في هدا القسم ؟\n", 13));
            item.add(new Item("إشترت خديجة كتب عبر الإنترنت بثمن 70 قطعة نقدية، وكلفتها خدمة التوصيل 10 قطع نقدية\n" +
                    "كم قطعة نقدية دفعت خديجة؟\n", 80));

            item.add(new Item("اوجد العدد المناسب \n" +
                    "23 +  .... - 3 = 40\n", 20));
            item.add(new Item("ثمن الكيلوغرام الواحد من السمك هو 20 قطعة نقدية\n" +
                    "كم هو ثمن 3 كيلوغرامات؟\n", 60));
            item.add(new Item("ثمن باقة من الزهور تحتوي على 20 زهرة هو 100 قطعة نقدية\n" +
                    "ماهو ثمن الزهرة الواحدة؟\n", 5));
            item.add(new Item("اوجد العد المناسب لتتم العملية \n" +
                    ".... - 5\u00a0 × 4 =\u00a09 \n", 29));
            item.add(new Item("إشترى احمد كرة ثمنها 50 قطعة نقدية، منحه البائع تخفيض قيمته 12 قطعة نقدية\n" +
                    "كم دفع احمد للبائع مقابل الكرة؟\n", 38));
            item.add(new Item("ثمن الكرة الواحدة هو 5 قطع نقدية\n" +
                    " ماهو ثمن 4 كرات؟", 20));
            item.add(new Item("ثمن 5 علب من الحليب هو 55 قطعة نقدية\n" +
                    "ماهو ثمن العلبة الواحدة؟\n", 11));
            item.add(new Item("اوجد العدد المناسب \n" +
                    "40 ÷... + 4 × 2 = 18\n", 4));
            item.add(new Item("تستهلك سيارة 0.2  لتر من البنزين في الكيلومتر الواحد \n" +
                    "كم ستستهلك هذه السيارة في 10 كيلومترات؟ \n", 2));
            item.add(new Item("يملك خالد 3 موزات ويملك عمر 10 موزات،\u00a0 اعطا عمر نصف ما لديه لخالد\n" +
                    "كم أصبح خالد يملك من الموز؟ \n", 8));
            item.add(new Item("أنفقت السيدة خديجة 50 قطعة نقدية في السوق وعند العودة إلى البيت وجدت انه بقي لديها نصف ما انفقت. \n" +
                    "كم كانت تملك السيدة خديجة قبل الذهاب إلى السوق؟\n", 75));
            item.add(new Item("حقل مربع الشكل طول احد اضلاعه هو 120 متر \n" +
                    "كم سيحتاج صاحبه من سياج ليحيطه به\n", 480));
        } else if (bundle.getInt("key") == 1) {
            item.add(new Item("اوجد العد المناسب  \n" +
                    "25 - 4\u00a0 × 4 =\u00a0\u00a0 .......\n", 9));
            item.add(new Item("ثمن كيس من الدقيق هو 50 قطعة نقدية وثمن كيس من السكر هو 10 قطع نقدية \n" +
                    "احسب ثمن 4 أكياس من السكر وكيس واحد من الدقيق \n", 90));
            item.add(new Item("إشترت سيدة 4 علب من العصير و 5 أكياس من الدقيق، ودفعت مقابل هذا كله 70 قطعة نقدية. \n" +
                    "ادا علمت ان ثمن علبة واحدة من العصير هو 5 قطع نقدية \n" +
                    "احسب ثمن كيس واحد من الدقيق؟ \n", 10));
            item.add(new Item("أوجد العدد المناسب \n" +
                    "7 × 5\u00a0 - .....\u00a0 × 5 = 25\n", 2));
            item.add(new Item("يملك احمد 150 قطعة نقدية، أنفق منها 20 قطعة في السوق و 10 قطعة في المواصلات و 30 قطعة عند البقال.\n" +
                    "ما هو المبلغ المتبقي عند احمد؟\n", 90));
            item.add(new Item("يعود الاب إلى المنزل 3 مرات في الشهر، في المرة الأولى يعطي ابنه الأصغر 30 قطعة نقدية، والمرة الثانية يعطي الابن الأوسط ضعف ما يعطي للاصغر، والمرة الثالثة يعطي الأكبر ضعف ما يعطيه للاوسط.\n" +
                    "احسب عدد القطع النقدية التي يحصل عليها الابن الاكبر؟\n", 120));
            item.add(new Item("المسافة بين مدينتين هي 120 كيلومتر، تقطعها حافلة بسرعة 30 كيلومتر في الساعة. \n" +
                    "احسب المدة التي تحتاجها الحافلة لقطع هذه المسافة؟\n", 4));
            item.add(new Item("اوجد العدد المناسب \n" +
                    "30 ÷ 3 + 5 × ... = 15\n", 1));
            item.add(new Item("مجموع عددين متتابعين هو 15\n" +
                    "ما هو العدد الأول؟ \n", 7));
            item.add(new Item("ثمن الخضر والفواكه 80 قطعة نقدية، اذا علمت ان ثمن الفواكه يمثل ربع هذا المبلغ\n" +
                    "احسب ثمن الخضر؟ \n", 60));
            item.add(new Item("عمر الاب يزيد عن عمر الابن ب 25 سنة ادا علمت ان عمر الابن 7 سنوات\n" +
                    " احسب عمر الاب؟\n", 32));
            item.add(new Item("يملك احمد علبة يجمع فيها المال الذي يوفره من مصروفه اليومي، فيضع مساء كل يوم 3 قطع نقدية. \n" +
                    "فتح احمد هذه العلبة فوجد فيها 312 قطعة نقدية.\n" +
                    "كم يوما احتاج احمد لجمع هذا المبلغ؟ \n", 104));
            item.add(new Item("قطعة أرضية مربعة الشكل، طول احد الأضلاع هو 20 متر \n" +
                    "احسب مساحة الحقل؟ \n", 400));
            item.add(new Item("اوجد العدد المناسب \n" +
                    "50 ÷ 2 + 5 × ... = 35\n", 2));
            item.add(new Item("ثلاث اعداد متتابعة مجموعها 33 \n" +
                    "ادخل العدد العدد الأول من هذه الاعداد\n", 10));
        } else {
            item.add(new Item("اشترى احمد 5 علب و 4 اكياس ثمن الكيس الواحد 10 قطع نقدية\n" +
                    "ادا علمت ان الثمن الاجمالي الدي اداه احمد هو 150 قطع نقدية \n" +
                    "- ما هو ثمن العلبة الواحدة ؟  \n", 22));
            item.add(new Item("ثمن التذكرة هو 10 قطع نقدية \n" +
                    "ثمن العلبة من العصير هو 15 قطعة نقدية \n" +
                    "ما هو ثمن  التذكرة و علبة العصير معا؟\n", 25));
            item.add(new Item("يبلغ من العمر خالد 20 سنة ويوسف 30 سنة\n" +
                    "كم صيصبح عمر يوسف عندما يتضاعف عمر خالد\n", 50));
            item.add(new Item("تصنع السيدة حليمة 15 علبة من المربى  يوميا\n" +
                    "كم تصنع السيدة حليمة في الأسبوع الواحد علما ان يوم الجمعة هو يوم راحتها لا تعمل فيه\n", 90));
            item.add(new Item("ثمن تذاكر لشخص راشد هو ضعف ثمنها بالنسبة للأطفال. \n" +
                    "ادا علمت ان ثمن تذكرة الطفل هي 20 قطعة نقدية \n" +
                    "كم ستدفع أسرة عدد افرادها 4 أشخاص راشدين وطفلين؟ \n", 120));
            item.add(new Item("حقل مستطيل الشكل طوله ضعف عرضه\n"
                    + "ادا علمت ان ان عرضه هو 5 أمتار \n"
                    + "احسب محيط هذا الحقل\n", 30));
            item.add(new Item("اوجد العدد المناسب \n" +
                    "49 ÷ 7 - ... × 2 = 1\n", 3));
            item.add(new Item("المسافة بين قرية خالد والنهر هي 20 كيلو \n" +
                    "المسافة بين قرية احمد والنهر هي 15 كيلو\n" +
                    "ادا علمت ان خالد يقطع هذه المسافة في مدة 45 دقيقة \n" +
                    "- في كم من الوقت يجب ان يقطع احمد الكيلو الواحد للوصول في نفس اللحضة مع خالد ؟ \n", 3));
            item.add(new Item("في احد الاقسام يوجد 40 تلميدا منهم 28 اناث و الباقي ذكور\n" +
                    "- ما هي نسبة عدد الذكور في هدا القسم ؟\n", 30));
            item.add(new Item("تمثل نسبة الاناث في احد المدارس 60 بالمئة \n" +
                    "ادا علمت ان العدد الاجمالي للتلاميذ في هذه المدرسة هو 1000 تلميد\n" +
                    "- ما هو عدد الاناث في هذه المدرسة ؟\n", 600));
            item.add(new Item("أراد مالك شراء أرض مستطيلة الشكل  بثمن 4500  قطعة نقدية ، فاقترح عل صاحب الارض أن يؤديه نصف المبلغ نقدا \n" +
                    "والباقي بعد ستة أشهر بفائدة قدرها %10 تحسب من المبلغ المتبقي \n" +
                    "- ما هو مبلغ الدفعة الثانية ؟", 2475));
            item.add(new Item("اشترى أحمد 110 لتر من زيت الزيتون بثمن 30 قطعة نقدية للتر الواحد؛ \n" +
                    " بما أنه قرر تأدية المبلغ كاملا فقد منحه صاحب المحل تخفيضا بسعر % 2\n" +
                    "- ما هو الثمن الذي اداه احمد ؟  ", 3234));
            item.add(new Item("اشترى أحمد 100 لتر من زيت الزيتون بثمن 30 قطعة نقدية للتر الواحد؛ \n" +
                    " بما أنه قرر تأدية المبلغ كاملا فقد منحه صاحب المحل تخفيضا بسعر % 10\n" +
                    "- احسب كلفة اللتر من الزيت ؟  ", 27));
            item.add(new Item("يتقاضى عاملان 68 قطعة نقدية كأجرة يومية لكل منهما،\n"
                    + " عند الانتهاء من العمل الذي \u0643\u064f\u0644\u0651\u0650\u0641\u0627 به حصلا على مبلغ 2180 قطعة نقدية\n"
                    + " إذا  علمت أن أحدهما تغيب عن العمل لمدة 4 أيام\n"
                    + "- فاحسب كم يستحق العامل المتغيب ؟  \n", 954));
            item.add(new Item("ورث شخصان مبلغ 22500 قطعة نقدية وحقلا ثمن الهكتار الواحد منه 1875 قطعة نقدية :"
                    + "\n ليقتسم الوارثان الارث بالتساوي على الوارث الذي سيأخذ الارض أن يؤدي مبلغ 3750 قطعة نقدية للآخر"
                    + "\n- كم عدد الهيكتارات في هذه الارض ؟\n", 16));
            item.add(new Item("اوجد العدد المناسب \n" +
                    "49 ÷ 7 - ... × 2 = 1\n", 3));
        }
    }


    /**
     * Uses dialog type 1 for the correct-answer message. The two strings are passed through as the
     * dialog's title and button text.
     */
    public void showDialog(String title, String button) {
        ViewDialog alert = new ViewDialog();
        alert.showDialog(this, title, button, 1);
    }

    /**
     * Appends a digit to the answer, replacing the "?" placeholder on the first press, then judges
     * the answer once it has as many digits as the solution.
     */
    private void clavierInput(String str) {
        if (!insserView.getText().equals("?")) {
            insserView.setText(insserView.getText() + str);
        } else {

            insserView.setText(str);
        }
        // Only the digit count is compared, so a solution of 480 is judged after three presses: 4,
        // 8, 0 gives "480", which parses to 480 and matches. 5, 0, 0 gives 500 and fails. A
        // one-digit solution such as 9 is judged on the first press.
        if (insserView.getText().length() == String.valueOf(item.get(bundle.getInt("position")).solution).length()) {

            if (Integer.parseInt((String) insserView.getText()) == item.get(bundle.getInt("position")).solution) {
                TrueAnser();
            } else {
                FalseAnser();
            }
        }

    }

    /**
     * Handles a correct answer in a fixed order: sound, progress, coins, green text, then the
     * result dialog at 2000 ms and the interstitial at 2300 ms, so the ad is requested after the
     * dialog appears.
     */
    private void TrueAnser() {
        mpcoins.start();
        updateString();
        AddCoins();
        insserView.setTextColor(Color.GREEN);
        new Handler().postDelayed(() -> showDialog("الاجابة الصحيحة هي : " + item.get(bundle.getInt("position")).solution
                , "احسنت"), 2000);
        // The ad is shown only if AdsManager already holds a loaded interstitial.
        new Handler().postDelayed(() -> {
            if (AdsManager.mInterstitialAd != null) {
                AdsManager.InterstitialAdShow(this);
            }
        }, 2300);
    }

    /**
     * Reads the stored balance, adds 10 and writes it back, so "30" becomes "40". The label is
     * then refreshed from the stored value.
     */
    private void AddCoins() {

        int res = Integer.parseInt(new PrefsManager(this).getValue("coins"));
        new PrefsManager(this).updateValue(String.valueOf(res + 10), "coins");
        coins.setText(new PrefsManager(this).getValue("coins"));
    }


    /**
     * Progress for a level is one character per question. The current index gets '2' (solved) and
     * the next index gets '1' (unlocked).
     */
    private void updateString() {

        String old = new PrefsManager(this).getValue(strings[bundle.getInt("key")]);
        StringBuilder newStr = new StringBuilder(old);
        // For example, at position 3 an old string "2221000" becomes "2222100": index 3 is set to
        // '2', then index 4 to '1'.
        newStr.setCharAt(bundle.getInt("position"), '2');
        // Position 14 is treated as the last question, so no following character is unlocked and
        // the write stays within index 14.
        if (bundle.getInt("position") < 14)
            newStr.setCharAt(bundle.getInt("position") + 1, '1');
        new PrefsManager(this).updateValue(newStr.toString(), strings[bundle.getInt("key")]);
    }

    /**
     * Shows the error state at once and restores the "?" placeholder, black text and empty message
     * after 1500 ms, so the user can try again.
     */
    private void FalseAnser() {
        mperror.start();
        falseInser.setText("اجابة خاطئة حاول من جديد");
        insserView.setTextColor(Color.RED);
        new Handler().postDelayed(() -> {
            insserView.setText("?");
            insserView.setTextColor(Color.BLACK);
            falseInser.setText("");
        }, 1500);
    }

    // function  ChiffreOnClick
    public void b0(View view) {
        clavierInput("0");
    }

    /**
     * Every digit handler forwards its own digit to clavierInput. The View argument is not used.
     */
    public void b1(View view) {
        clavierInput("1");
    }

    public void b2(View view) {
        clavierInput("2");
    }

    public void b3(View view) {
        clavierInput("3");
    }

    public void b4(View view) {
        clavierInput("4");
    }

    public void b5(View view) {
        clavierInput("5");
    }

    public void b6(View view) {
        clavierInput("6");
    }

    public void b7(View view) {
        clavierInput("7");
    }

    public void b8(View view) {
        clavierInput("8");
    }

    public void b9(View view) {
        clavierInput("9");
    }

    /**
     * Clears the answer back to the placeholder state, the same reset FalseAnser performs after
     * its delay.
     */
    public void sup(View view) {
        insserView.setText("?");
        insserView.setTextColor(Color.BLACK);
        falseInser.setText("");
    }

    public void skypThis(View view) {

        // A skip needs at least 10 coins, the amount skip deducts. Dialog type 2 is shown when the
        // balance is 10 or more, and type 3 otherwise.
        if (Integer.parseInt(new PrefsManager(this).getValue("coins")) > 9) {
            ViewDialog alert = new ViewDialog();
            alert.showDialog(this, " مقابل 10 قطع نقدية", "تخطي المسالة", 2);
        } else {
            ViewDialog alert = new ViewDialog();
            alert.showDialog(this, " الرصيد غي كافي", "تخطي المسالة", 3);
        }

    }

    /**
     * Deducts 10 coins, so "25" becomes "15", then unlocks the next question. The current
     * question's character is left unchanged, unlike updateString, which also marks it '2'.
     */
    public void skip() {
        // update coins
        int res = Integer.parseInt(new PrefsManager(this).getValue("coins"));
        new PrefsManager(this).updateValue(String.valueOf(res - 10), "coins");
        coins.setText(new PrefsManager(this).getValue("coins"));
        // unlock the next question of this level
        String old = new PrefsManager(this).getValue(strings[bundle.getInt("key")]);
        StringBuilder newStr = new StringBuilder(old);
        // The same index-14 limit as in updateString applies, so skipping the last question only
        // costs coins.
        if (bundle.getInt("position") < 14)
            newStr.setCharAt(bundle.getInt("position") + 1, '1');
        new PrefsManager(this).updateValue(newStr.toString(), strings[bundle.getInt("key")]);

    }

    /**
     * Requests an interstitial and then closes this screen.
     */
    public void back(View view) {
        AdsManager.InterstitialAdShow(this);
        finish();
    }

    /**
     * Starts an ACTION_VIEW intent for the app's store listing URL, which is handled by whatever
     * app resolves it.
     */
    public void Rate() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=prisavan.problem.mathematics"));
        startActivity(browserIntent);
    }
}
