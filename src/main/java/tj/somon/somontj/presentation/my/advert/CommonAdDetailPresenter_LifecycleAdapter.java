/*
 * Forwards lifecycle events to the presenter. ON_RESUME calls onAttach and ON_STOP calls onDetach,
 * and all other events are ignored. When a MethodCallsLogger is supplied, each call runs only if
 * approveCall allows it, which keeps a method from running twice for the same dispatch.
 */
package tj.somon.somontj.presentation.my.advert;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class CommonAdDetailPresenter_LifecycleAdapter implements GeneratedAdapter {
  final CommonAdDetailPresenter mReceiver;

  CommonAdDetailPresenter_LifecycleAdapter(CommonAdDetailPresenter receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // ON_ANY dispatches return at once because the presenter has no ON_ANY handler.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onAttach", 1)) {
        mReceiver.onAttach();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onDetach", 1)) {
        mReceiver.onDetach();
      }
      return;
    }
  }
}
