package keys;

/** A cache key, equal to any other key of the same name. */
public final class EntryKey {
    private final String name;

    public EntryKey(String name) {
        this.name = name;
    }

    public String describe() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EntryKey && name.equals(((EntryKey) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
