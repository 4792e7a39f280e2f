/*
 * Attaches a TextWatcher that rebuilds the field's text after every edit, laying its digits over
 * the mask, and writes the result back. The watcher is returned so callers can remove it later.
 */
package com.fenrevio.mobile.components.auxiliar;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats the text of an EditText with a mask while it is typed: each '#' takes one digit, any
 * other mask character is inserted as it is.
 */
public class MaskText {

    public static TextWatcher insert(final String mask, final EditText editText) {
        TextWatcher watcher = new TextWatcher() {
            private boolean updating;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips the callback fired by its own s.replace below, which would otherwise
                // re-enter this method.
                if (updating) {
                    return;
                }
                String digits = s.toString().replaceAll("[^0-9]", "");
                StringBuilder masked = new StringBuilder();
                int i = 0;
                // Example: mask "##/##" with input "1a23" gives digits "123" and text "12/3". A
                // literal is added only while digits remain, so "12" stays "12", and digits past
                // the mask's end are dropped.
                for (char m : mask.toCharArray()) {
                    if (i >= digits.length()) {
                        break;
                    }
                    masked.append(m == '#' ? digits.charAt(i++) : m);
                }
                // Writes only when the text differs, which also leaves an empty field untouched.
                if (!masked.toString().equals(s.toString())) {
                    updating = true;
                    s.replace(0, s.length(), masked);
                    updating = false;
                }
            }
        };
        editText.addTextChangedListener(watcher);
        return watcher;
    }
}
