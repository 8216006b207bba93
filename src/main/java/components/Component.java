package components;

/**
 * Marker of a generated component: the type that CommonUtils.entryPoint accepts as a finished component. Joined to
 * Hilt's own marker.
 */
public interface Component extends dagger.hilt.internal.GeneratedComponent {
}
