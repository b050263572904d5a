/*
 * Robolectric tests that drive KebyaordFullPan's static API and check the dialog it shows, its
 * done, canceled and visible flags, and its width after rotation. Each test ends with the @After
 * close, so no dialog carries over to the next test.
 */
package com.MineRio.softInput;

import static org.junit.Assert.*;

import android.content.res.Configuration;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KebyaordFullPanTest
{
    /**
     * setup() runs onCreate, which stores this activity in UnityPlayer.currentActivity.
     */
    private final KeyboardActivity game = Robolectric.buildActivity(KeyboardActivity.class).setup().get();

    /**
     * Opens with "Hero" as the text and "Name" as the placeholder, then returns the newest dialog.
     */
    private Dialog_FullPan open(int keyboardType)
    {
        KebyaordFullPan.open("Hero", keyboardType, false, "Name");
        return (Dialog_FullPan) ShadowDialog.getLatestDialog();
    }

    @After
    public void closeKeyboard()
    {
        KebyaordFullPan.close();
    }

    @Test
    public void openShowsTextHintAndKeyboardType() throws Exception
    {
        Thread gameThread = new Thread()
        {
            @Override
            public void run()
            {
                KebyaordFullPan.open("Hero", 4, false, "Name");
            }
        };
        // The keyboard is opened from a background thread, and the dialog only becomes checkable
        // after the main looper runs its queued work.
        gameThread.start();
        gameThread.join();
        assertFalse(KebyaordFullPan.isDone());
        ShadowLooper.idleMainLooper();
        Dialog_FullPan dialog = (Dialog_FullPan) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Hero", dialog.editText.getText().toString());
        assertEquals("Name", dialog.editText.getHint().toString());
        // Keyboard type 4 maps to inputTypes[4], which is TYPE_CLASS_NUMBER.
        assertEquals(InputType.TYPE_CLASS_NUMBER, dialog.editText.getInputType());
        assertEquals("Hero", KebyaordFullPan.getText());
        // A second open while the dialog is showing must reuse that dialog, not create a new one.
        assertSame(dialog, open(0));
        KebyaordFullPan.close();
        // Type 12 is one past the end of the table, so it falls back to TYPE_CLASS_TEXT.
        assertEquals(InputType.TYPE_CLASS_TEXT, open(12).editText.getInputType());
    }

    @Test
    public void actionButtonSubmitsTypedText()
    {
        Dialog_FullPan dialog = open(0);
        dialog.editText.setText("Alice");
        // Submitting marks the input done but not canceled, and the dialog stays visible.
        dialog.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(KebyaordFullPan.isVisible());
        assertTrue(KebyaordFullPan.isDone());
        assertFalse(KebyaordFullPan.isCanceled());
        assertEquals("Alice", KebyaordFullPan.getText());
    }

    @Test
    public void backCancels()
    {
        open(0).onBackPressed();
        assertFalse(KebyaordFullPan.isVisible());
        assertTrue(KebyaordFullPan.isCanceled());
    }

    @Test
    public void closeDismissesAndRemovesEditText()
    {
        Dialog_FullPan dialog = open(0);
        KebyaordFullPan.close();
        assertFalse(dialog.isShowing());
        assertNull(dialog.editText.getParent());
        // A second close on an already closed keyboard must not throw.
        KebyaordFullPan.close();
    }

    @Test
    public void rotationWidensDialogToLongerSide()
    {
        Dialog_FullPan dialog = open(0);
        Configuration landscape = new Configuration();
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        game.onConfigurationChanged(landscape);
        // With Robolectric's default portrait display, heightPixels is the longer side.
        assertEquals(game.getResources().getDisplayMetrics().heightPixels, dialog.getWindow().getAttributes().width);
    }
}
