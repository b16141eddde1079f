/*
 * Moves focus to a given view as soon as the watched field holds exactly one character, which
 * chains single-character inputs one after another.
 */
package com.example.itstym.perbmember.Utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class FocusSwitchingTextWatcher implements TextWatcher {

    private final View nextViewToFocus;

    public FocusSwitchingTextWatcher(View nextViewToFocus) {
        this.nextViewToFocus = nextViewToFocus;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final int lengthOfText = s.length();
        // Fires on any change that leaves the length at 1: typing the first character or deleting
        // from 2 down to 1; pasting two characters at once does not move focus.
        if (lengthOfText == 1) {
            nextViewToFocus.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
