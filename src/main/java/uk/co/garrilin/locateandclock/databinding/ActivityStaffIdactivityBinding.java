/*
 * Gives typed access to the views of the activity_staff_idactivity layout. inflate builds the view
 * tree and can add it to a parent; bind then resolves each required child by ID and stops at the
 * first one that is absent. The root is also exposed as main, so it must be a ConstraintLayout.
 * Every field is set once, in the constructor.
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

public final class ActivityStaffIdactivityBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button btnCancel;

    public final Button btnSave;

    public final EditText editOnlineID;

    public final ConstraintLayout main;

    public final TextView textView;

    private ActivityStaffIdactivityBinding(ConstraintLayout rootView, Button btnCancel, Button btnSave,
            EditText editOnlineID, ConstraintLayout main, TextView textView) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.editOnlineID = editOnlineID;
        this.main = main;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityStaffIdactivityBinding inflate(LayoutInflater inflater) {
        // Leaves attaching to the caller, such as an activity's setContentView.
        return inflate(inflater, null, false);
    }

    public static ActivityStaffIdactivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is false here so the method returns the layout root; the parent, if any, only
        // decides the layout params until it is added below.
        View root = inflater.inflate(R.layout.activity_staff_idactivity, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, otherwise NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityStaffIdactivityBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before each lookup, so a break leaves it naming the view that was not
        // found.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.editOnlineID;
            // The view under editOnlineID must be an EditText, or a ClassCastException results.
            EditText editOnlineID = ViewBindings.findChildViewById(rootView, id);
            if (editOnlineID == null) {
                break missingId;
            }

            // The root stands in as main without any lookup, so this step cannot trigger the
            // missing-view error.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Reached only when btnCancel, btnSave, editOnlineID and textView were all found.
            return new ActivityStaffIdactivityBinding((ConstraintLayout) rootView, btnCancel, btnSave,
                    editOnlineID, main, textView);
        }
        // For a missing btnSave, for example, the message ends with
        // "uk.co.garrilin.locateandclock:id/btnSave"; the exception type is NullPointerException
        // even though the cause is a layout without that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
