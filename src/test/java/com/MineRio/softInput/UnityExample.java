/*
 * Runs one keyboard session from the command line, driven by the "text" and "typed" system
 * properties, and prints the resulting state.
 */
package com.MineRio.softInput;

import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UnityExample
{
    @Test
    public void play()
    {
        Robolectric.buildActivity(KeyboardActivity.class).setup();
        // If "text" is not set, the keyboard opens empty.
        KebyaordFullPan.open(System.getProperty("text", ""), 0, false, "Name");
        Dialog_FullPan dialog = (Dialog_FullPan) ShadowDialog.getLatestDialog();
        String typed = System.getProperty("typed");
        // Setting "typed" types and submits that text; leaving it unset presses back, which
        // cancels.
        if (typed != null)
        {
            dialog.editText.setText(typed);
            dialog.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        else
        {
            dialog.onBackPressed();
        }
        // Prints one line with the done and canceled flags and the final text.
        System.out.println("done=" + KebyaordFullPan.isDone() + " canceled=" + KebyaordFullPan.isCanceled() + " text=" + KebyaordFullPan.getText());
        KebyaordFullPan.close();
    }
}
