/*
 * Builds the app-wide AppComponent once from an AppModule wrapped around the Application, keeps
 * it, and builds CV subcomponents from it on request.
 */
package tj.somon.somontj.di;

import androidx.annotation.NonNull;

import tj.somon.somontj.Application;
import tj.somon.somontj.di.advert.detail.cv.CVComponent;
import tj.somon.somontj.di.advert.detail.cv.CVModule;
import tj.somon.somontj.di.module.AppModule;

public class AppComponentHolder {
    /**
     * Dagger component
     */
    private AppComponent mAppComponent;

    public AppComponentHolder(@NonNull Application application) {
        // The component is assigned only here and never reassigned in this class.
        this.mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(application))
                .build();
    }

    @NonNull
    public CVComponent getCvComponent(CVModule cvModule) {
        // Each call builds a new CVComponent from the given module; none is cached.
        return getAppComponent().cvComponentBuilder().cvModule(cvModule).build();
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
