package api.ankrya.hero_core_api.entity.renderer.obj.motion;

/**
 * The single motion manager that every ObjEntity holds.
 */
public class ObjMotionManager {
    private static final ObjMotionManager INSTANCE = new ObjMotionManager();

    public static ObjMotionManager getInstance() {
        return INSTANCE;
    }
}
