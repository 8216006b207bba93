/*
 * Builds navigation options by applying SwitchLambda(29) to the options builder, then navigates
 * the held controller to folder_preferences_route.
 */
package app.navigation.actions

import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import app.dispatch.SwitchLambda

class FolderPreferencesNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        val options = navOptions { SwitchLambda(29)(this) }
        navController.navigate("folder_preferences_route", options)
    }
}
