// Stand-in for the device's GL ES 2 driver (Robolectric has no GPU), on the test class path only:
// beside Robolectric's own answers, shaders compile, programs link and the driver names its
// version; nothing is drawn.
package com.jalroza.pupindev.device;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.nio.IntBuffer;

@Implements(GLES20.class)
public class ShadowStatusGLES20 extends ShadowGLES20 {
    @Implementation
    protected static void glGetShaderiv(int shader, int name, IntBuffer params) {
        params.put(params.position(), name == GLES20.GL_COMPILE_STATUS ? 1 : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int name, IntBuffer params) {
        params.put(params.position(), name == GLES20.GL_LINK_STATUS ? 1 : 0);
    }

    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
    }
}
