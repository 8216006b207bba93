package io.legado.app.ui.book.import_.remote

/** The order of the remote list after its folders: by time ([Default]) or by [Name]. */
enum class RemoteBookSort { Default, Name }
