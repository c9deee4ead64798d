/*
 * Holds the settings of one task pool in final fields, filled only through Builder. create fixes
 * the kind, the setters chain in any order, and build copies the values out. Unset fields default
 * to an empty name, one thread and no listener.
 */
package impunity;

/**
 * Settings of one task pool (seldador.RequestConfigs holds the presets): its kind, name, number of
 * threads and listener.
 */
public class Config {
    public final int type;
    public final String name;
    public final int size;
    public final TaskListener listener;

    /**
     * The private constructor makes build the only way to get a Config. Because values are copied,
     * later builder calls do not change a Config already built.
     */
    private Config(Builder builder) {
        type = builder.type;
        name = builder.name;
        size = builder.size;
        listener = builder.listener;
    }

    public static class Builder {
        private final int type;
        private String name = "";
        private int size = 1;
        private TaskListener listener;

        private Builder(int type) {
            this.type = type;
        }

        public static Builder create(int type) {
            return new Builder(type);
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setListener(TaskListener listener) {
            this.listener = listener;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
