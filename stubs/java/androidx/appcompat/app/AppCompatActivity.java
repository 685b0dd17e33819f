// Stand-in for AndroidX AppCompat, served only as AARs whose resources Maven can't merge:
// a plain framework Activity, themed by the manifest.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
