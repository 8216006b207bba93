package com.mikepenz.aboutlibraries.ui.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;

import com.mikepenz.aboutlibraries.entity.Library;
import com.mikepenz.aboutlibraries.ui.compose.m3.LibraryColors;
import com.mikepenz.aboutlibraries.ui.compose.m3.LibraryPadding;
import com.mikepenz.aboutlibraries.ui.compose.m3.SharedLibrariesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * AboutLibraries' library row and licence dialog, for the Kotlin restart lambdas that hold the
 * composer (Kotlin cannot pass it to a composable itself).
 */
final class LibraryComposables {
    private LibraryComposables() {
    }

    /** The library row; a null typography means the theme's. */
    static void libraryRow(Library library, boolean showAuthor, boolean showVersion, boolean showLicenseBadges, LibraryColors colors,
                  LibraryPadding padding, PaddingValues contentPadding, Typography typography, Function0<Unit> onClick,
                  Composer composer, int changed) {
        SharedLibrariesKt.Library(library, showAuthor, showVersion, showLicenseBadges, colors, padding, contentPadding,
                typography, onClick, composer, changed, typography == null ? 1 << 7 : 0);
    }

    /** The licence dialog; a null body means the library's own (the licence text). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void licenseDialog(Library library, LibraryColors colors, String confirmText, Function3 body, Function0<Unit> onDismiss,
                  Composer composer, int changed) {
        SharedLibrariesKt.LicenseDialog(library, colors, confirmText, body, onDismiss, composer, changed, body == null ? 1 << 3 : 0);
    }
}
