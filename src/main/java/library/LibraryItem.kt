package library

typealias LibraryItem = model.LibraryItem
