/*
 * Toothpick factory that builds an AdDescriptionFragment with its no-argument constructor and
 * injects presenter and router from the scope it is given. With no scope annotations on the
 * fragment, both flags report false and the target scope is the caller's own.
 */
package tj.somon.somontj.ui.createad;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdDescriptionFragment__Factory implements Factory<AdDescriptionFragment> {
    private MemberInjector<AdDescriptionFragment> memberInjector =
            new AdDescriptionFragment__MemberInjector();

    @Override
    public AdDescriptionFragment createInstance(Scope scope) {
        AdDescriptionFragment target = new AdDescriptionFragment();
        Scope targetScope = getTargetScope(scope);
        memberInjector.inject(target, targetScope);
        return target;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
