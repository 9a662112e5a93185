package app.ui.listeners;

import compat.CompatActivity;

/**
 * A child class of {@link CompatActivity} that helps handle back navigation
 */
public abstract class BaseSupportActivity extends CompatActivity {
    /**
     * The toolbar up arrow behaves like back. Returning true marks the navigation as handled.
     */
    @Override public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
