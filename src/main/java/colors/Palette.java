package colors;

/** 22 distinct colours for things drawn on the map, such as a POI's tracks and marker. */
public final class Palette {
    public static final int[] colors = {
            0xFFE6194B, 0xFF3CB44B, 0xFFFFC107, 0xFF4363D8, 0xFFF58231, 0xFF911EB4,
            0xFF00ACC1, 0xFFD81B60, 0xFF7CB342, 0xFFAD1457, 0xFF008080, 0xFF6D4C41,
            0xFF9A6324, 0xFF800000, 0xFF2E7D32, 0xFF808000, 0xFFEF6C00, 0xFF000075,
            0xFF546E7A, 0xFF5E35B1, 0xFFC62828, 0xFF1565C0};

    private Palette() {
    }
}
