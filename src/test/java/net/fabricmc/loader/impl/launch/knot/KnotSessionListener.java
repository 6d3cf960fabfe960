// Stand-in for Fabric Loader: JUnit loads the tests through Knot, so they see the mixins
package net.fabricmc.loader.impl.launch.knot;

import org.junit.platform.launcher.*;

public class KnotSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        Thread.currentThread().setContextClassLoader(Knot.boot());
    }
}
