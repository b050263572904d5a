/*
 * Receives text edits and a completion signal from the keyboard dialog.
 */
package com.MineRio.softInput;

import android.text.TextWatcher;

public interface KBInputListener extends TextWatcher
{
    void onTextCompleted(boolean wasActionButtonPressed);
}
