/*
 * An empty public class that declares no fields or methods.
 */
package tj.somon.somontj.utils.i18n;

public class PluralResources {
}
