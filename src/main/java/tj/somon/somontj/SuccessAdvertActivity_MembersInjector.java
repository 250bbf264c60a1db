/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package tj.somon.somontj;

public final class SuccessAdvertActivity_MembersInjector {}
