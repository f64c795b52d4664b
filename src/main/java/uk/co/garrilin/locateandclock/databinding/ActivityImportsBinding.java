/*
 * Gives typed access to the views of the activity_imports layout. inflate parses the layout, adds
 * it to a parent only on request, and passes the root to bind. bind resolves each required child
 * by ID in a fixed order and fails on the first one that is absent. The root doubles as the main
 * field, so it must be a ConstraintLayout. The fields never change after construction.
 */
package uk.co.garrilin.locateandclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.garrilin.locateandclock.R;

public final class ActivityImportsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button btnCancelImport;

    public final Button btnImport;

    public final EditText editCustomerID2;

    public final ConstraintLayout main;

    public final TextView textView2;

    private ActivityImportsBinding(ConstraintLayout rootView, Button btnCancelImport,
            Button btnImport, EditText editCustomerID2, ConstraintLayout main, TextView textView2) {
        this.rootView = rootView;
        this.btnCancelImport = btnCancelImport;
        this.btnImport = btnImport;
        this.editCustomerID2 = editCustomerID2;
        this.main = main;
        this.textView2 = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityImportsBinding inflate(LayoutInflater inflater) {
        // Leaves attaching to the caller, for example setContentView.
        return inflate(inflater, null, false);
    }

    public static ActivityImportsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false keeps the return value the layout root rather than
        // the parent; the parent is passed so that its kind of layout params is created.
        View root = inflater.inflate(R.layout.activity_imports, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityImportsBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the ID of the lookup in progress, so breaking out leaves exactly the
        // missing one for the message below.
        missingId: {
            id = R.id.btnCancelImport;
            Button btnCancelImport = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelImport == null) {
                break missingId;
            }

            id = R.id.btnImport;
            Button btnImport = ViewBindings.findChildViewById(rootView, id);
            if (btnImport == null) {
                break missingId;
            }

            id = R.id.editCustomerID2;
            // The view found under this ID must be an EditText, or the assignment fails with
            // ClassCastException.
            EditText editCustomerID2 = ViewBindings.findChildViewById(rootView, id);
            if (editCustomerID2 == null) {
                break missingId;
            }

            // The root is used directly as main, so id is not updated and nothing can be missing
            // at this step.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // Only reached once btnCancelImport, btnImport, editCustomerID2 and textView2 were all
            // found.
            return new ActivityImportsBinding((ConstraintLayout) rootView, btnCancelImport,
                    btnImport, editCustomerID2, main, textView2);
        }
        // If, say, textView2 is absent, the message ends with
        // "uk.co.garrilin.locateandclock:id/textView2".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
