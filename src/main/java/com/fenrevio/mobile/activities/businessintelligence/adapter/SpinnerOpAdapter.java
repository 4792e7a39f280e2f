package com.fenrevio.mobile.activities.businessintelligence.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.converterutil.RestrictionOption;

/**
 * The operations a report parameter offers, shown by their descriptions.
 */
public class SpinnerOpAdapter extends ArrayAdapter<RestrictionOption> {

    public SpinnerOpAdapter(Context context, RestrictionOption[] options) {
        super(context, R.layout.simple_spinner_item, options);
        setDropDownViewResource(R.layout.simple_spinner_item);
    }
}
