// Stand-in for the Fabric API's data generator and its pack.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
    public Pack createPack() { return new Pack(); }

    public static class Pack {}
}
