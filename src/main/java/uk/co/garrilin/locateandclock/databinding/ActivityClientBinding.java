/*
 * Gives typed access to the views of the activity_client layout. inflate parses the layout,
 * optionally adds it to a parent, then hands the root to bind. bind looks up each required child
 * by ID and throws if any is absent. The root has to be a ConstraintLayout, because it is cast to
 * serve both as getRoot and as main. All fields are set once in the constructor.
 */
package uk.co.garrilin.locateandclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.garrilin.locateandclock.R;

public final class ActivityClientBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button btnCancel2;

    public final Button btnContinue;

    public final Button btnRefresh;

    public final TextView editSites;

    public final ConstraintLayout main;

    public final Spinner spinnerSites;

    private ActivityClientBinding(ConstraintLayout rootView, Button btnCancel2,
            Button btnContinue, Button btnRefresh, TextView editSites, ConstraintLayout main,
            Spinner spinnerSites) {
        this.rootView = rootView;
        this.btnCancel2 = btnCancel2;
        this.btnContinue = btnContinue;
        this.btnRefresh = btnRefresh;
        this.editSites = editSites;
        this.main = main;
        this.spinnerSites = spinnerSites;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityClientBinding inflate(LayoutInflater inflater) {
        // With no parent, the caller attaches the root, for example through setContentView.
        return inflate(inflater, null, false);
    }

    public static ActivityClientBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand, so the returned root
        // is the layout itself and never the parent; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_client, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityClientBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out with id still set to the ID that was not found, so the
        // single throw below can name it.
        missingId: {
            id = R.id.btnCancel2;
            // Searches the descendants of rootView for this ID and yields null if none matches.
            Button btnCancel2 = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel2 == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            Button btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btnRefresh;
            Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.editSites;
            TextView editSites = ViewBindings.findChildViewById(rootView, id);
            if (editSites == null) {
                break missingId;
            }

            // main is the root itself, so no lookup or null check is done; a root of another type
            // throws ClassCastException here.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.spinnerSites;
            Spinner spinnerSites = ViewBindings.findChildViewById(rootView, id);
            if (spinnerSites == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the first missing view in lookup order is
            // the one reported.
            return new ActivityClientBinding((ConstraintLayout) rootView, btnCancel2, btnContinue,
                    btnRefresh, editSites, main, spinnerSites);
        }
        // For a missing btnRefresh, for example, getResourceName gives
        // "uk.co.garrilin.locateandclock:id/btnRefresh", and the message ends with that.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
