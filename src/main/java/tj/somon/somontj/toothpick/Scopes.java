/*
 * Declares an empty interface with no members.
 */
package tj.somon.somontj.toothpick;

public interface Scopes {
}
