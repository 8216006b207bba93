/*
 * Declares an empty interface with no methods, so implementing it adds no behaviour.
 */
package io.legado.app.ui.book.import_.remote;

public interface ServerSelectionListener {
}
