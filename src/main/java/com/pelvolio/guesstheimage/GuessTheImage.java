/*
 * Application object that builds one AppComponent in onCreate and exposes both through static
 * getters.
 */
package com.pelvolio.guesstheimage;

import android.app.Application;

import di.AppComponent;

/**
 * The application. It builds the services once, before any activity or service is created.
 */
public class GuessTheImage extends Application {
    private static GuessTheImage instance;

    private AppComponent component;

    public static GuessTheImage getInstance() {
        return instance;
    }

    public AppComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set first, so code that runs while AppComponent is being built can already reach
        // getInstance, though getComponent still returns null then.
        instance = this;
        component = new AppComponent(this);
    }
}
