package com.galvibex.effectsoftware;

import apiserver.ApiServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the app's server stand-in: the server is started once for the whole run, outside the
 * sandboxes (so that every test and the app see the same server), and the app's API host setting points at it
 * before any Application is created.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static {
        System.setProperty("api.host", ApiServer.start());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("apiserver")
                .build();
    }
}
