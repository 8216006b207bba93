/*
 * A coroutine body that suspends until the application-preferences flow emits once and then
 * returns that first value. The constructor does not store its continuation, so only the one
 * passed to invoke drives the suspension.
 */
package dev.dordatec.nextplayer;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The first stored application preferences, read while the view model is built.
 */
public final class InitialPreferencesBlock implements Function2<CoroutineScope, Continuation<Object>, Object> {
    public final MainActivityViewModel viewModel;

    public InitialPreferencesBlock(MainActivityViewModel viewModel, Continuation<Object> continuation) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<Object> continuation) {
        // first() stops collecting after one emission, so later preference changes are not seen
        // here.
        return FlowKt.first(viewModel.preferencesRepository.getApplicationPreferences(), continuation);
    }
}
