/*
 * Called as a plain function, it asks the held controller to navigate up.
 */
package app.navigation.actions

import androidx.navigation.NavHostController

class PlayerNavigateUp(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
