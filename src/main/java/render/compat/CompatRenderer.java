/*
 * Picks the renderer engine by platform level: ModernEngine when the SDK level is 34 or more or
 * cannot be determined, otherwise the base class's engine.
 */
package render.compat;

import render.engine.RenderEngine;

/**
 * Uses the modern engine when the SDK level is unknown or at least 34.
 */
public class CompatRenderer extends render.base.BaseRenderer {

    public final static class SdkVersion {
        public final static SdkVersion INSTANCE = new SdkVersion();
        public final static Integer sdkInt;

        static {
            // Reading SDK_INT by reflection means a missing Android class only leaves the level
            // unknown instead of failing class setup.
            Integer value = null;
            try {
                Class<?> buildClass = Class.forName("android.os.Build$VERSION");
                Object sdkInt = buildClass.getField("SDK_INT").get(null);
                if (sdkInt instanceof Integer) {
                    value = (Integer) sdkInt;
                }
            } catch (Throwable ignored) {
                // Treat anything that can't be read as absent.
                value = null;
            }
            // Zero or negative counts as unknown, so a level of 0 also selects ModernEngine.
            if (value == null || value <= 0) {
                value = null;
            }
            sdkInt = value;
        }
    }

    private boolean supportsApi(int api) {
        Integer sdkInt = SdkVersion.sdkInt;
        return sdkInt == null || sdkInt >= api;
    }

    @Override
    public RenderEngine createEngine() {
        if (supportsApi(34)) {
            return new render.modern.ModernEngine();
        }
        return super.createEngine();
    }
}
