package com.mikepenz.aboutlibraries.ui.compose

// Every kind forwards the click unchanged.
class ForwardingClick(val onClick: () -> Unit, val kind: Int) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
