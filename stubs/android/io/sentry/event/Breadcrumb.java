// Stand-in for Sentry 1.x's io.sentry.event.Breadcrumb: only its Type, which the code passes to
// ErrorHandling.addBreadcrumb; getValue() is the breadcrumb type name Sentry uses ("navigation").
package io.sentry.event;

public final class Breadcrumb {

    private Breadcrumb() {
    }

    public enum Type {
        NAVIGATION("navigation");

        private final String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
