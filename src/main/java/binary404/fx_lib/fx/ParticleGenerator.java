/*
 * Mutable, fluently configured set of particle settings: a resource location, age, grid, part
 * range, lists of colour and scale values, rotation, slow-down, gravity, layer and a motion
 * controller. Each setter returns this so calls chain, and copy() rebuilds a generator from the
 * current settings. CODEC reads and writes every field except the motion controller. The nested
 * Color record groups four float lists and supplies its own codec, which the outer codec embeds.
 */
package binary404.fx_lib.fx;

import binary404.fx_lib.fx.effects.function.FXMotionController;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class ParticleGenerator {
	
	public int grid = 1;
	public ResourceLocation location;
	public int age = 0;
	public Color color;
	/**
	 * Defaults to a single-element immutable list holding 1; setScale replaces it with another
	 * immutable list.
	 */
	public List<Float> scale = List.of(1f);
	public float rotstart;
	public float rot;
	public boolean loop = false;
	public int partStart = 0;
	public int partNum = 1;
	public int partInc = 1;
	/**
	 * The float literal is widened to double, so the default stored is 0.9800000190734863 rather
	 * than exactly 0.98.
	 */
	public double slowDown = 0.98f;
	public float grav = 0;
	public int layer = 0;
	/**
	 * Starts as STATIC and is the one field the fourteen-argument constructor never assigns, so
	 * decoded generators keep this default.
	 */
	public FXMotionController motionController = FXMotionController.STATIC;
	
	public ParticleGenerator(ResourceLocation location, int age) {
		this.location = location;
		this.age = age;
	}
	
	public ParticleGenerator setColor(List<Float> r, List<Float> g, List<Float> b, List<Float> alpha) {
		this.color = new Color(r, g, b, alpha);
		return this;
	}

	public ParticleGenerator setColor(Color color) {
		this.color = color;
		return this;
	}
	
	/**
	 * List.of copies the varargs into an immutable list and throws NullPointerException if any
	 * element is null; calling with no arguments leaves an empty list.
	 */
	public ParticleGenerator setScale(Float... scales) {
		this.scale = List.of(scales);
		return this;
	}
	
	public ParticleGenerator setMotionController(FXMotionController motionController) {
		this.motionController = motionController;
		return this;
	}
	
	public ParticleGenerator setAge(int age) {
		this.age = age;
		return this;
	}
	
	public ParticleGenerator setGrid(int grid) {
		this.grid = grid;
		return this;
	}
	
	public ParticleGenerator setRotation(float rotstart, float rot) {
		this.rotstart = rotstart;
		this.rot = rot;
		return this;
	}

	public ParticleGenerator setLoop(boolean loop) {
		this.loop = loop;
		return this;
	}

	public ParticleGenerator setParticle(int start, int num, int inc) {
		this.partStart = start;
		this.partNum = num;
		this.partInc = inc;
		return this;
	}

	public ParticleGenerator setSlowDown(double slowDown) {
		this.slowDown = slowDown;
		return this;
	}

	public ParticleGenerator setGrav(float grav) {
		this.grav = grav;
		return this;
	}
	public ParticleGenerator setLayer(int layer) {
		this.layer = layer;
		return this;
	}

	/**
	 * Scales are copied into a fresh list, but the Color record and the motion controller object
	 * are shared with the original, so both generators refer to the same instances.
	 */
	public ParticleGenerator copy() {
		return new ParticleGenerator(location, age)
				.setGrid(grid)
				.setColor(color)
				.setScale(scale.toArray(Float[]::new))
				.setRotation(rotstart, rot)
				.setLoop(loop)
				.setParticle(partStart, partNum, partInc)
				.setSlowDown(slowDown)
				.setGrav(grav)
				.setLayer(layer)
				.setMotionController(motionController);
	}

	/**
	 * Used by CODEC's apply step, so its parameter order must match the order of the codec fields;
	 * the scale list is stored as given, without copying.
	 */
	public ParticleGenerator(ResourceLocation location, int age, int grid, Color color, List<Float> scale, float rotstart, float rot, boolean loop, int partStart, int partNum, int partInc, double slowDown, float grav, int layer) {
		this.grid = grid;
		this.location = location;
		this.age = age;
		this.color = color;
		this.scale = scale;
		this.rotstart = rotstart;
		this.rot = rot;
		this.loop = loop;
		this.partStart = partStart;
		this.partNum = partNum;
		this.partInc = partInc;
		this.slowDown = slowDown;
		this.grav = grav;
		this.layer = layer;
	}

	/**
	 * Fields are encoded under the names given here and decoded positionally into the
	 * fourteen-argument constructor; adding a setting means adding a field here, a getter and a
	 * constructor parameter in the same position.
	 */
	public static final Codec<ParticleGenerator> CODEC = RecordCodecBuilder.create(c -> c.group(
			ResourceLocation.f_135803_.fieldOf("location").forGetter(ParticleGenerator::getLocation),
			Codec.INT.fieldOf("age").forGetter(ParticleGenerator::getAge),
			Codec.INT.fieldOf("grid").forGetter(ParticleGenerator::getGrid),
			Color.CODEC.fieldOf("color").forGetter(ParticleGenerator::getColor),
			Codec.FLOAT.listOf().fieldOf("scale").forGetter(ParticleGenerator::getScale),
			Codec.FLOAT.fieldOf("rotstart").forGetter(ParticleGenerator::getRotstart),
			Codec.FLOAT.fieldOf("rot").forGetter(ParticleGenerator::getRot),
			Codec.BOOL.fieldOf("loop").forGetter(ParticleGenerator::isLoop),
			Codec.INT.fieldOf("partStart").forGetter(ParticleGenerator::getPartStart),
			Codec.INT.fieldOf("partNum").forGetter(ParticleGenerator::getPartNum),
			Codec.INT.fieldOf("partInc").forGetter(ParticleGenerator::getPartInc),
			Codec.DOUBLE.fieldOf("slowDown").forGetter(ParticleGenerator::getSlowDown),
			Codec.FLOAT.fieldOf("grav").forGetter(ParticleGenerator::getGrav),
			Codec.INT.fieldOf("layer").forGetter(ParticleGenerator::getLayer)
	).apply(c, ParticleGenerator::new));

	/**
	 * Each channel is a list rather than one value; setColor(List...) builds one from four lists,
	 * and the codec stores them as r, g, b and alpha.
	 */
	public record Color(List<Float> r, List<Float> g, List<Float> b, List<Float> alpha) {
		public static final Codec<Color> CODEC = RecordCodecBuilder.create(c -> c.group(
				Codec.FLOAT.listOf().fieldOf("r").forGetter(Color::r),
				Codec.FLOAT.listOf().fieldOf("g").forGetter(Color::g),
				Codec.FLOAT.listOf().fieldOf("b").forGetter(Color::b),
				Codec.FLOAT.listOf().fieldOf("alpha").forGetter(Color::alpha)
		).apply(c, Color::new));
	}

	public int getGrid() {
		return this.grid;
	}

	public ResourceLocation getLocation() {
		return this.location;
	}

	public int getAge() {
		return this.age;
	}

	public Color getColor() {
		return this.color;
	}

	public List<Float> getScale() {
		return this.scale;
	}
	public float getRotstart() {
		return this.rotstart;
	}
	public float getRot() {
		return this.rot;
	}
	public boolean isLoop() {
		return this.loop;
	}
	public int getPartStart() {
		return this.partStart;
	}
	public int getPartNum() {
		return this.partNum;
	}
	public int getPartInc() {
		return this.partInc;
	}
	public double getSlowDown() {
		return this.slowDown;
	}
	public float getGrav() {
		return this.grav;
	}
	public int getLayer() {
		return this.layer;
	}
	public FXMotionController getMotionController() {
		return this.motionController;
	}
}
