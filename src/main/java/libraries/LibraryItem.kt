package libraries

typealias LibraryItem = model.LibraryItem
