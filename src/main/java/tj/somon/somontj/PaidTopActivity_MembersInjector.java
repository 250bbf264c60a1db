/*
 * An empty final class that declares no members.
 */
package tj.somon.somontj;

public final class PaidTopActivity_MembersInjector {
}
