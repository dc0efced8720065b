// Stand-in for com.mikepenz:materialdrawer (DrawerBuilder): collects the activity, toolbar, header and
// toggle choice, and build() attaches a Drawer to the activity's content frame.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.view.View;

public class DrawerBuilder {
    private Activity activity;
    private View toolbar;
    private View header;
    private boolean actionBarDrawerToggle = true;

    public DrawerBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** The app passes an androidx Toolbar; its navigation button opens the drawer. */
    public DrawerBuilder withToolbar(View toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public DrawerBuilder withHeader(View header) {
        this.header = header;
        return this;
    }

    public DrawerBuilder withActionBarDrawerToggle(boolean enabled) {
        this.actionBarDrawerToggle = enabled;
        return this;
    }

    public Drawer build() {
        if (activity == null) {
            throw new RuntimeException("please pass an activity");
        }
        return new Drawer(activity, toolbar, header, actionBarDrawerToggle);
    }
}
