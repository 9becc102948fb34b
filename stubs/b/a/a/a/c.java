/*
 * Stand-in for Fabric's start-up, which can't be had here: logs the kits it is given.
 */
package b.a.a.a;

import android.content.Context;
import android.util.Log;

public class c {

    public static void a(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.d("Fabric", "kit " + kit.getClass().getName());
        }
    }
}
