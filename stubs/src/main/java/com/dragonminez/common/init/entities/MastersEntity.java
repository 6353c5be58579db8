// Stand-in for DragonMineZ's MastersEntity: a master NPC with a name.
package com.dragonminez.common.init.entities;

import java.util.UUID;

import net.minecraft.world.entity.Entity;

public class MastersEntity extends Entity {
    private final String masterName;

    public MastersEntity(String masterName) {
        super(masterName, UUID.randomUUID());
        this.masterName = masterName;
    }

    public String getMasterName() { return masterName; }
}
