// Stand-in for DragonMineZ's FormMasteries: mastery and its cap for each form of each group.
package com.dragonminez.common.stats.extras;

import java.util.HashMap;
import java.util.Map;

public class FormMasteries {
    private final Map<String, double[]> masteries = new HashMap<>();

    public void clear() { masteries.clear(); }

    public void setMastery(String group, String form, double mastery, double maxMastery) {
        masteries.put(group + "." + form, new double[] {Math.min(mastery, maxMastery), maxMastery});
    }

    /** The mastery of a form, 0 when it has none. */
    public double getMastery(String group, String form) {
        double[] m = masteries.get(group + "." + form);
        return m == null ? 0 : m[0];
    }
}
