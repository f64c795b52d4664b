/*
 * Gives typed access to the views of the activity_main layout, which MainActivity inflates.
 * inflate creates the view tree and optionally adds it to a parent; bind then finds each required
 * child by ID and throws on the first one absent. The root serves both as getRoot and as
 * container, so it must be a ConstraintLayout. Fields are fixed after construction.
 */
package uk.co.garrilin.locateandclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import uk.co.garrilin.locateandclock.R;

public final class ActivityMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView CustomerMain;

    public final ConstraintLayout container;

    public final ImageView imageView1;

    public final BottomNavigationView navView;

    public final RelativeLayout relView;

    private ActivityMainBinding(ConstraintLayout rootView, TextView CustomerMain,
            ConstraintLayout container, ImageView imageView1, BottomNavigationView navView,
            RelativeLayout relView) {
        this.rootView = rootView;
        this.CustomerMain = CustomerMain;
        this.container = container;
        this.imageView1 = imageView1;
        this.navView = navView;
        this.relView = relView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Used by MainActivity, which then passes getRoot to setContentView.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false at inflation, so the root returned is the layout and not the
        // parent; adding it below has the same effect as attaching.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // parent must not be null in this branch, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup exits this block with id set to that view's ID, which the code after the
        // block turns into the error message.
        missingId: {
            id = R.id.CustomerMain;
            // Looks among rootView's descendants; a null result means the layout lacks this ID.
            TextView CustomerMain = ViewBindings.findChildViewById(rootView, id);
            if (CustomerMain == null) {
                break missingId;
            }

            // container is the root itself, so no ID is checked; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.imageView1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.nav_view;
            // The view under nav_view must be a BottomNavigationView, the type MainActivity links
            // to its NavController.
            BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.rel_view;
            RelativeLayout relView = ViewBindings.findChildViewById(rootView, id);
            if (relView == null) {
                break missingId;
            }

            // Only reached when CustomerMain, imageView1, nav_view and rel_view were all found.
            return new ActivityMainBinding((ConstraintLayout) rootView, CustomerMain, container,
                    imageView1, navView, relView);
        }
        // For a missing rel_view, for example, the name is
        // "uk.co.garrilin.locateandclock:id/rel_view", and the exception carries it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
