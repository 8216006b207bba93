package io.legado.app.lib.permission

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import navigation.routes.NavOptionsLambda

/**
 * Asks for the permissions named by the intent's "permissions" extra and finishes with RESULT_OK
 * when all are granted, else RESULT_CANCELED; the result's "code" extra is the request's [code].
 * A back press answers the request as refused.
 */
class PermissionActivity : AppCompatActivity() {
    companion object {
        /** The request code of the request in flight (the intent's "code" extra). */
        var code = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        code = intent.getIntExtra("code", 0)
        onBackPressedDispatcher.addCallback(this) { NavOptionsLambda(6)(this); finishWith(false) }
        val permissions = intent.getStringArrayExtra("permissions").orEmpty()
        if (savedInstanceState == null) ActivityCompat.requestPermissions(this, permissions, code)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted request answers with no results: refused.
        finishWith(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    }

    private fun finishWith(granted: Boolean) {
        setResult(if (granted) RESULT_OK else RESULT_CANCELED, Intent().putExtra("code", code))
        finish()
    }
}
