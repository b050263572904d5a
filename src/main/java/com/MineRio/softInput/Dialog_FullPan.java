/*
 * Shows a dialog whose only content is one EditText, so the keyboard edits a single field. The
 * constructor wires that field to a KBInputListener: every text change reaches it as a
 * TextWatcher, and any editor action reports completion. The listener must also be a
 * KebyaordFullPan, because its placeholder is read through a cast. UpdateWidth sizes the window
 * from the display and the orientation it is given.
 */
package com.MineRio.softInput;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public class Dialog_FullPan extends Dialog
{
    private static final int TEXT = InputType.TYPE_CLASS_TEXT, NUMBER = InputType.TYPE_CLASS_NUMBER;
    /**
     * Indexed by keyboardType: for example index 0 gives plain text, 4 gives TYPE_CLASS_NUMBER and
     * 11 gives a decimal number.
     */
    private static final int[] inputTypes = { TEXT, TEXT, NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL,
        TEXT | InputType.TYPE_TEXT_VARIATION_URI, NUMBER, InputType.TYPE_CLASS_PHONE, TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
        TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, TEXT, TEXT, TEXT, NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL };

    final EditText editText;

    public Dialog_FullPan(Activity activity, KBInputListener listener, int keyboardType, String text)
    {
        super(activity);
        editText = new EditText(activity);
        // The watcher is added before setText, so the initial text also reaches the listener's
        // callbacks.
        editText.addTextChangedListener(listener);
        editText.setText(text);
        editText.setHint(((KebyaordFullPan) listener).textPlaceholder);
        // Negative indexes and indexes of 12 or more fall back to plain text.
        editText.setInputType(keyboardType >= 0 && keyboardType < inputTypes.length ? inputTypes[keyboardType] : TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
            {
                // Every editor action counts as completion, whatever its actionId, and returning
                // true consumes it.
                listener.onTextCompleted(true);
                return true;
            }
        });
        setContentView(editText);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Needs the EditText to still have a parent; once it is detached, getParent is null and the
     * call throws.
     */
    public void removeEditTextView()
    {
        ((ViewGroup) editText.getParent()).removeView(editText);
    }

    public void UpdateWidth(int orientation)
    {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Taking max and min makes the result independent of how the metrics are currently
        // rotated.
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels), shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        // On a 1080x1920 display, landscape gives a width of 1920 and portrait gives 1080, and the
        // height always fills the parent.
        getWindow().setLayout(orientation == Configuration.ORIENTATION_LANDSCAPE ? longSide : shortSide, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
