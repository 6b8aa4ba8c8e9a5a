/*
 * Concatenates each argument's string form in order, so combine("a", 1, null) gives "a1null".
 */
package com.drarivio.util;

public class StringUtil {

    public static String combine(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            sb.append(arg);
        }
        return sb.toString();
    }

}
