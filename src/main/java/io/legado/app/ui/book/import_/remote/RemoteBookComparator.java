/*
 * Orders RemoteBook pairs as a two-argument function that returns a boxed int, so a list can be
 * sorted with directories grouped ahead of files.
 */
package io.legado.app.ui.book.import_.remote;

import io.legado.app.model.remote.RemoteBook;

// Directories first, then by file name (mode 0) or by last modification time (mode 1), both reversed.
public final class RemoteBookComparator implements kotlin.jvm.functions.Function2 {
    public static final RemoteBookComparator DIR_NAME_ORDER = new RemoteBookComparator(0);
    public static final RemoteBookComparator DIR_TIME_ORDER = new RemoteBookComparator(1);
    /**
     * Only 0 selects name ordering, and any other value falls to the lastModify ordering.
     */
    public final int mode;

    public RemoteBookComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                RemoteBook left = (RemoteBook) obj;
                RemoteBook right = (RemoteBook) obj2;
                // compareValues puts false before true, so the negation puts a directory (true)
                // ahead of a file (false).
                int dirCompare = -kotlin.comparisons.ComparisonsKt.compareValues(left.isDir(), right.isDir());
                // Names are compared only when both entries are directories or both are files; the
                // negation puts "b" before "a", and a null name, which compareValues ranks lowest,
                // goes last.
                return Integer.valueOf(dirCompare == 0 ? -kotlin.comparisons.ComparisonsKt.compareValues(left.getFilename(), right.getFilename()) : dirCompare);
            default:
                RemoteBook book0 = (RemoteBook) obj;
                RemoteBook book1 = (RemoteBook) obj2;
                int dirCompare2 = -kotlin.comparisons.ComparisonsKt.compareValues(book0.isDir(), book1.isDir());
                // With equal directory flags, lastModify 200 comes before 100, so the newest
                // entries come first.
                return Integer.valueOf(dirCompare2 == 0 ? -kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(book0.getLastModify()), Long.valueOf(book1.getLastModify())) : dirCompare2);
        }
    }
}
