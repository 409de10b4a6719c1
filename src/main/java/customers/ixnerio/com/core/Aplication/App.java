/*
 * Application subclass that publishes itself through a static getInstance and builds the
 * dependency component in onCreate. Startup installs a default logger when the log level reads 0,
 * runs AppInitializer, then builds DaggerApp_Component. The component gets either a context set
 * through setContext or the application itself, and the Repository it resolves is stored. The
 * activity and context fields are plain holders set from outside.
 */
package customers.ixnerio.com.core.Aplication;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import customers.ixnerio.com.core.Repository.Repository;

import logging.AppLogger;
import startup.AppInitializer;

public class App extends Application {

    private App_Component component;
    private static App instance;
    private Context context_;
    private Activity activityClass;
    private Repository repository;

    public Context getAppContext(){
        // Falls back to the application itself when no override context has been set.
        return (this.context_ == null) ? this : this.context_;
    }

    public static synchronized App getInstance() {
        return instance;
    }

    public App_Component getComponent() {
        return this.component;
    }

    public Repository getRepository() {
        return this.repository;
    }

    public void setContext(Context context){
        this.context_ = context;
    }

    public void setActivityClass(Activity calledActivity){
        this.activityClass = calledActivity;
    }

    public Activity getActivityClass(){
        return this.activityClass;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance returns this object for the rest of startup.
        instance = this;

        if(AppLogger.getmLogLevel() == 0){
            AppLogger.install(new AppLogger.DefaultLogger());
        }

        AppInitializer.initialize(this);

        // The context is read once here; a later setContext call changes getAppContext but not the
        // component already built.
        Context context = (this.context_ == null) ? this : this.context_;
        component = DaggerApp_Component.builder()
                .context_Module(new Context_Module(context))
                .build();

        this.repository = component.activateRoutesRepository();

        AppLogger.info("Core App inicializada correctamente con contexto: " + context.getPackageName());
    }
}
