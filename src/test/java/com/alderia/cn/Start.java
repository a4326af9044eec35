package com.alderia.cn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start in its host, Robolectric: run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        App app = (App) RuntimeEnvironment.getApplication();
        System.out.println("App started: " + app.getClass().getName() + ", database " + (app.getDaoSession() != null ? "open" : "closed"));
    }
}
