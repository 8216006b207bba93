package hiltproviders;

/**
 * A provider of one dependency: javax.inject's Provider, under the components' name.
 */
public interface Provider extends javax.inject.Provider<Object> {
}
