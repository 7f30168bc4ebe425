package jaltenia.linkage.pissayainfo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import jaltenia.linkage.pissayainfo.R;

/**
 * Settings screen built from res/xml/setting_preferences.xml. LangSettingDialog reports the chosen
 * font by starting this activity again with the "changed_language" extra; launchMode singleTop
 * delivers that to onNewIntent instead of stacking a second screen.
 */
public class ActivitySetting extends PreferenceActivity {

    private static final String IE_CHANGED_LANGUAGE = "changed_language";
    private static final String KEY_LANG_SETTING = "lang_setting";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.setting_preferences);

        showChangedLanguage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        showChangedLanguage(intent);
    }

    /**
     * The extra is "Zawgyi" or "mm3" (Unicode), and absent when the screen is opened from Home.
     */
    private void showChangedLanguage(Intent intent) {
        String changedLanguage = intent.getStringExtra(IE_CHANGED_LANGUAGE);
        if (changedLanguage != null) {
            Preference langPreference = findPreference(KEY_LANG_SETTING);
            langPreference.setSummary(changedLanguage.equals("Zawgyi") ? R.string.lbl_lang_zawgyi : R.string.lbl_lang_unicode);
        }
    }
}
