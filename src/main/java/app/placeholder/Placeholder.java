/*
 * An empty final class: no members, no behavior, no subclasses.
 */
package app.placeholder;

public final class Placeholder {
}
