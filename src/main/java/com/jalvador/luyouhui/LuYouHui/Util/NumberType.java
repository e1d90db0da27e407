package com.jalvador.luyouhui.LuYouHui.Util;

/**
 * Reads the amounts the backend sends as text.
 */
public class NumberType {

    /** The amount as a double; empty text is 0. */
    public static double toDoule(String text) {
        // Null and blank give 0; other non-numeric text throws NumberFormatException.
        return text == null || text.trim().isEmpty() ? 0 : Double.parseDouble(text.trim());
    }
}
