/*
 * A supplier with a single method; each implementation decides whether get returns one shared
 * object or a new one.
 */
package di;

/** Hands out one kind of object of the components. */
public interface Provider<T> {
    T get();
}
