/*
 * Toothpick factory that builds an AdFeatureFragment with its no-argument constructor and injects
 * its members from the given scope. It reports no scope annotations, and the target scope is the
 * one passed in.
 */
package tj.somon.somontj.ui.createad;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdFeatureFragment__Factory implements Factory<AdFeatureFragment> {
    private MemberInjector<AdFeatureFragment> memberInjector =
            new AdFeatureFragment__MemberInjector();

    @Override
    public AdFeatureFragment createInstance(Scope scope) {
        AdFeatureFragment target = new AdFeatureFragment();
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
