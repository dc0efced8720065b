/*
 * Android Application subclass that overrides nothing, so all its behavior comes from Application.
 */
package com.ixnoria;

import android.app.Application;

public class DriversApplication extends Application {}
