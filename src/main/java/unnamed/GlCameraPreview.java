/*
 * Shows a camera preview through an OpenGL ES 2 GLSurfaceView. The renderer creates a texture and
 * wraps it in a SurfaceTexture that receives camera frames, and it draws only when a new frame
 * arrives. Before each draw, the texture transform is adjusted for rotation and center crop, and
 * the drawer applies the current frame pipeline as its filter. Registered listeners receive the
 * texture id, the pipeline and every drawn frame, always on the GL thread. Surface size and crop
 * scale flow between the renderer and base-class state, and a destroyed surface releases its GL
 * objects on the GL thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.otaliastudios.cameraview.R;
import com.otaliastudios.cameraview.internal.GlTextureDrawer;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GlCameraPreview extends CameraPreview<GLSurfaceView, SurfaceTexture>
        implements PreviewSurfaceHost, LoadListener {
    /**
     * Listeners are iterated on the GL thread while onLoaded may remove them from another thread.
     * The copy-on-write set lets that happen without a concurrent-modification failure and ignores
     * duplicate adds.
     */
    private final Set<PreviewListener> frameListeners = new CopyOnWriteArraySet<>();

    public GlCameraPreview(@NonNull Context context, @NonNull ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onResume2() {
        super.onResume2();
        // GLSurfaceView needs its own onResume and onPause calls to restart or stop its render
        // thread.
        getGlView().onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        frameListeners.clear();
    }

    @Override
    public void onLoaded(@NonNull PreviewListener listener) {
        // Removing a listener that was never added does nothing.
        frameListeners.remove(listener);
    }

    @Override
    @NonNull
    public Class<SurfaceTexture> getOutputClass() {
        return SurfaceTexture.class;
    }

    @Override
    public void onPause2() {
        super.onPause2();
        getGlView().onPause();
    }

    @Override
    @NonNull
    public SurfaceTexture getOutput() {
        // Null before the first surface is created and again after release2.
        return surfaceTexture;
    }

    @Override
    public void onError(@NonNull final PreviewListener listener2) {
        // Registration runs on the GL thread so the drawer can be read there. If the drawer does
        // not exist yet, only the pipeline is delivered here, and the texture id follows from
        // onSurfaceCreated.
        getGlView().queueEvent(new Runnable() {
            @Override
            public void run() {
                frameListeners.add(listener2);
                if (glFilterPipeline != null) {
                    final int textureId = glFilterPipeline.getTexture().getId();
                    listener2.onTextureId(textureId);
                }
                listener2.onFramePipeline(framePipeline);
            }
        });
    }

    @Override
    @NonNull
    protected GLSurfaceView createView(@NonNull Context context, @NonNull ViewGroup parent) {
        final ViewGroup wrapper = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.cameraview_gl_view, parent, false);
        final GLSurfaceView glView = wrapper.findViewById(R.id.gl_surface_view);
        final GlRenderer renderer = createRenderer();
        glView.setEGLContextClientVersion(2);
        glView.setRenderer(renderer);
        // In this mode a frame is drawn only when requestRender is called, which happens on each
        // camera frame and each crop change.
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        glView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The base class is told first. Then the release is queued to the GL thread, and
                // the cleared flag makes the next onSurfaceChanged treat the surface as new.
                onSurfaceDestroyed();
                // Release the GL resources on the GL thread.
                glView.queueEvent(new Runnable() {
                    public void run() {
                        renderer.release2();
                    }
                });
                surfaceReady = false;
            }
        });

        // Index 0 places the wrapper beneath the parent's other children. getView returns this
        // wrapper, not the GL view itself.
        parent.addView(wrapper, 0);
        containerView = wrapper;
        return glView;
    }

    @NonNull
    protected GlRenderer createRenderer() {
        return new GlRenderer();
    }

    public class GlRenderer implements GLSurfaceView.Renderer{

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // A pipeline set earlier survives surface recreation. A default one is made only when
            // none exists.
            if (framePipeline == null) framePipeline = new GlFrameProcessor();
            glFilterPipeline = new GlTextureDrawer();
            glFilterPipeline.setFilter(framePipeline);
            final int textureId = glFilterPipeline.getTexture().getId();
            // Camera frames written to this SurfaceTexture land in the drawer's texture.
            surfaceTexture = new SurfaceTexture(textureId);
            // Queued from inside the GL thread, so listeners learn the new texture id after this
            // callback finishes.
            getGlView().queueEvent(new Runnable() {
                @Override
                public void run() {
                    for (PreviewListener frameListenerTmp : frameListeners) {
                        frameListenerTmp.onTextureId(textureId);
                    }
                }
            });

            surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    // With render-when-dirty mode, each camera frame triggers exactly one
                    // requested render.
                    getGlView().requestRender();
                }
            });
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            gl.glViewport(0, 0, width, height);
            framePipeline.setSize(width, height);
            // The first size after a new surface reports the surface as available. Later calls
            // update the base size only when width or height actually changed.
            if (! surfaceReady) {
                GlCameraPreview.this.onSurfaceAvailable(width, height);
                surfaceReady = true;
            } else if (width != GlCameraPreview.this.surfaceWidth || height != GlCameraPreview.this.surfaceHeight) {
                GlCameraPreview.this.setSurfaceSize(width, height);
            }
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            if (surfaceTexture == null) return;
            // Nothing is drawn until the preview size is known, which also keeps the crop scale
            // from being applied to unknown sizes.
            if (GlCameraPreview.this.previewWidth <= 0 || GlCameraPreview.this.previewHeight <= 0) return;
            float[] matrix = glFilterPipeline.getTextureTransform();
            surfaceTexture.updateTexImage();
            // The transform is written into the array the drawer returned, and the rotation and
            // crop edits below change that same array before draw.
            surfaceTexture.getTransformMatrix(matrix);
            if (rotation != 0) {
                // Rotates around the texture center: move the origin to (0.5, 0.5), turn by
                // rotation degrees about the z axis, then move back.
                Matrix.translateM(matrix, 0, 0.5F, 0.5F, 0.0F);
                Matrix.rotateM(matrix, 0, rotation, 0, 0, 1);
                Matrix.translateM(matrix, 0, -0.5F, -0.5F, 0.0F);
            }
            if (isCropping()) {
                // Scales about the center. With scaleX 0.75, the shift is 0.125, so x samples the
                // texture from 0.125 to 0.875.
                Matrix.translateM(matrix, 0, (1 - scaleX) / 2F, (1 - scaleY) / 2F, 0.0F);
                Matrix.scaleM(matrix, 0, scaleX, scaleY, 1);
            }
            // SurfaceTexture timestamps are in nanoseconds, and dividing by 1000 turns them into
            // microseconds.
            glFilterPipeline.draw(surfaceTexture.getTimestamp() / 1000L);

            // Dispatch to listeners.
            for (PreviewListener frameListenerTmp : frameListeners) {
                frameListenerTmp.onFrame(surfaceTexture, rotation, scaleX, scaleY);
            }
        }

        public void release2() {
            // Each object is nulled after release, so a second call is harmless and onDrawFrame
            // returns early until a new surface rebuilds them.
            if (surfaceTexture != null) {
                surfaceTexture.setOnFrameAvailableListener(null);
                surfaceTexture.release();
                surfaceTexture = null;
            }
            if (glFilterPipeline != null) {
                glFilterPipeline.release();
                glFilterPipeline = null;
            }
        }
    }


    private FramePipeline framePipeline;
    private GlTextureDrawer glFilterPipeline;
    private SurfaceTexture surfaceTexture;
    private boolean surfaceReady;
    private View containerView;

    @Override
    protected void updateCropScale(@Nullable final CameraPreview.SizeCallback callback) {
        // Runs only when both the preview size and the surface size are known. Otherwise the
        // scales keep their old values.
        if (previewWidth > 0 && previewHeight > 0 && surfaceWidth > 0 && surfaceHeight > 0) {
            AspectRatio viewRatio = AspectRatio.get(surfaceWidth, surfaceHeight);
            AspectRatio previewRatio = AspectRatio.get(previewWidth, previewHeight);
            float scaleX, scaleY;
            // For a view ratio of 1.0 and a preview ratio of 0.75, scaleX is 1 and scaleY is
            // 1.333. They are stored as 1 and 0.75, and cropping is true.
            if (viewRatio.getRatio() >= previewRatio.getRatio()) {
                scaleX = 1F;
                scaleY = viewRatio.getRatio() / previewRatio.getRatio();
            } else {
                scaleX = previewRatio.getRatio() / viewRatio.getRatio();
                scaleY = 1F;
            }
            // Mismatches up to 2 percent count as no crop, though the inverted scales below are
            // still stored.
            cropping = scaleX > 1.02F || scaleY > 1.02F;
            this.scaleX = 1 / scaleX;
            this.scaleY = 1 / scaleY;
            getGlView().requestRender();
        }
        if (callback != null) {
            // The callback runs even when sizes were unknown and nothing changed.
            callback.onCropUpdated();
        }
    }

    @VisibleForTesting
    float scaleX = 1F, scaleY = 1F;

    @Override
    public void setFramePipeline(@NonNull final FramePipeline pipeline) {
        // The field and its size change at once on the caller's thread. The drawer's filter swap
        // and the listener notices are queued to the GL thread.
        framePipeline = pipeline;
        if (hasSurfaceSize()) {
            framePipeline.setSize(surfaceWidth, surfaceHeight);
        }
        getGlView().queueEvent(new Runnable() {
            @Override
            public void run() {
                if (glFilterPipeline != null) {
                    glFilterPipeline.setFilter(pipeline);
                }
                for (PreviewListener listener2 : frameListeners) {
                    listener2.onFramePipeline(pipeline);
                }
            }
        });
    }


    @Override
    @NonNull
    public View getView() {
        return containerView;
    }

    @Override
    @NonNull
    public FramePipeline getFramePipeline() {
        return framePipeline;
    }

    @Override
    public boolean isCropSupported() {
        return true;
    }
}
