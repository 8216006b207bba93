package app.navigation.actions

import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import navigation.routes.NavOptionsLambda

/**
 * The settings root's navigation: invoked without an argument it goes up, with a route it opens
 * that settings screen (once on the back stack).
 */
class SettingsRootNavigation(private val navController: NavHostController) : () -> Unit, (String) -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }

    override fun invoke(route: String) {
        navController.navigate(route, navOptions { NavOptionsLambda(1)(this) })
    }
}
