/*
 * A textured quad particle whose alpha, scale and RGB follow keyframe lists over its lifetime and
 * whose sprite is picked from a square grid on its texture. On the first tick calculateFrames
 * turns each key list into one linearly interpolated value per tick. Each render then looks up the
 * entry for the current age, chooses the grid cell and sets the blend mode for its layer. It then
 * hands the quad to the superclass inside its own tesselator batch. Each tick applies gravity,
 * moves by the current motion and lets the motion controller replace that motion, then adds random
 * jitter, wind and ground damping.
 */
package binary404.fx_lib.fx.particles;

import binary404.fx_lib.fx.effects.function.FXMotionController;
import binary404.fx_lib.util.Vector3;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.apache.commons.lang3.ArrayUtils;
import org.lwjgl.opengl.GL11;

public class FXGeneric extends SingleQuadParticle {

    public ResourceLocation location;
    /**
     * Set by the first tick's calculateFrames; keys changed after that no longer reach the frame
     * tables. Until then render reads the defaults: scale and colour 0, alpha 1.
     */
    boolean doneFrames = false;
    public boolean loop = false;
    /**
     * Tick adds 2π times this to the roll. setRotationSpeed stores rot times π/180, so rot 1 gives
     * about 0.0175 here and about 0.110 radians per tick.
     */
    float rotationSpeed = 0;
    double windX, windZ;
    private int particleTextureIndexX;
    private int particleTextureIndexY;
    /**
     * Sprite cells run from startParticle: when looping they cycle every particleInc ticks,
     * otherwise they are spread over the lifetime.
     */
    int startParticle = 0;
    int numParticles = 1;
    int particleInc = 1;
    /**
     * Keys are the values callers set; frames are the per-tick tables built from them, one entry
     * for each tick from 0 to the lifetime.
     */
    float[] scaleKeys = {1}, scaleFrames = {0};
    float[] alphaKeys = {1}, alphaFrames = {1};
    float[] rKeys = {1}, rFrames = {0}, gKeys = {1}, gFrames = {0}, bKeys = {1}, bFrames = {0};
    /**
     * Tick only compares this with 1, as one condition for damping horizontal motion on the
     * ground.
     */
    double slowDown = 0.98f;
    /**
     * Scales of the random amount added to each motion axis every tick; 0 turns that axis off.
     */
    float randomX, randomY, randomZ;
    /**
     * Cells per row and column of the sprite sheet; each UV cell is 1/gridSize wide and tall, and
     * this is used as a divisor, so it must not be 0.
     */
    int gridSize = 1;
    /**
     * Values outside 0 to 3 leave the blend state as render finds it.
     */
    int layer;
    /**
     * Tick also compares against STATIC to decide ground damping.
     */
    private FXMotionController motionController = FXMotionController.STATIC;

    public FXGeneric(ClientLevel world, double x, double y, double z, ResourceLocation location) {
        this(world, x, y, z, 0, 0, 0, location);
    }

    public FXGeneric(ClientLevel world, double x, double y, double z, double mX, double mY, double mZ, ResourceLocation location) {
        super(world, x, y, z, mX, mY, mZ);

        this.location = location;
        m_107250_(0.1f, 0.1f);

        m_107264_(x, y, z);

        // Old position starts at the spawn point, so getOldPosition returns it until the first
        // tick copies the current position.
        this.f_107209_ = x;
        this.f_107210_ = y;
        this.f_107211_ = z;
        this.f_107230_ = 1.0f;
        this.f_107215_ = mX;
        this.f_107216_ = mY;
        this.f_107217_ = mZ;
    }

    @Override
    protected float m_5970_() {
        // With gridSize 4 and index 6 the cell is column 2, row 1, giving U 0.5 to 0.75 and V 0.25
        // to 0.5.
        return (float) particleTextureIndexX / gridSize;
    }

    @Override
    protected float m_5952_() {
        return this.m_5970_() + 1F / gridSize;
    }

    @Override
    protected float m_5950_() {
        return this.m_5951_() + 1F / gridSize;
    }

    @Override
    protected float m_5951_() {
        return (float) particleTextureIndexY / gridSize;
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera renderInfo, float partialTicks) {
        // The batch is begun and the texture bound before the superclass writes the quad; the
        // batch is ended after it.
        BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
        RenderSystem.m_157456_(0, location);
        // Layers 0/2 blend additively, 1/3 translucently; 2/3 also disable the depth test
        switch (layer) {
            case 0:
                RenderSystem.m_69405_(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
                break;
            case 1:
                RenderSystem.m_69405_(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                break;
            case 2:
                RenderSystem.m_69405_(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
                RenderSystem.m_69465_();
                break;
            case 3:
                RenderSystem.m_69405_(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                RenderSystem.m_69465_();
                break;
            default:
                break;
        }

        if (loop) {
            // Cell = start + (age / particleInc) % numParticles, so start 0, 4 cells and inc 2
            // show cell 0 at ages 0-1 and cell 1 at ages 2-3, returning to 0 at age 8. particleInc
            // and numParticles must be non-zero.
            setParticleTextureIndex(startParticle + (f_107224_ / particleInc) % numParticles);
        } else {

            // With 4 cells and lifetime 20, age 10 gives 4 × 0.5 = 2, and age 19 gives 3.8, which
            // min caps at 3.
            float fs = (float) f_107224_ / f_107225_;
            setParticleTextureIndex((int) (startParticle + Math.min(numParticles * fs, numParticles - 1)));
        }

        // Tick can raise age past the lifetime, the last frame index, so each lookup clamps to the
        // final entry; an empty table yields 0.
        this.f_107230_ = alphaFrames.length <= 0 ? 0 : alphaFrames[Math.min(f_107224_, alphaFrames.length - 1)];
        this.f_107663_ = scaleFrames.length <= 0 ? 0 : scaleFrames[Math.min(f_107224_, scaleFrames.length - 1)];
        this.f_107227_ = rFrames.length <= 0 ? 0 : rFrames[Math.min(f_107224_, rFrames.length - 1)];
        this.f_107228_ = gFrames.length <= 0 ? 0 : gFrames[Math.min(f_107224_, gFrames.length - 1)];
        this.f_107229_ = bFrames.length <= 0 ? 0 : bFrames[Math.min(f_107224_, bFrames.length - 1)];
        super.m_5744_(buffer, renderInfo, partialTicks);
        Tesselator.m_85913_().m_85914_();
        RenderSystem.m_69482_();
    }

    @Override
    public ParticleRenderType m_7556_() {
        return NORMAL_RENDER;
    }

    /**
     * Motion is applied by m_6257_ before the controller, jitter and wind change it, so those
     * changes move the particle only on the next tick. Age is compared before its increment, so
     * with lifetime 20, m_107274_ is first called when age goes from 20 to 21, and the rest of the
     * tick still runs.
     */
    public void m_5989_() {
        if (!doneFrames) calculateFrames();
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
        }
        this.f_107204_ = this.f_107231_;
        f_107231_ += (float) Math.PI * rotationSpeed * 2;
        // Gravity 1 lowers vertical motion by 0.04 per tick.
        this.f_107216_ -= 0.04D * this.f_107226_;
        this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
        setMotion(motionController.updateMotion(this, getMotionVec()));

        this.f_107215_ += this.f_107208_.f_46441_.m_188583_() * randomX;
        this.f_107216_ += this.f_107208_.f_46441_.m_188583_() * randomY;
        this.f_107217_ += this.f_107208_.f_46441_.m_188583_() * randomZ;

        this.f_107215_ += windX;
        this.f_107217_ += windZ;
        // On the ground horizontal motion keeps about 70% per tick, but only if slowDown is not 1
        // or a non-STATIC controller is set.
        if (this.f_107218_ && (slowDown != 1 || motionController != FXMotionController.STATIC)) {
            this.f_107215_ *= 0.699999988079071D;
            this.f_107217_ *= 0.699999988079071D;
        }
    }

    // Interpolates the keyframe arrays into one value per tick of the lifetime
    void calculateFrames() {
        doneFrames = true;

        // A null key array is replaced by the single key 1 through the matching setter before its
        // table is built.
        if (alphaKeys == null) m_107271_(1);
        alphaFrames = new float[f_107225_ + 1];

        {
            // Keys are stretched over lifetime + 1 frames with step (keys - 1) / lifetime; keys
            // {1, 0} over lifetime 4 give step 0.25 and frames 1, 0.75, 0.5, 0.25, 0. A single key
            // gives step 0 and a constant table.
            float inc = (alphaKeys.length - 1) / (float) f_107225_;
            float is = 0;
            for (int i = 0; i <= f_107225_; i++, is += inc) {
                int isF = Mth.m_14143_(is);
                // At the last key there is no next one, so diff is 0 and the value holds.
                float diff = isF < alphaKeys.length - 1 ? alphaKeys[isF + 1] - alphaKeys[isF] : 0;
                float pa = is - isF;
                alphaFrames[i] = alphaKeys[isF] + diff * pa;
            }
        }

        if (scaleKeys == null) setScale(1);
        scaleFrames = new float[f_107225_ + 1];

        {
            // Same interpolation as alpha, here for scale; the red, green and blue blocks below
            // repeat it.
            float inc = (scaleKeys.length - 1) / (float) f_107225_;
            float is = 0;
            for (int i = 0; i <= f_107225_; i++, is += inc) {
                int isF = Mth.m_14143_(is);
                float diff = isF < scaleKeys.length - 1 ? scaleKeys[isF + 1] - scaleKeys[isF] : 0;
                float pa = is - isF;
                scaleFrames[i] = scaleKeys[isF] + diff * pa;
            }
        }

        if (rKeys == null) setRed(1);
        rFrames = new float[f_107225_ + 1];

        {
            float inc = (rKeys.length - 1) / (float) f_107225_;
            float is = 0;
            for (int i = 0; i <= f_107225_; i++, is += inc) {
                int isF = Mth.m_14143_(is);
                float diff = isF < rKeys.length - 1 ? rKeys[isF + 1] - rKeys[isF] : 0;
                float pa = is - isF;
                rFrames[i] = rKeys[isF] + diff * pa;
            }
        }

        if (gKeys == null) setGreen(1);
        gFrames = new float[f_107225_ + 1];

        {
            float inc = (gKeys.length - 1) / (float) f_107225_;
            float is = 0;
            for (int i = 0; i <= f_107225_; i++, is += inc) {
                int isF = Mth.m_14143_(is);
                float diff = isF < gKeys.length - 1 ? gKeys[isF + 1] - gKeys[isF] : 0;
                float pa = is - isF;
                gFrames[i] = gKeys[isF] + diff * pa;
            }
        }

        if (bKeys == null) setBlue(1);
        bFrames = new float[f_107225_ + 1];

        {
            float inc = (bKeys.length - 1) / (float) f_107225_;
            float is = 0;
            for (int i = 0; i <= f_107225_; i++, is += inc) {
                int isF = Mth.m_14143_(is);
                float diff = isF < bKeys.length - 1 ? bKeys[isF + 1] - bKeys[isF] : 0;
                float pa = is - isF;
                bFrames[i] = bKeys[isF] + diff * pa;
            }
        }


    }

    public void setSlowDown(double slowDown) {
        this.slowDown = slowDown;
    }

    public void setGravity(float g) {
        this.f_107226_ = g;
    }

    public void setGridSize(int gridSize) {
        this.gridSize = gridSize;
    }

    /**
     * Sets the range render animates over and shows the first cell at once; numParticles and
     * particleInc later serve as divisors.
     */
    public void setParticles(int startParticle, int numParticles, int particleInc) {
        this.numParticles = numParticles;
        this.particleInc = particleInc;
        this.startParticle = startParticle;
        setParticleTextureIndex(startParticle);
    }

    public void setParticle(int startParticle) {
        this.numParticles = 1;
        this.particleInc = 1;
        this.startParticle = startParticle;
        setParticleTextureIndex(startParticle);
    }

    public void setMotionController(FXMotionController controller) {
        this.motionController = controller;
    }

    /**
     * The first value takes effect immediately and the whole array is kept as keys; an empty array
     * fails on scale[0].
     */
    public void setScale(float... scale) {
        this.f_107663_ = scale[0];
        this.scaleKeys = scale;
    }

    public void setScale(List<Float> scale) {
        // Null list elements become 0.0f in the converted array; the alpha and colour list forms
        // below do the same.
        setScale(ArrayUtils.toPrimitive(scale.toArray(new Float[0]), 0.0f));
    }

    public void setAlphaFA(float... a1) {
        super.m_107271_(a1[0]);
        this.alphaKeys = a1;
    }

    public void setAlphaFA(List<Float> alpha) {
        setAlphaFA(ArrayUtils.toPrimitive(alpha.toArray(new Float[0]), 0.0f));
    }

    public void setRed(float... r1) {
        this.f_107227_ = r1[0];
        this.rKeys = r1;
    }

    public void setGreen(float... g1) {
        this.f_107228_ = g1[0];
        this.gKeys = g1;
    }

    public void setBlue(float... b1) {
        this.f_107229_ = b1[0];
        this.bKeys = b1;
    }

    /**
     * Each colour becomes a one-key array, so it stays constant rather than following keyframes.
     */
    public void m_107253_(float red, float green, float blue) {
        setRed(red);
        setGreen(green);
        setBlue(blue);
    }

    public void setColor(float[] red, float[] green, float[] blue) {
        setRed(red);
        setGreen(green);
        setBlue(blue);
    }

    public void setColor(List<Float> red, List<Float> green, List<Float> blue) {
        setColor(ArrayUtils.toPrimitive(red.toArray(new Float[0]), 0.0f), ArrayUtils.toPrimitive(green.toArray(new Float[0]), 0.0f), ArrayUtils.toPrimitive(blue.toArray(new Float[0]), 0.0f));
    }

    @Override
    protected void m_107271_(float alpha) {
        // A single alpha goes through setAlphaFA, becoming a one-key table that holds for the
        // whole lifetime.
        setAlphaFA(new float[]{alpha});
    }

    public void setRotationSpeed(float rot) {
        this.rotationSpeed = (float) (rot * 0.017453292519943);
    }

    /**
     * start is in turns, so 0.25 sets the roll to π/2; rot is converted as in the one-argument
     * form.
     */
    public void setRotationSpeed(float start, float rot) {
        this.f_107231_ = (float) (start * Math.PI * 2);
        this.rotationSpeed = (float) (rot * 0.017453292519943);
    }

    /**
     * Builds a new Vector3 each call, so changing it does not move the particle; setPosition does.
     */
    public Vector3 getPosition() {
        return new Vector3(f_107212_, f_107213_, f_107214_);
    }

    public Vector3 getOldPosition() {
        return new Vector3(f_107209_, f_107210_, f_107211_);
    }

    public void setPosition(Vector3 vec) {
        this.f_107212_ = vec.getX();
        this.f_107213_ = vec.getY();
        this.f_107214_ = vec.getZ();
    }

    public double getSlowDown() {
        return slowDown;
    }

    public void setMotion(Vector3 motion) {
        this.f_107215_ = motion.getX();
        this.f_107216_ = motion.getY();
        this.f_107217_ = motion.getZ();
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public Vector3 getMotionVec() {
        return new Vector3(f_107215_, f_107216_, f_107217_);
    }

    public int getAge() {
        return this.f_107224_;
    }

    /**
     * Negative indexes show cell 0; cells fill rows left to right, so with gridSize 8, index 10 is
     * column 2, row 1.
     */
    public void setParticleTextureIndex(int index) {
        if (index < 0) {
            index = 0;
        }
        this.particleTextureIndexX = index % gridSize;
        this.particleTextureIndexY = index / gridSize;
    }

    /**
     * Shared by every FXGeneric. The end hook calls m_69458_ with true after begin's false, and
     * resets blending to SRC_ALPHA, ONE_MINUS_SRC_ALPHA, so additive blending set by a layer 0 or
     * 2 particle does not carry past the batch.
     */
    private static final ParticleRenderType NORMAL_RENDER = new ParticleRenderType() {

        @Override
        public void m_6505_(BufferBuilder bufferBuilder, TextureManager textureManager) {
            RenderSystem.m_69478_();
            RenderSystem.m_69458_(false);
        }

        @Override
        public void m_6294_(Tesselator tessellator) {
            RenderSystem.m_69458_(true);
            RenderSystem.m_69405_(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            RenderSystem.m_69461_();
        }

        @Override
        public String toString() {
            return "fx_lib:generic";
        }
    };
}
