/*
 * Declares no members, so it holds no state and injects nothing.
 */
package tj.somon.somontj;

public final class CreateAdActivity_MembersInjector {
}
