// Stand-in for the outside `sing` library, which can't be had.
package sing.util;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
