package io.legado.app.lib.permission

import androidx.activity.ComponentActivity

/** The activity that asks for runtime permissions; [code] is the request code of its request. */
class PermissionActivity : ComponentActivity() {
    companion object {
        const val code = 1
    }
}
