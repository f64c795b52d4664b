/*
 * Binds the fragment_home layout's root LinearLayout and its three buttons to typed fields.
 * inflate always inflates the tree detached, adds it to the parent only when asked, and then hands
 * the root to bind. bind looks up each button by id in turn and stops at the first one that is
 * missing.
 */
package uk.co.garrilin.locateandclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.garrilin.locateandclock.R;

/**
 * View binding for the fragment_home layout; every field is non-null once bind() returns.
 */
public final class FragmentHomeBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button StaffID;

    public final Button btnClockIn;

    public final Button btnClockOut;

    private FragmentHomeBinding(LinearLayout rootView, Button StaffID, Button btnClockIn,
            Button btnClockOut) {
        this.rootView = rootView;
        this.StaffID = StaffID;
        this.btnClockIn = btnClockIn;
        this.btnClockOut = btnClockOut;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false here and calling addView below keeps the attach decision in one place.
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeBinding bind(View rootView) {
        int id;
        // In the labelled block, each failed lookup jumps past the constructor while id still
        // holds the id being searched, so the error names exactly that view. For example, a layout
        // without btn_clock_out fails after the first two lookups succeed, and the message names
        // btn_clock_out.
        missingId: {
            id = R.id.StaffID;
            Button StaffID = ViewBindings.findChildViewById(rootView, id);
            if (StaffID == null) {
                break missingId;
            }

            id = R.id.btn_clock_in;
            Button btnClockIn = ViewBindings.findChildViewById(rootView, id);
            if (btnClockIn == null) {
                break missingId;
            }

            id = R.id.btn_clock_out;
            Button btnClockOut = ViewBindings.findChildViewById(rootView, id);
            if (btnClockOut == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FragmentHomeBinding((LinearLayout) rootView, StaffID, btnClockIn,
                    btnClockOut);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
