// Stand-in for GeckoLib's GeoBone.
package software.bernie.geckolib3.geo.render.built;

public class GeoBone {
    public final String name;
    public boolean hidden;
    public float rotationX, rotationY, rotationZ;
    public GeoBone(String name) { this.name = name; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }
    public void setRotationX(float value) { this.rotationX = value; }
    public void setRotationY(float value) { this.rotationY = value; }
    public void setRotationZ(float value) { this.rotationZ = value; }
}
