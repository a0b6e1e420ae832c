// Stand-in for androidx.activity's enableEdgeToEdge, written for this project.
package androidx.activity

import androidx.core.view.WindowCompat

/** Lets the activity's content draw behind the system bars. */
fun ComponentActivity.enableEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
}
