package tj.somon.somontj.ui.chat.user.complain;

/**
 * Writes the field directly, so factory must stay non-private.
 */
public final class ComplainBottomSheetDialogFragment_MembersInjector {
  public static void injectFactory(ComplainBottomSheetDialogFragment instance,
      ComplainViewModel.Factory factory) {
    instance.factory = factory;
  }
}
