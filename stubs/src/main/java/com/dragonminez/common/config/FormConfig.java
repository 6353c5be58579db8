// Stand-in for DragonMineZ's FormConfig: a form's stat multipliers.
package com.dragonminez.common.config;

public class FormConfig {
    public static class FormData {
        private Double str = 1.0, skp = 1.0, pwr = 1.0, def = 1.0, ene = 1.0, speed = 1.0;

        public Double getStrMultiplier() { return str; }
        public void setStrMultiplier(Double v) { str = v; }
        public Double getSkpMultiplier() { return skp; }
        public void setSkpMultiplier(Double v) { skp = v; }
        public Double getPwrMultiplier() { return pwr; }
        public void setPwrMultiplier(Double v) { pwr = v; }
        public Double getDefMultiplier() { return def; }
        public void setDefMultiplier(Double v) { def = v; }
        public Double getEneMultiplier() { return ene; }
        public void setEneMultiplier(Double v) { ene = v; }
        public Double getSpeedMultiplier() { return speed; }
        public void setSpeedMultiplier(Double v) { speed = v; }
    }
}
