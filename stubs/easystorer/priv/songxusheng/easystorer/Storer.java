// Stand-in for EasyStorer (priv.songxusheng.easystorer): string reads from the same store as EasyStorer.
package priv.songxusheng.easystorer;

public final class Storer {

    private Storer() {}

    public static String getString(String key, String defaultValue) {
        Object value = EasyStorer.get(key, (Object) defaultValue);
        return value == null ? null : String.valueOf(value);
    }
}
