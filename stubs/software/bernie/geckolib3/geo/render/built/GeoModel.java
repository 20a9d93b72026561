// Stand-in for GeckoLib's GeoModel.
package software.bernie.geckolib3.geo.render.built;

import java.util.*;

public class GeoModel {
    public final List<GeoBone> topLevelBones = new ArrayList<>();
    /**
     * Top level only; GeckoLib searches children too.
     */
    public Optional<GeoBone> getBone(String name) { return topLevelBones.stream().filter(bone -> bone.name.equals(name)).findFirst(); }
}
