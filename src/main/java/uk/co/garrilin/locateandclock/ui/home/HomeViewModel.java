package uk.co.garrilin.locateandclock.ui.home;

import androidx.lifecycle.ViewModel;

/** The home screen's view model; HomeFragment holds its state itself. */
public class HomeViewModel extends ViewModel {
}
