// Stand-in for the Fabric SDK, which no registry here serves.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/** Starts crash-reporting kits; the stand-in only logs which kits it was given. */
public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "kit " + kit.getClass().getSimpleName() + " (stand-in, nothing reported)");
        }
    }
}
