/*
 * Draws falling, spinning confetti sprites with OpenGL ES 1.x on a surface placed above other
 * content. Callers fill particles, a list of templates, before the surface appears; the first
 * onSurfaceChanged sets a perspective projection, works out how large one pixel is in world units,
 * and copies the templates into activeParticles to start round one. Each onDrawFrame may copy the
 * templates again for the next round once its delay has passed, moves every live particle by the
 * real time since the last frame, places newly copied ones just above the top edge, and draws each
 * as a textured quad. When no live particles remain and every round has been emitted, the view
 * stops and posts FinishNotifier to report completion.
 */
package com.uc.browser.confetti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;

import com.uc.util.BitmapUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class ConfettiView extends GLSurfaceView implements GLSurfaceView.Renderer {
    /**
     * Texture corners in the same order as the quad corners built in onDrawFrame (top-left,
     * bottom-left, bottom-right, top-right), so the bitmap's first row lands at the top and the
     * sprite is upright.
     */
    private static final float[] TEXTURE_COORDS = new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f};
    /**
     * Shared by all views; each texture load pre-increments it, so the first id handed out is 2.
     */
    private static int textureCounter = 1;
    FinishListener listener;
    private Projection projection;
    private long startTime;
    private long lastFrameTime;
    private final float[] vertices = new float[8];
    /**
     * -1 until an upload succeeds; the first drawn particle's bitmap is uploaded once and that
     * texture is then bound for every particle.
     */
    int textureId = -1;
    /**
     * Guards both particle lists, which are changed from the caller's thread and read and changed
     * on the GL render thread.
     */
    Object lock = new Object();
    /**
     * Live copies being animated; each gets its position and speeds on its first frame and is
     * dropped once its top edge passes the bottom of the surface.
     */
    ArrayList activeParticles = new ArrayList();
    /**
     * Templates from addParticles; they never move, and each round copies them into
     * activeParticles.
     */
    ArrayList particles = new ArrayList();
    float duration = 2.0f;
    private int particleSize = 50;
    /**
     * Total rounds including the first; emittedRounds counts how many have been copied so far.
     */
    int repeatTimes = 1;
    private int emittedRounds = this.repeatTimes;
    /**
     * Milliseconds between round start times, all measured from startTime rather than from the
     * previous round.
     */
    int repeatDelay = 0;
    /**
     * Set by the first onSurfaceChanged that finds templates, cleared when the last particle is
     * gone or by OverlayWindow.release.
     */
    boolean running = false;
    /**
     * Target the scaling canvas is switched to after drawing, so it no longer refers to the scaled
     * bitmap that is recycled afterwards.
     */
    private Bitmap placeholderBitmap = BitmapUtil.createBitmap(1, 1, Bitmap.Config.RGB_565);
    FloatBuffer texCoordBuffer;
    FloatBuffer vertexBuffer;
    private Viewport viewport;

    public ConfettiView(Context context) {
        super(context);
        setZOrderOnTop(true);
        getHolder().setFormat(-3);
        // Eight bits each of red, green, blue and alpha, a 16-bit depth buffer and no stencil; the
        // alpha channel lets the transparent clear colour leave content underneath visible.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(this);
        // GL client arrays need direct, native-order buffers; 32 bytes hold eight floats, one x,y
        // pair per quad corner.
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(32);
        allocateDirect.order(ByteOrder.nativeOrder());
        this.texCoordBuffer = allocateDirect.asFloatBuffer();
        this.texCoordBuffer.put(TEXTURE_COORDS);
        this.texCoordBuffer.position(0);
        allocateDirect = ByteBuffer.allocateDirect(32);
        allocateDirect.order(ByteOrder.nativeOrder());
        // Left empty here; onDrawFrame rewrites it for every particle it draws.
        this.vertexBuffer = allocateDirect.asFloatBuffer();
        this.viewport = new Viewport();
    }

    /**
     * Updates existing templates too, but not copies already on screen; the drawn width is later
     * randomised to between size and 1.5 times size.
     */
    public final void setParticleSize(int size) {
        if (size <= 0) {
            throw new IllegalArgumentException("size must size> 0");
        }
        this.particleSize = size;
        synchronized (this.lock) {
            for (int index = this.particles.size() - 1; index >= 0; index--) {
                ((Particle) this.particles.get(index)).size = size;
            }
        }
    }

    /**
     * Each call appends quantity templates sharing one bitmap and taking the current size and
     * duration; e.g. calls with 10 and then 5 give 15 particles per round.
     */
    public final void addParticles(int quantity, int variant, Bitmap bitmap) {
        if (bitmap == null || quantity <= 0) {
            throw new IllegalArgumentException("bitmap must not null and quantity > 0");
        }
        synchronized (this.lock) {
            for (int index = 0; index < quantity; index++) {
                Particle particle = new Particle(this.particleSize, variant, bitmap);
                particle.duration = this.duration;
                this.particles.add(particle);
            }
        }
    }

    @Override
    public final void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        // Fixed GL state, applied again whenever the surface's context is recreated: dithering on,
        // lighting off, texture replace mode, depth testing, a blend function, and a fully
        // transparent clear colour with depth cleared to 1.
        gl10.glEnable(GL10.GL_DITHER);
        gl10.glDisable(GL10.GL_LIGHTING);
        gl10.glEnable(3553);
        gl10.glTexEnvf(8960, 8704, (float) GL10.GL_REPLACE);
        gl10.glEnableClientState(32884);
        gl10.glEnableClientState(32888);
        gl10.glEnable(GL10.GL_DEPTH_TEST);
        gl10.glDepthFunc(515);
        gl10.glBlendFunc(1, 771);
        gl10.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        gl10.glClearDepthf(1.0f);
    }

    @Override
    public final void onSurfaceChanged(GL10 gl10, int width, int height) {
        // Uses a 45-degree vertical field of view with the surface's aspect ratio and clip planes
        // at 0.1 and 100.
        this.projection = new Projection();
        gl10.glViewport(0, 0, width, height);
        gl10.glMatrixMode(5889);
        gl10.glLoadIdentity();
        this.projection.fovy = 45.0f;
        this.projection.aspect = ((float) width) / height;
        this.projection.zNear = 0.1f;
        this.projection.zFar = 100.0f;
        GLU.gluPerspective(gl10, this.projection.fovy, this.projection.aspect, this.projection.zNear, this.projection.zFar);
        gl10.glMatrixMode(5888);
        Viewport viewport = this.viewport;
        float fovy = this.projection.fovy;
        // Every quad is drawn on a plane 0.3 units in front of the camera; halfHeight is the
        // half-extent visible there, tan(fovy/2)·0.3, e.g. tan(22.5°)·0.3 ≈ 0.124.
        viewport.depth = -0.3f;
        viewport.halfHeight = (float) Math.tan(fovy / 2.0f / 180.0f * 3.141592653589793d) * Math.abs(-0.3f);
        // halfWidth follows the aspect ratio and pixelSize is world units per screen pixel, e.g. a
        // 1000-pixel-high surface gives 0.124 / 500 ≈ 0.000249.
        viewport.halfWidth = viewport.halfHeight * width / height;
        viewport.pixelSize = viewport.halfHeight / (height / 2);
        // Only the first size change that finds templates starts the animation; later ones rescale
        // the viewport but leave live particles and the round count alone.
        if (!this.running) {
            synchronized (this.lock) {
                // With no templates nothing starts, running stays false and frames draw only the
                // clear.
                if (this.particles.size() <= 0) {
                    return;
                }
            }
            synchronized (this.lock) {
                this.activeParticles.clear();
                int size = this.particles.size();
                for (int index = 0; index < size; index++) {
                    Particle particle = (Particle) this.particles.get(index);
                    Particle particle2 = new Particle(particle.size, particle.variant, particle.bitmap);
                    particle2.duration = particle.duration;
                    this.activeParticles.add(particle2);
                }
            }
            // Round one is the copy just made; startTime anchors the repeat delays and
            // lastFrameTime gives the first frame its time step.
            this.emittedRounds = 1;
            this.startTime = this.lastFrameTime = System.currentTimeMillis();
            this.running = true;
        }
    }

    @Override
    public final void onDrawFrame(GL10 gl10) {
        gl10.glMatrixMode(5888);
        // Runs whether or not the animation is running, so a stopped view shows just the cleared
        // surface.
        gl10.glClear(16640);
        gl10.glLoadIdentity();
        gl10.glEnable(3042);
        if (this.running) {
            long elapsed = System.currentTimeMillis() - this.startTime;
            // Emit another round of particles once its delay has passed
            if (this.repeatTimes - this.emittedRounds > 0 && elapsed >= this.emittedRounds * this.repeatDelay) {
                // Round n+1 is due at n·repeatDelay ms; e.g. 3 rounds with a 500 ms delay start at
                // 0, 500 and 1000 ms, and at most one round is added per frame.
                this.emittedRounds++;
                synchronized (this.lock) {
                    int size = this.particles.size();
                    for (int index = 0; index < size; index++) {
                        Particle particle = (Particle) this.particles.get(index);
                        Particle particle2 = new Particle(particle.size, particle.variant, particle.bitmap);
                        particle2.duration = particle.duration;
                        this.activeParticles.add(particle2);
                    }
                }
            }
            long currentTimeMillis = System.currentTimeMillis();
            // Movement scales with real time between frames, so speeds stay in pixels per second
            // whatever the frame rate.
            float deltaSeconds = (currentTimeMillis - this.lastFrameTime) / 1000.0f;
            this.lastFrameTime = currentTimeMillis;
            synchronized (this.lock) {
                // Walks backwards so removing an entry does not skip the one after it.
                for (int index = this.activeParticles.size() - 1; index >= 0; index--) {
                    Particle particle3 = (Particle) this.activeParticles.get(index);
                    // y grows downward in pixels and marks the sprite's top edge.
                    particle3.y = (particle3.speedY * deltaSeconds) + particle3.y;
                    if (particle3.y > ((float) getHeight())) {
                        this.activeParticles.remove(index);
                    }
                    particle3.rotation += particle3.rotationSpeed * deltaSeconds;
                    // Fresh copies get their geometry on their first frame, since that needs the
                    // view's current width and height.
                    if (!particle3.initialized) {
                        int width = getWidth();
                        int height = getHeight();
                        if (!particle3.initialized) {
                            // Width is size plus up to half again and height keeps the bitmap's
                            // aspect ratio; e.g. size 50 with a 40x20 bitmap gives width 50 to 74
                            // and height half of that.
                            particle3.width = (int) (particle3.size + (float) Math.random() * particle3.size * 0.5);
                            particle3.height = (int) (1.0f * particle3.bitmap.getHeight() / particle3.bitmap.getWidth() * particle3.width);
                            float random = (float) Math.random();
                            // x keeps the whole sprite inside the surface horizontally; y starts
                            // between one and two sprite heights above the top, so pieces enter
                            // staggered.
                            particle3.x = (width - particle3.width) * random;
                            particle3.y = 0.0f - (particle3.height + (float) Math.random() * particle3.height);
                            // Base speed crosses the surface height in duration seconds and a
                            // random extra of up to the same amount is added; e.g. height 1000 and
                            // 2 s give 500 to 1000 px/s.
                            float baseSpeed = height / particle3.duration;
                            particle3.speedY = baseSpeed + (float) Math.random() * baseSpeed;
                            // Start angle and spin rate are each drawn from -90 to 90 (degrees,
                            // and degrees per second); any spin slower than 20 deg/s is pushed out
                            // to ±20 keeping its sign, with 0 becoming +20.
                            particle3.rotation = (float) Math.random() * 180.0f - 90.0f;
                            particle3.rotationSpeed = (float) Math.random() * 180.0f - 90.0f;
                            if (Math.abs(particle3.rotationSpeed) < 20.0f) {
                                if (particle3.rotationSpeed < 0.0f) {
                                    particle3.rotationSpeed = -20.0f;
                                } else {
                                    particle3.rotationSpeed = 20.0f;
                                }
                            }
                            particle3.initialized = true;
                        }
                    }
                    // Loaded on the GL thread from the first drawn particle's bitmap; while the
                    // load fails, it is tried again for each particle.
                    if (this.textureId < 0) {
                        this.textureId = loadTexture(gl10, particle3.bitmap);
                    }
                    if (this.textureId >= 0) {
                        gl10.glPushMatrix();
                        gl10.glLoadIdentity();
                        // Converts the pixel centre to world coordinates at the fixed depth,
                        // flipping y so pixel row 0 maps to +halfHeight; e.g. the surface's centre
                        // pixel maps to the origin.
                        float centerX = particle3.x + particle3.width / 2;
                        float centerY = particle3.y + particle3.height / 2;
                        Viewport viewport = this.viewport;
                        gl10.glTranslatef(centerX * viewport.pixelSize - viewport.halfWidth, viewport.halfHeight - centerY * viewport.pixelSize, viewport.depth);
                        gl10.glRotatef(particle3.rotation, 0.0f, 0.0f, 1.0f);
                        // The quad is built around the origin so glRotatef turns it about its own
                        // centre; its half sizes are pixel sizes times pixelSize.
                        float halfWidth = viewport.pixelSize * particle3.width * 0.5f;
                        float halfHeight = particle3.height * viewport.pixelSize * 0.5f;
                        float[] vertices = this.vertices;
                        vertices[0] = -halfWidth;
                        vertices[1] = halfHeight;
                        vertices[2] = -halfWidth;
                        vertices[3] = -halfHeight;
                        vertices[4] = halfWidth;
                        vertices[5] = -halfHeight;
                        vertices[6] = halfWidth;
                        vertices[7] = halfHeight;
                        this.vertexBuffer.clear();
                        this.vertexBuffer.put(vertices);
                        this.vertexBuffer.position(0);
                        gl10.glBindTexture(3553, this.textureId);
                        gl10.glVertexPointer(2, GL10.GL_FLOAT, 0, this.vertexBuffer);
                        gl10.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.texCoordBuffer);
                        gl10.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
                        gl10.glPopMatrix();
                    }
                    // Checked after each particle: once the list is empty and every round has been
                    // emitted, the view stops, posts the finish callback to the UI thread and
                    // leaves the loop.
                    if (this.activeParticles.size() <= 0 && this.repeatTimes - this.emittedRounds <= 0) {
                        this.running = false;
                        post(new FinishNotifier(this));
                        break;
                    }
                }
            }
        }
        gl10.glDisable(3042);
    }

    /**
     * Pre-increments the shared counter, so ids run 2, 3, 4 and so on across all views.
     */
    private static int nextTextureId() {
        return ++textureCounter;
    }

    /**
     * Binds the next id, sets fixed filter and wrap parameters and uploads the bitmap; a null
     * bitmap or a thrown upload gives -1.
     */
    private int loadTexture(GL10 gl10, Bitmap bitmap) {
        int texture = -1;
        if (bitmap != null) {
            texture = nextTextureId();
            gl10.glBindTexture(3553, texture);
            gl10.glTexParameterf(3553, 10241, 9729.0f);
            gl10.glTexParameterf(3553, 10240, 9729.0f);
            gl10.glTexParameterf(3553, 10242, 33071.0f);
            gl10.glTexParameterf(3553, 10243, 33071.0f);
            try {
                GLUtils.texImage2D(3553, 0, bitmap, 0);
            } catch (Exception e) {
                texture = -1;
            }
            // After a GL error, the bitmap is retried at power-of-two sizes only if the queried GL
            // string mentions neither npot marker and a side is not a power of two; otherwise the
            // id from the first attempt is returned.
            if (gl10.glGetError() != 0) {
                String extensions = gl10.glGetString(7939);
                boolean npotSupported = extensions.indexOf("npot") >= 0 || extensions.indexOf("non_power_of_two") >= 0;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                if (!npotSupported && (!isPowerOfTwo(width) || !isPowerOfTwo(height))) {
                    texture = loadScaledTexture(gl10, bitmap);
                }
            }
        }
        return texture;
    }

    // Uploads the bitmap resized to power-of-two dimensions for GPUs without NPOT support.
    private int loadScaledTexture(GL10 gl10, Bitmap bitmap) {
        int texture = -1;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Each side goes to its nearest power of two, e.g. 100x300 becomes 128x256.
            int scaledWidth = nearestPowerOfTwo(width);
            int scaledHeight = nearestPowerOfTwo(height);
            Bitmap.Config config = bitmap.getConfig();
            // Keeps the source's config, or ARGB_8888 when it has none; if this yields null, a
            // scaled copy is tried instead, and a failure there leaves the result at -1.
            Bitmap scaled = BitmapUtil.createBitmap(scaledWidth, scaledHeight, config == null ? Bitmap.Config.ARGB_8888 : config);
            if (scaled == null) {
                try {
                    scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                } catch (Exception e) {
                }
            } else {
                Rect rect = new Rect(0, 0, width, height);
                Rect rect2 = new Rect(0, 0, scaledWidth, scaledHeight);
                Canvas canvas = new Canvas(scaled);
                // Stretches the whole source over the whole target.
                canvas.drawBitmap(bitmap, rect, rect2, null);
                canvas.setBitmap(this.placeholderBitmap);
            }
            if (scaled != null) {
                texture = nextTextureId();
                gl10.glBindTexture(3553, texture);
                gl10.glTexParameterf(3553, 10241, 9729.0f);
                gl10.glTexParameterf(3553, 10240, 9729.0f);
                gl10.glTexParameterf(3553, 10242, 33071.0f);
                gl10.glTexParameterf(3553, 10243, 33071.0f);
                try {
                    GLUtils.texImage2D(3553, 0, scaled, 0);
                } catch (Exception e) {
                    texture = -1;
                }
                // The temporary copy is recycled after the upload attempt whether it succeeded or
                // not; the caller's bitmap is left as it is.
                if (!scaled.isRecycled()) {
                    scaled.recycle();
                }
            }
        }
        return texture;
    }

    /**
     * -value & value keeps only the lowest set bit, which equals value only when a single bit is
     * set; e.g. 64 passes, 96 gives 32 and fails, and 0 also passes.
     */
    private static boolean isPowerOfTwo(int value) {
        return (-value & value) == value;
    }

    // Returns whichever neighbouring power of two is closer to the value.
    private static int nearestPowerOfTwo(int value) {
        int upper;
        // Doubles up to the first power of two not below value, then ties go up; e.g. 96 is 32
        // from both 64 and 128 and gives 128, and 1 gives 1.
        for (upper = 1; upper < value; upper <<= 1) {
        }
        int lower = upper >> 1;
        return Math.abs(upper - value) <= Math.abs(value - lower) ? upper : lower;
    }
}
