/*
 * Shows a full-screen text input dialog over the current Unity activity and lets callers poll its
 * state. The static synchronized methods forward to one shared instance. open and close post their
 * work to the activity's UI thread, so the dialog appears or disappears only after those calls
 * return. The same instance is the dialog's listener: text edits update lastKnownInputText, and
 * onTextCompleted records whether the action button ended input. After open, callers poll isDone,
 * isCanceled and getText.
 */
package com.MineRio.softInput;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

public class KebyaordFullPan implements KBInputListener
{
    /**
     * All static methods act on this single instance, and they are serialized by the class lock.
     */
    private static final KebyaordFullPan instance = new KebyaordFullPan();
    
    /**
     * Assigned and cleared only inside UI-thread runnables, but read from other threads through
     * doIsVisible.
     */
    private Dialog_FullPan inputDialog = null;
    
    /**
     * Holds the whole current text from the latest onTextChanged and is reset to empty on each
     * open.
     */
    private String lastKnownInputText = "";
    private boolean wasActionButtonPressed = false;
    /**
     * Set by doOpen and cleared after show, so doIsDone stays false while the dialog is still
     * being created.
     */
    private boolean isOpening = false;

    int keyboardType;
    String text,textPlaceholder;
    boolean alert;

    static final String logTag = "FullPanKeyboard";
    
    private KebyaordFullPan()
    {
    }
    
    public static synchronized void open(String text, int keyboardType, boolean alert, String placeholderText)
    {
        instance.doOpen(text, keyboardType, alert, placeholderText);
    }
    
    public static synchronized void close()
    {
        instance.doClose();
    }
    
    public static synchronized boolean isDone()
    {
        return instance.doIsDone();
    }
    
    public static synchronized boolean isCanceled()
    {
        return instance.doIsCanceled();
    }
    
    public static synchronized boolean isVisible()
    {
        return instance.doIsVisible();
    }
    
    public static synchronized String getText()
    {
        return instance.doGetText();
    }

    /**
     * Keeps the dialog width in step with the new orientation and does nothing when no dialog
     * exists.
     */
    public static synchronized void onConfigurationChanged(Configuration newConfig)
    {
        if (instance != null && instance.inputDialog != null)
        {
            instance.inputDialog.UpdateWidth(newConfig.orientation);
        }
    }

    private Activity getActivity()
    {
        return UnityPlayer.currentActivity;
    }
    
    private void doOpen(String text, int keyboardType, boolean alert, final String placeholderText)
    {
        // If the dialog is already showing, state is left untouched so the current session keeps
        // its results.
        if (doIsVisible())
        {
            if(KeyboardActivity.loggingEnabled)
                Log.e(logTag, "open() Already visible. Ignore.");

            return;
        }
        
        // Reset before posting, so a poll made before the UI thread runs reports not done and not
        // canceled.
        wasActionButtonPressed = false;
        lastKnownInputText = "";
        isOpening = true;
        
        this.keyboardType = keyboardType;
        this.text = text;
        this.alert = alert;
        textPlaceholder = placeholderText;

        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Checked again because another dialog may have been shown between posting and
                // running.
                if (doIsVisible())
                {
                    if(KeyboardActivity.loggingEnabled)
                        Log.e(logTag, "open() Already visible. Ignore.");

                    return;
                }
                
                // Use the fields as they are when the UI thread runs, not the captured arguments
                inputDialog = new Dialog_FullPan(getActivity(), KebyaordFullPan.this, KebyaordFullPan.this.keyboardType, KebyaordFullPan.this.text);
                
                Window window = inputDialog.getWindow();
                // Full-screen, centred window with a transparent background.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.CENTER);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setAttributes(window.getAttributes());
                inputDialog.show();
                isOpening = false;
            }
        });
    }
    
    private void doClose()
    {
        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if(inputDialog == null)
                {
                    if(KeyboardActivity.loggingEnabled)
                        Log.e(logTag, "close() Already closed. Ignore.");

                    return;
                }

                inputDialog.removeEditTextView();

                inputDialog.dismiss();
                // Clearing the field makes doIsVisible false and makes any later close log and
                // return.
                inputDialog = null;
            }
        });
    }
    
    private boolean doIsVisible()
    {
        // A local copy is used so the null check and isShowing act on the same reference even if
        // the UI thread clears the field.
        Dialog_FullPan dialog = inputDialog;
        return dialog != null && dialog.isShowing();
    }
    
    public boolean doIsDone()
    {
        // Evaluates as (not opening and not visible) or action pressed; for example, right after
        // open with the dialog not yet shown, true && false || false gives false.
        return !isOpening && !doIsVisible() || wasActionButtonPressed;
    }
    
    public boolean doIsCanceled()
    {
        // Done without the action button counts as canceled, for example when the dialog is closed
        // first.
        return doIsDone() && !wasActionButtonPressed;
    }
    
    /**
     * Still returns the last text after the dialog closes, until the next open resets it.
     */
    public String doGetText()
    {
        return lastKnownInputText;
    }

    @Override
    public void afterTextChanged(Editable text)
    {
        if(KeyboardActivity.loggingEnabled)
            Log.i("afterTextChanged",text.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
        if(KeyboardActivity.loggingEnabled)
            Log.i("beforeTextChanged", text.toString());
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count)
    {
        lastKnownInputText = text.toString();

        if(KeyboardActivity.loggingEnabled)
            Log.i("onTextChanged", text.toString());
    }

    @Override
    public void onTextCompleted(boolean wasActionButtonPressed)
    {
        if(KeyboardActivity.loggingEnabled)
            Log.d("onTextCompleted", "onTextCompleted("+wasActionButtonPressed+")");

        // Kept until the next open, so isDone and isCanceled stay stable after completion.
        this.wasActionButtonPressed = wasActionButtonPressed;
    }
}
