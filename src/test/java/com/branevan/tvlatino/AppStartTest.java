package com.branevan.tvlatino;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void signedOutSplashGoesHomeThenToSignIn() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent home = TestSupport.nextStarted();
        assertEquals(InicioActivity.class.getName(), home.getComponent().getClassName());
        TestSupport.launch(home);
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }
}
