package com.alderia.cn;

import backend.Backend;

/**
 * Starts the backend stand-in once per JVM and points the okhttputils stand-in at it. Call
 * {@link #start()} in a test's @Before: it also reloads the seed, so every test begins from it.
 */
public class TestBackend {

    public static String start() {
        Backend.start();
        System.setProperty("backend.url", Backend.url());
        return Backend.url();
    }
}
