package com.jl.application;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The crash log: a crash goes on to the default handler even when its log cannot be written. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class AndroidApplicationTest {

    @Test
    public void crashIsHandedOnWhenItsLogCannotBeWritten() {
        AndroidApplication app = (AndroidApplication) RuntimeEnvironment.getApplication();
        // a folder stands where the log file goes
        assertTrue(new File(app.getCacheDirPath("track"), "ebao_log.txt").mkdirs());
        final Throwable[] handed = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, tx) -> handed[0] = tx);
        try {
            RuntimeException crash = new RuntimeException("crash");
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, handed[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
