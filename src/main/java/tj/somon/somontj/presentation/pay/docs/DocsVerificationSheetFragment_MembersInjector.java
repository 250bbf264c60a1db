package tj.somon.somontj.presentation.pay.docs;

import tj.somon.somontj.di.TokenProvider;

/**
 * Writes the token provider straight into the sheet's field, so that field cannot be private.
 */
public final class DocsVerificationSheetFragment_MembersInjector {
  public static void injectTokenProvider(DocsVerificationSheetFragment instance,
      TokenProvider tokenProvider) {
    instance.tokenProvider = tokenProvider;
  }
}
