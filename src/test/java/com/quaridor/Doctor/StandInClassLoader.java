/*
 * Changes class loading for android.* names only. When the app's class directory holds a compiled
 * class for the name and the sandbox also knows that name, the file is defined directly; every
 * other name goes through Robolectric's normal sandbox loading.
 */
package com.quaridor.Doctor;

import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.ClassInstrumentor;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.pluginapi.Sdk;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.inject.Named;

/**
 * The host's class loading, for the start and the tests alike (Robolectric takes it for its own sandbox class
 * loader, as the plugin named in META-INF/services): a framework class that the app's build also compiles from
 * stubs/ is loaded from the app's build, as on the device whose ROM the stand-in is. That is the bedside terminal
 * ROM's android.hardware.SerialManager, whose vendor members (getInstance(Context), the NV data, reboot, shutdown)
 * the framework's own hidden class lacks.
 */
public class StandInClassLoader extends AndroidSandbox.SdkSandboxClassLoader {

    /** The app's class directory, where stubs/ is compiled with the app. */
    private static final File APP_CLASSES = appClasses();

    public StandInClassLoader(InstrumentationConfiguration config, @Named("runtimeSdk") Sdk runtimeSdk,
                              ClassInstrumentor classInstrumentor) {
        super(config, runtimeSdk, classInstrumentor);
    }

    @Override
    public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("android.")) {
            // The per-name lock keeps two threads from defining the same class. findLoadedClass
            // then skips the file once it is defined, since defining a name twice throws
            // LinkageError.
            synchronized (getClassLoadingLock(name)) {
                String path = name.replace('.', '/') + ".class";
                File own = new File(APP_CLASSES, path);
                // getResourceUrl must also find the path, so only classes the sandbox itself
                // provides are replaced.
                if (findLoadedClass(name) == null && own.isFile() && getResourceUrl(path) != null) {
                    try {
                        byte[] bytes = Files.readAllBytes(own.toPath());
                        // The bytes are defined as they are, without passing through the class
                        // instrumentor.
                        return defineClass(name, bytes, 0, bytes.length);
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
            }
        }
        return super.loadClass(name, resolve);
    }

    private static File appClasses() {
        String app = "com/quaridor/Doctor/MainApplication.class";
        try {
            // Finds MainApplication.class through this class's loader and strips the class's
            // relative path, leaving the root directory. This needs the classes as plain files,
            // because a jar URL gives no such path.
            File file = Paths.get(StandInClassLoader.class.getClassLoader().getResource(app).toURI()).toFile();
            return new File(file.getPath().substring(0, file.getPath().length() - app.length()));
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }
}
