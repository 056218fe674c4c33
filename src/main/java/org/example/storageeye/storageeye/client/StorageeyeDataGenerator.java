/*
 * Data-generation entrypoint, marked for the client environment only, that asks Fabric's generator
 * for a new output pack when data generation runs.
 */
package org.example.storageeye.storageeye.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

@Environment(EnvType.CLIENT)
public class StorageeyeDataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        // Providers that produce generated data are added to this pack.
        FabricDataGenerator.Pack pack = fabricDataGenerator.createPack();
    }
}
