/*
 * Base text field that the numeric fields extend. It exposes its text as a String through
 * getString and setString and implements the value contract with clear, getValue and setValue.
 * Every constructor runs initProps, which turns on all-caps display and select-all on focus, so
 * every subclass starts with both. When all-caps is on, getString and the text handed to listeners
 * in onTextChanged are upper-cased copies.
 */
package com.fenrevio.mobile.components;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.fenrevio.mobile.activities.framework.baseactivity.interfaces.BaseEditComponent;
import com.fenrevio.mobile.components.listeners.TextChangeListener;
import com.fenrevio.mobile.constants.ConstantsComponentState;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Base edit field. It registers itself as its own focus listener, takes text changes from the
 * view's own onTextChanged callback and a private text watcher, and forwards both kinds of event
 * to the lists filled by addOnFocusListener and addOnTextListener.
 */
public class TouchEditText extends EditText implements View.OnFocusChangeListener, BaseEditComponent, TextWatcher {

    private boolean allCaps;
    /**
     * Entries are only ever added, and a listener added twice is called twice.
     */
    private List<OnFocusChangeListener> focusChangeListenerList = new LinkedList();
    private List<TextChangeListener> textChangeListeners = new LinkedList();
    private ConstantsComponentState state = ConstantsComponentState.READ_WRITE;

    public TouchEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initProps();
    }

    public TouchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProps();
    }

    public TouchEditText(Context context) {
        super(context);
        initProps();
    }

    @Override
    public void clear() {
        this.setText("");
    }

    @Override
    public Serializable getValue() {
        return this.getString();
    }

    /**
     * Only String values are applied. Any other type, including null, is ignored and leaves the
     * text as it is.
     */
    @Override
    public void setValue(Serializable obj) {
        if (obj instanceof String) {
            setString((String) obj);
        }
    }

    /**
     * Returns null only if getText does. With all-caps on, "abc" in the field reads as "ABC".
     */
    public String getString() {
        return getText() == null ? null : allCaps ? getText().toString().toUpperCase() : getText().toString();
    }

    public void setString(final String str) {
        setText(str);
    }

    @Override
    public void setText(CharSequence cs, BufferType type) {
        super.setText(cs, type);
    }

    private void initProps() {
        // The view is its own single focus listener and passes each event on to
        // focusChangeListenerList. Calling setOnFocusChangeListener with another listener later
        // replaces it and stops that forwarding.
        setOnFocusChangeListener(this);
        setSelectAllOnFocus(true);
        // This watcher relays only the before and after events to the methods of the same name
        // below, so each listener gets each event once.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                TouchEditText.this.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The view already calls its own onTextChanged for every change.
            }

            @Override
            public void afterTextChanged(Editable s) {
                TouchEditText.this.afterTextChanged(s);
            }
        });
        setAllCaps(true);
    }

    /**
     * getString and onTextChanged decide whether to upper-case from the allCaps field kept here.
     */
    @Override
    public void setAllCaps(boolean b) {
        super.setAllCaps(b);
        this.allCaps = b;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener focusChangeListener) {
        super.setOnFocusChangeListener(focusChangeListener);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        for (OnFocusChangeListener aux : focusChangeListenerList) {
            aux.onFocusChange(view, b);
        }
    }

    public void addOnFocusListener(OnFocusChangeListener listener) {
        focusChangeListenerList.add(listener);
    }

    public void addOnTextListener(TextChangeListener listener) {
        textChangeListeners.add(listener);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The null checks matter during construction. The EditText constructor can report text
        // changes before this class's field initializers run, and the listener lists are still
        // null then; onTextChanged and afterTextChanged rely on the same checks.
        if (textChangeListeners != null) {
            for (TextChangeListener t : textChangeListeners) {
                t.beforeTextChanged(this, charSequence, i, i2, i3);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // With all-caps on, typing "ab" reaches super and every listener as "AB". The start and
        // count values are passed through unchanged.
        CharSequence oldText = charSequence;
        if (allCaps && charSequence != null) {
            oldText = charSequence.toString().toUpperCase();
        }
        super.onTextChanged(oldText, i, i2, i3);

        if (textChangeListeners != null) {
            for (TextChangeListener t : textChangeListeners) {
                t.onTextChanged(this, oldText, i, i2, i3);

            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (textChangeListeners != null) {
            for (TextChangeListener t : textChangeListeners) {
                t.afterTextChanged(this, editable);
            }
        }
    }

    @Override
    public void setEnabled(Short enabled) {
        // Only 0 and 1 act: 0 disables and 1 enables. Null or any other value leaves the enabled
        // state as it is.
        if (enabled != null && enabled == 0) {
            setEnabled(false);
        } else if (enabled != null && enabled == 1) {
            setEnabled(true);
        }

    }

    /**
     * Null or 1 makes the field visible. Any other value, such as 0, makes it INVISIBLE, which
     * keeps its space in the layout.
     */
    public void setVisibility(Short op) {
        if (op != null && op != 1) {
            this.setVisibility(View.INVISIBLE);
        } else {
            this.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ConstantsComponentState getCurrentConstant() {
        return state;
    }

    @Override
    public void setCurrentConstant(ConstantsComponentState constantsComponentState) {
        this.state = constantsComponentState;
    }
}
