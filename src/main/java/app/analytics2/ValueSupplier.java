package app.analytics2;

/**
 * A supplier of values.
 */
public interface ValueSupplier<T> {

  /**
   * Provides a value of type {@code <T>}.
   */
  T get();
}
