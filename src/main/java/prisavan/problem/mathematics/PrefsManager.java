/*
 * Stores the coins and the three level strings as strings in one private SharedPreferences file.
 * createValue seeds all four once and sets the isCreated flag, while updateValue writes only after
 * that flag exists and returns false otherwise. getValue falls back to fifteen zeros for a missing
 * key.
 */
package prisavan.problem.mathematics;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {

    private final SharedPreferences sharedPreferences;
    private static final String PREFS_NAME = "MyStorige";
    private static final String KEY_IS_CREATED = "isCreated";

    public PrefsManager(Context context) {
        this.sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean createValue(String coins,String level1,String level2,String level3) {
        if (!sharedPreferences.getBoolean(KEY_IS_CREATED, false)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("coins",coins);
            editor.putString("level_1",level1);
            editor.putString("level_2",level2);
            editor.putString("level_3",level3);
            editor.putBoolean(KEY_IS_CREATED, true);
            editor.apply();
            return true;
        }
        return false;
    }

    public boolean updateValue( String value ,String key) {
        if (sharedPreferences.getBoolean(KEY_IS_CREATED, false)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putString(key, value);
            editor.apply();
            return true;
        }
        return false;
    }

    public String getValue(String key) {
        // In a level string this default marks every problem locked, since digit 0 is the locked
        // state in MainActivity.
        return sharedPreferences.getString(key,"000000000000000");
    }


}
