/*
 * Checks StringFormat.lenientFormat: arguments beyond the %s slots are appended in brackets, a
 * null template prints as "null", and a null array prints as "(Object[])null".
 */
package app.text

import org.junit.Assert.assertEquals
import org.junit.Test

class StringFormatTest {
    @Test
    fun nullTemplateOrArgumentsAreFormattedAsText() {
        assertEquals("x=1 [2, 3]", StringFormat.lenientFormat("x=%s", 1, 2, 3))
        assertEquals("null [a]", StringFormat.lenientFormat(null, "a"))
        // Kotlin always passes an array; Java callers may pass none.
        val format = StringFormat::class.java.getMethod("lenientFormat", String::class.java, Array<Any>::class.java)
        assertEquals("x=(Object[])null", format.invoke(null, "x=%s", null))
    }
}
