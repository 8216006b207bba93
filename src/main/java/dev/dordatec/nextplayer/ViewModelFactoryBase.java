/*
 * Abstract type that joins Hilt's view-model factories entry point with the generated-component
 * marker and adds no members.
 */
package dev.dordatec.nextplayer;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelFactoryBase implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
