// Stand-in for GeckoLib's BakedGeoModel: a baked model (nothing is rendered here).
package software.bernie.geckolib.cache.object;

public class BakedGeoModel {
}
