/*
 * Reacts to text edits for one of two targets, picked by kind: kind 0 casts the target to a
 * SearchView and shows or hides its clear button, and any other kind casts it to a
 * RemoteBookActivity and sends a filtered book list to its view model's filter channel. Only
 * onTextChanged does any work. The cast runs on each change, so a kind paired with the wrong
 * target type throws ClassCastException.
 */
package com.google.android.material.search

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import io.legado.app.model.remote.RemoteBook
import io.legado.app.ui.book.import_.remote.RemoteBookActivity

class TextChangeListener(@JvmField val target: KeyEvent.Callback, @JvmField val kind: Int) : TextWatcher {
    override fun afterTextChanged(s: Editable?) = when (kind) {
        0 -> {
        }

        else -> {
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = when (kind){
        0 -> {}
        else -> {}
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
                val searchView = target as SearchView
                // s must be non-null here. The clear button is shown only while the text is non-empty.
                searchView.clearButton.visibility = if (s!!.length > 0) View.VISIBLE else View.GONE
            }

            else -> {
                val activity = target as RemoteBookActivity
                val text = s.toString()
                // With no bookFilter on the view model, the edit is ignored.
                activity.viewModel.bookFilter?.let {
                    val books = it.books
                    val channel = it.channel
                    // Blank text, whether empty or only spaces, sends the full list unfiltered.
                    if (text.isBlank()) {
                        channel.trySend(books)
                    } else {
                        val results = ArrayList<RemoteBook>()
                        // The match is a case-sensitive substring test: "Dune" keeps "Dune.epub"
                        // but "dune" does not.
                        books.forEach { book ->
                            if (book.filename.contains(text)) results.add(book)
                        }
                        // trySend does not suspend, so a channel that cannot take the list right
                        // away drops it.
                        channel.trySend(results)
                    }
                }
            }
        }
    }
}
