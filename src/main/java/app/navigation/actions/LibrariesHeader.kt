/*
 * Adds a single lazy-list item to a licences list, typed as an untyped function so it can be
 * passed where the content expects one.
 */
package app.navigation.actions

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dev.dordatec.nextplayer.core.ui.`R$string`

/** The head of the licences list: the app's name and what the list is. */
class LibrariesHeader : (Any?) -> Any? {
    /**
     * scope must be a LazyListScope, or the cast throws ClassCastException. The function returns
     * Unit to satisfy the Any? result.
     */
    override fun invoke(scope: Any?): Any? {
        (scope as LazyListScope).item {
            Text(stringResource(`R$string`.app_name), Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
            Text(stringResource(`R$string`.about_description), Modifier.padding(horizontal = 16.dp))
        }
        return Unit
    }
}
