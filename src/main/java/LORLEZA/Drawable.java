/*
 * Declares an empty interface with no members.
 */
package LORLEZA;

public interface Drawable {
}
