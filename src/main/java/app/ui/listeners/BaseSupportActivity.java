package app.ui.listeners;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A child class of {@link AppCompatActivity} that helps handle back navigation
 */
public abstract class BaseSupportActivity extends AppCompatActivity {
    /**
     * The toolbar up arrow behaves like back. Returning true marks the navigation as handled.
     */
    @Override public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
