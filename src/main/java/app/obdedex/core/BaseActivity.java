package app.obdedex.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ShareUtils;

public class BaseActivity extends AppCompatActivity {

    /**
     * The activity itself, for the callbacks that need a Context or a lifecycle owner.
     */
    public final BaseActivity context = this;

    public final EventTracker eventTracker = new EventTracker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareUtils.activities.add(this);
    }

    /**
     * Common screen setup, after setContentView: a back arrow in the action bar.
     */
    protected void initViews() {
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        ShareUtils.activities.remove(this);
        super.onDestroy();
    }
}
