// Stand-in for the outside `sing` library, which can't be had: reads the app's default preferences.
package sing.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesUtil {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static Object get(String key, Object defaultValue) {
        Object value = preferences.getAll().get(key);
        return value == null ? defaultValue : value;
    }
}
