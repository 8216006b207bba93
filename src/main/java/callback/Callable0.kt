package callback

typealias Callable0 = () -> Unit
