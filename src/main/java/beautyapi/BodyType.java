/*
 * The body beauty types, keyed like the face types.
 */
package beautyapi;

public enum BodyType {
    SLIMMING("slimming"),
    LONG_LEG("long_leg");

    private final String key;

    BodyType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
