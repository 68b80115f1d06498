// Stand-in for the device's EGL context (its natives don't exist under Robolectric), on the test
// class path only: its GL10 names a GL ES 2.0 device and does nothing else.
package com.google.android.gles_jni;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class EGLContextImpl extends EGLContext {
    private static final GL GL_10 = (GL) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("glGetString")) {
                    return (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "";
                }
                return method.getReturnType() == int.class ? 0 : null;
            });

    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return GL_10;
    }
}
