/*
 * A preference dialog that lets the user choose between the Zawgyi and mm3 asset fonts, previews
 * the choice on two sample texts, and passes the choice to ActivitySetting. The builder loses its
 * title and buttons, so the layout's own OK button confirms the choice. onBindDialogView connects
 * the radio group and that button each time the dialog view is bound. The choice is kept in the
 * static changedLang, so every instance shares it and it lasts between openings for as long as the
 * process lives.
 */
package jaltenia.linkage.pissayainfo.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.preference.DialogPreference;
import android.support.annotation.IdRes;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.activities.ActivitySetting;
import jaltenia.linkage.pissayainfo.utils.CustomTypefaceSpan;

public class LangSettingDialog extends DialogPreference {

    TextView tvFontSample;
    TextView tvFontText;
    RadioButton rbUnicode;
    RadioButton rbZawgyi;
    Button btnOk;
    RadioGroup rgLang;
    /**
     * Only "Zawgyi" or "mm3" is ever assigned here, and it changes only when a radio button is
     * toggled. Pressing OK without toggling sends the value left from before, which starts as
     * "Zawgyi".
     */
    private static String changedLang = "Zawgyi";
    /**
     * Also static, and reloaded from assets on every toggle, so it holds only the font picked most
     * recently.
     */
    private static Typeface mmTypeFace;
    private Context mContext;

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // DialogPreference puts a title and positive/negative buttons on the builder before it
        // calls this hook. Setting them to null here leaves btn_ok in the layout as the way to
        // confirm.
        builder.setTitle(null);
        builder.setPositiveButton(null, null);
        builder.setNegativeButton(null, null);
        super.onPrepareDialogBuilder(builder);
    }

    public LangSettingDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setDialogLayoutResource(R.layout.lang_setting_dialog);
    }

    @Override
    protected void onBindDialogView(View view) {
        tvFontSample = view.findViewById(R.id.tv_font_sample);
        tvFontText = view.findViewById(R.id.tv_font_text);
        btnOk = view.findViewById(R.id.btn_ok);

        rgLang = view.findViewById(R.id.rg_lang);
        rbZawgyi = view.findViewById(R.id.rb_zawgyi);
        rbUnicode = view.findViewById(R.id.rb_unicode);

        // This runs before the listener is attached, so restoring the saved choice does not reload
        // a font or overwrite changedLang. Any value other than "Zawgyi" checks the Unicode
        // button.
        if (changedLang.equals("Zawgyi"))
            rbZawgyi.setChecked(true);
        else
            rbUnicode.setChecked(true);

        rgLang.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Both branches do the same steps with a different asset and sample string. Each
                // sets the typeface on both TextViews, wraps each current text in a span that runs
                // from 0 to its length, and records the choice.
                if (checkedId == R.id.rb_zawgyi) {
                    mmTypeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/Zawgyi.ttf");
                    tvFontSample.setTypeface(mmTypeFace);
                    tvFontText.setTypeface(mmTypeFace);

                    SpannableString mNewText = new SpannableString(tvFontSample.getText());
                    mNewText.setSpan(new CustomTypefaceSpan(mContext.getResources().getString(R.string.zawgyi_font_sample), mmTypeFace), 0, mNewText.length(), 0);
                    tvFontSample.setText(mNewText);

                    SpannableString mFontText = new SpannableString(tvFontText.getText());
                    mFontText.setSpan(new CustomTypefaceSpan(mContext.getResources().getString(R.string.zawgyi_font_sample), mmTypeFace), 0, mFontText.length(), 0);
                    tvFontText.setText(mFontText);

                    changedLang = "Zawgyi";

                } else {

                    mmTypeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/mm3.ttf");
                    tvFontSample.setTypeface(mmTypeFace);
                    tvFontText.setTypeface(mmTypeFace);

                    SpannableString mNewText = new SpannableString(tvFontSample.getText());
                    mNewText.setSpan(new CustomTypefaceSpan(mContext.getResources().getString(R.string.unicode_font_sample), mmTypeFace), 0, mNewText.length(), 0);
                    tvFontSample.setText(mNewText);

                    SpannableString mFontText = new SpannableString(tvFontText.getText());
                    mFontText.setSpan(new CustomTypefaceSpan(mContext.getResources().getString(R.string.unicode_font_sample), mmTypeFace), 0, mFontText.length(), 0);
                    tvFontText.setText(mFontText);

                    changedLang = "mm3";
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity gets the current static choice under the extra key
                // "changed_language".
                Intent languageIntent = new Intent(mContext, ActivitySetting.class);
                languageIntent.putExtra("changed_language", changedLang);
                mContext.startActivity(languageIntent);
                // Called after startActivity, and needed because the builder no longer has buttons
                // that would close the dialog.
                getDialog().dismiss();
            }
        });
        super.onBindDialogView(view);
    }
}
