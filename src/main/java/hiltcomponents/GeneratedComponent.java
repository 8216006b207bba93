package hiltcomponents;

/**
 * The generated components' marker, under the name that the components use.
 */
public interface GeneratedComponent extends components.Component {
}
